/*
 * Replacement for the FlycoTabLayout segment bar (no registry serves the library): one tappable
 * text tab per title, the current one marked; a tap selects its tab and tells the listener.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

public class SegmentTabLayout extends LinearLayout {

    private int currentTab;
    private OnTabSelectListener listener;

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabData(String[] titles) {
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(32, 0, 32, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == currentTab) {
                        if (listener != null) listener.onTabReselect(position);
                        return;
                    }
                    setCurrentTab(position);
                    if (listener != null) listener.onTabSelect(position);
                }
            });
            addView(tab, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // With no titles, currentTab becomes -1 here; the library's setTabData throws
        // IllegalStateException for null or empty titles.
        setCurrentTab(Math.min(currentTab, titles.length - 1));
    }

    public void setCurrentTab(int position) {
        currentTab = position;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == position);
            // The colours are fixed here; the library draws its indicator and text colours from
            // the view's XML attributes.
            tab.setBackgroundColor(i == position ? Color.rgb(0x1E, 0x88, 0xE5) : Color.WHITE);
            tab.setTextColor(i == position ? Color.WHITE : Color.rgb(0x1E, 0x88, 0xE5));
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }
}
