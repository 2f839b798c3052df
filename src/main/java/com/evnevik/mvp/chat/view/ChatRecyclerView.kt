/*
 * Extends RecyclerView to track whether the user has moved away from the newest item, which
 * callers read through isScrollLocked. A touch-down marks the list as scrolled up, and a touch-up
 * or cancel recomputes that from whether the last adapter item is visible. A vertical fling
 * attaches a scroll listener that recomputes it and detaches itself once scrolling goes idle. It
 * also restores full opacity on the last chat message's view after it is attached.
 */
package com.evnevik.mvp.chat.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class ChatRecyclerView(context: Context, attributeSet: AttributeSet) :
    RecyclerView(context, attributeSet) {
    /**
     * True from a vertical fling until scrolling goes idle; also keeps the listener from being
     * added twice.
     */
    private var isScrollListenerAttached: Boolean = false
    private var isUserScrolledUp: Boolean = false

    private val flingListener = object : OnFlingListener() {
        override fun onFling(velocityX: Int, velocityY: Int): Boolean {
            if (abs(velocityY) > 0) {
                startScrollTracking()
            }
            // Returning false lets RecyclerView run the fling itself; this only starts tracking.
            return false
        }
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == SCROLL_STATE_IDLE) {
                stopScrollTracking()
            }
        }
    }

    init {
        setOnFlingListener(flingListener)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event != null) {
            when (event.action) {
                // Locked for as long as the finger is down, wherever the list is.
                MotionEvent.ACTION_DOWN -> onTouchDown()
                MotionEvent.ACTION_UP -> onTouchUp()
                MotionEvent.ACTION_CANCEL -> onTouchUp()
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * True during a touch, while a fling is still scrolling, or when the last item is off screen.
     */
    fun isScrollLocked(): Boolean {
        return isUserScrolledUp || isScrollListenerAttached
    }

    private fun startScrollTracking() {
        if (!isScrollListenerAttached) {
            isScrollListenerAttached = true
            this.addOnScrollListener(scrollListener)
        }
    }

    private fun stopScrollTracking() {
        this.removeOnScrollListener(scrollListener)
        isScrollListenerAttached = false
        updateScrollState()
    }

    private fun onTouchDown() {
        isUserScrolledUp = true
    }

    private fun onTouchUp() {
        updateScrollState()
    }

    private fun updateScrollState() {
        isUserScrolledUp = !isLastItemVisible()
    }

    private fun isLastItemVisible(): Boolean {
        // Throws ClassCastException if another layout manager is set.
        val layoutManager = this.layoutManager as LinearLayoutManager
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        val lastItemPosition = getLastListItemPosition()
        // With an empty adapter both values are -1 (RecyclerView.NO_POSITION), so the last item
        // counts as visible; with no adapter it never does.
        return lastItemPosition != null && lastVisibleItemPosition == lastItemPosition
    }

    private fun getLastListItemPosition(): Int? {
        return adapter?.run {
            itemCount - 1
        }
    }

    private fun getLastChatMessageItemPosition(): Int? {
        return adapter?.run {
            // With a single item this is -1, so no attached child matches.
            itemCount - 2
        }
    }

    override fun onChildAttachedToWindow(child: View) {
        // Only the view at the last chat message's position is handled.
        if (isLastChatMessage(child)) {
            fadeInView(child)
        }
    }

    // The last chat message is the second-to-last adapter item
    private fun isLastChatMessage(view: View): Boolean {
        val itemPosition = this.getChildAdapterPosition(view)
        val lastChatMessagePosition = getLastChatMessageItemPosition()
        return lastChatMessagePosition != null && itemPosition == lastChatMessagePosition
    }

    private fun fadeInView(view: View) {
        val placeHolderAnimationDuration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        // Waits as long as the item animator's add animation, or the system short animation time
        // when no animator is set, before setting alpha to 1.
        val animationDuration = itemAnimator?.addDuration ?: placeHolderAnimationDuration
        view.postDelayed({
            view.alpha = 1F
        }, animationDuration)
    }
}
