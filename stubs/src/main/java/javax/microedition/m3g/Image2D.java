/* Stand-in for the phone's JSR-184 (M3G): no registry serves it and a renderer is not rebuilt. */
package javax.microedition.m3g;

import javax.microedition.lcdui.Image;

public class Image2D extends Object3D {
    public static final int ALPHA = 96;
    public static final int LUMINANCE = 97;
    public static final int LUMINANCE_ALPHA = 98;
    public static final int RGB = 99;
    public static final int RGBA = 100;
    private final int format;
    private final Object image;

    public Image2D(int format, Object image) {
        if (format < ALPHA || format > RGBA) {
            throw new IllegalArgumentException();
        }
        if (!(image instanceof Image)) {
            throw new IllegalArgumentException();
        }
        this.format = format;
        this.image = image;
    }

    Object3D copy() {
        return new Image2D(format, image);
    }
}
