/*
 * Connects EmpowerActivity's annotated fields to views in its layout. Clicks on the skip, camera,
 * microphone and next views all go to the activity's single onClick handler. unbind clears every
 * field that bind set.
 */
package com.jalrelor.linglong.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrelor.linglong.R;

public class EmpowerActivity$$ViewBinder<T extends EmpowerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field and method when the id is missing from
    // the layout, so a renamed id fails at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.tv_skip, "field 'mTvSkip' and method 'onClick'");
    target.mTvSkip = finder.castView(view, R.id.tv_skip, "field 'mTvSkip'");
    // Each clickable view gets its own DebouncingOnClickListener, which collapses taps that arrive
    // together. The listener passes the tapped view through, so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_empower_camera, "field 'mRlEmpowerCamera' and method 'onClick'");
    target.mRlEmpowerCamera = finder.castView(view, R.id.rl_empower_camera, "field 'mRlEmpowerCamera'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_empower_microphone, "field 'mRlEmpowerMicrophone' and method 'onClick'");
    target.mRlEmpowerMicrophone = finder.castView(view, R.id.rl_empower_microphone, "field 'mRlEmpowerMicrophone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_empower_next, "field 'mTvEmpowerNext' and method 'onClick'");
    target.mTvEmpowerNext = finder.castView(view, R.id.tv_empower_next, "field 'mTvEmpowerNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These five views are only read or restyled from code, so they get a checked cast and no
    // listener; a missing id still fails at bind time.
    target.mIvCamera = finder.castView(finder.findRequiredView(source, R.id.iv_camera, "field 'mIvCamera'"), R.id.iv_camera, "field 'mIvCamera'");
    target.mTvCameraDesc = finder.castView(finder.findRequiredView(source, R.id.tv_camera_desc, "field 'mTvCameraDesc'"), R.id.tv_camera_desc, "field 'mTvCameraDesc'");
    target.mIvMicrophone = finder.castView(finder.findRequiredView(source, R.id.iv_microphone, "field 'mIvMicrophone'"), R.id.iv_microphone, "field 'mIvMicrophone'");
    target.mTvMicDesc = finder.castView(finder.findRequiredView(source, R.id.tv_mic_desc, "field 'mTvMicDesc'"), R.id.tv_mic_desc, "field 'mTvMicDesc'");
    target.mActivityEmpower = finder.castView(finder.findRequiredView(source, R.id.activity_empower, "field 'mActivityEmpower'"), R.id.activity_empower, "field 'mActivityEmpower'");
  }

  @Override
  public void unbind(T target) {
    target.mTvSkip = null;
    target.mRlEmpowerCamera = null;
    target.mRlEmpowerMicrophone = null;
    target.mTvEmpowerNext = null;
    target.mIvCamera = null;
    target.mTvCameraDesc = null;
    target.mIvMicrophone = null;
    target.mTvMicDesc = null;
    target.mActivityEmpower = null;
  }
}
