/*
 * Plays a live stream into a surface view and logs every player event, with a timestamp, in a text
 * box. initData initialises the player and registers a delegate that repackages each callback as a
 * Message. It then sets the view and buffering and starts playback. The handler appends the log
 * line, and for the resolution event it stores width and height and resizes the surface. Resizing
 * also runs again on configuration changes, using the display metrics read at start, and onDestroy
 * stops playback.
 */
package com.jalrelor.linglong.live;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.nodemedia.LivePlayer;
import cn.nodemedia.LivePlayerDelegate;

import com.jalrelor.linglong.R;
import com.jalrelor.linglong.ui.activity.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 直播拉流页面
 */
public class LivePlayerActivity extends BaseActivity {

    private static final String TAG = LivePlayerActivity.class.getSimpleName();

    @Bind(R.id.surfaceview)
    SurfaceView mSurfaceview;
    @Bind(R.id.log)
    EditText mLog;

    DisplayMetrics displayMetrics;
    float videoWidth, videoHeight;


    /**
     * 获取当前Activity的布局
     * @return
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_player;
    }

    @Override
    protected void initData() {

        displayMetrics = getResources().getDisplayMetrics();


        LivePlayer.init(this);//在播放前必须初始化LivePlayer

        // Sending a Message instead of touching views here makes the log and resize work run on
        // the handler's thread, which is the thread that built the activity.
        LivePlayer.setDelegate(new LivePlayerDelegate() {
            @Override
            public void onEventCallback(int eventId, String msg) {
                Message message = new Message();
                Bundle bundle = new Bundle();
                bundle.putString("msg", msg);
                message.setData(bundle);
                message.what = eventId;
                handler.sendMessage(message);

            }
        });

        LivePlayer.setUIVIew(mSurfaceview);
        LivePlayer.setBufferTime(100);          //设置拉流缓冲为100ms
        LivePlayer.setMaxBufferTime(1000);      //设置拉流缓冲最大为1000ms
        LivePlayer.startPlay("rtmp://lssplay.aodianyun.com/demo/game");// 开始拉流


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LivePlayer.stopPlay();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateSurfaceSize();//调整画面显示比例
    }


    private void updateSurfaceSize() {
        if (videoWidth == 0 || videoHeight == 0) return; // no resolution yet: keep the layout size

        // Fits the video inside the screen and keeps its aspect ratio. Example: a 1080x1920 screen
        // gives 0.5625, and a 640x360 video gives 1.78, which is larger. So the width becomes 1080
        // and the height 360*1080/640 = 607.5, cast to 607.
        float screenRatio = displayMetrics.widthPixels / (float) displayMetrics.heightPixels;
        float videoRatio = videoWidth / videoHeight;
        float videoDestinationWidth, videoDestinationHeight;

        ViewGroup.LayoutParams params = mSurfaceview.getLayoutParams();

        if (videoRatio <= screenRatio) {
            videoDestinationHeight = displayMetrics.heightPixels;
            videoDestinationWidth = videoWidth * videoDestinationHeight / videoHeight;
        } else {
            videoDestinationWidth = displayMetrics.widthPixels;
            videoDestinationHeight = videoHeight * videoDestinationWidth / videoWidth;
        }

        params.width = (int) videoDestinationWidth;
        params.height = (int) videoDestinationHeight;

        mSurfaceview.setLayoutParams(params);

    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            StringBuffer sb = new StringBuffer();
            sb.append(new SimpleDateFormat("HH:mm:ss:SSS").format(new Date()))
                    .append(" - ")
                    .append(msg.getData().getString("msg"))
                    .append("\r\n");
            mLog.append(sb);

            switch (msg.what) {

                case 1104:  //视频分辨率，格式为 宽x高
                    // Expects the text as width x height, so "640x360" gives 640 and 360. Without
                    // an "x" or with non-numeric parts, the index or Integer.valueOf throws.
                    String[] videoXY = msg.getData().getString("msg").split("x");
                    videoWidth = Integer.valueOf(videoXY[0]);
                    videoHeight = Integer.valueOf(videoXY[1]);
                    updateSurfaceSize();
                    break;
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

    }
}
