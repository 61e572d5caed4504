/*
 * Robolectric tests of the first-launch consent dialog. Agreeing closes the dialog, finishes the
 * start screen, starts the launcher and stores false under "first" in the "LuckyPrivacy"
 * preferences. Refusing finishes without starting anything and leaves the flag unset. The dialog's
 * two links start the policy and agreement screens, and the stored flag lets a later launch skip
 * the dialog.
 */
package com.norrozo.elkhr.jisuanqi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.zhang.qaict.zhong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /**
     * setup() runs create, start and resume, so any consent dialog is already showing when this
     * returns.
     */
    private ActivityController<StartActivity> launch() {
        return Robolectric.buildActivity(StartActivity.class).setup();
    }

    @Test
    public void agreeOpensLauncherAndIsRemembered() {
        StartActivity start = launch().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.positive).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(start.isFinishing());
        assertEquals(LauncherActivity.class.getName(),
                shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        // The default of true makes a missing key read as a first run, so only a stored false
        // passes.
        assertFalse(start.getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE).getBoolean("first", true));

        // The second run goes straight to the launcher with no dialog.
        StartActivity again = launch().get();
        // Preferences persist across both activities within one test, which is why this second
        // launch sees the flag; Robolectric resets them between tests.
        assertTrue(again.isFinishing());
        assertEquals(LauncherActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refuseClosesAndAsksAgainNextTime() {
        StartActivity start = launch().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.negtive).performClick();
        assertTrue(start.isFinishing());
        // null shows that refusing started no activity at all, not even the launcher.
        assertEquals(null, shadowOf(start).getNextStartedActivity());
        assertTrue(start.getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE).getBoolean("first", true));
    }

    @Test
    public void linksOpenPolicyAndAgreement() {
        StartActivity start = launch().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_privacy).performClick();
        Intent policy = shadowOf(start).getNextStartedActivity();
        dialog.findViewById(R.id.tv_userrule).performClick();
        Intent agreement = shadowOf(start).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), policy.getComponent().getClassName());
        assertEquals(0, policy.getIntExtra("type", -1));
        assertEquals(1, agreement.getIntExtra("type", -1));
    }
}
