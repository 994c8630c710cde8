/* Stand-in for the phone's JSR-184 (M3G): no registry serves it and a renderer is not rebuilt. */
package javax.microedition.m3g;

public class PolygonMode extends Object3D {
    public static final int CULL_BACK = 160;
    public static final int CULL_FRONT = 161;
    public static final int CULL_NONE = 162;
    private int culling = CULL_BACK;

    public void setCulling(int mode) {
        culling = mode;
    }

    Object3D copy() {
        PolygonMode p = new PolygonMode();
        p.culling = culling;
        return p;
    }
}
