/* Stand-in for the phone's JSR-184 (M3G): no registry serves it and a renderer is not rebuilt. */
package javax.microedition.m3g;

public class Material extends Object3D {
    public static final int AMBIENT = 1024;
    public static final int DIFFUSE = 2048;
    public static final int EMISSIVE = 4096;
    public static final int SPECULAR = 8192;
    private final int[] colors = {0x333333, 0xFFCCCCCC, 0, 0};

    public void setColor(int target, int argb) {
        for (int i = 0; i < 4; i++) {
            if ((target & (AMBIENT << i)) != 0) {
                colors[i] = argb;
            }
        }
    }

    Object3D copy() {
        Material m = new Material();
        System.arraycopy(colors, 0, m.colors, 0, 4);
        return m;
    }
}
