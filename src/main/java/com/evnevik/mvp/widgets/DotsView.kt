/*
 * Draws one anti-aliased oval centred in the view and builds animators that pulse its color, size
 * and vertical position. configure stores the start and end values, and each read of animators
 * builds three new ValueAnimators from them. Their update listeners change the paint color,
 * dotScale or verticalOffset, recompute dotBounds when needed and invalidate, so onDraw only fills
 * dotBounds.
 */
package com.evnevik.mvp.widgets

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import kotlin.math.min

/**
 * A single dot whose color, scale and vertical offset can be animated.
 */
class DotsView
@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : View(context, attrs, defStyle) {
    private val dotPaint = Paint()
    private val dotBounds = RectF()

    private var animationDuration: Long = 500
    private var dotScale = 0.9f
    private var startScale = 0.9f
    private var endScale = 1f
    private var verticalOffset: Int = 0
    private var startYOffset: Int = 0
    // Negative offsets move the dot up because verticalOffset is added to the top and bottom in
    // pixels. The default lifts the dot by 6 px at its peak.
    private var endYOffset = -6
    private var dotColor: Int = 0
    private var dotEndColor: Int = 0

    init {
        dotPaint.isAntiAlias = true
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawOval(dotBounds, dotPaint)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The bounds depend on width and height, so they are recomputed after each layout. Before
        // the first layout both are 0 and the oval is empty.
        updateDotBounds()
    }

    // Call this before reading animators, because each animator reads the fields when it is built.
    // The paint is reset to the start color so the dot shows that color before any animation runs.
    fun configure(animationDuration: Long, dotColor: Int, dotEndColor: Int,
                  startScale: Float, endScale: Float, startYOffset: Int, endYOffset: Int) {
        this.animationDuration = animationDuration
        this.dotColor = dotColor
        this.dotEndColor = dotEndColor
        this.startScale = startScale
        this.endScale = endScale
        this.startYOffset = startYOffset
        this.endYOffset = endYOffset
        this.dotPaint.color = dotColor
    }

    // This is a getter, not a stored array, so every read returns newly built animators that share
    // no state with earlier reads.
    val animators: Array<Animator>
        get() = arrayOf(colorAnimator, scaleAnimator, yoffsetAnimator)

    private val colorAnimator: Animator
        get() {
            val colorAnimation = ValueAnimator.ofObject(ArgbEvaluator(), dotColor, dotEndColor)
            colorAnimation.addUpdateListener { animator -> setDotColor(animator.animatedValue as Int) }
            // Each half runs for animationDuration / 2, and one REVERSE repeat plays it back. With
            // the default 500 ms that gives 250 ms out and 250 ms back.
            colorAnimation.duration = animationDuration / 2.toLong()
            colorAnimation.interpolator = LinearInterpolator()
            colorAnimation.repeatCount = 1
            colorAnimation.repeatMode = ValueAnimator.REVERSE
            return colorAnimation
        }

    private val scaleAnimator: Animator
        get() {
            val scaleAnimator = ValueAnimator.ofFloat(startScale, endScale)
            scaleAnimator.addUpdateListener { animator -> setDotScale(animator.animatedValue as Float) }
            scaleAnimator.duration = animationDuration / 2.toLong()
            scaleAnimator.interpolator = FastOutSlowInInterpolator()
            scaleAnimator.repeatCount = 1
            scaleAnimator.repeatMode = ValueAnimator.REVERSE
            return scaleAnimator
        }

    private val yoffsetAnimator: Animator
        get() {
            val yoffsetAnimator = ValueAnimator.ofInt(startYOffset, endYOffset)
            yoffsetAnimator.duration = animationDuration / 2.toLong()
            yoffsetAnimator.interpolator = LinearOutSlowInInterpolator()
            yoffsetAnimator.repeatCount = 1
            yoffsetAnimator.repeatMode = ValueAnimator.REVERSE
            yoffsetAnimator.addUpdateListener { animator ->
                setVerticalOffset(animator.animatedValue as Int)
            }
            return yoffsetAnimator
        }

    private fun setVerticalOffset(offset: Int) {
        verticalOffset = offset
        updateDotBounds()
        invalidate()
    }

    private fun setDotColor(dotColor: Int) {
        dotPaint.color = dotColor
        invalidate()
    }

    private fun setDotScale(dotScale: Float) {
        this.dotScale = dotScale
        updateDotBounds()
        invalidate()
    }

    private fun updateDotBounds() {
        // Half of the shorter side times dotScale is applied on both sides of the centre, so it
        // works as a radius. For a 40x20 px view at scale 0.9 it gives 9, so the bounds span
        // 11..29 horizontally and 1..19 vertically before the offset.
        val diameter = min(height, width) / 2f * dotScale
        val horizontalCenter = width / 2f
        val verticalCenter = height / 2f
        dotBounds.left = horizontalCenter - diameter
        dotBounds.top = verticalCenter - diameter + this.verticalOffset
        dotBounds.right = horizontalCenter + diameter
        dotBounds.bottom = verticalCenter + diameter + this.verticalOffset
    }
}
