/* Stand-in for the phone's JSR-184 (M3G): no registry serves it and a renderer is not rebuilt. */
package javax.microedition.m3g;

public class Sprite3D extends Node {
    private final boolean scaled;
    private final Image2D image;
    private final Appearance appearance;

    public Sprite3D(boolean scaled, Image2D image, Appearance appearance) {
        this.scaled = scaled;
        this.image = image;
        this.appearance = appearance;
    }

    Node copyNode() {
        return new Sprite3D(scaled, image, appearance);
    }
}
