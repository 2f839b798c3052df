/*
 * Data binding adapters for a ViewPager. bindPageListeners merges up to three page callbacks and a
 * two-way binding notifier into one listener, and keeps that listener in a view tag so a rebind
 * replaces it. getCurrentPosition is the matching getter for the current item. setupPager instead
 * wires a ProgressCallback, a TabLayout and a start page. It clears every page listener first,
 * including one set by bindPageListeners.
 */
package com.evnevik.util.animation;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.ListenerUtil;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tungsten.app.R;
import com.evnevik.util.android.ProgressCallback;

public final class ViewPagerBindings {

    public static void bindPageListeners(
            ViewPager viewPager,
            final OnPageScrolledListener pageScrolledListener,
            final OnPageSelectedListener pageSelectedListener,
            final OnPageScrollStateListener pageScrollStateListener,
            final InverseBindingListener selectionNotifier) {
        ViewPager.OnPageChangeListener newListener;
        if (pageScrolledListener == null && pageSelectedListener == null &&
                pageScrollStateListener == null && selectionNotifier == null) {
            // With nothing to forward, no listener is added, but the old one, if any, is still
            // removed below.
            newListener = null;
        } else {
            newListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    if (pageScrolledListener != null) {
                        pageScrolledListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    if (pageSelectedListener != null) {
                        pageSelectedListener.onPageSelected(position);
                    }

                    // Runs after the selection listener so that two-way binding reads the new item
                    // through getCurrentPosition.
                    if (selectionNotifier != null) {
                        selectionNotifier.onChange();
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    if (pageScrollStateListener != null) {
                        pageScrollStateListener.onScrollStateChanged(state);
                    }
                }
            };
        }
        // trackListener stores the new listener under this tag id and returns the one stored
        // before it, so repeated binds swap listeners instead of adding more.
        ViewPager.OnPageChangeListener oldListener = ListenerUtil.trackListener(
                viewPager, newListener, R.id.currentItemSelectedListener);
        if (oldListener != null) {
            viewPager.removeOnPageChangeListener(oldListener);
        }
        if (newListener != null) {
            viewPager.addOnPageChangeListener(newListener);
        }
    }

    public static int getCurrentPosition(ViewPager viewPager) {
        return viewPager.getCurrentItem();
    }

    public static void setupPager(ViewPager viewPager, ProgressCallback progressCallback, TabLayout tabLayout, Integer currentPosition) {
        if (viewPager != null) {
            if (progressCallback != null) {
                // Clearing must come before setupWithViewPager, which adds the TabLayout's own
                // page listener; a later clear would remove it.
                viewPager.clearOnPageChangeListeners();
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        // The offset runs from 0 to 1 toward the next page, so position 1 with
                        // offset 0.25 is a quarter of the way to page 2.
                        progressCallback.onStepProgress(position, positionOffset);
                    }

                    @Override
                    public void onPageSelected(int position) {
                        progressCallback.onStep(position);
                    }

                    @Override public void onPageScrollStateChanged(int state) { }
                });
            }

            if (tabLayout != null) {
                tabLayout.setupWithViewPager(viewPager);
            }

            if (currentPosition != null) {
                // This runs after the listener is added, so a jump to another page is reported
                // through onStep.
                viewPager.setCurrentItem(currentPosition, true);
            }
        }
    }

    /**
     * Each interface carries one page event, so a layout can bind only the events it needs.
     */
    public interface OnPageScrolledListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
    }

    public interface OnPageSelectedListener {
        void onPageSelected(int position);
    }

    public interface OnPageScrollStateListener {
        void onScrollStateChanged(int state);
    }
}
