/*
 * Prompts a logged-out user to log in. The positive button opens the login screen from the host
 * activity and the negative button just dismisses; LoginAndChannelTest reaches it by tapping the
 * channel row while logged out.
 */
package com.jalrelor.linglong.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.jalrelor.linglong.ui.navigation.ActivityLauncher;

/**
 * 未登录提示弹框
 */
public class LoginDialog extends DialogFragment {

    public static LoginDialog newInstance() {
        return new LoginDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage("请先登录")
                .setPositiveButton("去登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the login screen is started; no login state is changed and no
                        // activity is finished here.
                        ActivityLauncher.startLogin(getActivity());
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }
}
