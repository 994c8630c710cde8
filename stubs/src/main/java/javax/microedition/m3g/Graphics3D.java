/* Stand-in for the phone's JSR-184 (M3G): no registry serves it and a renderer is not rebuilt. */
package javax.microedition.m3g;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;

/** Keeps its state and clears the target; render draws nothing. */
public class Graphics3D {
    private static Graphics3D instance;
    private final Vector lights = new Vector();
    private Graphics target;
    private Camera camera;
    private final Transform cameraTransform = new Transform();

    public static Graphics3D getInstance() {
        if (instance == null) {
            instance = new Graphics3D();
        }
        return instance;
    }

    public int addLight(Light light, Transform transform) {
        lights.addElement(light);
        return lights.size() - 1;
    }

    public void resetLights() {
        lights.removeAllElements();
    }

    public void bindTarget(Object target) {
        // A target that is not a Graphics gives IllegalStateException here; M3G throws
        // IllegalArgumentException instead and also accepts an Image2D.
        if (this.target != null || !(target instanceof Graphics)) {
            throw new IllegalStateException();
        }
        this.target = (Graphics) target;
    }

    public void releaseTarget() {
        target = null;
    }

    public void clear(Background background) {
        if (target == null) {
            throw new IllegalStateException();
        }
        target.setColor(background == null ? 0 : background.getColor() & 0xFFFFFF);
        target.fillRect(target.getClipX(), target.getClipY(), target.getClipWidth(), target.getClipHeight());
    }

    public void setCamera(Camera camera, Transform transform) {
        this.camera = camera;
        cameraTransform.set(transform);
    }

    public void render(Node node, Transform transform) {
        if (target == null) {
            throw new IllegalStateException();
        }
        if (node == null) {
            throw new NullPointerException();
        }
    }
}
