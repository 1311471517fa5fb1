// Stands in for MagicIndicator's IPagerTitleView (net.lucode.hackware:magicindicator, not served by the
// Maven registry): one tab title, told when its page is selected or not.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    /**
     * Takes no arguments here; the library's onSelected and onDeselected get the index and the
     * title count.
     */
    void onSelected();

    void onDeselected();
}
