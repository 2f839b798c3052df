package com.evnevik.domain.common;

import org.c.a.g_2;

public interface DateTimeTextFormatter {

    /**
     * Formats the given timestamp value into a CharSequence for display.
     */
    CharSequence format(g_2 timestamp);

}
