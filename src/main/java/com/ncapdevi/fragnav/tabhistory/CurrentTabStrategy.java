package com.ncapdevi.fragnav.tabhistory;

/**
 * Adds no fields or methods, so instances carry no state.
 */
public final class CurrentTabStrategy extends NavigationStrategy {
    /**
     * Always passes a null marker. The NavigationStrategy constructor shown does not read it.
     */
    public CurrentTabStrategy() {
        super(null);
    }
}
