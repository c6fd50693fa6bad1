package com.dravelin.ivs.alg;

/** NV21 camera frames to the RGB bytes the library reads and to the ARGB pixels a preview draws. */
public class ImageTranslator {

    /** The pixel (x, y) of an NV21 frame as 0xAARRGGBB (BT.601). */
    private static int pixel(byte[] nv21, int w, int h, int x, int y) {
        int lum = (nv21[y * w + x] & 0xff) - 16;
        int uv = w * h + (y >> 1) * w + (x & ~1);
        int v = (nv21[uv] & 0xff) - 128;
        int u = (nv21[uv + 1] & 0xff) - 128;
        int c = 1192 * Math.max(lum, 0);
        int r = clamp((c + 1634 * v) >> 10);
        int g = clamp((c - 833 * v - 400 * u) >> 10);
        int b = clamp((c + 2066 * u) >> 10);
        return 0xff000000 | (r << 16) | (g << 8) | b;
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : Math.min(value, 255);
    }

    /**
     * Writes the w x h frame as RGB bytes, turned clockwise by rotation (0, 90, 180, 270: for 90 and
     * 270 the result is h wide) and then mirrored when flip is set.
     */
    public static void yuv2rgb(byte[] nv21, byte[] rgb, int w, int h, int rotation, boolean flip) {
        boolean turned = rotation == 90 || rotation == 270;
        int outW = turned ? h : w;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int dx = x, dy = y;
                if (rotation == 90) {
                    dx = h - 1 - y;
                    dy = x;
                } else if (rotation == 180) {
                    dx = w - 1 - x;
                    dy = h - 1 - y;
                } else if (rotation == 270) {
                    dx = y;
                    dy = w - 1 - x;
                }
                if (flip) {
                    dx = outW - 1 - dx;
                }
                int p = pixel(nv21, w, h, x, y);
                int i = (dy * outW + dx) * 3;
                rgb[i] = (byte) (p >> 16);
                rgb[i + 1] = (byte) (p >> 8);
                rgb[i + 2] = (byte) p;
            }
        }
    }

    /** Writes the w x h frame as ARGB pixels, as it is. */
    public static void yuv2argb(byte[] nv21, int w, int h, int[] argb) {
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                argb[y * w + x] = pixel(nv21, w, h, x, y);
            }
        }
    }
}
