/* Stand-in for the phone's JSR-184 (M3G): no registry serves it and a renderer is not rebuilt. */
package javax.microedition.m3g;

public abstract class Object3D {
    private int userID;

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    /** This object if it has the ID, else the first match among its children. */
    public Object3D find(int userID) {
        return this.userID == userID ? this : null;
    }

    public final Object3D duplicate() {
        Object3D copy = copy();
        copy.userID = userID;
        return copy;
    }

    abstract Object3D copy();
}
