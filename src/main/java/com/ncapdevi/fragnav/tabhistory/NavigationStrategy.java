/*
 * Base of the tab-history strategies; its constructor ignores its marker.
 */
package com.ncapdevi.fragnav.tabhistory;

public abstract class NavigationStrategy {
    public NavigationStrategy(kotlin.jvm.internal.DefaultConstructorMarker marker) {
    }
}
