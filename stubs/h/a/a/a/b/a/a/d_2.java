// Stands in for MagicIndicator's IPagerTitleView under its obfuscated name.
package h.a.a.a.b.a.a;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public interface d_2 extends IPagerTitleView {
}
