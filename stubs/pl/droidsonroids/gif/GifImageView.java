/* Stand-in for android-gif-drawable's GifImageView (its decoder is native code that cannot load on a JVM): an
 * ImageView, which shows the first frame of a GIF source as BitmapFactory decodes it. */
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {
    public GifImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
