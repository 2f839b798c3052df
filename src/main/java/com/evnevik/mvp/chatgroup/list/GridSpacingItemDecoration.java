/*
 * Gives every RecyclerView item the same offset on all four sides. The resource constructor turns
 * a dimension into whole pixels.
 */
package com.evnevik.mvp.chatgroup.list;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    public GridSpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    public GridSpacingItemDecoration(Context context, int dimenId) {
        this(context.getResources().getDimensionPixelSize(dimenId));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // With spacing 8 px, each edge gets 8 px, but two neighbours end up 16 px apart because
        // each item adds its own offset.
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
