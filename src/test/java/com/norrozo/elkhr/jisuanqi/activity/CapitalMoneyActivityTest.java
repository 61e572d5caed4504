/*
 * Checks the screen that writes an amount in capital numerals. convert types into the amount
 * field, clicks the convert view, idles the main looper one second and reads the capital text.
 * Other tests check the snackbar for empty or oversized input, and the clipboard after the copy
 * view is clicked.
 */
package com.norrozo.elkhr.jisuanqi.activity;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.widget.EditText;
import android.widget.TextView;

import com.zhang.qaict.zhong.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CapitalMoneyActivityTest {
    /**
     * JUnit makes a new instance for each test method, so each test starts from a freshly built
     * screen.
     */
    private CapitalMoneyActivity activity = Robolectric.buildActivity(CapitalMoneyActivity.class).setup().get();

    /** Types the amount, presses 转换 and returns the result. */
    private String convert(String amount) {
        ((EditText) activity.findViewById(R.id.et_amount)).setText(amount);
        activity.findViewById(R.id.tv_convert).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return text(R.id.tv_capital);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void amountsInChequeNumerals() {
        // Zero gaps collapse to one 零, as in 100000001 and 100010. Zero cents end in 整, as in
        // 10.00. An amount below one yuan has no 元 part, as in 0.5 and 0.05. A zero jiao between 元
        // and 分 becomes 零, as in 1.05.
        String[][] cases = {{"1234.56", "壹仟贰佰叁拾肆元伍角陆分"}, {"100000001", "壹亿零壹元整"}, {"0.5", "伍角"},
                {"10.00", "壹拾元整"}, {"0", "零元整"}, {"1000000", "壹佰万元整"}, {"100010", "壹拾万零壹拾元整"},
                {"0.05", "伍分"}, {"1.05", "壹元零伍分"}};
        for (String[] c : cases) {
            // The amount is the assertion message, so a failure names its case.
            assertEquals(c[0], c[1], convert(c[0]));
        }
    }

    @Test
    public void emptyOrTooLongShowsMessage() {
        // "1000000000000" has thirteen integer digits, one over the limit the message states.
        for (String amount : new String[] {"", "1000000000000"}) {
            // Rebuilt for each amount so the snackbar read comes from this amount alone.
            activity = Robolectric.buildActivity(CapitalMoneyActivity.class).setup().get();
            assertEquals("", convert(amount));
            assertEquals("请输入12位以内的整数，最多两位小数", text(R.id.snackbar_text));
        }
    }

    @Test
    public void copyPutsResultOnClipboard() {
        // A real conversion first, so the copy view has a result to put on the clipboard.
        convert("1234.56");
        activity.findViewById(R.id.tv_copy).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals("壹仟贰佰叁拾肆元伍角陆分", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制", text(R.id.snackbar_text));
    }
}
