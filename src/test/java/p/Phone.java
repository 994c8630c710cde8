package p;

import java.io.File;
import java.lang.reflect.Field;
import javax.microedition.lcdui.Displayable;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Starts the MIDlet in MicroEmulator as the README's start command does, headless, and presses its keys. */
final class Phone {
    interface Check {
        boolean ok() throws Exception;
    }

    static AlienInvasion midlet;

    /** A new start of the game; clean drops the record store kept in a file. */
    static AlienInvasion start(boolean clean) throws Exception {
        File home = new File("target/home-" + System.getProperty("surefire.forkNumber", "0"));
        if (clean) {
            delete(home);
        }
        System.setProperty("user.home", home.getAbsolutePath());
        Headless.main(new String[] {"--appclassloader", "system", "--rms", "file", "p.AlienInvasion"});
        waitFor("the MIDlet", () -> MIDletBridge.getCurrentMIDlet() instanceof AlienInvasion && current() != null);
        midlet = (AlienInvasion) MIDletBridge.getCurrentMIDlet();
        waitFor("the first paint", () -> get(midlet, "razmerDisplay") != null);
        return midlet;
    }

    /** From the language chooser through the sound question, About and the intro to the menu. */
    static void toMenu(int soundKey) throws Exception {
        press(-5);
        press(soundKey);
        press(-5);
        Object canvas = current();
        waitFor("the end of the intro spin", () -> (Float) get(canvas, "rotategrad") >= 360);
        press(-5);
        waitForMenu();
    }

    /** Waits for the menu wheel to be drawn. */
    static void waitForMenu() throws Exception {
        waitFor("the menu", () -> game() == 1 && (Boolean) get(current(), "initMenu"));
    }

    /** Turns the menu wheel to item and selects it. */
    static void choose(int item) throws Exception {
        Object canvas = current();
        for (int i = 0; (Integer) get(canvas, "idMenu") != item; i++) {
            if (i > 6) {
                throw new AssertionError("the wheel does not turn");
            }
            press(-3);
            waitFor("the wheel to stop", () -> !(Boolean) get(canvas, "ideProkrutka"));
        }
        press(-5);
    }

    /** New game from a fresh start, through the briefing of mission 1 into the mission. */
    static Object toMission() throws Exception {
        start(true);
        toMenu(-6);
        choose(0);
        Object brif = briefing();
        waitFor("the globe to turn", () -> (Boolean) get(brif, "zoom"));
        press(-5);
        waitFor("the mission", () -> current().getClass().getSimpleName().equals("Level"));
        return current();
    }

    /** Waits for the briefing, then reads its pages to the end. */
    static Object briefing() throws Exception {
        waitFor("the briefing", () -> current().getClass().getSimpleName().equals("Briffing")
                && (Boolean) get(current(), "initi"));
        Object brif = current();
        press(-5);
        waitFor("the text frame", () -> (Boolean) get(brif, "initRamka"));
        while (!(Boolean) get(brif, "krutity")) {
            press(-5);
        }
        return brif;
    }

    /** -6 pauses and resumes the mission; the mission reads it as held in its next frame. */
    static void pause(Object level, boolean on) throws Exception {
        hold(-6, 100);
        waitFor("pause " + on, () -> (Boolean) get(level, "pause") == on);
    }

    /** Brings every alien, nearly dead, in front of the plane, so that the mission is accomplished. */
    static void accomplish(Object level) throws Exception {
        pause(level, true);
        float[] coo = (float[]) get(level, "cooSamThis");
        float[][] ino = (float[][]) get(level, "cooIno");
        int[] hell = (int[]) get(level, "hellIno");
        for (int i = 0; i < ino.length; i++) {
            ino[i] = new float[] {coo[0], coo[1] + 300 + 200 * i, coo[2]};
            hell[i] = 5;
        }
        pause(level, false);
        waitFor("Mission Accomplished", () -> (Boolean) get(level, "miscom"));
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    static Displayable current() {
        return display().getCurrent();
    }

    static void press(int key) throws InterruptedException {
        display().keyPressed(key);
        Thread.sleep(30);
        display().keyReleased(key);
        Thread.sleep(100);
    }

    static void hold(int key, long ms) throws InterruptedException {
        display().keyPressed(key);
        Thread.sleep(ms);
        display().keyReleased(key);
    }

    static void waitFor(String what, Check check) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!check.ok()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("waited in vain for " + what);
            }
            Thread.sleep(20);
        }
    }

    static Object get(Object o, String name) throws Exception {
        Field f = field(o.getClass(), name);
        return f.get(o);
    }

    static void set(Object o, String name, Object value) throws Exception {
        field(o.getClass(), name).set(o, value);
    }

    static int game() throws Exception {
        return (Integer) get(midlet, "game");
    }

    private static Field field(Class c, String name) throws NoSuchFieldException {
        for (; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    private static void delete(File f) {
        File[] list = f.listFiles();
        if (list != null) {
            for (File c : list) {
                delete(c);
            }
        }
        f.delete();
    }
}
