/* Stand-in for ImageBlurring (not served; the original is native): a box blur in Java, in place. */
package net.qiujuer.imageblurring.jni;

import android.graphics.Bitmap;

public class ImageBlur {
    /** Blurs the (mutable) bitmap in place, each pixel becoming the mean of the (2r+1)x(2r+1) square around it. */
    public static void blurBitMap(Bitmap bitmap, int radius) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] pass = new int[w * h];
        blurLines(pixels, pass, w, h, 1, w, radius);
        blurLines(pass, pixels, h, w, w, 1, radius);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    /** Blurs count lines of length len; step goes along a line, lineStep from one line to the next. */
    private static void blurLines(int[] in, int[] out, int len, int count, int step, int lineStep, int radius) {
        for (int line = 0; line < count; line++) {
            int base = line * lineStep;
            long a = 0, r = 0, g = 0, b = 0;
            int n = 0;
            for (int i = 0; i < Math.min(radius, len - 1) + 1; i++) {
                int c = in[base + i * step];
                a += c >>> 24; r += (c >> 16) & 0xFF; g += (c >> 8) & 0xFF; b += c & 0xFF;
                n++;
            }
            for (int i = 0; i < len; i++) {
                out[base + i * step] = (int) (a / n) << 24 | (int) (r / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
                int add = i + radius + 1;
                if (add < len) {
                    int c = in[base + add * step];
                    a += c >>> 24; r += (c >> 16) & 0xFF; g += (c >> 8) & 0xFF; b += c & 0xFF;
                    n++;
                }
                int drop = i - radius;
                if (drop >= 0) {
                    int c = in[base + drop * step];
                    a -= c >>> 24; r -= (c >> 16) & 0xFF; g -= (c >> 8) & 0xFF; b -= c & 0xFF;
                    n--;
                }
            }
        }
    }
}
