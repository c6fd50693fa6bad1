/*
 * Finds the four corners of a dark shape in a BitMatrix by growing a box outward from a small
 * starting square until every edge of the box crosses only unset pixels. The constructor fixes the
 * starting square, and detect widens a local copy of it one side at a time using hasBlackLine. It
 * then uses findBlackPoint to walk short diagonals in from each corner and returns four nudged
 * points, throwing NotFoundException on any failure.
 */
package app.detect;

import app.matrix.BitMatrix;

import com.google.zxing.NotFoundException;

import app.geometry.ResultPoint;

import app.display.DisplayUtils;

public final class RectangleDetector {
    /**
     * These hold the starting box from the constructor; detect only copies them into locals, so
     * repeated detect calls start from the same box.
     */
    public final int bottom;
    public final BitMatrix image;
    public final int left;
    public final int right;
    public final int top;
    public final int width;
    public final int height;

    public RectangleDetector(BitMatrix image) throws NotFoundException {
        // Uses a 10-pixel square at the image centre: for a 100 by 80 image, halfsize is 5, giving
        // left 45, right 55, top 35 and bottom 45.
        this(image, 10, image.width / 2, image.height / 2);
    }

    public RectangleDetector(BitMatrix image, int initSize, int x, int y) throws NotFoundException {
        this.image = image;
        this.width = image.width;
        this.height = image.height;
        int halfsize = initSize / 2;
        this.left = x - halfsize;
        this.right = x + halfsize;
        this.top = y - halfsize;
        this.bottom = y + halfsize;
        // The starting box must lie fully inside the image, its edges included.
        if (this.top < 0 || this.left < 0 || this.bottom >= this.height || this.right >= this.width) {
            throw NotFoundException.INSTANCE;
        }
    }

    /**
     * Stops at the first set pixel among positions start to end inclusive; with vertical true the
     * loop index is the x coordinate on row constant, otherwise it is the y coordinate on column
     * constant.
     */
    public final boolean hasBlackLine(int start, int end, int constant, boolean vertical) {
        int i;
        if (vertical) {
            for (i = start; i <= end; i++) {
                if (this.image.get(i, constant)) {
                    return true;
                }
            }
        } else {
            for (i = start; i <= end; i++) {
                if (this.image.get(constant, i)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final ResultPoint[] detect() throws NotFoundException {
        int left = this.left;
        int right = this.right;
        int top = this.top;
        int bottom = this.bottom;
        boolean sizeExceeded = false;
        boolean aBlackPointFoundOnBorder = true;
        boolean atLeastOneBlackPointFoundOnBorder = false;
        boolean atLeastOneBlackPointFoundOnRight = false;
        boolean atLeastOneBlackPointFoundOnBottom = false;
        boolean atLeastOneBlackPointFoundOnLeft = false;
        boolean atLeastOneBlackPointFoundOnTop = false;

        // Grow the rectangle outward until every border line is white
        while (aBlackPointFoundOnBorder) {

            aBlackPointFoundOnBorder = false;

            boolean rightBorderNotWhite = true;

            // A side keeps moving outward while its line has a set pixel, and also while that side
            // has never yet seen one, so it first crosses white space to reach the shape and then
            // stops at the first white line past it.
            while ((rightBorderNotWhite || !atLeastOneBlackPointFoundOnRight) && right < this.width) {
                rightBorderNotWhite = hasBlackLine(top, bottom, right, false);
                if (rightBorderNotWhite) {
                    right++;
                    aBlackPointFoundOnBorder = true;
                    atLeastOneBlackPointFoundOnRight = true; continue;
                }
                if (!atLeastOneBlackPointFoundOnRight) {
                    right++;
                }
            }

            // Reaching the image edge means the shape is not enclosed, and sizeExceeded makes
            // detect throw below.
            if (right >= this.width) {
                sizeExceeded = true;
                break;
            }
            boolean bottomBorderNotWhite = true;
            while ((bottomBorderNotWhite || !atLeastOneBlackPointFoundOnBottom) && bottom < this.height) {
                bottomBorderNotWhite = hasBlackLine(left, right, bottom, true);
                if (bottomBorderNotWhite) {
                    bottom++;
                    aBlackPointFoundOnBorder = true;
                    atLeastOneBlackPointFoundOnBottom = true; continue;
                }
                if (!atLeastOneBlackPointFoundOnBottom) {
                    bottom++;
                }
            }

            if (bottom >= this.height) {
                sizeExceeded = true;
                break;
            }
            boolean leftBorderNotWhite = true;
            while ((leftBorderNotWhite || !atLeastOneBlackPointFoundOnLeft) && left >= 0) {
                leftBorderNotWhite = hasBlackLine(top, bottom, left, false);
                if (leftBorderNotWhite) {
                    left--;
                    aBlackPointFoundOnBorder = true;
                    atLeastOneBlackPointFoundOnLeft = true; continue;
                }
                if (!atLeastOneBlackPointFoundOnLeft) {
                    left--;
                }
            }

            if (left < 0) {
                sizeExceeded = true;
                break;
            }
            boolean topBorderNotWhite = true;
            while ((topBorderNotWhite || !atLeastOneBlackPointFoundOnTop) && top >= 0) {
                topBorderNotWhite = hasBlackLine(left, right, top, true);
                if (topBorderNotWhite) {
                    top--;
                    aBlackPointFoundOnBorder = true;
                    atLeastOneBlackPointFoundOnTop = true; continue;
                }
                if (!atLeastOneBlackPointFoundOnTop)
                {
                    top--;
                }
            }

            if (top < 0) {
                sizeExceeded = true;
                break;
            }

            // The outer loop repeats until a whole pass over the four sides grows nothing because
            // of set pixels.
            if (aBlackPointFoundOnBorder) {
                atLeastOneBlackPointFoundOnBorder = true;
            }
        }
        if (!sizeExceeded && atLeastOneBlackPointFoundOnBorder) {

            int maxSize = right - left;

            ResultPoint z = null;
            // Tries diagonals of length 1, 2 and so on across the bottom-left corner, from i
            // pixels above bottom on the left edge to i pixels right of left on the bottom edge,
            // never longer than the box width. The three loops below do the same for top-left,
            // top-right and bottom-right.
            for (int i = 1; z == null && i < maxSize; i++) {
                z = findBlackPoint(left, bottom - i, left + i, bottom);
            }

            if (z == null) {
                throw NotFoundException.INSTANCE;
            }

            ResultPoint t = null;

            for (int j = 1; t == null && j < maxSize; j++) {
                t = findBlackPoint(left, top + j, left + j, top);
            }

            if (t == null) {
                throw NotFoundException.INSTANCE;
            }

            ResultPoint x = null;

            for (int k = 1; x == null && k < maxSize; k++) {
                x = findBlackPoint(right, top + k, right - k, top);
            }

            if (x == null) {
                throw NotFoundException.INSTANCE;
            }

            ResultPoint y = null;

            for (int l = 1; y == null && l < maxSize; l++) {
                y = findBlackPoint(right, bottom - l, right - l, bottom);
            }

            if (y == null) {
                throw NotFoundException.INSTANCE;
            }

            // Move each corner one pixel towards the centre of the rectangle
            float yi = y.x;
            float yj = y.y;
            float zi = z.x;
            float zj = z.y;
            float xi = x.x;
            float xj = x.y;
            float ti = t.x;
            float tj = t.y;

            // The direction of each one-pixel nudge depends on whether the bottom-right point lies
            // in the left half of the image; both branches return the points in the order
            // top-left, bottom-left, top-right, bottom-right.
            if (yi < this.width / 2.0F) {
                return new ResultPoint[] { new ResultPoint(ti - 1.0F, tj + 1.0F), new ResultPoint(zi + 1.0F, zj + 1.0F), new ResultPoint(xi - 1.0F, xj - 1.0F), new ResultPoint(yi + 1.0F, yj - 1.0F) };
            }

            return new ResultPoint[] { new ResultPoint(ti + 1.0F, tj + 1.0F), new ResultPoint(zi + 1.0F, zj - 1.0F), new ResultPoint(xi - 1.0F, xj + 1.0F), new ResultPoint(yi - 1.0F, yj - 1.0F) };
        }
        throw NotFoundException.INSTANCE;
    }

    /**
     * Samples step points from (aX, aY) toward (bX, bY), where step is the rounded distance, and
     * returns the first set pixel or null. For a=(10,20) and b=(13,16) the distance is 5, so xStep
     * is 0.6 and yStep is -0.8, i runs from 0 to 4, and b itself is never tested.
     */
    public final ResultPoint findBlackPoint(float aX, float aY, float bX, float bY) {
        float dx = aX - bX;
        float dy = aY - bY;
        int step = DisplayUtils.round((float)Math.sqrt((dy * dy + dx * dx)));
        // When step is 0, these float divisions give NaN instead of throwing, the loop runs no
        // times, and the method returns null.
        float xStep = (bX - aX) / step;
        float yStep = (bY - aY) / step;
        for (int i = 0; i < step; i++) {
            int x = DisplayUtils.round(i * xStep + aX);
            int y = DisplayUtils.round(i * yStep + aY);
            if (this.image.get(x, y)) {
                return new ResultPoint(x, y);
            }
        }
        return null;
    }
}
