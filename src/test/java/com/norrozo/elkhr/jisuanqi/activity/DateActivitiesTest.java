/*
 * Drives the date-difference and age screens the way a user does. pick clicks a date field, sets
 * the newest DatePickerDialog and presses its positive button. Each test then clicks the start
 * view and reads the output text. Error messages are found with shows. It walks the window's view
 * tree from the decor view and looks for a TextView whose whole text matches, so the test need not
 * know which view holds the message.
 */
package com.norrozo.elkhr.jisuanqi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zhang.qaict.zhong.R;

import java.time.LocalDate;
import java.time.Period;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The date difference and the age. */
@RunWith(RobolectricTestRunner.class)
public class DateActivitiesTest {

    /** Picks a date through the field's date dialog, as a user does. */
    private static void pick(Activity screen, int field, int year, int month, int day) {
        // The click must open a dialog, because the next line takes the most recently shown one.
        screen.findViewById(field).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month − 1 turns a calendar month such as 3 into 2.
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the positive button posted, so the field holds the date before the next step.
        ShadowLooper.idleMainLooper();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search that needs an exact match of the whole text, not a substring, and returns
     * false for views that are neither TextViews nor groups.
     */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void daysBetweenTwoDatesAndTheZodiacList() {
        RiQiActivity screen = Robolectric.buildActivity(RiQiActivity.class).setup().visible().get();
        // The date-difference screen shows twelve list entries as soon as it is set up.
        assertEquals(12, ((RecyclerView) screen.findViewById(R.id.list)).getAdapter().getItemCount());
        pick(screen, R.id.tv_kaishiriqi, 2024, 1, 1);
        pick(screen, R.id.tv_jieshuriqi, 2024, 3, 1);
        screen.findViewById(R.id.start).performClick();
        // 2024 is a leap year: the 31 days of January plus the 29 of February give 60.
        assertEquals("60", text(screen, R.id.tv_tianshu));

        pick(screen, R.id.tv_jieshuriqi, 2024, 1, 1);
        screen.findViewById(R.id.start).performClick();
        // The same day at both ends counts as 0, not 1.
        assertEquals("0", text(screen, R.id.tv_tianshu));

        // A start after the end keeps the old count and says why.
        pick(screen, R.id.tv_kaishiriqi, 2024, 5, 1);
        screen.findViewById(R.id.start).performClick();
        // Idled one second so the message has shown before the tree is searched.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Still "0" from the run before, because a start after the end leaves the count unchanged.
        assertEquals("0", text(screen, R.id.tv_tianshu));
        assertTrue(shows(screen.getWindow().getDecorView(), "起始日期不能大于结束日期"));
    }

    @Test
    public void ageInWholeYearsAndAFutureBirthDate() {
        NianLingActivity screen = Robolectric.buildActivity(NianLingActivity.class).setup().visible().get();
        pick(screen, R.id.tv_kaishiriqi, 2000, 1, 1);
        screen.findViewById(R.id.start).performClick();
        // Computed from today, so the expectation holds on whatever day the test runs.
        String years = String.valueOf(Period.between(LocalDate.of(2000, 1, 1), LocalDate.now()).getYears());
        assertEquals(years, text(screen, R.id.output));
        // Leap days do not add a year before the birthday comes round.
        LocalDate soon = LocalDate.now().minusYears(25).plusDays(3);
        pick(screen, R.id.tv_kaishiriqi, soon.getYear(), soon.getMonthValue(), soon.getDayOfMonth());
        screen.findViewById(R.id.start).performClick();
        // Three days short of the 25th birthday gives 24 whole years.
        assertEquals("24", text(screen, R.id.output));

        LocalDate future = LocalDate.now().plusYears(1);
        pick(screen, R.id.tv_kaishiriqi, future.getYear(), future.getMonthValue(), future.getDayOfMonth());
        screen.findViewById(R.id.start).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // A birth date a year ahead leaves the earlier "24" in place and shows the message.
        assertEquals("24", text(screen, R.id.output));
        assertTrue(shows(screen.getWindow().getDecorView(), "出生日期不能大于现在日期"));
    }
}
