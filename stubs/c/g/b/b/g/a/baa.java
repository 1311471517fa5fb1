// Stands in for an R8-merged static holder (the package is Play services' internal ads one): each
// overload hands on to the library method it was merged from.
package c.g.b.b.g.a;

import androidx.viewpager.widget.ViewPager;

import dagger.internal.Preconditions;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public final class baa {
    private baa() {
    }

    /** dagger.internal.Preconditions.checkNotNull(reference, errorMessage). */
    public static <T> T a(T reference, String errorMessage) {
        return Preconditions.checkNotNull(reference, errorMessage);
    }

    /** net.lucode.hackware.magicindicator.ViewPagerHelper.bind(magicIndicator, viewPager). */
    public static void a(MagicIndicator magicIndicator, ViewPager viewPager) {
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
}
