/*
 * Makes a ViewPager whose pages are its own inflated children and which the user cannot move by
 * dragging or by the pager's key paging. After inflation, every child becomes a page through a
 * fixed-size adapter and all pages are kept instantiated. A page-change listener registered in
 * both constructors keeps touchBlocked in step with the scroll state: it is set while the pager
 * settles toward a page and cleared once idle. While it is set, key events are swallowed and
 * touches are intercepted before children see them.
 */
package com.evnevik.util.android.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Implementation of a {@link ViewPager} where touch events are blocked, and user scrolling cannot
 * move the pager.
 */
public final class StaticViewPager extends ViewPager {

    public StaticViewPager(@NonNull Context context) {
        super(context);

        registerPageListener();
    }

    public StaticViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        registerPageListener();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // Never consuming touches means a drag can never start a page change.
        return false;
    }

    @Override
    public boolean executeKeyEvent(@NonNull KeyEvent event) {
        // Returning false turns off the pager's own arrow and tab key paging, while other key
        // handling still runs through dispatchKeyEvent.
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(@NonNull KeyEvent event) {
        if (touchBlocked) {
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }

    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull MotionEvent ev) {
        // Intercepting only while settling keeps children from getting touches mid-animation; at
        // other times they receive events normally.
        return touchBlocked;
    }

    @Override
    public boolean getTouchscreenBlocksFocus() {
        return touchBlocked;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        int pageCount = getChildCount();

        // With three children the limit is 2, so every page stays instantiated whichever page is
        // current.
        setOffscreenPageLimit(pageCount - 1);
        setAdapter(new StaticPagerAdapter(pageCount));
    }

    private void registerPageListener() {
        // Registers the listener for page change callbacks.
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                applyScrollState(state);
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
    }

    private void applyScrollState(int state) {
        // Dragging leaves touchBlocked unchanged, and any state outside the three known ones
        // throws IllegalStateException.
        switch (state) {
            case ViewPager.SCROLL_STATE_DRAGGING:
                break;
            case ViewPager.SCROLL_STATE_IDLE:
                touchBlocked = false;
                break;
            case ViewPager.SCROLL_STATE_SETTLING:
                touchBlocked = true;
                break;
            default:
                throw new IllegalStateException("Unhandled ViewPager scroll state!");
        }
    }

    /**
     * Read by the input overrides and written only by applyScrollState; it starts false, so input
     * passes until the first settle.
     */
    private boolean touchBlocked;

    /**
     * Simple implementation that accepts a pre-determined size of pages, and allows them from any
     * index.
     */
    private static final class StaticPagerAdapter extends PagerAdapter {

        private final int pageCount;

        public StaticPagerAdapter(int pageCount) {
            this.pageCount = pageCount;
        }

        @Override
        public @NonNull
        Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Returns the existing child at that index instead of creating a view, so pages follow
            // the children's layout order and the returned key is the view itself, matched by
            // identity in isViewFromObject.
            return container.getChildAt(position);
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
