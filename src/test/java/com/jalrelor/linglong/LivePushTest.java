/*
 * Exercises the push flow. The live tab and push address tab of PlugFlowActivity collect a channel
 * or address plus frame rate, profile and bit rate. Once camera and microphone are granted, the
 * sure button starts LivePublisherActivity with these as extras. The publisher's seek bar, play,
 * mic, flash, camera and beauty controls are then checked, along with LivePlayerActivity's event
 * log and video sizing. A channel reaches the live tab through a ChannelDataEvent posted on the
 * default EventBus.
 */
package com.jalrelor.linglong;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.nodemedia.LivePublisher;

import com.jalrelor.linglong.event.ChannelDataEvent;
import com.jalrelor.linglong.live.LivePlayerActivity;
import com.jalrelor.linglong.live.LivePublisherActivity;
import com.jalrelor.linglong.ui.activity.PlugFlowActivity;
import com.jalrelor.linglong.ui.fragment.LiveFragment;
import com.jalrelor.linglong.ui.fragment.PlugFlowFragment;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Push settings, the publisher and the player on the NodeMedia stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class LivePushTest {

    /**
     * Finds the first fragment of the given type and returns its view; an AssertionError names the
     * type when that tab has no fragment.
     */
    private static View page(PlugFlowActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return fragment.getView();
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * Pre-granting camera and microphone lets the sure button start the publisher directly instead
     * of asking for permissions.
     */
    private static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA, RECORD_AUDIO);
    }

    @Test
    public void sureWithAChannelOpensThePublisherWithTheSettings() {
        grant();
        // A null PushBean with false opens the live tab with no channel chosen.
        PlugFlowActivity activity = Robo.start(PlugFlowActivity.class, PlugFlowActivity.createIntent(null, false));
        EventBus.getDefault().post(new ChannelDataEvent(Robo.push("体育直播", "rtmp://127.0.0.1/live/a", "live/a")));
        View live = page(activity, LiveFragment.class);
        // Two taps raise the frame rate from its default of 25 to 27.
        Robo.click(live.findViewById(R.id.iv_add));
        Robo.click(live.findViewById(R.id.iv_add));
        // Choosing the centre profile unchecks the left one and is sent as avcProfile 1.
        Robo.click(live.findViewById(R.id.rb_centre));
        assertFalse(((RadioButton) live.findViewById(R.id.rb_left)).isChecked());
        ((SeekBar) live.findViewById(R.id.seekBar)).setProgress(600);
        Robo.click(live.findViewById(R.id.rl_sure));
        Intent publish = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LivePublisherActivity.class.getName(), publish.getComponent().getClassName());
        // The push URL travels under the key LivePublisherActivity and the seek bar value under
        // progress.
        assertEquals("rtmp://127.0.0.1/live/a", publish.getStringExtra("LivePublisherActivity"));
        assertEquals(600, publish.getIntExtra("progress", -1));
        assertEquals(27, publish.getIntExtra("frame", -1));
        assertEquals(1, publish.getIntExtra("avcProfile", -1));
    }

    @Test
    public void sureOnThePushAddressTabPublishesToThatAddress() {
        grant();
        // Passing a PushBean with true opens the push address tab already filled with that
        // address.
        PlugFlowActivity activity = Robo.start(PlugFlowActivity.class,
                PlugFlowActivity.createIntent(Robo.push("扫码", "rtmp://127.0.0.1/live/qr", "live/qr"), true));
        Robo.click(page(activity, PlugFlowFragment.class).findViewById(R.id.rl_sure));
        Intent publish = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("rtmp://127.0.0.1/live/qr", publish.getStringExtra("LivePublisherActivity"));
        // Nothing was changed on this tab, so the defaults go out: frame rate 25 and avcProfile 2.
        assertEquals(25, publish.getIntExtra("frame", -1));
        assertEquals(2, publish.getIntExtra("avcProfile", -1));
    }

    @Test
    public void liveTabTakesAChannelAfterItsViewIsRebuilt() {
        PlugFlowActivity activity = Robo.start(PlugFlowActivity.class, PlugFlowActivity.createIntent(null, false));
        Fragment live = activity.getSupportFragmentManager().getFragments().get(0);
        // Detaching and reattaching destroys and rebuilds the fragment's view, and a channel
        // posted afterwards must land in the new view.
        activity.getSupportFragmentManager().beginTransaction().detach(live).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(live).commitNow();
        EventBus.getDefault().post(new ChannelDataEvent(Robo.push("体育直播", "rtmp://127.0.0.1/live/a", "live/a")));
        assertEquals("体育直播", text(live.getView(), R.id.tv_channel_name));
    }

    @Test
    public void frameRateStopsAt25GoingDown() {
        PlugFlowActivity activity = Robo.start(PlugFlowActivity.class, PlugFlowActivity.createIntent(null, false));
        View live = page(activity, LiveFragment.class);
        // 25 goes up to 26 and back down to 25, and the second reduce cannot go lower, so 25 is
        // the floor.
        Robo.click(live.findViewById(R.id.iv_add));
        Robo.click(live.findViewById(R.id.iv_reduce));
        Robo.click(live.findViewById(R.id.iv_reduce));
        assertEquals("25", text(live, R.id.tv_frame_rate));
    }

    @Test
    public void sureWithoutChannelOrAddressSaysWhatIsMissing() {
        grant();
        PlugFlowActivity activity = Robo.start(PlugFlowActivity.class, PlugFlowActivity.createIntent(null, false));
        // Each tab checks its own input: the live tab needs a channel and the push address tab
        // needs a non-empty address.
        Robo.click(page(activity, LiveFragment.class).findViewById(R.id.rl_sure));
        assertTrue(Robo.toasted("请选择频道"));
        Robo.click(page(activity, PlugFlowFragment.class).findViewById(R.id.rl_sure));
        assertTrue(Robo.toasted("推流地址不能为空"));
    }

    @Test
    public void sureAsksForCameraAndMicrophoneFirst() {
        // No grant is made here, so sure must first ask for both permissions in one request.
        PlugFlowActivity activity = Robo.start(PlugFlowActivity.class, PlugFlowActivity.createIntent(null, false));
        Robo.click(page(activity, LiveFragment.class).findViewById(R.id.rl_sure));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        String[] perms = {CAMERA, RECORD_AUDIO};
        assertArrayEquals(perms, request.requestedPermissions);
        // Answering both as granted yields the success toast.
        activity.onRequestPermissionsResult(request.requestCode, perms, new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED});
        assertTrue(Robo.toasted("授权成功"));
    }

    private static LivePublisherActivity publisher() {
        // Shared publisher start for the control tests; none of them checks the values that follow
        // the URL.
        return Robo.start(LivePublisherActivity.class,
                LivePublisherActivity.createIntent("rtmp://127.0.0.1/live/a", 300, 25, 2));
    }

    @Test
    public void seekBarShowsTheBitRateSetAndTheProfileStays() throws Exception {
        LivePublisherActivity activity = Robo.start(LivePublisherActivity.class,
                LivePublisherActivity.createIntent("rtmp://127.0.0.1/live/a", 300, 25, 0));
        // videoParam is a static field of LivePublisher, so it is read with a null receiver.
        Field videoParam = LivePublisher.class.getDeclaredField("videoParam");
        videoParam.setAccessible(true);
        SeekBar seekBar = activity.findViewById(R.id.seekBar);
        // The seek bar starts at 800 even though 300 was passed. That value reaches videoParam as
        // 800 * 1000 = 800000, beside frame rate 25 and profile 0.
        assertEquals(800, seekBar.getProgress());
        assertArrayEquals(new int[]{640, 360, 25, 800000, 0}, (int[]) videoParam.get(null));
        // Moving the bar to 1000 rewrites only the fourth entry, to 1000000, and the profile stays
        // 0.
        seekBar.setProgress(1000);
        assertArrayEquals(new int[]{640, 360, 25, 1000000, 0}, (int[]) videoParam.get(null));
    }

    @Test
    public void playPublishesAndMicTogglesWhilePublishing() {
        LivePublisherActivity activity = publisher();
        View play = activity.findViewById(R.id.iv_play), mic = activity.findViewById(R.id.iv_mic);
        // Before publishing, the mic button does nothing visible and shows no toast at all.
        Robo.click(mic);
        assertEquals(0, ShadowToast.shownToastCount());
        // Play toggles publishing: the first tap starts it and the second tap ends it, each with
        // its own toast.
        Robo.click(play);
        assertEquals("推流成功,正在直播", ShadowToast.getTextOfLatestToast());
        // While publishing, the mic alternates between a mute toast and a restore toast.
        Robo.click(mic);
        assertEquals("麦克风静音", ShadowToast.getTextOfLatestToast());
        Robo.click(mic);
        assertEquals("麦克风恢复", ShadowToast.getTextOfLatestToast());
        Robo.click(play);
        assertEquals("视频发布结束", ShadowToast.getTextOfLatestToast());
        Robo.click(activity.findViewById(R.id.iv_close));
        assertTrue(activity.isFinishing());
    }

    /**
     * Returns the drawable resource a view's background was created from, which is how each icon's
     * state is read.
     */
    private static int icon(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void flashCameraAndBeautyToggleTheirIcons() {
        LivePublisherActivity activity = publisher();
        View flash = activity.findViewById(R.id.iv_flash), beauty = activity.findViewById(R.id.iv_beauty);
        // Flash starts unselected, and each tap flips its icon.
        Robo.click(flash);
        assertEquals(R.drawable.publisher_flash_select, icon(flash));
        Robo.click(flash);
        assertEquals(R.drawable.publisher_flash, icon(flash));
        // Switching camera shows the flash icon as selected again, even though it had just been
        // turned off.
        Robo.click(activity.findViewById(R.id.iv_camera));
        assertEquals(R.drawable.publisher_flash_select, icon(flash));
        // Beauty starts selected: the first tap shows the plain skin icon and the second tap shows
        // the selected one again.
        Robo.click(beauty);
        assertEquals(R.drawable.publisher_beauty_skin, icon(beauty));
        Robo.click(beauty);
        assertEquals(R.drawable.publisher_beauty_skin_select, icon(beauty));
    }

    @Test
    public void playerLogsEventsAndKeepsTheVideoAspect() {
        LivePlayerActivity activity = Robo.start(LivePlayerActivity.class, new Intent());
        String log = text(activity.getWindow().getDecorView(), R.id.log);
        // Each log line is a timestamp with milliseconds, a dash and the message. The log must
        // begin with connecting and end with the 1280x720 video size line followed by CRLF.
        assertTrue(log, log.matches("(?s)\\d\\d:\\d\\d:\\d\\d:\\d{3} - connecting .*\\d{3} - 1280x720\r\n"));
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        ViewGroup.LayoutParams params = activity.findViewById(R.id.surfaceview).getLayoutParams();
        assertEquals(metrics.widthPixels, params.width);
        // The surface fills the screen width and keeps the 1280:720 shape; for example, a
        // 480-pixel width gives 480 * 720 / 1280 = 270.
        assertEquals(metrics.widthPixels * 720 / 1280, params.height);
        View root = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The content root is painted black behind the video.
        assertEquals(Color.BLACK, ((ColorDrawable) root.getBackground()).getColor());
    }
}
