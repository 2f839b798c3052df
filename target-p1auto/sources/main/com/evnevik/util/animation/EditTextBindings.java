package com.evnevik.util.animation;

import android.content.res.ColorStateList;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import androidx.core.view.ViewCompat;

import com.evnevik.util.LowercaseInputFilter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class EditTextBindings {

    public static void setTextTint(EditText view, int color) {
        // A single empty state set matches every state, so the one color applies whether focused,
        // pressed or disabled.
        ViewCompat.setBackgroundTintList(view, new ColorStateList(new int[][] { new int[0] }, new int[] { color }));
    }

    public static void setFocusChangeListener(EditText view, View.OnFocusChangeListener listener) {
        view.setOnFocusChangeListener((v, hasFocus) -> listener.onFocusChange(v, hasFocus));
    }

    /**
     * Only a true value adds the filter. False leaves the current filters untouched, and each true
     * call appends another instance.
     */
    public static void addCustomInputFilter(EditText view, Boolean lowercaseFilterEnabled) {
        if (lowercaseFilterEnabled) {
            view.setFilters(appendInputFilter(view.getFilters(), new LowercaseInputFilter()));
        }
    }

    /**
     * Builds a new array with the existing filters in their order and the new filter last.
     */
    private static InputFilter[] appendInputFilter(InputFilter[] filters, InputFilter filter) {
        List<InputFilter> filtersList = new ArrayList<InputFilter>() {{
            addAll(Arrays.asList(filters));
            add(filter);
        }};

        InputFilter[] newFilters = new InputFilter[filtersList.size()];
        filtersList.toArray(newFilters);
        return newFilters;
    }

}
