package com.evnevik.util;

import android.graphics.Color;

public final class Palette {
    private static final int[] COLORS;

    public static int colorFor(char character) {
        // The index is the char code mod 8, so 'A' (65) maps to entry 1.
        return COLORS[character % COLORS.length];
    }

    static {
        COLORS = new int[]{Color.rgb(63, 81, 181), Color.rgb(80, 227, 194), Color.rgb(0, 200, 83),
                Color.rgb(255, 193, 7), Color.rgb(255, 110, 64), Color.rgb(237, 165, 177), Color.rgb(47, 61, 70),
                Color.rgb(144, 164, 10)};
    }
}
