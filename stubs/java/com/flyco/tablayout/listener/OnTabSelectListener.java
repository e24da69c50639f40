/*
 * Replacement for the FlycoTabLayout tab listener (no registry serves the library): onTabSelect
 * when a new tab is selected, onTabReselect when the current tab is tapped again.
 */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
