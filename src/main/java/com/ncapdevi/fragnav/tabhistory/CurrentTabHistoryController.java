/*
 * Tab history controller that keeps only a FragNavPopController and records no history. Switching
 * tabs and restoring from a bundle do nothing, and saving state only checks that the bundle is not
 * null.
 */
package com.ncapdevi.fragnav.tabhistory;

import android.os.Bundle;

import com.ncapdevi.fragnav.FragNavPopController;

import kotlin.jvm.internal.Intrinsics;

public final class CurrentTabHistoryController implements FragNavTabHistoryController {
    public final FragNavPopController fragNavPopController;

    public CurrentTabHistoryController(FragNavPopController popController) {
        if (popController == null) {
            Intrinsics.checkParameterIsNotNull(null, "fragNavPopController");
            throw null;
        }
        this.fragNavPopController = popController;
    }

    /**
     * A null outState throws. A non-null bundle is left unchanged.
     */
    public void onSaveInstanceState(Bundle bundle) {
        if (bundle != null) {
        } else {
            Intrinsics.checkParameterIsNotNull(null, "outState");
            throw null;
        }
    }

    public void switchTab(int i) {
    }

    public void restoreFromBundle(Bundle bundle) {
    }
}
