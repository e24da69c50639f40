/*
 * Binds the player screen's views into the activity. It looks up the surface and log views by id,
 * fails through the finder if either is missing, and casts each into the target's field. unbind
 * nulls both fields so the activity no longer refers to those views.
 */
package com.jalrelor.linglong.live;

import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.jalrelor.linglong.R;

/**
 * LivePlayerActivity
 */
public class LivePlayerActivity$$ViewBinder<T extends LivePlayerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.surfaceview, "field 'mSurfaceview'");
    target.mSurfaceview = finder.castView(view, R.id.surfaceview, "field 'mSurfaceview'");
    view = finder.findRequiredView(source, R.id.log, "field 'mLog'");
    target.mLog = finder.castView(view, R.id.log, "field 'mLog'");
  }

  @Override public void unbind(T target) {
    target.mSurfaceview = null;
    target.mLog = null;
  }
}
