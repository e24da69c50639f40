/*
 * Wires the publisher screen. It looks up the seek bar, the five control buttons, the close image
 * and the camera preview by id and stores each in the activity's field. Clicks on the buttons and
 * the close image go to the activity's single onClick, which tells them apart by view id. Each
 * click listener is wrapped in ButterKnife's debouncing listener. unbind clears all eight fields.
 */
package com.jalrelor.linglong.live;

import android.opengl.GLSurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrelor.linglong.R;

/**
 * LivePublisherActivity
 */
public class LivePublisherActivity$$ViewBinder<T extends LivePublisherActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.seekBar, "field 'mSeekBar'");
    target.mSeekBar = finder.castView(view, R.id.seekBar, "field 'mSeekBar'");
    // The description names both the field and the method, so a missing view reports both in the
    // finder's error.
    view = finder.findRequiredView(source, R.id.iv_beauty, "field 'mIvBeauty' and method 'onClick'");
    target.mIvBeauty = finder.castView(view, R.id.iv_beauty, "field 'mIvBeauty'");
    // Every listener calls the same onClick with the clicked view, so the activity's switch on the
    // id decides what happens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_mic, "field 'mIvMic' and method 'onClick'");
    target.mIvMic = finder.castView(view, R.id.iv_mic, "field 'mIvMic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_flash, "field 'mIvFlash' and method 'onClick'");
    target.mIvFlash = finder.castView(view, R.id.iv_flash, "field 'mIvFlash'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_camera, "field 'mIvCamera' and method 'onClick'");
    target.mIvCamera = finder.castView(view, R.id.iv_camera, "field 'mIvCamera'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_play, "field 'mIvPlay' and method 'onClick'");
    target.mIvPlay = finder.castView(view, R.id.iv_play, "field 'mIvPlay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The preview gets no click listener. It is only stored so the publisher can render the camera
    // into it.
    view = finder.findRequiredView(source, R.id.camera_preview, "field 'mCameraPreview'");
    target.mCameraPreview = finder.castView(view, R.id.camera_preview, "field 'mCameraPreview'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onClick'");
    target.mIvClose = finder.castView(view, R.id.iv_close, "field 'mIvClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulling the fields drops the activity's references to the bound views.
   */
  @Override public void unbind(T target) {
    target.mSeekBar = null;
    target.mIvBeauty = null;
    target.mIvMic = null;
    target.mIvFlash = null;
    target.mIvCamera = null;
    target.mIvPlay = null;
    target.mCameraPreview = null;
    target.mIvClose = null;
  }
}
