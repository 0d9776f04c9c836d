package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads banner size; the layout params size the stand-in's AdView.
 * As in the SDK, a negative width or height other than FULL_WIDTH or AUTO_HEIGHT is refused.
 */
public class AdSize {
    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;

    public AdSize(int width, int height) {
        if (width < 0 && width != FULL_WIDTH) {
            throw new IllegalArgumentException("Invalid width for AdSize: " + width);
        }
        if (height < 0 && height != AUTO_HEIGHT) {
            throw new IllegalArgumentException("Invalid height for AdSize: " + height);
        }
    }
}
