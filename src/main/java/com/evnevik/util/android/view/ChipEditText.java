/*
 * Edit text that shows a list of labelled values as colored, comma-terminated chip spans at the
 * start of the text, followed by free typing. Acting as its own text watcher, it notes the chips
 * overlapped by a shrinking edit before the change. Afterwards it deletes each noted chip whole,
 * reports its tag, then reports the text after the chips. A suppress flag turns the watcher off
 * while the view edits its own text, so rebuilding or removing chips does not re-enter those
 * callbacks.
 */
package com.evnevik.util.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcelable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.tungsten.app.R;
import com.evnevik.util.android.span.ChipSpan;

import java.util.ArrayList;
import java.util.List;
import timber.log.Timber;

public class ChipEditText extends AppCompatEditText implements TextWatcher {
    public interface ChipListener {
        /**
         * Default no-op listener, so callbacks need no null check until setListener replaces it.
         */
        ChipListener EMPTY = new ChipListener() {
            @Override
            public void onNonChipTextChanged(String nonChipText) {

            }

            @Override
            public void onChipRemoved(Object tag) {

            }
        };

        void onNonChipTextChanged(String nonChipText);

        void onChipRemoved(Object tag);
    }

    private final List<LabelledValue> chips = new ArrayList<>();
    private boolean suppressChanges;
    private ChipListener listener = ChipListener.EMPTY;
    private int chipColor;
    /**
     * Chips noted in beforeTextChanged, consumed and emptied in afterTextChanged.
     */
    private final List<ChipSpan> chipSpans = new ArrayList<>();

    public ChipEditText(Context context) {
        super(context);
        readAttributes(null);
    }

    public ChipEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public ChipEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }

    /**
     * Returns null in place of the saved state, so the framework restores neither text nor chips;
     * setChips has to be called again.
     */
    @Override
    public Parcelable onSaveInstanceState() {
        super.onSaveInstanceState();
        return null;
    }

    /**
     * Enter is consumed, so it never inserts a newline; other keys pass through.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (suppressChanges)
            return;

        // Only edits that remove characters count here: count > 0 and after < count. A backspace
        // gives count 1 and after 0; plain typing gives count 0 and is skipped.
        if (count > 0 && after < count) {
            int end = start + count;
            Editable text = getText();
            ChipSpan[] spans = text.getSpans(start, end, ChipSpan.class);
            for (ChipSpan span : spans) {
                int spanStart = text.getSpanStart(span);
                int spanEnd = text.getSpanEnd(span);
                // getSpans may return spans that only touch the range, so only real overlaps are
                // kept. Deleting [5,6) with a chip at [0,5) gives spanEnd 5 <= start 5, so that
                // chip is skipped.
                if (spanStart >= end || spanEnd <= start)
                    continue;
                chipSpans.add(span);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (suppressChanges)
            return;

        Timber.d(getNonChippedText());
        // Suppressed because removeChip deletes text, which would otherwise fire this watcher
        // again.
        beginSuppress();
        for (ChipSpan span : chipSpans) {
            // The whole text of each noted chip is deleted, so backspacing into a chip removes the
            // entire chip.
            removeChip(span, getText());
        }
        chipSpans.clear();
        listener.onNonChipTextChanged(getNonChippedText());
        endSuppress();
    }

    public void setListener(ChipListener listener) {
        this.listener = listener;
    }

    public void setChips(List<LabelledValue> chips) {
        this.chips.clear();
        if (chips != null)
            this.chips.addAll(chips);
        rebuildChips();
    }

    /**
     * Assumes the chips come first: it sums the chip text lengths and returns everything after
     * that many characters, or empty when the chips cover the whole text. Chips "Ann, " and "Bob,
     * " (10 chars) in "Ann, Bob, ca" leave "ca".
     */
    private String getNonChippedText() {
        Editable text = getText();
        StringBuilder chippedText = new StringBuilder();
        for (ChipSpan span : getText().getSpans(0, text.length() - 1, ChipSpan.class)) {
            chippedText.append(span.getText());
        }
        if (chippedText.length() >= text.length())
            return "";
        return text.toString().substring(chippedText.length(), text.length());
    }

    private void removeChip(ChipSpan span, Editable editable) {
        int start = editable.getSpanStart(span);
        int end = editable.getSpanEnd(span);
        editable.removeSpan(span);
        // Deletes only when the span still covers text; a zero-length span just has the span
        // itself removed.
        if (start != end)
            editable.delete(start, end);

        listener.onChipRemoved(span.getTag());
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.ChipEditText);

        try {
            // Index 0 is the first ChipEditText styleable attribute; opaque blue is the fallback.
            chipColor = ta.getColor(0, 0xFF0000FF);
        }
        finally {
            ta.recycle();
        }

        addTextChangedListener(this);
    }

    /**
     * Replaces all text, including anything typed, with the chips and moves the cursor to the end;
     * suppressed, so no removal or text-change callback fires.
     */
    private void rebuildChips() {
        beginSuppress();
        Editable text = getText();
        text.clear();

        if (!chips.isEmpty()) {
            for (LabelledValue chip : chips) {
                text.append(buildChipText(chip));
            }
        }
        setSelection(text.length());
        endSuppress();
    }

    private CharSequence buildChipText(LabelledValue chip) {
        SpannableString spannableString = new SpannableString(chip.getText() + ", ");
        // The span covers the label plus its ", " suffix and stores that same string, which lets
        // getNonChippedText count the chip length from it.
        spannableString.setSpan(new ChipSpan(chip.getText() + ", ", chipColor, chip.getTag()), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private void beginSuppress() {
        suppressChanges = true;
    }

    private void endSuppress() {
        suppressChanges = false;
    }
}
