// Stands in for MagicIndicator's IPagerIndicator under its obfuscated name.
package h.a.a.a.b.a.a;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public interface c_2 extends IPagerIndicator {
}
