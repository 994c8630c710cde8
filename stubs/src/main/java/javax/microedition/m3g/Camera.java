/* Stand-in for the phone's JSR-184 (M3G): no registry serves it and a renderer is not rebuilt. */
package javax.microedition.m3g;

public class Camera extends Node {
    float fovy = 60, aspectRatio = 1, near = 0.1f, far = 1000;

    public void setPerspective(float fovy, float aspectRatio, float near, float far) {
        this.fovy = fovy;
        this.aspectRatio = aspectRatio;
        this.near = near;
        this.far = far;
    }

    Node copyNode() {
        Camera c = new Camera();
        c.setPerspective(fovy, aspectRatio, near, far);
        return c;
    }
}
