// Stands in for FragNav's FragNavTransactionOptions (com.ncapdevi.fragnav, not served by the Maven
// registry): the transition a push, pop or tab switch runs with.
package com.ncapdevi.fragnav;

public class FragNavTransactionOptions {
    final int transition;

    private FragNavTransactionOptions(int transition) {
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

        public FragNavTransactionOptions build() {
            return new FragNavTransactionOptions(transition);
        }
    }
}
