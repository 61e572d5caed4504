package com.norrozo.elkhr.jisuanqi.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.norrozo.elkhr.jisuanqi.adapter.GridButtonAdapter;
import com.norrozo.elkhr.jisuanqi.adapter.OldnumAdapter;
import com.norrozo.elkhr.jisuanqi.adapter.ViewPagerAdapter;
import com.norrozo.elkhr.jisuanqi.common.BannerActivity;
import com.norrozo.elkhr.jisuanqi.complex.Evaluator;
import com.norrozo.elkhr.jisuanqi.entity.OldnumModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zhang.qaict.zhong.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 科学计算器: keys build the expression, "=" evaluates it on a worker thread and adds each value
 * to the history.
 */
public class KexueActivity extends BannerActivity {
    /** The running screen; GridButtonAdapter inflates its keys through it. */
    public static KexueActivity instance;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.et_input)
    EditText input;
    @BindView(R.id.tv_result)
    TextView result;
    @BindView(R.id.pager)
    ViewPager pager;
    /** The =, delete and clear row; GridButtonAdapter keeps it at one key's height. */
    @BindView(R.id.operator)
    public View operatorView;

    private final OldnumAdapter adapter = new OldnumAdapter(new ArrayList<>());

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kexue;
    }

    @Override
    protected void initView() {
        // Set first, before the pages below create their GridButtonAdapters.
        instance = this;
        topBar.setTitle("科学计算器");
        topBar.addLeftBackImageButton().setOnClickListener(view -> onBackClick(view));
        BaseConversionActivity.addWindowFlags(this);
        // The key grids are the only input, but the caret still shows where keys insert and
        // delete.
        input.setShowSoftInputOnFocus(false);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // The second page has a second label for each key. Both lists hold 16 entries, so the
        // positions line up.
        pager.setAdapter(new ViewPagerAdapter(Arrays.asList(
                page("7 8 9 ÷ 4 5 6 × 1 2 3 − 0 . % +", null),
                page("sin cos tan ln lg √ ^ ! π e ( ) i , abs floor",
                        "asin acos atan exp log cbrt root comb ∞ rand gcd lcm conj perm round ceil"))));
        // GridButtonAdapter sizes this row while the grid is laid out, too late for that pass.
        operatorView.post(operatorView::requestLayout);
    }

    /**
     * A 4-column grid of keys; a long press types the key's second label. A function name is
     * typed with its opening parenthesis.
     */
    private GridView page(String labels, String subLabels) {
        List<String> keys = Arrays.asList(labels.split(" "));
        List<String> subKeys = subLabels == null ? null : Arrays.asList(subLabels.split(" "));
        GridView grid = new GridView(this);
        grid.setNumColumns(4);
        grid.setAdapter(new GridButtonAdapter(grid, keys, subKeys, R.layout.button_operator, 4));
        grid.setOnItemClickListener((parent, view, position, id) -> type(keys.get(position)));
        if (subKeys != null)
            grid.setOnItemLongClickListener((parent, view, position, id) -> type(subKeys.get(position)));
        return grid;
    }

    private boolean type(String key) {
        // Inserts at the caret. Lower-case names of two or more letters get "(", so "sin" types
        // "sin(", while "π", "e" and "i" do not.
        input.getText().insert(input.getSelectionStart(), key.matches("[a-z]{2,}") ? key + "(" : key);
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }

    @OnClick({R.id.key_clear, R.id.key_del, R.id.key_equal})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.key_clear:
                input.setText("");
                result.setText("");
                break;
            case R.id.key_del:
                // Deletes the character before the caret. Nothing happens at the start.
                int caret = input.getSelectionStart();
                if (caret > 0)
                    input.getText().delete(caret - 1, caret);
                break;
            default:
                String expr = input.getText().toString();
                // The expression is read before the thread starts, so typing during evaluation
                // does not change it. The result is shown back on the UI thread.
                new Thread(() -> {
                    String[] value = Evaluator.evaluate(expr);
                    runOnUiThread(() -> show(expr, value));
                }).start();
        }
    }

    /** value is {text, isError}; only values go into the history, newest last. */
    private void show(String expr, String[] value) {
        result.setText(value[0]);
        // value[1] is "false" for a value and anything else for an error.
        if ("false".equals(value[1])) {
            adapter.addData(new OldnumModel(expr, value[0]));
            // Keeps the newest entry in view.
            list.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    @Override
    protected void onDestroy() {
        Evaluator.cancel();
        super.onDestroy();
    }
}
