/*
 * Logs in against a local server process that is started once for the class. It then checks what a
 * login changes and how the channel picker on PlugFlowActivity uses the session. Each test begins
 * logged out through AppConfig. The login helper types the credentials, ticks the checkbox, taps
 * login and waits until the screen finishes or a toast appears, which covers both success and
 * failure.
 */
package com.jalrelor.linglong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrelor.linglong.core.AppConfig;
import com.jalrelor.linglong.ui.activity.LoginActivity;
import com.jalrelor.linglong.ui.activity.PlugFlowActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Logging in against the server stand-in and picking a channel from its list. */
@RunWith(RobolectricTestRunner.class)
public class LoginAndChannelTest {

    /**
     * Shared by every test in the class: started before the first test and destroyed after the
     * last.
     */
    private static Process server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Robo.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
    }

    @Before
    public void loggedOut() {
        // AppConfig is a singleton, so the flag is reset to keep a login from an earlier test from
        // carrying into the next.
        AppConfig.INSTANCE.setLoggedIn(false);
    }

    private LoginActivity login(String account, String password) throws Exception {
        LoginActivity activity = Robo.start(LoginActivity.class, new Intent());
        ((EditText) activity.findViewById(R.id.et_account)).setText(account);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        ((CheckBox) activity.findViewById(R.id.checkbox)).setChecked(true);
        Robo.click(activity.findViewById(R.id.tv_login));
        // A finishing activity means success and any toast means the server answered with an
        // error; the wait ends on either.
        Robo.waitFor(() -> activity.isFinishing() || ShadowToast.shownToastCount() > 0);
        return activity;
    }

    private PlugFlowActivity loggedInAs(String account) throws Exception {
        // Every account used here logs in with 123456, and success must open PlugFlowActivity.
        login(account, "123456");
        return Robo.startNext(PlugFlowActivity.class);
    }

    @Test
    public void rightPasswordLogsInAndSavesTheAccount() throws Exception {
        LoginActivity activity = login("demo", "123456");
        assertTrue(activity.isFinishing());
        assertTrue(AppConfig.INSTANCE.isLoggedIn());
        // demo maps to member id 1001 on the test server, and the ticked checkbox saves the
        // account under user_name in login_info.
        assertEquals(1001, AppConfig.INSTANCE.getMemberId());
        assertEquals("demo", activity.getSharedPreferences("login_info", Context.MODE_PRIVATE).getString("user_name", null));
        PlugFlowActivity plugFlow = Robo.startNext(PlugFlowActivity.class);
        assertEquals(View.VISIBLE, plugFlow.findViewById(R.id.iv_personal).getVisibility());
        // A fresh login screen is prefilled with both the saved account and the saved password.
        LoginActivity again = Robo.start(LoginActivity.class, new Intent());
        assertEquals("demo", ((EditText) again.findViewById(R.id.et_account)).getText().toString());
        assertEquals("123456", ((EditText) again.findViewById(R.id.et_password)).getText().toString());
    }

    @Test
    public void passwordIconShowsAndHidesThePassword() {
        LoginActivity activity = Robo.start(LoginActivity.class, new Intent());
        EditText password = activity.findViewById(R.id.et_password);
        View icon = activity.findViewById(R.id.iv_password);
        // The icon toggles its selection and switches the field between visible text and masked
        // password.
        Robo.click(icon);
        assertTrue(icon.isSelected());
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        Robo.click(icon);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() throws Exception {
        LoginActivity activity = login("demo", "654321");
        // The toast carries the server's message, and the user stays on the login screen, still
        // logged out.
        assertTrue(Robo.toasted("账号或密码错误"));
        assertFalse(activity.isFinishing());
        assertFalse(AppConfig.INSTANCE.isLoggedIn());
    }

    @Test
    public void chosenChannelReachesBothTabs() throws Exception {
        PlugFlowActivity activity = loggedInAs("demo");
        Robo.click(activity.findViewById(R.id.rl_live_channel));
        // The channel list arrives from the server, so the test waits for the dialog before
        // reading it.
        Robo.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.recycleView);
        assertEquals(2, list.getChildCount());
        // demo has two channels. Picking the second closes the dialog and fills both the channel
        // name on the live tab and the push address on the other tab.
        Robo.tap(list, list.getChildAt(1));
        assertFalse(dialog.isShowing());
        assertEquals("音乐现场", ((TextView) activity.findViewById(R.id.tv_channel_name)).getText().toString());
        assertEquals("live/music", ((TextView) activity.findViewById(R.id.tv_push_address)).getText().toString());
    }

    @Test
    public void emptyChannelListShowsAToast() throws Exception {
        PlugFlowActivity activity = loggedInAs("empty");
        Robo.click(activity.findViewById(R.id.rl_live_channel));
        // empty has no channels, so a toast appears in place of the dialog and no dialog is ever
        // shown.
        Robo.waitFor(() -> Robo.toasted("频道列表为空"));
        assertTrue(Robo.toasted("频道列表为空"));
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void sessionTheServerDidNotIssueShowsItsMessage() throws Exception {
        PlugFlowActivity activity = loggedInAs("demo");
        // A session id the server never issued makes the channel request fail with the server's
        // message.
        AppConfig.INSTANCE.setSessionId("not-a-session");
        Robo.click(activity.findViewById(R.id.rl_live_channel));
        Robo.waitFor(() -> Robo.toasted("登录已失效，请重新登录"));
        assertTrue(Robo.toasted("登录已失效，请重新登录"));
    }

    @Test
    public void loggedOutChannelTapAsksToLogIn() {
        PlugFlowActivity activity = Robo.start(PlugFlowActivity.class, PlugFlowActivity.createIntent(null, false));
        // While logged out, the channel row shows the login prompt instead of fetching channels,
        // and its positive button opens LoginActivity.
        Robo.click(activity.findViewById(R.id.rl_live_channel));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Robo.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        Robo.startNext(LoginActivity.class);
    }
}
