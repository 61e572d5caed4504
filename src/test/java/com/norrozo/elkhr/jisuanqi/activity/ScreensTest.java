/*
 * Robolectric tests that build the settings, results and about screens. They check which screen
 * each settings entry starts, using the intents the shadow activity records, and check the text
 * the other two screens show.
 */
package com.norrozo.elkhr.jisuanqi.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.zhang.qaict.zhong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The settings, results and about screens. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void settingsOpensFeedbackPolicyAndAgreement() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.feedback).performClick();
        assertEquals(FeedbackActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        settings.findViewById(R.id.privacy).performClick();
        Intent policy = shadowOf(settings).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), policy.getComponent().getClassName());
        // Policy and agreement both open PrivacyActivity and differ only in the int extra "type",
        // 0 for policy and 1 for agreement. The default of -1 makes a missing extra fail.
        assertEquals(0, policy.getIntExtra("type", -1));
        settings.findViewById(R.id.agreement).performClick();
        assertEquals(1, shadowOf(settings).getNextStartedActivity().getIntExtra("type", -1));
    }

    @Test
    public void resultsShowsTheWholeText() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultsActivity.class)
                .putExtra("results", "12345678901234567890.5");
        ResultsActivity results = Robolectric.buildActivity(ResultsActivity.class, intent).setup().get();
        // A 22-character number would come back with only about 17 significant digits if it passed
        // through a double, so this exact match shows the extra reaches the view unchanged.
        assertEquals("12345678901234567890.5", ((TextView) results.findViewById(R.id.text_results)).getText().toString());
    }

    @Test
    public void aboutShowsTheVersion() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("V1.4", ((TextView) about.findViewById(R.id.tv_app_version)).getText().toString());
    }
}
