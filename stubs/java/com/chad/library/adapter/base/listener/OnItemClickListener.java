/*
 * Replacement for BaseRecyclerViewAdapterHelper's item click listener (no registry serves the
 * library): a touch that goes down and up on the same row is a tap on it, reported through
 * onItemClick, which hands it on to onSimpleItemClick.
 */
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemClickListener extends RecyclerView.SimpleOnItemTouchListener {

    private View pressed;

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
        // Any down and up on the same row count as a tap, however long the press; the library uses
        // a gesture detector, so a long press is not a tap there.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            pressed = child;
        } else if (event.getAction() == MotionEvent.ACTION_UP && child != null && child == pressed) {
            pressed = null;
            onItemClick((BaseQuickAdapter) recyclerView.getAdapter(), child,
                    recyclerView.getChildAdapterPosition(child));
        }
        return false;
    }

    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        onSimpleItemClick(adapter, view, position);
    }

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);
}
