/*
 * Hexagon-shaped progress indicator drawn into an offscreen bitmap: a filled hexagon is painted,
 * the unreached sector is erased with a CLEAR-mode arc, and a stroked hexagon border is drawn on
 * top. onMeasure reallocates the bitmap and rebuilds the square arc bounds and both hexagon paths,
 * so it has to run before onDraw, which then copies the bitmap onto the view canvas. Progress
 * comes from the styled attribute or setProgress and is kept across state saves through the
 * SavedState parcel.
 */
package com.evnevik.mvp.widgets;

import android.animation.Animator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import com.tungsten.app.R;
import com.evnevik.util.PathShapes;

public final class HexProgressWithBorderView extends View {

  /**
   * Offscreen buffer sized to the view; drawing goes through the canvas field, so the CLEAR arc
   * erases only pixels of this buffer.
   */
  private Bitmap bitmap;
  private Canvas canvas;

  /**
   * Percent complete: 100 draws a full hexagon and 0 an empty one, and setProgress does not clamp
   * values outside that range.
   */
  private int progress;
  /**
   * Held for callers only; nothing in this class starts or reads it.
   */
  private Animator animator;
  /**
   * Square centred in the view that the erasing arc is inscribed in.
   */
  private final RectF bounds = new RectF();
  private final Paint arcPaint = new Paint();
  private final Paint fillPaint = new Paint();
  private final Paint strokePaint = new Paint();
  private final Path hexPath = new Path();
  private final Path borderPath = new Path();

  public HexProgressWithBorderView(Context context) {
    super(context);
    initAttributes(null);
  }

  public HexProgressWithBorderView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initAttributes(attrs);
  }

  public HexProgressWithBorderView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initAttributes(attrs);
  }

  public final Animator getAnimator() {
    return animator;
  }

  public final void setAnimator(Animator animator) {
    this.animator = animator;
  }

  @Override
  public void onRestoreInstanceState(Parcelable state) {
    // A null state, or one this view did not produce, goes straight to the superclass.
    if (!(state instanceof SavedState)) {
      super.onRestoreInstanceState(state);
      return;
    }

    SavedState savedState = (SavedState) state;
    super.onRestoreInstanceState(savedState.getSuperState());
    progress = savedState.getProgress();
  }

  @Override
  public Parcelable onSaveInstanceState() {
    Parcelable parcelable = super.onSaveInstanceState();
    // With saving disabled, the superclass state is returned unchanged and progress is not kept.
    if (isSaveEnabled()) {
      SavedState savedState = new SavedState(parcelable);
      savedState.setProgress(progress);
      return savedState;
    } else {
      return parcelable;
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    // Each measure pass allocates a fresh bitmap; the max(1, ...) guard keeps createBitmap from
    // getting a zero size, which it rejects.
    allocateBuffer(Math.max(1, getMeasuredWidth()), Math.max(1, getMeasuredHeight()));

    // Side of the largest centred square; for example, a 200x100 view gives a 100 square offset by
    // (200 - 100) / 2 = 50 on x and 0 on y.
    float count = Math.min(getMeasuredWidth(), getMeasuredHeight());
    bounds.set(0, 0, count, count);
    bounds.offset((getMeasuredWidth() - count) / 2, (getMeasuredHeight() - count) / 2);

    drawBorder(getMeasuredWidth(), getMeasuredHeight());
  }

  @Override
  protected void onDraw(Canvas canvas) {
    // The fill is repainted in full every frame, which restores pixels cleared by an earlier,
    // larger arc. For progress 25 the sweep is (100 - 25) * -360 / 100 = -270 degrees from twelve
    // o'clock, so the clear runs counter-clockwise and leaves the quarter from twelve to three
    // filled.
    this.canvas.drawPath(hexPath, fillPaint);
    // The arc paint clears the part of the filled shape that is not yet reached.
    this.canvas.drawArc(bounds, -90, (100.0F - progress) * -360.0F / 100.0F, true, arcPaint);
    // The border is drawn after the clear, so it stays whole even over the unreached part.
    this.canvas.drawPath(borderPath, strokePaint);
    // The parameter canvas is the view's own canvas, unlike this.canvas; only the finished buffer
    // reaches it.
    canvas.drawBitmap(bitmap, 0, 0, null);
  }

  public final void setProgress(int progress) {
    this.progress = progress;
    // Only a redraw is needed, because the bounds and paths do not depend on progress.
    invalidate();
  }

  private void initAttributes(AttributeSet set) {
    // set is null from the one-argument constructor; indexes 0, 1 and 2 below follow the order of
    // the HexProgressWithBorderView styleable entries.
    TypedArray array = getContext().obtainStyledAttributes(set, R.styleable.HexProgressWithBorderView);
    int color;
    float borderWidth;
    try {
      progress = array.getInteger(1, 0);
      // Defaults when unset: progress 0, opaque green, and a 2-pixel border.
      color = array.getColor(2, 0xFF00FF00);
      borderWidth = array.getDimension(0, 2.0F);
    } finally {
      // Recycling in finally returns the TypedArray even if a read throws.
      array.recycle();
    }

    // CLEAR makes every pixel the arc covers fully transparent, whatever the paint colour.
    arcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

    fillPaint.setColor(color);
    fillPaint.setAntiAlias(true);

    strokePaint.setColor(color);
    strokePaint.setAntiAlias(true);
    strokePaint.setStyle(Paint.Style.STROKE);
    strokePaint.setStrokeWidth(borderWidth);
  }

  private void allocateBuffer(int width, int height) {
    bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    canvas = new Canvas(bitmap);
  }

  private void drawBorder(float width, float height) {
    // count, half the shorter side, sizes the filled hexagon; the border uses that minus half the
    // stroke width, since a stroke straddles its path. For example, a 100 px square with a 2 px
    // stroke gives 50 and 49.
    float count = Math.min(width, height) / 2.0F;
    float radius = count - strokePaint.getStrokeWidth() / 2.0F;
    float centerX = width / 2.0F;
    float centerY = height / 2.0F;

    PathShapes.drawHexagon(hexPath, fillPaint, centerX, centerY, count);
    PathShapes.drawHexagon(borderPath, strokePaint, centerX, centerY, radius);
  }

  /**
   * Parcelable state that adds only progress to the View superclass state; writeToParcel and the
   * Parcel constructor must read and write fields in the same order.
   */
  private static final class SavedState extends View.BaseSavedState {

    public static final SavedStateCompanion SavedStateCompanion = new SavedStateCompanion();
    /**
     * Parcelable needs this CREATOR to rebuild the state; it routes to the private Parcel
     * constructor.
     */
    public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
      @Override
      public SavedState createFromParcel(Parcel parcel) {
        return new SavedState(parcel);
      }

      @Override
      public SavedState[] newArray(int size) {
        return new SavedState[size];
      }
    };

    private int progress;

    public final int getProgress() {
      return this.progress;
    }

    public final void setProgress(int progress) {
      this.progress = progress;
    }

    public SavedState(Parcelable superState) {
      super(superState);
    }

    private SavedState(Parcel parcel) {
      super(parcel);
      this.progress = parcel.readInt();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
      super.writeToParcel(out, flags);
      out.writeInt(this.progress);
    }

    public static final class SavedStateCompanion {
      private SavedStateCompanion() {
      }

    }
  }

}
