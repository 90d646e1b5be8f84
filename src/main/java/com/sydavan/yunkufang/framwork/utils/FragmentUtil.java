/*
 * Switches the tabs of the main screen: the fragments share one container, each is added the
 * first time it is shown and afterwards only shown or hidden, so a tab keeps its state while
 * another is in front.
 */
package com.sydavan.yunkufang.framwork.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class FragmentUtil {

    private final Fragment[] fragments;
    private final FragmentManager fragmentManager;
    private final int containerId;

    public FragmentUtil(Fragment[] fragments, FragmentManager fragmentManager, int containerId) {
        this.fragments = fragments;
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    /**
     * Shows the fragment at index and hides the others; an index out of range changes nothing.
     */
    public void switchTo(int index) {
        if (index < 0 || index >= fragments.length) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            Fragment fragment = fragments[i];
            if (fragment == null || i == index) {
                continue;
            }
            if (fragment.isAdded() && !fragment.isHidden()) {
                transaction.hide(fragment);
            }
        }
        Fragment target = fragments[index];
        if (target.isAdded()) {
            transaction.show(target);
        } else {
            transaction.add(containerId, target);
        }
        // Done at once, so that a second switch right after (the bottom bar's first check) sees
        // the fragment as added.
        transaction.commitNowAllowingStateLoss();
    }
}
