package com.evnevik.util.files;

/**
 * Path helpers that treat both '/' and '\' as separators, whatever the platform.
 */
public final class PathUtils {

    /**
     * Returns null for null, and "" when there is no dot after the last separator: "a.b/c" gives
     * "" and "c.tar.gz" gives "gz".
     */
    public static String getExtension(String filename) {
        if (filename == null) {
            return null;
        }
        int index = indexOfExtensionDot(filename);
        if (index == -1) {
            return "";
        } else {
            return filename.substring(index + 1);
        }
    }

    /**
     * Returns the position of the extension dot, or -1 when the last dot lies before the last path separator.
     */
    private static int indexOfExtensionDot(String filename) {
        if (filename == null) {
            return -1;
        }
        int extensionPos = filename.lastIndexOf('.');
        int lastSeparator = indexOfLastSeparator(filename);
        return lastSeparator > extensionPos ? -1 : extensionPos;
    }

    private static int indexOfLastSeparator(String filename) {
        if (filename == null) {
            return -1;
        }
        int lastUnixPos = filename.lastIndexOf('/');
        int lastWindowsPos = filename.lastIndexOf('\\');
        return Math.max(lastUnixPos, lastWindowsPos);
    }

}
