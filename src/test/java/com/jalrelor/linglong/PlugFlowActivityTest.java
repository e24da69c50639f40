/*
 * Robolectric tests that start PlugFlowActivity with the login flag of AppConfig.INSTANCE set one
 * way or the other. Each test acts on the screen through Robo's click and idle helpers. It then
 * checks view state, the dialog shown, the toast text or the screen the activity asked to start.
 * The flag lives on a singleton that every test shares, so each test sets it through open before
 * the screen starts rather than relying on what an earlier test left behind. Screens the activity
 * launches are checked with Robo.startNext, which consumes a recorded start request.
 */
package com.jalrelor.linglong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jalrelor.linglong.core.AppConfig;
import com.jalrelor.linglong.ui.activity.LoginActivity;
import com.jalrelor.linglong.ui.activity.MainActivity;
import com.jalrelor.linglong.ui.activity.PlugFlowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The two-tab screen, logging out with ExitDialog and the double back press. */
@RunWith(RobolectricTestRunner.class)
public class PlugFlowActivityTest {

    /**
     * Sets the shared flag before the screen starts, since the header checked below differs with
     * it; the two createIntent arguments are the same for every test here.
     */
    private static PlugFlowActivity open(boolean loggedIn) {
        AppConfig.INSTANCE.setLoggedIn(loggedIn);
        return Robo.start(PlugFlowActivity.class, PlugFlowActivity.createIntent(null, false));
    }

    @Test
    public void tabsAndPagerFollowEachOther() {
        PlugFlowActivity activity = open(false);
        ViewGroup tabs = activity.findViewById(R.id.tableLayout);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // A tap on the second tab must move the pager to page 1.
        Robo.click(tabs.getChildAt(1));
        assertEquals(1, pager.getCurrentItem());
        // The other direction: paging back to 0 must leave tab 0 selected and tab 1 not, once
        // Robo.idle has run the work queued on the main looper.
        pager.setCurrentItem(0);
        Robo.idle();
        assertTrue(tabs.getChildAt(0).isSelected());
        assertFalse(tabs.getChildAt(1).isSelected());
    }

    @Test
    public void headerShowsLoginOrPersonalIcon() {
        PlugFlowActivity loggedOut = open(false);
        assertEquals(View.VISIBLE, loggedOut.findViewById(R.id.tv_plug_flow_login).getVisibility());
        assertEquals(View.VISIBLE, loggedOut.findViewById(R.id.iv_back).getVisibility());
        assertEquals(View.GONE, loggedOut.findViewById(R.id.iv_personal).getVisibility());
        // With no login, the login text must be tappable and must launch LoginActivity; startNext
        // fails if another screen was asked for.
        Robo.click(loggedOut.findViewById(R.id.tv_plug_flow_login));
        Robo.startNext(LoginActivity.class);
        // A second screen, built after the flag is set to true, must show the other header.
        PlugFlowActivity loggedIn = open(true);
        assertEquals(View.GONE, loggedIn.findViewById(R.id.tv_plug_flow_login).getVisibility());
        assertEquals(View.GONE, loggedIn.findViewById(R.id.iv_back).getVisibility());
        assertEquals(View.VISIBLE, loggedIn.findViewById(R.id.iv_personal).getVisibility());
    }

    @Test
    public void confirmingExitDialogLogsOutToTheLoginScreen() {
        PlugFlowActivity activity = open(true);
        // The personal icon is visible only when logged in, hence open(true); tapping it must show
        // an AlertDialog, fetched as the latest dialog Robolectric recorded.
        Robo.click(activity.findViewById(R.id.iv_personal));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Accepting the dialog must clear the login flag, finish this screen and start
        // LoginActivity by the time Robo.click has idled the looper.
        Robo.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(AppConfig.INSTANCE.isLoggedIn());
        assertTrue(activity.isFinishing());
        Robo.startNext(LoginActivity.class);
    }

    @Test
    public void mainActivityAsksToLogOut() {
        // Only checks that MainActivity, started with an empty intent, shows a dialog straight
        // after setup.
        Robo.start(MainActivity.class, new Intent());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void firstBackPressOnlyWarns() {
        PlugFlowActivity activity = open(false);
        // onKeyDown must consume the first back press by returning true and show the warning
        // toast, compared here by its exact text.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次就退出了", ShadowToast.getTextOfLatestToast());
        // One press alone must not finish the screen; a second press is not exercised.
        assertFalse(activity.isFinishing());
    }
}
