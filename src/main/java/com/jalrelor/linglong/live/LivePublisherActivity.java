/*
 * Publishes camera and microphone to a stream URL, with on-screen controls for skin smoothing,
 * microphone, flash, camera switch, start or stop, and close. initData reads the URL, bitrate
 * offset, frame rate and profile from the intent that createIntent builds, then starts the camera
 * preview with those settings. Publishing begins only when the play button is pressed. The SDK
 * reports progress through onEventCallback, which forwards each code to the handler. The handler
 * updates icons and shows toasts, and it is the only place that changes isPublishing.
 */
package com.jalrelor.linglong.live;

import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Surface;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.nodemedia.LivePublisher;
import cn.nodemedia.LivePublisherDelegate;

import com.logging.core.Logger;
import com.jalrelor.linglong.R;
import com.jalrelor.linglong.ui.IApp;
import com.jalrelor.linglong.ui.activity.BaseActivity;

/**
 * 直播推流页面
 */
public class LivePublisherActivity extends BaseActivity implements LivePublisherDelegate {


    private static final String TAG = LivePublisherActivity.class.getSimpleName();

    /**
     * Set true only by handler code 2001 and false only by 2004. The mic button does nothing until
     * it is true.
     */
    private boolean isPublishing = false;
    private boolean micEnabled = true;
    private boolean cameraEnabled = true;
    /**
     * Starts true, so the first flash tap calls setFlashEnable(false).
     */
    private boolean flashEnabled = true;
    private boolean beautyEnabled = true;
    /**
     * Intent value that startPublisher adds 500 to. The sum becomes the seek position, and the sum
     * times 1000 becomes the starting bitrate.
     */
    private int progress;
    private int frameRate;
    private String streamUrl;
    private int avcProfile;
    @Bind(R.id.seekBar)
    SeekBar mSeekBar;
    @Bind(R.id.iv_beauty)
    Button mIvBeauty;
    @Bind(R.id.iv_mic)
    Button mIvMic;
    @Bind(R.id.iv_flash)
    Button mIvFlash;
    @Bind(R.id.iv_camera)
    Button mIvCamera;
    @Bind(R.id.iv_play)
    Button mIvPlay;
    @Bind(R.id.camera_preview)
    GLSurfaceView mCameraPreview;
    @Bind(R.id.iv_close)
    ImageView mIvClose;

    /**
     * 跳转指定页面
     *
     * @return 返回当前意图
     */
    public static Intent createIntent(String streamUrl, int progress, int frameRate, int avcProfile) {
        // The URL goes under the TAG key. readIntentExtras reads back all four extras with these
        // same keys.
        Intent intent = new Intent();
        intent.setClass(IApp.getInstance(), LivePublisherActivity.class);
        intent.putExtra(TAG, streamUrl);
        intent.putExtra("progress", progress);
        intent.putExtra("frame", frameRate);
        intent.putExtra("avcProfile", avcProfile);
        return intent;
    }

    /**
     * 获取当前Activity的布局
     *
     * @return
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_publisher;
    }

    @Override
    protected void initData() {
        // Extras must be read first, because startPublisher uses progress, frameRate and
        // avcProfile.
        readIntentExtras();
        startPublisher();

    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        // Every move of the bar resets both audio and video parameters. Size stays at 640x360, and
        // the intent's frame rate and profile are kept.
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                LivePublisher.setAudioParam(32000, 1);
                // The listener's progress parameter shadows the field, so the bitrate here comes
                // from the seek position, which already holds the kbps. Example: 800 gives 800000.
                LivePublisher.setVideoParam(640, 360, frameRate, progress * 1000, avcProfile);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    private void startPublisher() {
        // Example: progress 300 puts the bar at 800 and the starting bitrate at 800*1000 = 800000,
        // so the bar and the encoder start in step.
        mSeekBar.setProgress(progress + 500);
        LivePublisher.init(this);
        //设置sdk的回调。
        LivePublisher.setDelegate(this);
        //设置音视频参数
        LivePublisher.setAudioParam(32000, 1);
        LivePublisher.setVideoParam(640, 360, frameRate, (progress + 500) * 1000, avcProfile);
        LivePublisher.setDenoiseEnable(true);
        LivePublisher.setSmoothSkinLevel(5);        //开启美颜,默认等级5, 0取消美颜。
        LivePublisher.setVideoOrientation(1);       //设置视频方向
        LivePublisher.startPreview(mCameraPreview, 1, true); //开启预览

    }


    private void readIntentExtras() {
        Intent intent = getIntent();
        streamUrl = intent.getStringExtra(TAG);
        // Missing extras fall back to 0. With no progress, the bar starts at 500 and the bitrate
        // at 500000.
        progress = intent.getIntExtra("progress", 0);
        frameRate = intent.getIntExtra("frame", 0);
        avcProfile = intent.getIntExtra("avcProfile", 0);
        Logger.log(avcProfile + "--->" + progress + "---->" + frameRate);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The camera gets the raw display rotation. The switch then maps ROTATION_0 through
        // ROTATION_270 to video orientations 0 through 3, and any other value keeps the previous
        // orientation.
        LivePublisher.setCameraOrientation(getWindowManager().getDefaultDisplay().getRotation());

        switch (getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_0:
                LivePublisher.setVideoOrientation(0);
                break;
            case Surface.ROTATION_90:
                LivePublisher.setVideoOrientation(1);
                break;
            case Surface.ROTATION_180:
                LivePublisher.setVideoOrientation(2);
                break;
            case Surface.ROTATION_270:
                LivePublisher.setVideoOrientation(3);
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        streamUrl = "";
        LivePublisher.stopPreview();//停止预览
        LivePublisher.stopPublish();//停止推流
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplies immersive full-screen mode each time the window regains focus, on API 19 and
        // later where the sticky immersive flag exists.
        if (hasFocus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }

    }


    //Activity也可以实现LivePublisherDelegate接口，处理回调。
    @Override
    public void onEventCallback(int event, String msg) {
        // Only the event code is forwarded; msg is dropped. The code is handled on the main thread
        // by the handler.
        handler.sendEmptyMessage(event);
    }


    @OnClick({R.id.iv_mic, R.id.iv_beauty, R.id.iv_flash, R.id.iv_camera, R.id.iv_play, R.id.iv_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_beauty:
                // true means level 5 is set, matching startPublisher. Each tap flips between 0 and
                // 5 and swaps the background.
                if (beautyEnabled) {
                    LivePublisher.setSmoothSkinLevel(0);
                    mIvBeauty.setBackgroundResource(R.drawable.publisher_beauty_skin);
                } else {
                    LivePublisher.setSmoothSkinLevel(5);
                    mIvBeauty.setBackgroundResource(R.drawable.publisher_beauty_skin_select);
                }
                beautyEnabled = !beautyEnabled;
                break;
            case R.id.iv_mic:
                // The mic toggles only while publishing. The icon and toast come from the
                // handler's 3101 branch when restored and its 3100 branch when muted.
                if (isPublishing) {
                    micEnabled = !micEnabled;
                    LivePublisher.setMicEnable(micEnabled);
                    if (micEnabled) {
                        handler.sendEmptyMessage(3101);
                    } else {
                        handler.sendEmptyMessage(3100);
                    }
                }
                break;
            case R.id.iv_flash:

                int flash;

                // setFlashEnable returns a status. -1 leaves state and icon unchanged, 0 marks the
                // flash off, and any other value marks it on.
                if (flashEnabled) {
                    flash = LivePublisher.setFlashEnable(false);
                } else {
                    flash = LivePublisher.setFlashEnable(true);
                }

                if (flash != -1) {
                    if (flash == 0) {
                        mIvFlash.setBackgroundResource(R.drawable.publisher_flash_select);
                        flashEnabled = false;
                    } else {
                        mIvFlash.setBackgroundResource(R.drawable.publisher_flash);
                        flashEnabled = true;
                    }
                }
                break;
            case R.id.iv_camera:
                // After a switch the flash is asked to turn off, and the state and icon are forced
                // to off without checking the call's result.
                LivePublisher.switchCamera();
                LivePublisher.setFlashEnable(false);
                flashEnabled = false;
                mIvFlash.setBackgroundResource(R.drawable.publisher_flash_select);
                break;
            case R.id.iv_play:

                // These calls only send the request. The icon and isPublishing change later, when
                // the handler gets 2001 or 2004.
                if (isPublishing) {//正在推流
                    LivePublisher.stopPublish();//停止推流
                } else {//没有推流
                    LivePublisher.startPublish(streamUrl);//开始推流
                }
                break;
            case R.id.iv_close:
                // finish leads to onDestroy, which stops preview and publishing.
                streamUrl = "";
                finish();
                break;
        }
    }

    /**
     * Built with the no-argument constructor while the activity is constructed, so SDK codes and
     * the mic button's codes are all handled on the main looper, where views can be changed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // In the 2000s only 2001 and 2004 change state, setting isPublishing and swapping
                // the play icon. The other 2000s and 2100s only show a toast, 3100 to 3103 swap
                // the mic or camera icon, and unlisted codes match no case and are ignored.
                case 2000:
                    Toast.makeText(LivePublisherActivity.this, "正在推流", Toast.LENGTH_SHORT).show();
                    break;
                case 2001:
                    mIvPlay.setBackgroundResource(R.drawable.publisher_play);
                    Toast.makeText(LivePublisherActivity.this, "推流成功,正在直播", Toast.LENGTH_SHORT).show();
                    isPublishing = true;
                    break;
                case 2002:
                    Toast.makeText(LivePublisherActivity.this, "视频发布失败", Toast.LENGTH_SHORT).show();
                    break;
                case 2004:
                    mIvPlay.setBackgroundResource(R.drawable.publisher_pause);
                    Toast.makeText(LivePublisherActivity.this, "视频发布结束", Toast.LENGTH_SHORT).show();
                    isPublishing = false;
                    break;
                case 2005:
                    Toast.makeText(LivePublisherActivity.this, "网络异常,发布中断", Toast.LENGTH_SHORT).show();
                    break;
                //2、通知事件
                case 2100:
                    Toast.makeText(LivePublisherActivity.this, "网络阻塞，发布卡顿", Toast.LENGTH_SHORT).show();
                    break;
                case 2101:
                    Toast.makeText(LivePublisherActivity.this, "网络恢复，发布流畅", Toast.LENGTH_SHORT).show();

                    break;
                case 2102:
                    Toast.makeText(LivePublisherActivity.this, "截图保存成功", Toast.LENGTH_SHORT).show();
                    break;
                case 2103:
                    Toast.makeText(LivePublisherActivity.this, "截图保存失败", Toast.LENGTH_SHORT).show();
                    break;
                //3、状态事件
                case 3100:
                    mIvMic.setBackgroundResource(R.drawable.publisher_mic_select);
                    Toast.makeText(LivePublisherActivity.this, "麦克风静音", Toast.LENGTH_SHORT).show();
                    break;
                case 3101:
                    mIvMic.setBackgroundResource(R.drawable.publisher_mic);
                    Toast.makeText(LivePublisherActivity.this, "麦克风恢复", Toast.LENGTH_SHORT).show();
                    break;
                case 3102:
                    mIvCamera.setBackgroundResource(R.drawable.publisher_camera_select);
                    Toast.makeText(LivePublisherActivity.this, "摄像头传输关闭", Toast.LENGTH_SHORT).show();
                    break;
                case 3103:
                    mIvCamera.setBackgroundResource(R.drawable.publisher_camera);
                    Toast.makeText(LivePublisherActivity.this, "摄像头传输打开", Toast.LENGTH_SHORT).show();
                    break;

            }

        }
    };
}
