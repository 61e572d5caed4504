package com.norrozo.elkhr.jisuanqi.activity;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.norrozo.elkhr.jisuanqi.adapter.OldnumAdapter;
import com.zhang.qaict.zhong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class KexueActivityTest {
    private KexueActivity activity;

    /** Taps (or long-presses) the keys with these labels on grid page p. */
    private void keys(int p, boolean longPress, String... labels) {
        GridView grid = (GridView) ((ViewPager) activity.findViewById(R.id.pager)).getChildAt(p);
        for (String label : labels)
            for (int i = 0; i < grid.getCount(); i++)
                if (label.equals(grid.getItemAtPosition(i))) {
                    if (longPress)
                        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(i), i, i);
                    else
                        grid.performItemClick(grid.getChildAt(i), i, i);
                }
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks a key of the operator row; idling first lets its debounced listener take it. */
    private void click(int id) {
        ShadowLooper.idleMainLooper();
        activity.findViewById(id).performClick();
    }

    /** Clicks an operator key, then waits for the result to change. */
    private String press(int id) throws InterruptedException {
        String before = text(R.id.tv_result);
        click(id);
        // Up to 300 rounds of 10 ms, about 3 s, for work that an idle main looper alone does not
        // finish. If the text never changes, the old text comes back and the assertion fails.
        for (int n = 0; n < 300 && text(R.id.tv_result).equals(before); n++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        return text(R.id.tv_result);
    }

    @Test
    @Config(qualifiers = "h640dp")
    public void keysEvaluateAndFillHistory() throws InterruptedException {
        activity = Robolectric.buildActivity(KexueActivity.class).setup().visible().get();
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        GridView digits = (GridView) ((ViewPager) activity.findViewById(R.id.pager)).getChildAt(0);
        // The operator row is as tall as one digit key.
        assertEquals(digits.getChildAt(0).getHeight(), activity.operatorView.getHeight());
        // Rebuilt at another density, the keys take the new grid's height.
        RuntimeEnvironment.setQualifiers("+xhdpi");
        activity = Robolectric.buildActivity(KexueActivity.class).setup().visible().get();
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        digits = (GridView) ((ViewPager) activity.findViewById(R.id.pager)).getChildAt(0);
        // Four rows of keys share the grid's height equally.
        assertEquals(digits.getHeight() / 4, digits.getChildAt(0).getHeight());

        // 1 + 2×3 = 7, because × binds before +.
        keys(0, false, "1", "+", "2", "×", "3");
        assertEquals("7", press(R.id.key_equal));
        assertEquals("", press(R.id.key_clear));
        assertEquals("", text(R.id.et_input));

        // √ types itself; a long press on ln types its second label with "(".
        keys(1, false, "√");
        keys(0, false, "4", "+");
        keys(1, true, "ln");
        keys(0, false, "0");
        keys(1, false, ")");
        // √4 + exp(0) = 2 + 1 = 3.
        assertEquals("√4+exp(0)", text(R.id.et_input));
        assertEquals("3", press(R.id.key_equal));

        // Delete drops the char before the caret; an error is shown but not kept.
        click(R.id.key_clear);
        keys(0, false, "1", "+", "2");
        // Removes the 2, leaving "1+", which cannot be parsed.
        click(R.id.key_del);
        assertEquals("语法错误", press(R.id.key_equal));

        OldnumAdapter history = (OldnumAdapter) ((RecyclerView) activity.findViewById(R.id.list)).getAdapter();
        // Only the two successful sums are kept: entry 0 holds the first expression, entry 1 the
        // result 3.
        assertEquals(2, history.getData().size());
        assertEquals("1+2×3", history.getData().get(0).getOldstr());
        assertEquals("3", history.getData().get(1).getNum());
    }
}
