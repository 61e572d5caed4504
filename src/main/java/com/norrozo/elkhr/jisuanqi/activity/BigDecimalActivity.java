/*
 * A big-number calculator screen built on BigDecimal arithmetic. initView builds a keypad of
 * JpnumModel keys in a four-column grid, and each tap goes to onKey, which edits the expression in
 * the input buffer and mirrors it to the expression view. On "=", evaluate parses that same text,
 * and the result is shown with trailing zeros stripped. Tapping the result opens ResultsActivity
 * with its text.
 */
package com.norrozo.elkhr.jisuanqi.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norrozo.elkhr.jisuanqi.adapter.JpnumAdapter;
import com.norrozo.elkhr.jisuanqi.common.BannerActivity;
import com.norrozo.elkhr.jisuanqi.entity.JpnumModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zhang.qaict.zhong.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/** 大数计算器: exact BigDecimal arithmetic, results keep every digit. */
public class BigDecimalActivity extends BannerActivity {
    /** Key types (JpnumModel.type). */
    private static final int DIGIT = 0, POINT = 1, OPERATOR = 2, DELETE = 3, CLEAR = 4, EQUALS = 5;
    /**
     * The four operator symbols, used both as a regex character class and as split separators. The
     * minus is the Unicode sign −, not an ASCII hyphen, so the class "[+−×÷]" has no range in it.
     */
    private static final String OPS = "+−×÷";

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    private TextView expression, result;
    /**
     * The expression typed so far, for example "12+3.4". Every key edits it, and it is the only
     * input evaluate sees.
     */
    private final StringBuilder input = new StringBuilder();

    public static void start(Context context) {
        context.startActivity(new Intent(context, BigDecimalActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_big_decimal;
    }

    @Override
    protected void initView() {
        topBar.setTitle("大数计算器");
        topBar.addLeftBackImageButton().setOnClickListener(view -> finish());
        expression = findViewById(R.id.tv_expression);
        result = findViewById(R.id.tv_result);
        // Opens ResultsActivity with the shown text, which is empty until "=" succeeds.
        result.setOnClickListener(view -> ResultsActivity.start(mContext, result.getText().toString()));
        List<JpnumModel> keys = new ArrayList<>();
        keys.add(new JpnumModel("C", "清除", true, CLEAR));
        keys.add(new JpnumModel("⌫", "删除", true, DELETE));
        // Keys go in row by row, four per row, after the C and ⌫ keys.
        for (char c : "789÷456×123−0.=+".toCharArray()) {
            int type = Character.isDigit(c) ? DIGIT : c == '.' ? POINT : c == '=' ? EQUALS : OPERATOR;
            keys.add(new JpnumModel(String.valueOf(c), "", false, type));
        }
        JpnumAdapter adapter = new JpnumAdapter(keys);
        adapter.setOnItemClickListener((a, view, position) -> onKey(adapter.getItem(position)));
        GridLayoutManager grid = new GridLayoutManager(this, 4);
        // C and ⌫ share the first row.
        grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions 0 and 1 (C and ⌫) take 2 of the 4 spans each, so together they fill
                // the first row. Every later key takes 1 span.
                return position < 2 ? 2 : 1;
            }
        });
        RecyclerView list = findViewById(R.id.rv_keys);
        list.setLayoutManager(grid);
        list.setAdapter(adapter);
    }

    private void onKey(JpnumModel key) {
        // The greedy .* runs up to the last operator, so what is left is the number being typed:
        // "12+3.4" gives "3.4", and "12+" gives "". Without an operator the whole input is the
        // number.
        String number = input.toString().replaceAll(".*[" + OPS + "]", "");
        switch (key.getType()) {
            case POINT:
                // Ignores a second point within the same number, so "3.4" stays "3.4".
                if (!number.contains(".")) input.append('.');
                break;
            case OPERATOR:
                // A second operator replaces the first.
                if (number.isEmpty() && input.length() > 0) input.setLength(input.length() - 1);
                // When the input is empty, the operator is still appended first. evaluate then
                // fails on the empty leading number.
                input.append(key.getMaxol());
                break;
            case DELETE:
                if (input.length() > 0) input.setLength(input.length() - 1);
                break;
            case CLEAR:
                input.setLength(0);
                result.setText("");
                break;
            case EQUALS:
                try {
                    // 1÷4 gives 0.25000000000000000000, which shows as 0.25. toPlainString keeps
                    // 1000, which stripTrailingZeros holds as 1E+3, from showing in exponent form.
                    result.setText(evaluate(input.toString()).stripTrailingZeros().toPlainString());
                } catch (ArithmeticException e) {
                    showMessage(topBar, "除数不能为0");
                } catch (NumberFormatException e) {
                    showMessage(topBar, "算式不完整");
                }
                break;
            default:
                input.append(key.getMaxol());
        }
        // Runs after every key, "=" included. The input is not cleared after a result.
        expression.setText(input);
    }

    /**
     * "1+2×3" → 7: × ÷ before + −, ÷ to 20 decimals. A missing number throws
     * NumberFormatException, ÷ 0 ArithmeticException.
     */
    private static BigDecimal evaluate(String text) {
        // The -1 limit keeps trailing empty parts, so "1+" yields ["1", ""] and throws on the
        // empty number rather than dropping it. An empty input yields [""] and throws too.
        String[] numbers = text.split("[" + OPS + "]", -1);
        // The operators in order. For well-formed text, numbers holds one more entry than this
        // string has characters.
        String operators = text.replaceAll("[^" + OPS + "]", "");
        // sum collects finished + and − terms, and term is the running product or quotient. For
        // "1+2×3": term=1; "+" moves it into sum=1 and sets term=2; "×" gives term=6; the result
        // is 1+6=7.
        BigDecimal sum = BigDecimal.ZERO, term = new BigDecimal(numbers[0]);
        for (int i = 0; i < operators.length(); i++) {
            char op = operators.charAt(i);
            BigDecimal n = new BigDecimal(numbers[i + 1]);
            if (op == '×') {
                term = term.multiply(n);
            } else if (op == '÷') {
                // Keeps 20 decimal places, rounding half up. A zero divisor throws
                // ArithmeticException.
                term = term.divide(n, 20, RoundingMode.HALF_UP);
            } else {
                sum = sum.add(term);
                // A − starts the next term negated, so "5−2×3" ends as 5 + (−6).
                term = op == '+' ? n : n.negate();
            }
        }
        return sum.add(term);
    }
}
