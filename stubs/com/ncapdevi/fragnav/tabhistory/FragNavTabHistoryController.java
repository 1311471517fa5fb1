// Stands in for FragNav's FragNavTabHistoryController (com.ncapdevi.fragnav.tabhistory, not served by the
// Maven registry), as the first commit's CurrentTabHistoryController implements it: what the navigator
// tells its tab history on saving state, switching tab and restoring state.
package com.ncapdevi.fragnav.tabhistory;

import android.os.Bundle;

public interface FragNavTabHistoryController {
    void onSaveInstanceState(Bundle outState);

    void switchTab(int index);

    void restoreFromBundle(Bundle savedInstanceState);
}
