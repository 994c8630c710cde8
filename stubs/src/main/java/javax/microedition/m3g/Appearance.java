/* Stand-in for the phone's JSR-184 (M3G): no registry serves it and a renderer is not rebuilt. */
package javax.microedition.m3g;

public class Appearance extends Object3D {
    private Texture2D[] textures = new Texture2D[2];
    private CompositingMode compositingMode;
    private Material material;
    private PolygonMode polygonMode;

    /**
     * There are two texture units in this stub; in M3G the count depends on the device.
     */
    public void setTexture(int index, Texture2D texture) {
        textures[index] = texture;
    }

    public void setCompositingMode(CompositingMode mode) {
        compositingMode = mode;
    }

    public void setMaterial(Material material) {
        this.material = material;
    }

    public void setPolygonMode(PolygonMode mode) {
        polygonMode = mode;
    }

    Object3D copy() {
        Appearance a = new Appearance();
        a.textures = (Texture2D[]) textures.clone();
        a.compositingMode = compositingMode;
        a.material = material;
        a.polygonMode = polygonMode;
        return a;
    }
}
