/*
 * Shows custom-layout toasts through the application context and skips null or empty text. It also
 * skips repeats: the same text, ignoring case, is dropped if shown within the last two seconds.
 * show uses a long duration at the top spanning the width, while showWithOptions takes both
 * values. The last text and time are static, so the check spans all callers.
 */
package com.jalrelor.linglong.util;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrelor.linglong.R;
import com.jalrelor.linglong.ui.IApp;

/**
 * Toast工具类
 */
public class ToastUtil {
    /**
     * the lastShowTime
     */
    private static long lastShowTime = 0;
    /**
     * the lastMessage
     */
    private static String lastMessage = "";


    public static void show(String msg) {
        showWithOptions(msg, Toast.LENGTH_LONG, Gravity.TOP | Gravity.FILL_HORIZONTAL);
    }

    /**
     * 显示Toast
     *
     * @param msg
     *
     */
    public static void showWithOptions(String msg, int duration, int gravity) {

        if (msg == null || msg.equalsIgnoreCase("")) {
            return; // 空内容不显示
        }

        long now = System.currentTimeMillis();

        // 同样的消息2秒内不重复弹出
        if (msg.equalsIgnoreCase(lastMessage) && Math.abs(now - lastShowTime) <= (1000 * 2)) {
            return;
        }

        View view = LayoutInflater.from(IApp.getInstance()).inflate(R.layout.base_toast, null);

        TextView textView = view.findViewById(R.id.tv_toast);

        textView.setText(msg);

        Toast toast = new Toast(IApp.getInstance());

        toast.setGravity(gravity, 0, 0);

        toast.setView(view);

        toast.setDuration(duration);

        toast.show();

        // Recorded only after a toast is shown, so skipped calls never extend the window. Example:
        // shown at 0 s, the same text at 1.5 s is dropped and at 2.5 s is shown.
        lastMessage = msg;
        lastShowTime = System.currentTimeMillis();

    }
}
