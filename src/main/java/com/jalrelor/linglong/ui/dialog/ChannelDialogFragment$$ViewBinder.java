/*
 * Binds ChannelDialogFragment's recycler view and close icon from the inflated dialog view as
 * required views and nulls both on unbind; no listeners are set here, so the fragment wires the
 * close click itself.
 */
package com.jalrelor.linglong.ui.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.jalrelor.linglong.R;

public class ChannelDialogFragment$$ViewBinder<T extends ChannelDialogFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mRecycleView = finder.castView(finder.findRequiredView(source, R.id.recycleView, "field 'mRecycleView'"), R.id.recycleView, "field 'mRecycleView'");
        target.mIvClose = finder.castView(finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose'"), R.id.iv_close, "field 'mIvClose'");
    }

    @Override public void unbind(T target) {
        target.mRecycleView = null;
        target.mIvClose = null;
    }
}
