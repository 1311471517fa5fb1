// Stands in for Play services ads' AdListener (play-services-ads, not served by the Maven registry): no ad
// ever loads, so nothing is ever reported to it. Its callbacks are those of c.g.b.b.a.b_2.
package com.google.android.gms.ads;

public abstract class AdListener {
}
