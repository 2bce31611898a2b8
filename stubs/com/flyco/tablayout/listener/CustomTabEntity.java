/* Stand-in for the flyco FlycoTabLayout library (not served by a registry): only the members the app calls. */
package com.flyco.tablayout.listener;

/**
 * One tab: its title and its two icons (0 = no icon).
 */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
