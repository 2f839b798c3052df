package com.evnevik.util.animation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Binding adapters that set a view's size, margin and padding from dimension values in pixels.
 * Values are rounded to whole pixels, for example 47.5 becomes 48.
 */
public final class DimensionBinder {

    private DimensionBinder() {
    }

    public static void setWidth(View view, float width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = Math.round(width);
        view.setLayoutParams(params);
    }

    public static void setHeight(View view, float height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = Math.round(height);
        view.setLayoutParams(params);
    }

    public static void setLayoutWidth(View view, float width) {
        setWidth(view, width);
    }

    public static void setLayoutHeight(View view, float height) {
        setHeight(view, height);
    }

    /**
     * Square: the same value for width and height.
     */
    public static void setSize(View view, float size) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = Math.round(size);
        params.height = Math.round(size);
        view.setLayoutParams(params);
    }

    /**
     * Only image and text views have a maximum height; other views keep their size.
     */
    public static void setMaxHeight(View view, float maxHeight) {
        if (view instanceof ImageView) {
            ((ImageView) view).setMaxHeight(Math.round(maxHeight));
        } else if (view instanceof TextView) {
            ((TextView) view).setMaxHeight(Math.round(maxHeight));
        }
    }

    /**
     * Sets the end margin; the layout params must be MarginLayoutParams.
     */
    public static void setMargin(View view, float marginEnd) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMarginEnd(Math.round(marginEnd));
        view.setLayoutParams(params);
    }

    public static void setPaddingTop(View view, float paddingTop) {
        view.setPadding(view.getPaddingLeft(), Math.round(paddingTop), view.getPaddingRight(), view.getPaddingBottom());
    }
}
