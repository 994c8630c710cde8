/* Stand-in for the phone's JSR-184 (M3G): no registry serves it and a renderer is not rebuilt. */
package javax.microedition.m3g;

import java.util.Vector;

public class Group extends Node {
    private final Vector children = new Vector();

    public void addChild(Node child) {
        // A null child throws IllegalArgumentException here, where M3G throws
        // NullPointerException; an ancestor or a World is not refused here, as it is in M3G.
        if (child == null || child == this || child.parent != null) {
            throw new IllegalArgumentException();
        }
        child.parent = this;
        children.addElement(child);
    }

    public Node getChild(int index) {
        return (Node) children.elementAt(index);
    }

    public Object3D find(int userID) {
        if (getUserID() == userID) {
            return this;
        }
        for (int i = 0; i < children.size(); i++) {
            Object3D o = getChild(i).find(userID);
            if (o != null) {
                return o;
            }
        }
        return null;
    }

    Node copyNode() {
        Group g = newGroup();
        for (int i = 0; i < children.size(); i++) {
            g.addChild((Node) getChild(i).duplicate());
        }
        return g;
    }

    Group newGroup() {
        return new Group();
    }

    /**
     * Casts the ray from the camera through viewport point (x, y), both 0..1, and reports the
     * nearest Mesh below this group whose ball the ray enters in front of the camera.
     */
    public boolean pick(int scope, float x, float y, Camera camera, RayIntersection ri) {
        // Unlike M3G, this ignores scope, tests balls instead of triangles, and takes the camera's
        // own transform as its place in the world.
        float[] m = new float[16];
        camera.transform.get(m);
        float t = (float) Math.tan(Math.toRadians(camera.fovy / 2));
        float cx = (2 * x - 1) * t * camera.aspectRatio;
        float cy = (1 - 2 * y) * t;
        float[] o = {m[3], m[7], m[11]};
        float[] d = {m[0] * cx + m[1] * cy - m[2], m[4] * cx + m[5] * cy - m[6], m[8] * cx + m[9] * cy - m[10]};
        float len = (float) Math.sqrt(d[0] * d[0] + d[1] * d[1] + d[2] * d[2]);
        for (int i = 0; i < 3; i++) {
            d[i] /= len;
        }
        Object[] best = new Object[2];
        pick(new Transform(), o, d, best);
        if (best[0] == null) {
            return false;
        }
        if (ri != null) {
            ri.set((Node) best[0], ((Float) best[1]).floatValue());
        }
        return true;
    }

    private void pick(Transform parentWorld, float[] o, float[] d, Object[] best) {
        for (int i = 0; i < children.size(); i++) {
            Node n = getChild(i);
            Transform w = new Transform(parentWorld);
            w.postMultiply(n.transform);
            if (n instanceof Group) {
                ((Group) n).pick(w, o, d, best);
            } else if (n instanceof Mesh) {
                float[] m = new float[16];
                w.get(m);
                float r = Mesh.RADIUS * w.scale();
                float[] oc = {o[0] - m[3], o[1] - m[7], o[2] - m[11]};
                float b = oc[0] * d[0] + oc[1] * d[1] + oc[2] * d[2];
                float c = oc[0] * oc[0] + oc[1] * oc[1] + oc[2] * oc[2] - r * r;
                float disc = b * b - c;
                if (disc >= 0) {
                    float dist = -b - (float) Math.sqrt(disc);
                    if (dist > 0 && (best[0] == null || dist < ((Float) best[1]).floatValue())) {
                        best[0] = n;
                        best[1] = new Float(dist);
                    }
                }
            }
        }
    }
}
