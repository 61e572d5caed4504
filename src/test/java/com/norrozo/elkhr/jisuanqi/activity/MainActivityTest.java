/*
 * Clicks each of the four entries in the main screen's calculator and tools lists, and the top
 * bar's right image. For each click it checks, by class name, which activity was started.
 */
package com.norrozo.elkhr.jisuanqi.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.zhang.qaict.zhong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Robolectric's getNextStartedActivity takes the intent off its queue, so each check sees only
     * the activity the latest click started.
     */
    private static String opened(MainActivity main) {
        ShadowLooper.idleMainLooper();
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void opensEachEntryAndTheSettings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ShadowLooper.idleMainLooper();
        // Rows line up with lists by index, and columns with adapter positions.
        Class<?>[][] pages = {
                {KexueActivity.class, BigDecimalActivity.class, CapitalMoneyActivity.class, BaseConversionActivity.class},
                {RiQiActivity.class, TestRulerActivity.class, FlashLightActivity.class, GradienterActivity.class}};
        int[] lists = {R.id.calculatorList, R.id.toolsList};
        for (int list = 0; list < 2; list++) {
            RecyclerView grid = main.findViewById(lists[list]);
            for (int position = 0; position < 4; position++) {
                // Scrolled first so the holder is laid out; findViewHolderForAdapterPosition
                // returns null for positions that are not.
                grid.scrollToPosition(position);
                ShadowLooper.idleMainLooper();
                grid.findViewHolderForAdapterPosition(position).itemView.performClick();
                assertEquals(pages[list][position].getName(), opened(main));
            }
        }
        main.findViewById(R.id.top_bar_right_image).performClick();
        assertEquals(SettingActivity.class.getName(), opened(main));
    }
}
