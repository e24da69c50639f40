/*
 * Replacement for the FlycoTabLayout tab listener (no registry serves the library): a(position)
 * when a new tab is selected, b(position) when the current tab is tapped again.
 */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void a(int position);

    void b(int position);
}
