/*
 * Replacement for BaseRecyclerViewAdapterHelper's view holder (no registry serves the library).
 */
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder setText(int viewId, CharSequence text) {
        ((TextView) itemView.findViewById(viewId)).setText(text);
        return this;
    }
}
