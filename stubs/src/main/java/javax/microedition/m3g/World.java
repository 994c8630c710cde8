/* Stand-in for the phone's JSR-184 (M3G): no registry serves it and a renderer is not rebuilt. */
package javax.microedition.m3g;

public class World extends Group {
    /** The placeholder art holds no geometry: a user ID not yet in the world gets a Mesh. */
    public Object3D find(int userID) {
        Object3D o = super.find(userID);
        if (o == null && loaded) {
            Mesh mesh = new Mesh();
            mesh.setUserID(userID);
            addChild(mesh);
            o = mesh;
        }
        return o;
    }

    boolean loaded;

    Group newGroup() {
        return new World();
    }
}
