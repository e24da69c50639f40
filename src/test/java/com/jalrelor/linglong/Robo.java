/*
 * Static helpers shared by the Robolectric tests. Each helper that acts on views ends by running
 * the main looper, so work posted by listeners has happened before a test asserts. start and
 * startNext build activities through Robolectric's full setup, and startNext reads the intent of a
 * recorded start request. waitFor mixes real sleeps with looper runs, for results that arrive from
 * other threads. startServer runs a separate JVM process and publishes its address through system
 * properties.
 */
package com.jalrelor.linglong;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.jalrelor.linglong.bean.PushBean;
import com.jalrelor.linglong.util.GsonUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Test helpers: the main looper, taps, toasts, started screens and the server stand-in. */
final class Robo {

    /**
     * Runs the tasks already due on the main looper; delayed tasks stay queued because the clock
     * is not moved.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View view) {
        // performClick calls the click listener directly, without touch dispatch; tap below sends
        // a real gesture instead.
        view.performClick();
        idle();
    }

    /** A finger down and up on the view's centre, dispatched from the given root. */
    static void tap(View root, View view) {
        // Coordinates are turned from window space into the root's own space. Example: a root at
        // (0, 50) and a 200 by 80 view at (100, 250) give x = 100 - 0 + 100 = 200 and y = 250 - 50
        // + 40 = 240.
        int[] rootAt = new int[2], viewAt = new int[2];
        root.getLocationInWindow(rootAt);
        view.getLocationInWindow(viewAt);
        float x = viewAt[0] - rootAt[0] + view.getWidth() / 2f, y = viewAt[1] - rootAt[1] + view.getHeight() / 2f;
        // Both events share the down time, and the up is stamped 50 ms later so the pair reads as
        // a short press with no meta keys.
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Runs the main looper until the condition holds, for at most about ten seconds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds of 20 ms make the ten seconds. It returns quietly when time runs out, so
        // callers must assert the condition themselves. The real sleep gives other threads time to
        // post results, which idle then runs.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
    }

    /** Whether ToastUtil showed the text. */
    static boolean toasted(String text) {
        // Matches only a custom toast whose view has a TextView with id tv_toast showing exactly
        // this text.
        return ShadowToast.showedCustomToast(text, R.id.tv_toast);
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup drives the activity through create, start, post-create, resume and becoming
        // visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the screen that the app asked for last, which must be of the given type. */
    static <T extends Activity> T startNext(Class<T> type) {
        // Takes the recorded start request off Robolectric's list, so each can be read once; with
        // none recorded, the next line throws rather than failing the assert.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // The recorded intent itself is reused, so its extras reach the new activity.
        return start(type, next);
    }

    static PushBean push(String title, String pushUrl, String pushShow) {
        // The values are pasted into the JSON as they are, so they must hold no quote or
        // backslash.
        return GsonUtil.fromJson("{\"title\":\"" + title + "\",\"pushUrl\":\"" + pushUrl
                + "\",\"pushShow\":\"" + pushShow + "\"}", PushBean.class);
    }

    /** Starts stubs/server on a free port and points both server settings at it. */
    static Process startServer() throws Exception {
        int port;
        // Port 0 lets the system choose a free port, which is read and then released again for the
        // server to bind.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // Uses the java launcher of the JDK running the tests, started on a single source file
        // that the launcher runs directly from source.
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        Process server = new ProcessBuilder(java, "stubs/server/LingLongServer.java", String.valueOf(port))
                .redirectErrorStream(true).start();
        // Waits for the server's first line of output, stderr included, as the sign that it is
        // ready; if the process ends silently, readLine returns null and the method carries on.
        new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        // Both servers point at the same local address; the caller owns the returned process and
        // must end it.
        System.setProperty("linglong.app.server", "http://127.0.0.1:" + port);
        System.setProperty("linglong.live.server", "http://127.0.0.1:" + port);
        return server;
    }
}
