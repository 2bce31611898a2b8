/* Stand-in for the flyco FlycoTabLayout library (not served by a registry): only the members the app calls. */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
