// Stands in for MagicIndicator's IPagerIndicator (net.lucode.hackware:magicindicator, not served by the
// Maven registry): the mark under the tab titles, told where the pager is between two titles.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.ViewGroup;

public interface IPagerIndicator {
    /**
     * Gets the title views here; the library's indicator gets their positions through
     * onPositionDataProvide.
     */
    void onPageScrolled(ViewGroup titles, int position, float positionOffset);
}
