// Stands in for MagicIndicator's CommonNavigator under its obfuscated name.
package h.a.a.a.b.a;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class b_2 extends CommonNavigator {
    public b_2(Context context) {
        super(context);
    }
}
