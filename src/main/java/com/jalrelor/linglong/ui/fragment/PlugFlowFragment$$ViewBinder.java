/*
 * Binds PlugFlowFragment's nine view fields and sends clicks on rl_sure, iv_reduce and iv_add to
 * the fragment's onClick; unbind clears the same fields. findRequiredView fails with the field
 * description when the layout lacks an id, and castView assigns each view to the field's type.
 * Each click listener is a DebouncingOnClickListener, which filters repeated taps.
 */
package com.jalrelor.linglong.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrelor.linglong.R;

public class PlugFlowFragment$$ViewBinder<T extends com.jalrelor.linglong.ui.fragment.PlugFlowFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Unlike the LiveFragment binder, no rb_right view is bound here, and the fragment has no field
   * for it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.seekBar, "field 'mSeekBar'");
    target.mSeekBar = finder.castView(view, R.id.seekBar, "field 'mSeekBar'");
    view = finder.findRequiredView(source, R.id.xRadioGroup, "field 'mXRadioGroup'");
    target.mXRadioGroup = finder.castView(view, R.id.xRadioGroup, "field 'mXRadioGroup'");
    view = finder.findRequiredView(source, R.id.tv_frame_rate, "field 'mTvFrameRate'");
    target.mTvFrameRate = finder.castView(view, R.id.tv_frame_rate, "field 'mTvFrameRate'");
    view = finder.findRequiredView(source, R.id.rl_sure, "field 'mRlSure' and method 'onClick'");
    target.mRlSure = finder.castView(view, R.id.rl_sure, "field 'mRlSure'");
    // iv_reduce and iv_add below are wired the same way as rl_sure; onClick tells the three apart
    // by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_left, "field 'mRbLeft'");
    target.mRbLeft = finder.castView(view, R.id.rb_left, "field 'mRbLeft'");
    view = finder.findRequiredView(source, R.id.rb_centre, "field 'mRbCentre'");
    target.mRbCentre = finder.castView(view, R.id.rb_centre, "field 'mRbCentre'");
    view = finder.findRequiredView(source, R.id.iv_reduce, "field 'mIvReduce' and method 'onClick'");
    target.mIvReduce = finder.castView(view, R.id.iv_reduce, "field 'mIvReduce'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onClick'");
    target.mIvAdd = finder.castView(view, R.id.iv_add, "field 'mIvAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_push_address is bound last; it only shows text and has no listener.
    view = finder.findRequiredView(source, R.id.tv_push_address, "field 'mTvPushAddress'");
    target.mTvPushAddress = finder.castView(view, R.id.tv_push_address, "field 'mTvPushAddress'");
  }

  /**
   * Nulls each of the nine fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.mSeekBar = null;
    target.mXRadioGroup = null;
    target.mTvFrameRate = null;
    target.mRlSure = null;
    target.mRbLeft = null;
    target.mRbCentre = null;
    target.mIvReduce = null;
    target.mIvAdd = null;
    target.mTvPushAddress = null;
  }
}
