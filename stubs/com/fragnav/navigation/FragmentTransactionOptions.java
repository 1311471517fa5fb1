// Stands in for FragNav's FragNavTransactionOptions (com.ncapdevi.fragnav, not served by the Maven
// registry), under the name MainActivity uses: the transition a push, pop or tab switch runs with.
package com.fragnav.navigation;

public class FragmentTransactionOptions {
    final int transition;

    private FragmentTransactionOptions(int transition) {
        this.transition = transition;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private int transition;

        public Builder setTransition(int transition) {
            this.transition = transition;
            return this;
        }

        public FragmentTransactionOptions build() {
            return new FragmentTransactionOptions(transition);
        }
    }
}
