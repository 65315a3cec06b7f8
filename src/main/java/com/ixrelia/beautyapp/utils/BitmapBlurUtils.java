/*
 * Blurs a bitmap into a Drawable by running eleven rounds of separable box blur over its packed
 * ARGB pixels, then a fractional-radius neighbour pass. Each pass reads one int buffer and writes
 * the other transposed, so passes come in pairs: the first blurs rows, the second blurs what were
 * columns, and the pair leaves the image upright in buffer1. On any exception the caller gets a
 * fixed placeholder drawable instead.
 */
package com.ixrelia.beautyapp.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.ixrelia.beautyapp.R;

/**
 * 图像模糊Util
 */
public class BitmapBlurUtils {

    private static int clamp(int v, int min, int max) {
        if (v < min) {
            return min;
        }

        if (v > max) {
            return max;
        } else {
            return v;
        }
    }

    public static Drawable blurBitmap(Context context, Bitmap bitmap) {
        Drawable background;
        // The placeholder is loaded first so that it is returned if anything below throws. For a
        // null bitmap, the width read fails and w and h stay 0, and createBitmap then rejects the
        // zero size.
        background = context.getResources().getDrawable(R.mipmap.ic_personal_background);
        try {
            int h = 0, w = 0;
            int[] buffer1 = new int[0];
            int[] buffer2 = new int[0];

            try {
                w = bitmap.getWidth();
                h = bitmap.getHeight();
                buffer1 = new int[w * h];
                buffer2 = new int[w * h];
            } catch (Exception e) {
                e.printStackTrace();
            }

            Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.getPixels(buffer1, 0, w, 0, 0, w, h);

            final int radius = 6;
            final float sigma = radius;
            final float iterations = 11;

            // Each iteration is a horizontal pass into buffer2 and then a pass back into buffer1.
            // Width and height are swapped for the second pass because buffer2 holds the
            // transposed image.
            for (int i = 0; i < iterations; i++) {
                boxBlurPass(buffer1, buffer2, w, h, radius);
                boxBlurPass(buffer2, buffer1, h, w, radius);
            }

            // With sigma fixed at 6 the fractional part is 0, so this pass uses weights 1 and 0
            // and each pixel keeps its value. The two calls then only transpose the image twice.
            linearBlurPass(buffer1, buffer2, w, h, sigma);
            linearBlurPass(buffer2, buffer1, h, w, sigma);
            output.setPixels(buffer1, 0, w, 0, 0, w, h);
            background = new BitmapDrawable(context.getResources(), output);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return background;
    }
    /*
     * One horizontal box blur pass; the result is written transposed so that
     * the next pass blurs the other direction.
     */
    private static void boxBlurPass(int[] pixels, int[] tmpPixels, int width, int height, float fradius) {
        final int radius = (int) fradius;
        final int radius2 = radius * 2 + 1;

        int redSum, greenSum, blueSum, alphaSum;

        int x, y, i, yi, ti;
        int p1, p2;
        int limit = width - 1;

        yi = 0;

        // This table replaces division. With radius 6 the window has 13 taps, so a channel sum is
        // at most 13 × 255. That is below the table size of 13 × 256, so dv[sum] is the window
        // average rounded down.
        int[] dv = new int[radius2 * 256];
        for (i = 0; i < radius2 * 256; i++) dv[i] = i / radius2;

        for (y = 0; y < height; y++) {
            redSum = greenSum = blueSum = alphaSum = 0;


            // Primes the window centred on x = 0. Indices outside the row are clamped, so the edge
            // pixel is counted once for every tap past the edge.
            for (i = -radius; i <= radius; i++) {
                int rgb = pixels[yi + clamp(i, 0, width - 1)];
                alphaSum += ((rgb >> 24) & 0xff);
                redSum += ((rgb >> 16) & 0xff);
                greenSum += ((rgb >> 8) & 0xff);
                blueSum += (rgb & 0xff);
            }

            // The output index for (x, y) is x * height + y, which writes the row as a column.
            ti = y;
            for (x = 0; x < width; x++) {

                tmpPixels[ti] = (dv[alphaSum] << 24) | (dv[redSum] << 16) | (dv[greenSum] << 8) | dv[blueSum];

                // Slides the window right by adding the pixel entering at x + radius + 1 and
                // dropping the one leaving at x - radius, both clamped to the row. Each step
                // therefore costs constant time, whatever the radius.
                p1 = x + radius + 1;
                if (p1 > limit) p1 = limit;
                p2 = x - radius;
                if (p2 < 0) p2 = 0;

                p1 = yi + p1;
                p2 = yi + p2;

                int rgb1 = pixels[p1];
                int rgb2 = pixels[p2];

                alphaSum += (((rgb1 >> 24) & 0xff) - ((rgb2 >> 24) & 0xff));
                // Masking before subtracting keeps the difference an exact multiple of 65536, so
                // the shift yields the signed channel difference.
                redSum += (((rgb1 & 0xff0000) - (rgb2 & 0xff0000)) >> 16);
                greenSum += (((rgb1 & 0x00ff00) - (rgb2 & 0x00ff00)) >> 8);
                blueSum += ((rgb1 & 0x0000ff) - (rgb2 & 0x0000ff));
                ti += height;
            }
            yi += width;
        }
    }

    /*
     * Blurs the fractional part of the radius with the direct neighbours;
     * the result is written transposed.
     */
    private static void linearBlurPass(int[] pixels, int[] tmpPixels, int width, int height, float fradius) {
        // The centre pixel counts 1 and each neighbour counts fweight2, and fweight1 is 1 over
        // their sum, 1 + 2 × fweight2. A radius of 6.5 would give 0.5 for both weights.
        final float fweight1 = 1 / (1 + 2 * (fradius - (int) fradius));
        final float fweight2 = fradius - (int) fradius;

        int a, r, g, b;
        int y, x;
        int offset = 0, yi;

        for (y = 0; y < height; y++) {
            // The first and last pixels of each row have only one neighbour, so they are copied
            // unchanged to their transposed places.
            tmpPixels[y] = pixels[offset];
            yi = y + height;

            for (x = 1; x < width - 1; x++) {
                int p0 = offset + x;
                int c0 = pixels[p0];
                int c1 = pixels[p0 - 1];
                int c2 = pixels[p0 + 1];
                a = (int) ((((c1 >> 24) & 0xff) + ((c2 >> 24) & 0xff)) * (float) fweight2) + ((c0 >> 24) & 0xff);
                r = (int) ((((c1 >> 16) & 0xff) + ((c2 >> 16) & 0xff)) * (float) fweight2) + ((c0 >> 16) & 0xff);
                g = (int) ((((c1 >> 8) & 0xff) + ((c2 >> 8) & 0xff)) * (float) fweight2) + ((c0 >> 8) & 0xff);
                b = (int) ((((c1) & 0xff) + ((c2) & 0xff)) * (float) fweight2) + ((c0) & 0xff);

                int result = ((int) (a * fweight1) << 24)
                        | ((int) (r * fweight1) << 16)
                        | ((int) (g * fweight1) << 8)
                        | (int) (b * fweight1);

                tmpPixels[yi] = result;

                yi += height;
            }
            tmpPixels[yi] = pixels[offset + width - 1];
            offset += width;
        }
    }
}
