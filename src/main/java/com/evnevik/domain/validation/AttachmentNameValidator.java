package com.evnevik.domain.validation;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.regex.Pattern;

public final class AttachmentNameValidator {
    /**
     * Allowed set is ASCII letters, digits, underscore, dot, slash and hyphen; any other
     * character, including a space, makes the name unsafe.
     */
    private static final Pattern DISALLOWED_CHARACTER = Pattern.compile("[^A-Za-z0-9_./-]");

    /**
     * Returns true when the name contains "../", is absolute, refers to a parent folder
     * or contains a character outside the allowed set.
     */
    public final boolean isUnsafe(String attachmentName) {
        Intrinsics.checkParameterIsNotNull(attachmentName, "attachmentName");
        return StringsKt.contains(attachmentName, "../", false)
                || attachmentName.startsWith("/")
                || attachmentName.equals("..")
                || attachmentName.endsWith("/..")
                || DISALLOWED_CHARACTER.matcher(attachmentName).find();
    }
}
