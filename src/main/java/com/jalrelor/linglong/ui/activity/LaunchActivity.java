package com.jalrelor.linglong.ui.activity;

import android.content.Intent;
import android.os.Handler;

import com.jalrelor.linglong.R;

/**
 * description: 启 动 页
 */
public class LaunchActivity extends BaseActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_launch;
    }

    @Override
    protected void initData() {

        new Handler().postDelayed(new Runnable() {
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
}
