// Stands in for com.aurelhubert:ahbottomnavigation's AHBottomNavigationItem (not served by the Maven
// registry): one entry of the bottom bar, a title over an icon.
package com.aurelhubert.ahbottomnavigation;

/**
 * Holds only the title and icon, with no getters or color; the library's item also offers those.
 */
public class AHBottomNavigationItem {
    final String title;
    final int drawableRes;

    public AHBottomNavigationItem(String title, int drawableRes) {
        this.title = title;
        this.drawableRes = drawableRes;
    }
}
