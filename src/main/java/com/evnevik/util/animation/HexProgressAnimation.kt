/*
 * Runs a countdown on a HexProgressWithBorderView, cancelling the previous animator first and
 * storing the new one for the next call to cancel.
 */
package com.evnevik.util.animation

import android.animation.ValueAnimator
import com.evnevik.mvp.widgets.HexProgressWithBorderView
import org.threeten.bp.LocalDateTime
import org.threeten.bp.temporal.ChronoUnit

fun HexProgressWithBorderView.animateHexProgress(expiredTimeout: LocalDateTime?, duration: Int?) {
  animator?.cancel()

  if (expiredTimeout == null) {
    return
  }

  val expiresIn = ChronoUnit.MILLIS.between(LocalDateTime.now(), expiredTimeout)
  if (expiresIn <= 0) return

  // Percentage of the duration that is still remaining
  val currentProgress = 100 - (((duration!! - (expiresIn / 1000)) * 100).toFloat() / duration).toInt()

  val newAnimator = ValueAnimator.ofInt(currentProgress, 0)
  newAnimator.duration = expiresIn
  newAnimator.addUpdateListener {
    this.setProgress(it.animatedValue as Int)
  }
  newAnimator.start()
  animator = newAnimator
}
