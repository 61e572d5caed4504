/*
 * Each test gets a new activity and drives it only through its on-screen keys, then reads the four
 * fields: et_rjz holds binary, et_bjz octal, et_sjz decimal and et_sljz hex, as the asserted
 * values show. Typing into the focused field updates the other three. Which keys are clickable
 * depends on the focused field's radix.
 */
package com.norrozo.elkhr.jisuanqi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;

import com.zhang.qaict.zhong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BaseConversionActivityTest {
    /**
     * JUnit creates a new test instance per method, so this initializer builds and shows a fresh
     * activity for every test.
     */
    private final BaseConversionActivity screen =
            Robolectric.buildActivity(BaseConversionActivity.class).setup().visible().get();

    private String text(int id) {
        return ((EditText) screen.findViewById(id)).getText().toString();
    }

    private void press(int... keys) {
        for (int key : keys) {
            screen.findViewById(key).performClick();
            // Lets the click debouncing end before the next key.
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void hexKeysConvertDeleteClearAndCopy() {
        // Hex field focused: F, F is 255, octal 377, binary eight ones.
        screen.findViewById(R.id.et_sljz).requestFocus();
        press(R.id.numf, R.id.numf);
        assertEquals("11111111", text(R.id.et_rjz));
        assertEquals("377", text(R.id.et_bjz));
        assertEquals("255", text(R.id.et_sjz));
        assertEquals("ff", text(R.id.et_sljz));

        // copy_sjz puts the decimal field's text on the clipboard.
        press(R.id.copy_sjz);
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("255", clipboard.getText().toString());

        // Deleting from ff leaves f, so decimal 15 and binary 1111.
        press(R.id.del);
        assertEquals("1111", text(R.id.et_rjz));
        assertEquals("15", text(R.id.et_sjz));
        press(R.id.tv_clear);
        // Concatenating all four fields checks in one assert that each is empty.
        assertEquals("", text(R.id.et_rjz) + text(R.id.et_bjz) + text(R.id.et_sjz) + text(R.id.et_sljz));
    }

    @Test
    public void leadingZeroKeepsTheCaretAtTheEnd() {
        screen.findViewById(R.id.et_sjz).requestFocus();
        // The leading 0 is dropped and 1 lands after 5, giving 51, which is 110011 in binary.
        press(R.id.num0, R.id.num5, R.id.num1);
        assertEquals("51", text(R.id.et_sjz));
        assertEquals("110011", text(R.id.et_rjz));
    }

    @Test
    public void keysAreDisabledPerRadix() {
        // Binary starts focused: only 0 and 1 stay usable.
        assertFalse(screen.findViewById(R.id.num2).isClickable());
        assertFalse(screen.findViewById(R.id.numa).isClickable());
        assertTrue(screen.findViewById(R.id.num1).isClickable());
        // Octal allows digits up to 7.
        screen.findViewById(R.id.et_bjz).requestFocus();
        assertTrue(screen.findViewById(R.id.num7).isClickable());
        assertFalse(screen.findViewById(R.id.num8).isClickable());
        // Decimal allows 9 but no hex letters.
        screen.findViewById(R.id.et_sjz).requestFocus();
        assertTrue(screen.findViewById(R.id.num9).isClickable());
        assertFalse(screen.findViewById(R.id.numf).isClickable());
        screen.findViewById(R.id.et_sljz).requestFocus();
        assertTrue(screen.findViewById(R.id.numf).isClickable());
    }
}
