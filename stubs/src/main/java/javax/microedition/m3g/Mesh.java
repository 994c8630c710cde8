/* Stand-in for the phone's JSR-184 (M3G): no registry serves it and a renderer is not rebuilt. */
package javax.microedition.m3g;

import java.util.Vector;

/** Geometry: every Mesh stands for a ball of radius 100 model units about its origin, scaled by its transform. */
public class Mesh extends Node {
    static final float RADIUS = 100;
    private final Vector appearances = new Vector();

    public Appearance getAppearance(int index) {
        while (appearances.size() <= index) {
            appearances.addElement(new Appearance());
        }
        return (Appearance) appearances.elementAt(index);
    }

    public void setAppearance(int index, Appearance appearance) {
        getAppearance(index);
        appearances.setElementAt(appearance, index);
    }

    Node copyNode() {
        Mesh m = new Mesh();
        for (int i = 0; i < appearances.size(); i++) {
            m.appearances.addElement(appearances.elementAt(i));
        }
        return m;
    }
}
