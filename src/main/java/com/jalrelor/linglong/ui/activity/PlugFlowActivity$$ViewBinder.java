/*
 * Binds PlugFlowActivity's five view fields from a layout source via ButterKnife's Finder, and
 * routes clicks on the login text and the personal icon to the activity's onClick through
 * debouncing listeners; unbind clears the same five fields.
 */
package com.jalrelor.linglong.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.SegmentTabLayout;
import com.jalrelor.linglong.R;

public class PlugFlowActivity$$ViewBinder<T extends PlugFlowActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string is what findRequiredView reports when the id is absent, so a
        // missing required view fails at bind time instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.tv_plug_flow_login, "field 'mTvPlugFlowLogin' and method 'onClick'");
        target.mTvPlugFlowLogin = finder.castView(view, R.id.tv_plug_flow_login, "field 'mTvPlugFlowLogin'");
        // DebouncingOnClickListener ignores repeat clicks that arrive while one is still being
        // handled, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTableLayout = finder.castView(finder.findRequiredView(source, R.id.tableLayout, "field 'mTableLayout'"), R.id.tableLayout, "field 'mTableLayout'");
        target.mViewPager = finder.castView(finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'"), R.id.viewPager, "field 'mViewPager'");
        target.mIvBack = finder.castView(finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'"), R.id.iv_back, "field 'mIvBack'");
        view = finder.findRequiredView(source, R.id.iv_personal, "field 'mIvPersonal' and method 'onClick'");
        target.mIvPersonal = finder.castView(view, R.id.iv_personal, "field 'mIvPersonal'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulling the fields drops the activity's view references; any use of them after unbind sees
     * null.
     */
    @Override public void unbind(T target) {
        target.mTvPlugFlowLogin = null;
        target.mTableLayout = null;
        target.mViewPager = null;
        target.mIvBack = null;
        target.mIvPersonal = null;
    }
}
