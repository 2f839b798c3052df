package com.evnevik.util;

import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

public final class PathShapes {
    /**
     * Draws a regular hexagon, pointed at top and bottom, whose vertices
     * lie size from the center. Size 10 puts them at y ±10, and at x ±8.66 with y ±5. Earlier path
     * contents are discarded and the paint's path effect is replaced.
     */
    public static void drawHexagon(
            Path path,
            Paint pathPaint,
            float centerX,
            float centerY,
            float size) {
        float halfSize = size / 2;
        float halfSideLength = scaleByRootThree(halfSize);

        path.reset();
        path.moveTo(centerX, centerY + size);
        path.lineTo(centerX - halfSideLength, centerY + halfSize);
        path.lineTo(centerX - halfSideLength, centerY - halfSize);
        path.lineTo(centerX, centerY - size);
        path.lineTo(centerX + halfSideLength, centerY - halfSize);
        path.lineTo(centerX + halfSideLength, centerY + halfSize);
        path.close();

        // A radius of size/6 rounds the vertices; size 12 gives 2.
        float cornerRadius = size / 6;
        pathPaint.setPathEffect(new CornerPathEffect(cornerRadius));
    }

    /**
     * Draws the same left half as drawHexagon from the bottom vertex to the top, left open.
     */
    public static void drawHalfHexagon(
            Path path,
            Paint pathPaint,
            float centerX,
            float centerY,
            float size) {
        float halfSize = size / 2;
        float halfSideLength = scaleByRootThree(halfSize);

        path.reset();
        path.moveTo(centerX, centerY + size);
        path.lineTo(centerX - halfSideLength, centerY + halfSize);
        path.lineTo(centerX - halfSideLength, centerY - halfSize);
        path.lineTo(centerX, centerY - size);

        float cornerRadius = size / 6;
        pathPaint.setPathEffect(new CornerPathEffect(cornerRadius));
    }

    public static PointF cornerPointRight(float centerX, float centerY, float size) {
        float halfSize = size / 2;
        float halfSideLength = scaleByRootThree(halfSize);

        // Matches the upper-right vertex of drawHexagon.
        return new PointF(centerX + halfSideLength, centerY - halfSize);
    }

    public static PointF cornerPointLeft(float centerX, float centerY, float size) {
        float halfSize = size / 2;
        float quarterSize = size / 4;

        // Size 8 gives (centerX - 4, centerY - 6).
        return new PointF(centerX - halfSize, centerY - halfSize - quarterSize);
    }

    private static float scaleByRootThree(float f) {
        return f * 1.7320508F;
    }
}
