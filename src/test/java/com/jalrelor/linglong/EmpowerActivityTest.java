/*
 * Checks the start-up path and the permission screen. LaunchActivity must wait three seconds
 * before opening EmpowerActivity. Each permission row requests its own permission with its own
 * request code and toasts the answer. Rows for permissions already granted are disabled, and the
 * next button leads to LoginActivity.
 */
package com.jalrelor.linglong;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.jalrelor.linglong.ui.activity.EmpowerActivity;
import com.jalrelor.linglong.ui.activity.LaunchActivity;
import com.jalrelor.linglong.ui.activity.LoginActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The splash, and the permission screen through EasyPermissions. */
@RunWith(RobolectricTestRunner.class)
public class EmpowerActivityTest {

    @Test
    public void splashOpensThePermissionScreenAfterThreeSeconds() {
        Robo.start(LaunchActivity.class, new Intent());
        // At 2900 ms nothing has started yet; the extra 100 ms reaches the 3000 ms mark at which
        // EmpowerActivity must open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Robo.startNext(EmpowerActivity.class);
    }

    @Test
    public void eachRowAsksForItsPermissionAndTellsTheAnswer() {
        EmpowerActivity activity = Robo.start(EmpowerActivity.class, new Intent());
        // Each row lists the row view, its permission, the expected request code (0 for the
        // camera, 2 for the microphone) and the name that appears in the toasts.
        Object[][] rows = {{R.id.rl_empower_camera, CAMERA, 0, "摄像头"}, {R.id.rl_empower_microphone, RECORD_AUDIO, 2, "麦克风"}};
        for (Object[] row : rows) {
            Robo.click(activity.findViewById((Integer) row[0]));
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            String[] perms = {(String) row[1]};
            assertEquals(row[2], request.requestCode);
            assertArrayEquals(perms, request.requestedPermissions);
            // Results are fed straight into the activity, and the same request is answered granted
            // and then denied to check both toasts.
            activity.onRequestPermissionsResult(request.requestCode, perms, new int[]{PERMISSION_GRANTED});
            assertTrue(Robo.toasted("申请" + row[3] + "使用权限成功"));
            activity.onRequestPermissionsResult(request.requestCode, perms, new int[]{PERMISSION_DENIED});
            assertTrue(Robo.toasted("申请" + row[3] + "使用权限失败"));
        }
    }

    @Test
    public void grantedPermissionsShowTheAlreadyState() {
        // Granting before the activity starts means it sees both permissions as held when it first
        // sets up its views.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA, RECORD_AUDIO);
        EmpowerActivity activity = Robo.start(EmpowerActivity.class, new Intent());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_camera).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_mic_desc).getVisibility());
        // Granted rows can no longer be clicked, so no request can be made for them.
        assertFalse(activity.findViewById(R.id.rl_empower_camera).isClickable());
        assertFalse(activity.findViewById(R.id.rl_empower_microphone).isClickable());
    }

    @Test
    public void nextOpensTheLoginScreen() {
        EmpowerActivity activity = Robo.start(EmpowerActivity.class, new Intent());
        Robo.click(activity.findViewById(R.id.tv_empower_next));
        // The permission screen finishes as it opens the login screen.
        assertTrue(activity.isFinishing());
        Robo.startNext(LoginActivity.class);
    }
}
