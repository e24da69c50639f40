/*
 * Binds the views of a LiveFragment layout to the fragment's fields, routes clicks on four of them
 * to the fragment's onClick, and clears those fields again in unbind. The bind method looks up
 * each id with findRequiredView, which fails with the given description when the layout lacks that
 * id. It then uses castView to assign the view to the field's type. Clicks pass through a
 * DebouncingOnClickListener, which filters repeated taps before they reach onClick.
 */
package com.jalrelor.linglong.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrelor.linglong.R;

public class LiveFragment$$ViewBinder<T extends com.jalrelor.linglong.ui.fragment.LiveFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up and cast before a listener is set on it. The single local variable view
   * is reused, so each listener is set on the view that was just looked up. Each description
   * string names the field, and the method where there is one, so an error about a missing view
   * points at the member that needs it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_live_channel, "field 'mRlLiveChannel' and method 'onClick'");
    target.mRlLiveChannel = finder.castView(view, R.id.rl_live_channel, "field 'mRlLiveChannel'");
    // All four clickable views share target.onClick, which tells them apart by view id. The
    // parameter target is final so that this anonymous listener can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_channel_name, "field 'mTvChannelName'");
    target.mTvChannelName = finder.castView(view, R.id.tv_channel_name, "field 'mTvChannelName'");
    view = finder.findRequiredView(source, R.id.tv_min, "field 'mTvMin'");
    target.mTvMin = finder.castView(view, R.id.tv_min, "field 'mTvMin'");
    view = finder.findRequiredView(source, R.id.tv_max, "field 'mTvMax'");
    target.mTvMax = finder.castView(view, R.id.tv_max, "field 'mTvMax'");
    view = finder.findRequiredView(source, R.id.rb_left, "field 'mRbLeft'");
    target.mRbLeft = finder.castView(view, R.id.rb_left, "field 'mRbLeft'");
    view = finder.findRequiredView(source, R.id.rb_centre, "field 'mRbCentre'");
    target.mRbCentre = finder.castView(view, R.id.rb_centre, "field 'mRbCentre'");
    view = finder.findRequiredView(source, R.id.rb_right, "field 'mRbRight'");
    target.mRbRight = finder.castView(view, R.id.rb_right, "field 'mRbRight'");
    view = finder.findRequiredView(source, R.id.xRadioGroup, "field 'mXRadioGroup'");
    target.mXRadioGroup = finder.castView(view, R.id.xRadioGroup, "field 'mXRadioGroup'");
    view = finder.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onClick'");
    target.mIvAdd = finder.castView(view, R.id.iv_add, "field 'mIvAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_frame_rate, "field 'mTvFrameRate'");
    target.mTvFrameRate = finder.castView(view, R.id.tv_frame_rate, "field 'mTvFrameRate'");
    view = finder.findRequiredView(source, R.id.iv_reduce, "field 'mIvReduce' and method 'onClick'");
    target.mIvReduce = finder.castView(view, R.id.iv_reduce, "field 'mIvReduce'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_sure, "field 'mRlSure' and method 'onClick'");
    target.mRlSure = finder.castView(view, R.id.rl_sure, "field 'mRlSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.seekBar, "field 'mSeekBar'");
    target.mSeekBar = finder.castView(view, R.id.seekBar, "field 'mSeekBar'");
  }

  /**
   * Sets every field that bind filled back to null, so the fragment stops holding the views of a
   * layout it no longer shows. The click listeners set on those views are not removed here.
   */
  @Override public void unbind(T target) {
    target.mRlLiveChannel = null;
    target.mTvChannelName = null;
    target.mTvMin = null;
    target.mTvMax = null;
    target.mRbLeft = null;
    target.mRbCentre = null;
    target.mRbRight = null;
    target.mXRadioGroup = null;
    target.mIvAdd = null;
    target.mTvFrameRate = null;
    target.mIvReduce = null;
    target.mRlSure = null;
    target.mSeekBar = null;
  }
}
