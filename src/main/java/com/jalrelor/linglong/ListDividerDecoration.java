/*
 * Divider for RecyclerView lists that passes the context and orientation straight to
 * DividerItemDecoration and adds nothing else.
 */
package com.jalrelor.linglong;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;

/**
 * 列表分割线
 */
public class ListDividerDecoration extends DividerItemDecoration {

    public ListDividerDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
