/* Stand-in for the phone's JSR-184 (M3G): no registry serves it and a renderer is not rebuilt. */
package javax.microedition.m3g;

public class RayIntersection {
    private Node intersected;
    private float distance;

    void set(Node node, float distance) {
        intersected = node;
        this.distance = distance;
    }

    public Node getIntersected() {
        return intersected;
    }

    public float getDistance() {
        return distance;
    }
}
