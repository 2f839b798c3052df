/*
 * Frame layout that inflates its avatar binding into itself at construction and exposes it,
 * together with a group layout orientation flag that defaults to diagonal. The orientation is only
 * stored and queried here; setting it does not relayout or touch the binding.
 */
package com.evnevik.util.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.evnevik.binding.AvatarViewBinding;

public class AvatarView extends FrameLayout {
    private AvatarViewBinding binding;
    private Orientation orientation = Orientation.DIAGONAL;

    public enum Orientation {
        DIAGONAL, HORIZONTAL;
    }

    public AvatarView(Context context) {
        super(context);
        initBinding();
    }

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBinding();
    }

    public AvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding();
    }

    public AvatarViewBinding getBinding() {
        return binding;
    }

    public void setGroupLayoutOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    public boolean isDiagonal() {
        return this.orientation == Orientation.DIAGONAL;
    }

    public boolean isHorizontal() {
        return this.orientation == Orientation.HORIZONTAL;
    }

    private void initBinding() {
        // Passing this with attach true makes the inflated layout a child of this view, so
        // getBinding is non-null once any constructor returns.
        binding = AvatarViewBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

}
