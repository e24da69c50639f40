/*
 * Gives every screen a fixed creation order: keep the screen on, register with ActivityStack, and
 * check the launch extras. If they pass, it inflates the layout, binds the views, and calls
 * setupViews, initData and setupListeners in that order. onDestroy removes the activity from the
 * stack. Subclasses supply getLayoutId and initData and may override the other hooks.
 */
package com.jalrelor.linglong.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.jalrelor.linglong.core.ActivityStack;
import com.jalrelor.linglong.util.ToastUtil;
import com.zhy.autolayout.AutoLayoutActivity;

public abstract class BaseActivity extends AutoLayoutActivity {

    private boolean backHandled = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ActivityStack.getInstance().push(this);
        // When checkArguments rejects the extras, the activity finishes with no layout and no
        // bound views. It has already been pushed onto ActivityStack, and onDestroy removes it
        // again.
        if (checkArguments(getIntent().getExtras())) {
            setContentView(getLayoutId());
            ButterKnife.bind(this);
            setupViews();
            initData();
            setupListeners();
        } else finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(this);
    }

    protected abstract int getLayoutId();

    protected void setupViews() {

    }

    protected abstract void initData();

    protected void setupListeners() {

    }

    protected boolean checkArguments(Bundle bundle) {
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!backHandled) {
                setBackHandled(true);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    void setBackHandled(boolean hasBack) {
        backHandled = hasBack;
    }


    public void showToast(String str) {
        ToastUtil.show(str);
    }
}
