/*
 * Draws a dimmed layer over the camera preview with a clear rounded square in its centre, plus a
 * text label inflated from a layout. The constructor sets the dim background, prepares a
 * transparent paint that erases with SRC_OUT and moves the view to a hardware layer. dispatchDraw
 * then draws the children and cuts the square out last.
 */
package com.evnevik.mvp.contacts.add.qrcode.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tungsten.app.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ScannerOverlayView extends FrameLayout {
  private final Paint overlayPaint;

  /**
   * Side length of the clear square in pixels, read once from a dimension resource.
   */
  private final float frameSize;

  private final TextView label;

  @Override
  protected void dispatchDraw(Canvas canvas) {
    Intrinsics.checkParameterIsNotNull(canvas, "canvas");
    // Children are drawn before the cut, so any part of the label inside the square is erased too.
    // For a 1080 by 1920 view and a 600 pixel frame, the cleared rect spans 240 to 840 across and
    // 660 to 1260 down, with 30 pixel corner radii.
    super.dispatchDraw(canvas);
    // Clears a rounded square in the middle of the dimmed overlay
    canvas.drawRoundRect(new RectF(this.getWidth() / 2 - this.frameSize / 2.0F, this.getHeight() / 2 - this.frameSize / 2.0F, this.getWidth() / 2 + this.frameSize / 2.0F, this.getHeight() / 2 + this.frameSize / 2.0F), 30.0F, 30.0F, this.overlayPaint);
  }

  public ScannerOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.overlayPaint = new Paint();
    this.frameSize = this.getResources().getDimension(R.dimen.qr_code_scanner_frame);
    this.label = new TextView(context);
    Intrinsics.checkParameterIsNotNull(context, "context");
    this.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.scanner_overlay_semi_transparent));
    Paint paint = this.overlayPaint;
    // Colour 0 is fully transparent, so with SRC_OUT the drawn shape gets zero alpha and those
    // pixels become clear.
    paint.setColor(0);
    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
    // The clearing stays inside this view's own hardware layer, and the result is composited
    // over the scanner beneath.
    this.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    View inflatedView = View.inflate(context, R.layout.qr_code_scanner_overlay_text_label, null);
    this.addView(inflatedView);
  }

  // Default-arguments form: bit 2 defaults attrs, bit 4 defaults defStyleAttr
  public ScannerOverlayView(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
    this(context, (defaultsMask & 2) != 0 ? (AttributeSet)null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
  }

  public ScannerOverlayView(Context context) {
    // Mask 6 sets both default bits, so attrs is null and defStyleAttr is 0.
    this(context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
  }

  public ScannerOverlayView(Context context, AttributeSet attrs) {
    // Mask 4 defaults only defStyleAttr and keeps the given attrs.
    this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
  }
}
