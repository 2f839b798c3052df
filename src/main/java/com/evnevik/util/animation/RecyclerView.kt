/*
 * Sets the column count only when the layout manager is a GridLayoutManager; otherwise it does
 * nothing.
 */
package com.evnevik.util.animation

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.setSpanCount(spanCount: Int) {
    val layoutManager = layoutManager
    if (layoutManager is GridLayoutManager) {
        layoutManager.spanCount = spanCount
    }
}
