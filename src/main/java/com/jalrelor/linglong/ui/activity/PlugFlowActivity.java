/*
 * Hosts a two-page ViewPager kept in step with a SegmentTabLayout: a live channel page and a push
 * address page built from a PushBean passed in the launch Intent. createIntent packs the PushBean
 * and a flag that picks the starting page, checkArguments reads them back, and initData builds the
 * pages from those values. Visibility of the login prompt, back arrow and personal icon follows
 * the login state at the time initData runs. Tab taps and page swipes update each other, and a
 * second back press within two seconds ends all activities and the process.
 */
package com.jalrelor.linglong.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jalrelor.linglong.R;
import com.jalrelor.linglong.bean.PushBean;
import com.jalrelor.linglong.core.ActivityStack;
import com.jalrelor.linglong.core.AppConfig;
import com.jalrelor.linglong.ui.IApp;
import com.jalrelor.linglong.ui.navigation.ActivityLauncher;
import com.jalrelor.linglong.ui.dialog.ExitDialog;
import com.jalrelor.linglong.ui.fragment.LiveFragment;
import com.jalrelor.linglong.ui.fragment.PlugFlowFragment;

import java.util.ArrayList;
import java.util.List;

public class PlugFlowActivity extends BaseActivity {
    private final static String TAG = PlugFlowActivity.class.getSimpleName();
    @Bind(R.id.tv_plug_flow_login)
    TextView mTvPlugFlowLogin;
    @Bind(R.id.tableLayout)
    SegmentTabLayout mTableLayout;
    @Bind(R.id.viewPager)
    ViewPager mViewPager;
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.iv_personal)
    ImageView mIvPersonal;
    private String[] tabTitles = {"直播频道", "推流地址"};
    private List<Fragment> fragments = new ArrayList<>();
    private boolean showPushAddress;
    private PushBean pushBean;

    /**
     * The flag is stored under the TAG key and the bean under "push_info", the same keys
     * checkArguments reads back.
     */
    public static Intent createIntent(PushBean pushBean, boolean showPushAddress) {
        Intent intent = new Intent();
        intent.setClass(IApp.getInstance(), PlugFlowActivity.class);
        intent.putExtra(TAG, showPushAddress);
        intent.putExtra("push_info", pushBean);
        return intent;
    }


    /**
     * Always returns true, so missing extras do not stop the activity: the flag falls back to
     * false, the first page, and pushBean stays null and is handed to PlugFlowFragment as it is.
     */
    @Override
    protected boolean checkArguments(Bundle savedInstanceState) {
        showPushAddress = getIntent().getBooleanExtra(TAG, false);
        pushBean = (PushBean) getIntent().getSerializableExtra("push_info");
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plug_flow;
    }

    @Override
    protected void initData() {
        // When logged in, the login prompt and back arrow are hidden and the personal icon is shown;
        // otherwise the reverse.
        if (AppConfig.INSTANCE.isLoggedIn()) {
            mTvPlugFlowLogin.setVisibility(View.GONE);
            mIvBack.setVisibility(View.GONE);
            mIvPersonal.setVisibility(View.VISIBLE);
        } else {
            mTvPlugFlowLogin.setVisibility(View.VISIBLE);
            mIvBack.setVisibility(View.VISIBLE);
            mIvPersonal.setVisibility(View.GONE);
        }
        // List order defines page indexes: 0 is the live page and 1 the push address page,
        // matching tabTitles and the index chosen below.
        fragments.add(LiveFragment.newInstance("", ""));
        fragments.add(PlugFlowFragment.newInstance(pushBean));
        mViewPager.setAdapter(new PlugFlowPagerAdapter(getSupportFragmentManager()));
        mTableLayout.setTabData(tabTitles);
        // Both the pager and the tab strip are set directly, so they show the same page even
        // without the sync listeners.
        if (showPushAddress) {
            mViewPager.setCurrentItem(1);
            mTableLayout.setCurrentTab(1);
        } else {
            mViewPager.setCurrentItem(0);
            mTableLayout.setCurrentTab(0);
        }

    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        // The two listeners mirror each other, with a tab tap moving the pager and a swipe moving
        // the tab, and stay aligned because both use the same positions.
        mTableLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTableLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Both bound views share this handler and are told apart by id; any other id falls through
     * with no effect.
     */
    @OnClick({R.id.tv_plug_flow_login, R.id.iv_personal})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_plug_flow_login:
                ActivityLauncher.startLogin(this);
                break;
            case R.id.iv_personal:
                // show with a FragmentTransaction commits that transaction itself.
                ExitDialog.newInstance().show(getSupportFragmentManager().beginTransaction(), "");
                break;
        }
    }

    private class PlugFlowPagerAdapter extends FragmentPagerAdapter {
        public PlugFlowPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The count comes from the fragments list, while getPageTitle indexes tabTitles, so
            // the two must hold the same number of entries.
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    /**
     * Starting at zero makes the first back press always show the hint, since the elapsed time
     * then exceeds 2000 ms.
     */
    private long lastBackPressTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: presses at t=10000 and t=11500 ms are 1500 ms apart, so the second one
            // exits; a press at t=13000 instead leaves a 3000 ms gap, shows the hint again and
            // restarts the timer.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(PlugFlowActivity.this, "再按一次就退出了", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                // Finishing this activity, then every activity tracked by ActivityStack, then
                // ending the process closes the whole app instead of only this screen.
                finish();
                ActivityStack.getInstance().finishAll();
                System.exit(0);
            }
            // Returning true consumes the back key, so the default handling, which would finish
            // only this activity, does not run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
