/*
 * Screen that shows an ExitDialog, committed with an empty tag, as soon as initData runs.
 */
package com.jalrelor.linglong.ui.activity;

import com.jalrelor.linglong.R;
import com.jalrelor.linglong.ui.dialog.ExitDialog;

public class MainActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        ExitDialog.newInstance().show(getSupportFragmentManager().beginTransaction(),"");
    }
}
