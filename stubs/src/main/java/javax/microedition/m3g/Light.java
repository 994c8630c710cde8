/* Stand-in for the phone's JSR-184 (M3G): no registry serves it and a renderer is not rebuilt. */
package javax.microedition.m3g;

public class Light extends Node {
    public static final int AMBIENT = 128;
    public static final int DIRECTIONAL = 129;
    public static final int OMNI = 130;
    public static final int SPOT = 131;
    private int color = 0xFFFFFF, mode = DIRECTIONAL;
    private float spotAngle = 45, intensity = 1;

    public void setColor(int rgb) {
        color = rgb;
    }

    /**
     * The mode is not checked here; M3G rejects a mode other than the four constants.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setSpotAngle(float angle) {
        spotAngle = angle;
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    Node copyNode() {
        Light l = new Light();
        l.color = color;
        l.mode = mode;
        l.spotAngle = spotAngle;
        l.intensity = intensity;
        return l;
    }
}
