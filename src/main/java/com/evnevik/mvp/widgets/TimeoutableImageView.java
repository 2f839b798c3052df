/*
 * Image view that swaps in a preset drawable once a given date-time passes, using a TimeoutHolder
 * with itself as the callback. setTimeoutDrawable stores the drawable and setTimeout sets the
 * deadline, while attaching restarts the timer and detaching stops it, so no callback reaches a
 * detached view.
 */
package com.evnevik.mvp.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class TimeoutableImageView extends AppCompatImageView implements TimeoutHolder.TimeoutCallback<Drawable> {

  private TimeoutHolder<Drawable> timeout;

  public TimeoutableImageView(Context context) {
    super(context);
    initTimeout();
  }

  public TimeoutableImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initTimeout();
  }

  public TimeoutableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initTimeout();
  }

  private void initTimeout() {
    timeout = new TimeoutHolder<>();
  }

  public void setTimeout(org.threeten.bp.LocalDateTime timeout) {
    this.timeout.start(timeout, this);
  }

  public void setTimeoutDrawable(Drawable value) {
    timeout.setValue(value);
  }

  @Override
  public void accept(Drawable value) {
    // Runs on the main thread, because the holder observes on it before calling back.
    setImageDrawable(value);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    timeout.restart();
  }

  @Override
  protected void onDetachedFromWindow() {
    timeout.stop();
    super.onDetachedFromWindow();
  }
}
