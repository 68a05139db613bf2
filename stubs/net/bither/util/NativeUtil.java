/* Stand-in for bither NativeUtil (not served; the original compresses with native libjpeg): writes the bitmap as a
 * JPEG file with Bitmap.compress. */
package net.bither.util;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

public class NativeUtil {
    /** Bitmap.compress offers no choice for the last flag, so it changes nothing here. */
    public static void compressBitmap(Bitmap bitmap, int quality, String fileName, boolean optimize) throws IOException {
        FileOutputStream out = new FileOutputStream(fileName);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } finally {
            out.close();
        }
    }
}
