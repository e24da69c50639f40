/*
 * Splash screen that, three seconds after initData, opens EmpowerActivity and finishes itself.
 */
package com.jalrelor.linglong.ui.activity;

import android.content.Intent;
import android.os.Handler;

import com.jalrelor.linglong.R;

/**
 * description: 启 动 页
 */
public class LaunchActivity extends BaseActivity {

    private final Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launch;
    }

    @Override
    protected void initData() {

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                goToEmpower();
            }
        }, 3000);
    }

    private void goToEmpower() {
        Intent intent = new Intent(LaunchActivity.this, EmpowerActivity.class);
        startActivity(intent);
        finish();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing every callback cancels the pending Runnable, so leaving within the 3000 ms does
        // not start EmpowerActivity from a destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }
}
