/* Stand-in for the phone's JSR-184 (M3G): no registry serves it and a renderer is not rebuilt. */
package javax.microedition.m3g;

public class CompositingMode extends Object3D {
    public static final int ALPHA = 64;
    public static final int ALPHA_ADD = 65;
    public static final int MODULATE = 66;
    public static final int MODULATE_X2 = 67;
    public static final int REPLACE = 68;
    private int blending = REPLACE;
    private boolean alphaWrite = true;
    private float alphaThreshold;

    /**
     * Any int is kept here; M3G throws IllegalArgumentException for a mode that is not one of the
     * five constants.
     */
    public void setBlending(int mode) {
        blending = mode;
    }

    public void setAlphaWriteEnable(boolean enable) {
        alphaWrite = enable;
    }

    public void setAlphaThreshold(float threshold) {
        alphaThreshold = threshold;
    }

    Object3D copy() {
        CompositingMode c = new CompositingMode();
        c.blending = blending;
        c.alphaWrite = alphaWrite;
        c.alphaThreshold = alphaThreshold;
        return c;
    }
}
