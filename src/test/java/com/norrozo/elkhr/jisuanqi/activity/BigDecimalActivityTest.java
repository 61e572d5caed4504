/*
 * Drives the big-number calculator screen through its on-screen keys and checks the result text,
 * the results screen it opens, and the snackbar message for bad input. Each test goes through
 * type. It builds a fresh activity, finds each character's key by matching labels in the adapter,
 * and clicks that key's view holder. It then idles the main looper for one second, so that posted
 * work has run before the result is read.
 */
package com.norrozo.elkhr.jisuanqi.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrozo.elkhr.jisuanqi.adapter.JpnumAdapter;
import com.zhang.qaict.zhong.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BigDecimalActivityTest {
    /**
     * Set by each type call, so after type returns the tests read views and started intents from
     * the screen that was just typed on.
     */
    private BigDecimalActivity activity;

    /** Taps, on a new screen, the key of each character, then returns the result text. */
    private String type(String keys) {
        // A new activity for every call means no keys carry over from an earlier call, which the
        // loop over message cases relies on.
        activity = Robolectric.buildActivity(BigDecimalActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_keys);
        JpnumAdapter adapter = (JpnumAdapter) list.getAdapter();
        for (char c : keys.toCharArray()) {
            // Scans adapter items from position 0 until a label equals the character, so test
            // strings must use the key labels exactly, such as × and − rather than * and -.
            int i = 0;
            while (!adapter.getItem(i).getMaxol().equals(String.valueOf(c))) i++;
            // findViewHolderForAdapterPosition only finds holders that are laid out, so each key
            // used must be on screen after setup.
            list.findViewHolderForAdapterPosition(i).itemView.performClick();
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return ((TextView) activity.findViewById(R.id.tv_result)).getText().toString();
    }

    @Test
    public void bigProductKeepsEveryDigitAndOpensResults() {
        // (10^20 − 1)² = 10^40 − 2·10^20 + 1, which is forty digits: nineteen 9s, an 8, nineteen
        // 0s and a 1.
        String product = "9999999999999999999800000000000000000001";
        assertEquals(product, type("99999999999999999999×99999999999999999999="));
        // Clicking the result passes the full text, not a rounded one, to ResultsActivity under
        // the "results" extra.
        activity.findViewById(R.id.tv_result).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(product, next.getStringExtra("results"));
    }

    /**
     * After the edits the expression is 1.5÷12+12345678901234567890×2−1. That is 0.125 plus
     * 24691357802469135780 minus 1, which is the expected value only when × and ÷ are done first.
     */
    @Test
    public void timesAndDivideGoBeforePlusAndMinus() {
        // ⌫ drops the 3, and × replaces the ÷ before it.
        assertEquals("24691357802469135779.125", type("1.5÷13⌫2+12345678901234567890÷×2−1="));
    }

    @Test
    public void divisionByZeroAndUnfinishedShowMessage() {
        // Each pair is the keys and the expected snackbar text: a zero divisor, an operator with
        // nothing after it, and = on an empty expression.
        String[][] cases = {{"5÷0=", "除数不能为0"}, {"5+=", "算式不完整"}, {"=", "算式不完整"}};
        for (String[] c : cases) {
            assertEquals("", type(c[0]));
            assertEquals(c[1], ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString());
        }
    }
}
