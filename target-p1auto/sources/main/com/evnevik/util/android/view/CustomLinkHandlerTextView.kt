package com.evnevik.util.android.view

import android.content.Context
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.text.util.Linkify
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.evnevik.util.StickerUri

class CustomLinkHandlerTextView : AppCompatTextView {
    interface OnLinkClickListener {
        fun onLinkClick(url: String)
    }

    private var linkListener : OnLinkClickListener? = null

    constructor(context: Context) : super(context) {
        linkifyText()
        movementMethod = LinkMovementMethod.getInstance()
    }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        linkifyText()
        movementMethod = LinkMovementMethod.getInstance()
    }
    constructor(context: Context, attrs: AttributeSet, i: Int) : super(context, attrs, i) {
        linkifyText()
        movementMethod = LinkMovementMethod.getInstance()
    }

    fun setLinkListener(action: OnLinkClickListener) {
        linkListener = action
    }

    private fun linkifyText() {
        this.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // This assumes the text is a SpannableStringBuilder. Any other type throws
                // ClassCastException.
                val text = text as SpannableStringBuilder

                // The null prefix list means matched text becomes the link URL unchanged.
                Linkify.addLinks(text, StickerUri.stickerPattern, null)
                val spans = text.getSpans(0, text.length, URLSpan::class.java)
                // Replace every link span; only supported links get a clickable span back
                for (span in spans) {
                    val spanStart = text.getSpanStart(span)
                    val spanEnd = text.getSpanEnd(span)
                    // Every URLSpan is removed, including ones from earlier passes. Links with
                    // unsupported schemes end up as plain text.
                    text.removeSpan(span)
                    if (StickerUri.isSupportedScheme(span.url)) {
                        text.setSpan(ClickableUrlSpan(span.url), spanStart, spanEnd, 0)
                    }
                }
            }
        })
    }

    /**
     * Clicks go only to linkListener. With no listener set, tapping a link does nothing.
     */
    private inner class ClickableUrlSpan(url: String) : URLSpan(url) {
        override fun onClick(widget: View) {
            linkListener?.onLinkClick(url)
        }
    }
}
