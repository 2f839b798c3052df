/*
 * Classifies a path into a DocumentKind by its extension, falling back to UNKNOWN for any
 * extension not listed.
 */
package com.evnevik.domain.messaging.attachment.metadata;

import com.evnevik.domain.messaging.attachment.DocumentKind;
import com.evnevik.util.files.PathUtils;

import java.util.Locale;

public final class FileTypeResolver {

    public static DocumentKind fromExtension(String str) {
        // Locale.ENGLISH keeps lowercasing independent of the default locale, so "REPORT.PDF"
        // gives "pdf" and PDF, "notes.txt" maps to DOC and "photo.jpeg" to UNKNOWN.
        switch (PathUtils.getExtension(str).toLowerCase(Locale.ENGLISH)) {
            case "pdf":
                return DocumentKind.PDF;

            case "xls":
            case "xlsx":
                return DocumentKind.XLS;

            case "txt":
            case "doc":
            case "docx":
                return DocumentKind.DOC;

            case "jpg":
            case "png":
            case "gif":
            case "bmp":
                return DocumentKind.IMG;

            default:
                return DocumentKind.UNKNOWN;
        }
    }
}
