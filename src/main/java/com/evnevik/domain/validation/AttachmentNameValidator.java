package com.evnevik.domain.validation;

import e.e.b.j;
import e.i.o;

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
        j.b(attachmentName, "attachmentName");
        return o.a(attachmentName, "../", false, 2, (Object) null)
                || attachmentName.startsWith("/")
                || attachmentName.equals("..")
                || attachmentName.endsWith("/..")
                || DISALLOWED_CHARACTER.matcher(attachmentName).find();
    }
}
