/*
 * Static helpers that start the app's screens from a given Activity, keeping Intent construction
 * in one place; the plug flow and live publish screens get their Intents from their own
 * createIntent methods.
 */
package com.jalrelor.linglong.ui.navigation;

import android.app.Activity;
import android.content.Intent;

import com.jalrelor.linglong.bean.PushBean;
import com.jalrelor.linglong.live.LivePublisherActivity;
import com.jalrelor.linglong.ui.activity.LoginActivity;
import com.jalrelor.linglong.ui.activity.PlugFlowActivity;
import com.jalrelor.linglong.zxing.activity.CaptureActivity;

/**
 * Activity 启动器
 */

public class ActivityLauncher {
    private final static String TAG = ActivityLauncher.class.getSimpleName();

    /**
     * 启动zxing 二维码
     */
    public static void startCapture(Activity activity) {
        // Started for a result with request code 2, so the scan result comes back to the calling
        // activity's onActivityResult under that code.
        activity.startActivityForResult(new Intent(activity, CaptureActivity.class), 2);
    }

    /**
     * 启动登录页面
     */
    public static void startLogin(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    /**
     * 启动推流列表页面
     */
    public static void startPlugFlow(Activity activity, PushBean pushBean, boolean showPushAddress) {
        // The flag decides whether PlugFlowActivity opens on its push address page instead of the
        // live page.
        activity.startActivity(PlugFlowActivity.createIntent(pushBean, showPushAddress));
    }

    /**
     * 启动直播页面
     */
    public static void startLivePublish(Activity activity, String streamUrl, int progress, int frameRate, int avcProfile) {
        activity.startActivity(LivePublisherActivity.createIntent(streamUrl, progress, frameRate, avcProfile));
    }
}
