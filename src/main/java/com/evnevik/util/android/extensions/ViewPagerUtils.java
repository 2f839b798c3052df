/*
 * Holds a static helper that uses reflection to replace a ViewPager's internal scroller with a
 * FastScroller.
 */
package com.evnevik.util.android.extensions;

import android.content.Context;
import android.view.animation.DecelerateInterpolator;

import androidx.viewpager.widget.ViewPager;

import com.evnevik.util.android.FastScroller;

import java.lang.reflect.Field;
import timber.log.Timber;

public final class ViewPagerUtils {
    // Replaces the pager's private scroller with one using a decelerate interpolator.
    public static final void applyFastScroller(ViewPager viewPager) {
        try {
            // Depends on the private field name mScroller. If the lookup, the access or the
            // assignment throws, the catch logs at verbose level and the pager keeps its existing
            // scroller.
            Field lScrollerField = ViewPager.class.getDeclaredField("mScroller");
            lScrollerField.setAccessible(true);
            DecelerateInterpolator lInterpolator = new DecelerateInterpolator();
            Context lContext = viewPager.getContext();
            lScrollerField.set(viewPager, new FastScroller(lContext, lInterpolator));
        } catch (Exception e) {
            Timber.v(e);
        }
    }
}
