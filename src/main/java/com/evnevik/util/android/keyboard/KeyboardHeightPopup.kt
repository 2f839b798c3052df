/*
 * Measures the soft keyboard height with a zero-width, full-height popup whose content view is a
 * transparent view; with adjust-resize input mode, the popup's visible display frame shrinks while
 * the keyboard is open. Every global layout of that view triggers a measurement of screen height
 * minus the frame's bottom. A positive height that differs from the current one is saved to the
 * key-value storage and reported, and every measurement then reports shown or hidden to the single
 * observer. Measurements start arriving once showPopup has displayed the popup, and release clears
 * the observer and dismisses it.
 */
package com.evnevik.util.android.keyboard

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import com.tungsten.app.R
import com.evnevik.domain.repository.KeyValueStorage
import com.evnevik.util.DeviceUtils

/**
 * Keeps track of keyboard size,
 * notifies listeners
 * when keyboard appears/disappears/changes size
 */
class KeyboardHeightPopup(
    private val preferences: KeyValueStorage,
    private val activity: Activity
) : PopupWindow(activity) {
    // Full-height transparent view; its visible frame shrinks while the keyboard is open
    private val transparentView: View
    private val contentRoot: View
    private var observer: Listener? = null
    var keyboardHeight = 0
        private set

    init {
        // Starts from the last saved height so callers get a usable value before any measurement;
        // a 0 from storage is treated as no saved value.
        keyboardHeight = preferences.getInt("KEYBOARD_HEIGHT_PREFERENCES_KEY")

        if (keyboardHeight == 0)
        { val heightInPixels = DeviceUtils.dpToPx(activity,250f)
            keyboardHeight = heightInPixels.toInt()
        }

        // Create transparent background view
        val inflater = activity
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        transparentView = inflater.inflate(R.layout.transparent_view, null, false)
        setContentView(transparentView)

        // Configure popup view
        softInputMode =
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        // Together with adjust-resize, this lets the keyboard resize the popup window, which is
        // what makes its visible frame track the keyboard.
        inputMethodMode = INPUT_METHOD_NEEDED
        // The `!!` throws if the content view lookup returns null.
        contentRoot = activity.findViewById<View>(android.R.id.content)!!
        // Zero width keeps the popup from covering the content while it still spans the full
        // height.
        width = 0
        height = ViewGroup.LayoutParams.MATCH_PARENT

        // Start listening immediately
        transparentView.viewTreeObserver.addOnGlobalLayoutListener { measureKeyboardHeight() }
    }

    fun showPopup() {
        // Posting defers the check and the show to a later turn of the UI thread, when the content
        // view's window may be attached.
        contentRoot.post {
            // Skip if the popup is already showing or the window is not attached
            if (isShowing || contentRoot.windowToken == null) {
                return@post
            }
            // Display popup
            setBackgroundDrawable(ColorDrawable(0))
            showAtLocation(contentRoot, Gravity.NO_GRAVITY, 0, 0)
        }
    }

    fun release() {
        // Cleared before dismissing, so any measurement fired during or after dismissal reaches no
        // listener.
        observer = null
        dismiss()
    }

    fun setObserver(listener: Listener) {
        observer = listener
    }

    private fun measureKeyboardHeight() {
        // Get the screen size
        val screenSize = Point()
        val windowManager = activity.windowManager
        windowManager.defaultDisplay.getSize(screenSize)
        val screenHeight = screenSize.y

        // Calculate the keyboard height
        val rect = Rect()
        transparentView.getWindowVisibleDisplayFrame(rect)
        val viewHeight = rect.bottom
        // For example, a screen height of 2000 and a frame bottom of 1200 give 800 px; with the
        // keyboard closed the bottom reaches the screen height and the result is 0.
        val keyboardHeight = screenHeight - viewHeight
        onKeyboardHeightMeasured(keyboardHeight)
    }

    private fun notifyHeightChanged(heightPx: Int) {
        if (observer != null) {
            observer?.onKeyboardHeightChanged(heightPx)
        }
    }

    private fun notifyKeyboardShown() {
        if (observer != null) {
            observer?.onKeyboardShown()
        }
    }

    private fun notifyKeyboardHidden() {
        if (observer != null) {
            observer?.onKeyboardHidden()
        }
    }

    private fun onKeyboardHeightMeasured(keyboardHeightPx: Int) {
        // Update prefs and notify listeners
        if (keyboardHeightPx > 0){
            // Only positive, changed values are stored, so closing the keyboard keeps the last
            // known height both here and in storage.
            if (keyboardHeightPx != keyboardHeight) {
                keyboardHeight = keyboardHeightPx
                preferences.setInt("KEYBOARD_HEIGHT_PREFERENCES_KEY", keyboardHeight)
                notifyHeightChanged(keyboardHeight)
            }
        }
        // Shown is sent on every positive measurement, even when the height is unchanged, so
        // listeners can receive repeated shown calls.
        if (keyboardHeightPx > 0) {
            // Keyboard shown
            notifyKeyboardShown()
        } else {
            notifyKeyboardHidden()
        }
    }
}
