/* Stand-in for the phone's JSR-184 (M3G): no registry serves it and a renderer is not rebuilt. */
package javax.microedition.m3g;

import java.io.IOException;
import java.io.InputStream;

public class Loader {
    /** Reads the resource; the placeholder files hold no geometry, so it gives an empty World. */
    public static Object3D[] load(String name) throws IOException {
        InputStream is = Loader.class.getResourceAsStream(name);
        if (is == null) {
            throw new IOException("no resource " + name);
        }
        is.close();
        World world = new World();
        world.loaded = true;
        return new Object3D[] {world};
    }
}
