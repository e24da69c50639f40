/*
 * Drives QR login end to end under Robolectric. LoginActivity starts CaptureActivity for a result,
 * and the test opens the camera by firing the preview surface callbacks itself. It then feeds one
 * synthetic NV21 frame and hands the capture result back to LoginActivity. A push code must open
 * PlugFlowActivity on its push address tab, while a non-push code must keep scanning and a back
 * press must return nothing.
 */
package com.jalrelor.linglong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.support.v4.view.ViewPager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jalrelor.linglong.ui.activity.LoginActivity;
import com.jalrelor.linglong.ui.activity.PlugFlowActivity;
import com.jalrelor.linglong.zxing.activity.CaptureActivity;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Logging in by QR code through CaptureActivity and Robolectric's camera. */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    /** A 640x480 NV21 preview frame with a QR code of the text on white. */
    private static byte[] frame(String text) throws Exception {
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        // NV21 holds width*height luminance bytes followed by half as many chroma bytes, so
        // 640*480*3/2 = 460800 bytes; chroma 128 is neutral and luminance 255 is white.
        byte[] nv21 = new byte[640 * 480 * 3 / 2];
        Arrays.fill(nv21, (byte) 128);
        Arrays.fill(nv21, 0, 640 * 480, (byte) 255);
        // The 300x300 code is centred: (640-300)/2 = 170 and (480-300)/2 = 90 give the x and y
        // offsets used below.
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                // Dark modules become luminance 0. The frame size must equal the preview size that
                // CaptureActivity reads from the camera parameters, or its rows would not line up.
                if (code.get(x, y)) nv21[(y + 90) * 640 + x + 170] = 0;
            }
        }
        return nv21;
    }

    private static Camera preview(CaptureActivity capture) throws Exception {
        SurfaceView view = capture.findViewById(R.id.preview_view);
        // The surface callbacks are fired by hand so that CaptureActivity's surfaceCreated opens
        // the camera and registers its preview callback.
        for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(view.getHolder());
        }
        // mCamera is private, so reflection reads the camera whose preview callback the tests then
        // invoke.
        Field camera = CaptureActivity.class.getDeclaredField("mCamera");
        camera.setAccessible(true);
        return (Camera) camera.get(capture);
    }

    /**
     * Returns the pending start of CaptureActivity so its intent can be reused both to launch the
     * activity and to deliver its result back to LoginActivity.
     */
    private static ShadowActivity.IntentForResult scanFrom(LoginActivity login) {
        Robo.click(login.findViewById(R.id.tv_Qcode));
        ShadowActivity.IntentForResult scan = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(2, scan.requestCode);
        shadowOf(login).getNextStartedActivity(); // the same start, in the list of all starts
        return scan;
    }

    @Test
    public void pushCodeOpensThePushAddressTab() throws Exception {
        LoginActivity login = Robo.start(LoginActivity.class, new Intent());
        ShadowActivity.IntentForResult scan = scanFrom(login);
        CaptureActivity capture = Robo.start(CaptureActivity.class, scan.intent);
        shadowOf(preview(capture)).invokePreviewCallback(
                frame("{\"title\":\"扫码\",\"pushUrl\":\"rtmp://127.0.0.1/live/qr\",\"pushShow\":\"live/qr\"}"));
        // A valid push code finishes the capture at once, with the PushBean as its result.
        assertTrue(capture.isFinishing());
        shadowOf(login).receiveResult(scan.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        // Tab index 1 is the push address tab, and it shows the pushShow value rather than the
        // pushUrl.
        PlugFlowActivity plugFlow = Robo.startNext(PlugFlowActivity.class);
        assertEquals(1, ((ViewPager) plugFlow.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals("live/qr", ((TextView) plugFlow.findViewById(R.id.tv_push_address)).getText().toString());
    }

    @Test
    public void codeThatIsNoPushBeanKeepsScanningAndLeavingReturnsNothing() throws Exception {
        LoginActivity login = Robo.start(LoginActivity.class, new Intent());
        ShadowActivity.IntentForResult scan = scanFrom(login);
        CaptureActivity capture = Robo.start(CaptureActivity.class, scan.intent);
        // This text decodes as a QR code but does not yield a PushBean with a push address.
        shadowOf(preview(capture)).invokePreviewCallback(frame("hello"));
        assertTrue(Robo.toasted("不是有效的推流二维码"));
        assertFalse(capture.isFinishing());
        // Leaving without a scan sets no result, so the code stays RESULT_CANCELED.
        capture.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(capture).getResultCode());
        shadowOf(login).receiveResult(scan.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        // A cancelled result must not start any screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
