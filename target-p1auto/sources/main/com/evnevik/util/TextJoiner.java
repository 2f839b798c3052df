package com.evnevik.util;

public final class TextJoiner {
    public static String joinWords(final String text1, final String text2) {
        // Null arguments print as null, so "a" and null give "a null".
        return text1 + " " + text2;
    }
}
