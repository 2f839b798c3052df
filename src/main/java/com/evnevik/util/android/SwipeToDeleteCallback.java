/*
 * Lets RecyclerView items be swiped toward the start edge, drawing a colored background and a
 * tinted delete icon behind the moving item. A SwipeListener decides per adapter position whether
 * an item may be swiped and receives the swiped positions. Until setListener is called, the no-op
 * listener refuses every item. Swiping also needs setSwipeEnabled(true), since the flag starts
 * false. While a swipe is active, an optional SwipeRefreshLayout is disabled so the drag is not
 * taken as a pull-to-refresh.
 */
package com.evnevik.util.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tungsten.app.R;
import androidx.recyclerview.widget.ItemTouchHelper.SimpleCallback;

public class SwipeToDeleteCallback extends SimpleCallback {

    private final SwipeRefreshLayout refreshLayout;
    /**
     * The delete drawable is rasterized once at construction, so each frame draws a bitmap instead
     * of rendering the drawable again.
     */
    private final Bitmap deleteIcon;
    private final int iconWidth;
    private final int iconHeight;
    /**
     * Horizontal gap in pixels between the item's right edge and the icon; the icon stays hidden
     * until the swipe exceeds it.
     */
    private int iconMargin;
    /**
     * The SRC_IN filter recolors the bitmap's opaque pixels with the icon color while keeping
     * their alpha shape.
     */
    private final Paint paint;
    private final ColorDrawable background;

    public SwipeToDeleteCallback(Context context) {
        // Without a refresh layout, onSelectedChanged leaves pull-to-refresh alone.
        this(context, null);
    }

    public SwipeToDeleteCallback(Context context, SwipeRefreshLayout refreshLayout) {
        // getMovementFlags decides the directions, so the defaults given here are never read.
        super(0, 0);
        this.refreshLayout = refreshLayout;
        this.background = new ColorDrawable(ContextCompat.getColor(context, R.color.contact_list_contact_request_delete_background));
        this.deleteIcon = loadDeleteIcon(context, R.drawable.ic_delete_persona);
        this.iconWidth = deleteIcon.getWidth();
        this.iconHeight = deleteIcon.getHeight();
        this.iconMargin = context.getResources().getDimensionPixelSize(R.dimen.margin_regular);

        PorterDuffColorFilter filter = new PorterDuffColorFilter(ContextCompat.getColor(context, R.color.contact_list_contact_request_delete_icon_color), PorterDuff.Mode.SRC_IN);
        paint = new Paint();
        paint.setColorFilter(filter);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (refreshLayout != null) {
            // Pull-to-refresh is disabled while an item is being swiped
            boolean active = (actionState == ItemTouchHelper.ACTION_STATE_SWIPE);
            // When the swipe ends the state changes to idle and the layout is enabled again, even
            // if it had been disabled elsewhere.
            refreshLayout.setEnabled(!active);
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder v, int direction) {
        // getAdapterPosition may be NO_POSITION (-1) if the data changed before layout; the
        // listener receives it as is.
        listener.onItemSwiped(v.getAdapterPosition());
    }

    @Override
    public boolean onMove(RecyclerView rv, RecyclerView.ViewHolder v, RecyclerView.ViewHolder target) {
        // Reordering is never performed; the drag flags are zero as well.
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Zero flags make ItemTouchHelper ignore this item entirely.
        if (!listener.isSwipeable(viewHolder.getAdapterPosition())) return 0;
        // START is the left edge in a left-to-right layout; the drawing in onChildDraw expects the
        // resulting negative dX.
        return makeMovementFlags(0, swipeEnabled ? ItemTouchHelper.START : 0);
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        // The per-item decision lives in getMovementFlags, so this global switch stays on.
        return true;
    }

    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        View item = viewHolder.itemView;
        // Fills from the displaced right edge to the original one; with dX = -120 and right = 1080
        // it covers x 960 to 1080.
        background.setBounds(item.getRight() + (int) dX, item.getTop(), item.getRight(), item.getBottom());
        background.draw(canvas);
        drawDeleteIcon(canvas, dX, item.getTop(), item.getWidth(), item.getHeight());
        // super applies dX and dY as the item view's translation, and the view is then drawn above
        // the background and icon.
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    public void setListener(SwipeListener listener) {
        this.listener = listener;
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        // Read whenever ItemTouchHelper asks for movement flags, so a change applies from the next
        // gesture.
        this.swipeEnabled = swipeEnabled;
    }

    private Bitmap loadDeleteIcon(Context context, int resId) {
        Drawable dr = ContextCompat.getDrawable(context, resId);
        // Needs a drawable with a positive intrinsic width and height, since createBitmap rejects
        // non-positive sizes.
        Bitmap b = Bitmap.createBitmap(dr.getIntrinsicWidth(), dr.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        dr.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        dr.draw(canvas);
        return b;
    }

    private void drawDeleteIcon(Canvas canvas, float dX, int itemTop, int itemWidth, int itemHeight) {
        if (Float.compare(dX, 0f) == 0) return;
        if (-1.0f * dX < iconMargin) return;
        // left counts the icon columns still hidden. With margin 16, width 48 and dX = -20, left
        // is -4 + 48 = 44, so 4 columns show; by dX = -64 it reaches 0.
        int left = (int) (dX + iconMargin) + iconWidth;
        if (left < 0) left = 0;

        // The icon's right edge stays fixed at itemWidth - iconMargin, and the icon is revealed
        // from its right side as the swipe grows.
        int right = itemWidth - iconMargin - iconWidth;
        // Centers the icon vertically within the item.
        int top = itemTop + (int) ((itemHeight - iconHeight) / 2f);

        tmpSourceRect.set(left, 0, iconWidth, iconHeight);
        // Source and target widths both equal iconWidth - left. With itemWidth 1080 the target
        // spans x 1060 to 1064 for the 44 example.
        tmpTargetRect.set(right + left, top, right + iconWidth, top + iconHeight);
        canvas.drawBitmap(deleteIcon, tmpSourceRect, tmpTargetRect, paint);
    }


    /**
     * Starts false, so no swipe direction is offered until setSwipeEnabled(true).
     */
    private boolean swipeEnabled = false;
    /**
     * A non-null default means callbacks never meet a missing listener.
     */
    private SwipeListener listener = SwipeListener.NO_OP;
    /**
     * Reused on every frame so drawing allocates no Rect objects.
     */
    private final Rect tmpSourceRect = new Rect();
    private final Rect tmpTargetRect = new Rect();

    public interface SwipeListener {

        /**
         * Refusing every position keeps a callback without a real listener inert.
         */
        SwipeListener NO_OP = new SwipeListener() {
            @Override
            public void onItemSwiped(int itemPosition) {

            }

            @Override
            public boolean isSwipeable(int itemPosition) {
                return false;
            }
        };


        void onItemSwiped(int itemPosition);

        /**
         * Receives the adapter position, which may be NO_POSITION.
         */
        boolean isSwipeable(int itemPosition);
    }

}
