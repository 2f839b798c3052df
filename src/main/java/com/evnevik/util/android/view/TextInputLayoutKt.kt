/*
 * On each layout change of a TextInputLayout whose first TextInputEditText descendant is
 * horizontally centered, adds left padding so the text stays centered despite the end icon, and
 * centers the error line beside the counter. It finds the end icon, counter and error views by the
 * Material component's ids. It writes padding, gravity or layout params only when they differ from
 * the target values, and requests another layout only when something changed.
 */
package com.evnevik.util.android.view

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.tungsten.app.R

fun TextInputLayout.adjustCenteredInputLayout() {
    addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
        val inputEditText: TextInputEditText =
            ViewUtilsKt.collectDescendants(this).first { it is TextInputEditText } as TextInputEditText

        val isCentered = inputEditText.gravity and Gravity.HORIZONTAL_GRAVITY_MASK == Gravity.CENTER_HORIZONTAL
        if (!isCentered) return@addOnLayoutChangeListener

        // move center to account for end icon
        val endIcon = findViewById<View>(R.id.text_input_end_icon)
        // Left padding equal to the end icon width balances the icon on the right, e.g. a 48 px
        // icon gives 48 px left padding.
        if (endIcon != null && inputEditText.paddingLeft != endIcon.width) {
            inputEditText.setPadding(
                endIcon.width,
                inputEditText.paddingTop,
                inputEditText.paddingRight,
                inputEditText.paddingBottom
            )
        }

        // center the error text, accounting for the counter
        val counter = findViewById<View>(R.id.textinput_counter)
        // With no counter view, the error container gets no left margin.
        val counterWidth = counter?.width ?: 0

        val errorText = findViewById<View>(R.id.textinput_error) as? TextView

        if (errorText != null && errorText.parent is View) {
            var shouldInvalidate = errorText.gravity and Gravity.HORIZONTAL_GRAVITY_MASK != Gravity.CENTER_HORIZONTAL
            if (shouldInvalidate) {
                errorText.gravity = Gravity.CENTER_HORIZONTAL
            }

            val errorParent = (errorText.parent as? View)
            val layoutParams = errorParent?.layoutParams as? LinearLayout.LayoutParams
            // Width 0 with weight 100 makes the error container take the row's free space, and a
            // left margin equal to the counter width (e.g. 60 px) mirrors the counter so the
            // centered error sits under the field's center.
            if (layoutParams != null && (layoutParams.width != 0 || layoutParams.weight != 100.0f || layoutParams.leftMargin != counterWidth)) {
                layoutParams.width = 0
                layoutParams.weight = 100.0f
                layoutParams.leftMargin = counterWidth
                shouldInvalidate = true
            }
            if (shouldInvalidate) {
                // Posted so the layout request runs after the current layout pass; on the next
                // callback the values already match, so no further request is posted.
                post { errorText.requestLayout() }
            }
        }
    }
}
