/*
 * Immutable width and height pair with value equality on both dimensions.
 */
package com.evnevik.domain.messaging.attachment.metadata;

public final class ImageSize {
    private final int width;
    private final int height;

    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }

    /**
     * Strictly greater, so a square such as 100x100 is not portrait.
     */
    public final boolean isPortrait() {
        return this.height > this.width;
    }

    public String toString() {
        return "ImageSize(width=" + this.width + ", height=" + this.height + ")";
    }

    /**
     * For example 2x3 gives 2*31+3 = 65; different sizes can collide, such as 0x31 and 1x0, which
     * equals still tells apart.
     */
    public int hashCode() {
        return this.width * 31 + this.height;
    }

    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof ImageSize) {
                ImageSize picture = (ImageSize) object;
                if (this.width == picture.width ? true : false) {
                    if (this.height == picture.height ? true : false) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
