/*
 * Text view that swaps in preset text once a given date-time passes, using a TimeoutHolder with
 * itself as the callback. setTimeoutText stores the text and setTimeout sets the deadline, while
 * attaching restarts the timer and detaching stops it, so no callback reaches a detached view.
 */
package com.evnevik.mvp.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TimeoutableTextView extends AppCompatTextView implements TimeoutHolder.TimeoutCallback<String> {

  private TimeoutHolder<String> timeout;

  public TimeoutableTextView(Context context) {
    super(context);
    initTimeout();
  }

  public TimeoutableTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initTimeout();
  }

  public TimeoutableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initTimeout();
  }

  private void initTimeout() {
    timeout = new TimeoutHolder<>();
  }

  public void setTimeout(org.threeten.bp.LocalDateTime timeout) {
    this.timeout.start(timeout, this);
  }

  /**
   * The holder reads this text only when the timer fires, so it may be set after setTimeout.
   */
  public void setTimeoutText(String value) {
    timeout.setValue(value);
  }

  @Override
  public void accept(String value) {
    setText(value);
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
