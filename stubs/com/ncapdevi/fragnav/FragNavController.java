// Stands in for FragNav's FragNavController (com.ncapdevi.fragnav, not served by the Maven registry),
// one stack of fragments per tab in a container view. Only the top fragment of the current tab shows;
// the others are hidden (hide strategy 1) or detached. The current tab's history is the first commit's
// tabhistory classes (current-tab strategy).
package com.ncapdevi.fragnav;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import com.ncapdevi.fragnav.tabhistory.CurrentTabHistoryController;
import com.ncapdevi.fragnav.tabhistory.CurrentTabStrategy;
import com.ncapdevi.fragnav.tabhistory.FragNavTabHistoryController;
import com.ncapdevi.fragnav.tabhistory.NavigationStrategy;

public class FragNavController implements FragNavPopController {
    private static final int HIDE = 1;
    private static final String KEY_CURRENT_TAB = "fragment_navigator_current_tab";
    private static final String KEY_TAG_COUNT = "fragment_navigator_tag_count";
    private static final String KEY_STACK = "fragment_navigator_stack_";

    private final FragmentManager fragmentManager;
    private final int containerId;
    private final List<Stack<Fragment>> stacks = new ArrayList<>();
    // Back stays within the current tab (current-tab strategy), with its own history controller.
    private final NavigationStrategy navigationStrategy = new CurrentTabStrategy();
    private final FragNavTabHistoryController tabHistory = new CurrentTabHistoryController(this);
    private int currentStackIndex;
    private int fragmentHideStrategy;
    private int tagCount;

    public FragNavController(FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    /** One tab per fragment, the fragment being the root of its tab's stack. */
    public void initialize(List<? extends Fragment> rootFragments) {
        stacks.clear();
        for (Fragment root : rootFragments) {
            Stack<Fragment> stack = new Stack<>();
            stack.push(root);
            stacks.add(stack);
        }
    }

    /**
     * With no saved state, shows the first tab's root. Otherwise takes the stacks back from the
     * fragments the FragmentManager restored, by their tags; a tab never opened keeps its new root.
     */
    public void restore(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            show(transaction, stacks.get(0).peek());
            transaction.commit();
            return;
        }
        currentStackIndex = savedInstanceState.getInt(KEY_CURRENT_TAB);
        tagCount = savedInstanceState.getInt(KEY_TAG_COUNT);
        for (int i = 0; i < stacks.size(); i++) {
            ArrayList<String> tags = savedInstanceState.getStringArrayList(KEY_STACK + i);
            Stack<Fragment> stack = new Stack<>();
            if (tags != null) {
                for (String tag : tags) {
                    Fragment fragment = fragmentManager.findFragmentByTag(tag);
                    if (fragment != null) {
                        stack.push(fragment);
                    }
                }
            }
            if (!stack.isEmpty()) {
                stacks.set(i, stack);
            }
        }
        tabHistory.restoreFromBundle(savedInstanceState);
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(KEY_CURRENT_TAB, currentStackIndex);
        outState.putInt(KEY_TAG_COUNT, tagCount);
        for (int i = 0; i < stacks.size(); i++) {
            ArrayList<String> tags = new ArrayList<>();
            for (Fragment fragment : stacks.get(i)) {
                if (fragment.getTag() != null) {
                    tags.add(fragment.getTag());
                }
            }
            outState.putStringArrayList(KEY_STACK + i, tags);
        }
        tabHistory.onSaveInstanceState(outState);
    }

    public void switchTab(int index, FragNavTransactionOptions options) {
        if (index == currentStackIndex) {
            return;
        }
        FragmentTransaction transaction = begin(options);
        conceal(transaction, getCurrentFragment());
        currentStackIndex = index;
        show(transaction, getCurrentFragment());
        transaction.commit();
        tabHistory.switchTab(index);
    }

    public void pushFragment(Fragment fragment, FragNavTransactionOptions options) {
        FragmentTransaction transaction = begin(options);
        conceal(transaction, getCurrentFragment());
        stacks.get(currentStackIndex).push(fragment);
        show(transaction, fragment);
        transaction.commit();
    }

    /** Removes the top of the current tab and shows the one under it; the root stays. */
    public void popFragment(FragNavTransactionOptions options) {
        // Popping the root does nothing here; FragNav throws UnsupportedOperationException
        // instead.
        if (isRootFragment()) {
            return;
        }
        FragmentTransaction transaction = begin(options);
        transaction.remove(stacks.get(currentStackIndex).pop());
        show(transaction, getCurrentFragment());
        transaction.commit();
    }

    public Fragment getCurrentFragment() {
        return stacks.get(currentStackIndex).peek();
    }

    public boolean isRootFragment() {
        return stacks.get(currentStackIndex).size() == 1;
    }

    public int getCurrentStackIndex() {
        return currentStackIndex;
    }

    public int getStackCount() {
        return stacks.size();
    }

    public int getFragmentHideStrategy() {
        return fragmentHideStrategy;
    }

    public void setFragmentHideStrategy(int fragmentHideStrategy) {
        this.fragmentHideStrategy = fragmentHideStrategy;
    }

    private FragmentTransaction begin(FragNavTransactionOptions options) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setTransition(options.transition);
        return transaction;
    }

    /** A fragment gets its tag when first added, so one without a tag has never been added. */
    private void show(FragmentTransaction transaction, Fragment fragment) {
        if (fragment.getTag() == null) {
            transaction.add(containerId, fragment, "tab" + currentStackIndex + "_" + tagCount++);
        } else if (fragmentHideStrategy == HIDE) {
            transaction.show(fragment);
        } else {
            transaction.attach(fragment);
        }
    }

    private void conceal(FragmentTransaction transaction, Fragment fragment) {
        if (fragmentHideStrategy == HIDE) {
            transaction.hide(fragment);
        } else {
            transaction.detach(fragment);
        }
    }
}
