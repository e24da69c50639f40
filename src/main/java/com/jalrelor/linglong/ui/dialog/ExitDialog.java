/*
 * Asks the user to confirm logging out. The positive button clears the logged-in flag in
 * AppConfig, starts the login screen and then finishes every activity held by ActivityStack. The
 * negative button only closes the dialog.
 */
package com.jalrelor.linglong.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.jalrelor.linglong.core.ActivityStack;
import com.jalrelor.linglong.core.AppConfig;
import com.jalrelor.linglong.ui.navigation.ActivityLauncher;

/**
 * 退出登录弹框：确认后结束登录，关闭所有页面并回到登录页
 */
public class ExitDialog extends DialogFragment {

    public static ExitDialog newInstance() {
        return new ExitDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage("确定退出登录吗？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The host activity is read before anything is finished, and it serves as
                        // the starting context for the login screen.
                        Activity activity = getActivity();
                        // The flag is cleared first, so anything started afterwards already sees
                        // the user as logged out.
                        AppConfig.INSTANCE.setLoggedIn(false);
                        ActivityLauncher.startLogin(activity);
                        // Finishing all stacked activities comes last, after the login screen has
                        // been started from a still-living activity.
                        ActivityStack.getInstance().finishAll();
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }
}
