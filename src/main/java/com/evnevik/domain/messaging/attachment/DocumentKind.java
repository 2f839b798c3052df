/*
 * Document categories that FileTypeResolver assigns, with UNKNOWN as its fallback.
 */
package com.evnevik.domain.messaging.attachment;

public enum DocumentKind {
    PDF, DOC, XLS, IMG, UNKNOWN
}
