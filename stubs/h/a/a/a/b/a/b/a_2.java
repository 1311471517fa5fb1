// Stands in for MagicIndicator's WrapPagerIndicator under its obfuscated name.
package h.a.a.a.b.a.b;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator;

public class a_2 extends WrapPagerIndicator implements h.a.a.a.b.a.a.c_2 {
    public a_2(Context context) {
        super(context);
    }
}
