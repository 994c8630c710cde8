/* Stand-in for the phone's JSR-184 (M3G): no registry serves it and a renderer is not rebuilt. */
package javax.microedition.m3g;

public abstract class Node extends Transformable {
    Node parent;

    /** Copies the node's own state into a new node of the same kind. */
    abstract Node copyNode();

    final Object3D copy() {
        Node n = copyNode();
        n.transform.set(transform);
        return n;
    }
}
