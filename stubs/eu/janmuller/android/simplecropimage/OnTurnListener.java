/* Stand-in for the simple-crop-image type that the decompiler left as `p`: the listener that PullScrollView and
 * VelocityListView keep for a turn of their pull or scroll direction. Nothing calls it, so it declares no method. */
package eu.janmuller.android.simplecropimage;

public interface OnTurnListener {
}
