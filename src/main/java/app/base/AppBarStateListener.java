/*
 * Maps AppBarLayout scroll offsets to three states and calls the subclass's onStateChanged only
 * when the state actually changes.
 */
package app.base;

import com.google.android.material.appbar.AppBarLayout;

import kotlin.jvm.internal.Intrinsics;

public abstract class AppBarStateListener implements AppBarLayout.OnOffsetChangedListener {

    /**
     * Starts as IDLE, so a first offset in the middle range fires no callback.
     */
    public State state = State.IDLE;
    public abstract void onStateChanged(AppBarLayout appBarLayout, State state, int offset);

    public AppBarStateListener() {
    }

    /**
     * Offset 0 means EXPANDED, an absolute offset at or past getTotalScrollRange means COLLAPSED,
     * and anything between is IDLE. With a range of 300, offsets -120 and -300 give IDLE and
     * COLLAPSED. The field is assigned after the callback, so inside onStateChanged it still holds
     * the previous state.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        if (appBarLayout == null) {
            Intrinsics.checkParameterIsNotNull(null, "appBarLayout");
            throw null;
        } else {
            State newState;
            if (offset == 0) {
                if (state != State.EXPANDED) {
                    onStateChanged(appBarLayout, State.EXPANDED, offset);
                }
                newState = State.EXPANDED;
            } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
                if (state != State.COLLAPSED) {
                    onStateChanged(appBarLayout, State.COLLAPSED, offset);
                }
                newState = State.COLLAPSED;
            } else {
                if (state != State.IDLE) {
                    onStateChanged(appBarLayout, State.IDLE, offset);
                }
                newState = State.IDLE;
            }
            state = newState;
        }
    }

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

}
