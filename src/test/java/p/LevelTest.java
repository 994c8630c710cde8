/*
 * Plays mission 1 of a fresh game, reached through Phone.toMission, and drives it with keys while
 * reading and setting the Level's fields by reflection. Separate tests cover flight and turning,
 * aiming and the aliens' health, a crash, and the events frame with its word wrapping. Cases that
 * are hard to reach by flying are set up by pausing the mission, rewriting positions, health or
 * the plane's transform, and resuming it.
 */
package p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.Vector;
import javax.microedition.lcdui.Font;
import javax.microedition.m3g.Transform;
import org.junit.Test;

public class LevelTest {
    @Test
    public void planeFliesForwardAndAHeldFourTurnsIt() throws Exception {
        Object level = Phone.toMission();
        assertEquals(true, Phone.get(level, "initi"));
        assertEquals(0, Phone.get(level, "level"));
        float y = ((float[]) Phone.get(level, "cooSamThis"))[1];
        Phone.waitFor("forward along +Y", () -> ((float[]) Phone.get(level, "cooSamThis"))[1] > y + 50);
        // x is still 6627 while y has grown by more than 50, so the plane starts out flying
        // straight along +Y.
        assertEquals(6627, ((float[]) Phone.get(level, "cooSamThis"))[0], 1);
        Phone.hold(javax.microedition.lcdui.Canvas.KEY_NUM4, 1500);
        float turned = ((float[]) Phone.get(level, "rotateSamZX"))[0];
        assertTrue("turned left by " + turned, turned > 30);
        float x = ((float[]) Phone.get(level, "cooSamThis"))[0];
        Phone.waitFor("now flying towards -X", () -> ((float[]) Phone.get(level, "cooSamThis"))[0] < x);
        // * down to the lowest speed: the plane and the aliens still move
        Phone.set(level, "speedSam", 150);
        Phone.hold(javax.microedition.lcdui.Canvas.KEY_STAR, 1000);
        // Starting from 150, a second of * stops at 100, and the plane and the aliens are then
        // watched at that speed.
        assertEquals(100, Phone.get(level, "speedSam"));
        float slowX = ((float[]) Phone.get(level, "cooSamThis"))[0];
        float inoX = ((float[][]) Phone.get(level, "cooIno"))[1][0];
        Phone.waitFor("the plane to move", () -> ((float[]) Phone.get(level, "cooSamThis"))[0] != slowX);
        Phone.waitFor("an alien to move", () -> ((float[][]) Phone.get(level, "cooIno"))[1][0] != inoX);
    }
    @Test
    public void alienAheadDiesUnderTheAimAndTheLastOneAccomplishesTheMission() throws Exception {
        Object level = Phone.toMission();
        // hell is the Level's own array, so the waits below see each alien's health as the game
        // changes it.
        int[] hell = (int[]) Phone.get(level, "hellIno");
        Phone.waitFor("alien 0 under the aim", () -> (Boolean) Phone.get(level, "paintHellIno"));
        assertEquals(0, Phone.get(level, "kakogoIno"));
        Phone.waitFor("alien 0 to die", () -> hell[0] <= 0);
        // Alien 1 keeps its full 100 while alien 0 dies, so only the alien named by kakogoIno was
        // hit.
        assertEquals(100, hell[1]);
        Phone.waitFor("its explosion to end", () -> !(Boolean) Phone.get(level, "delatyBoomIno"));
        assertEquals(false, Phone.get(level, "miscom"));
        // the last alien comes in front of the plane
        Phone.pause(level, true);
        float[] coo = (float[]) Phone.get(level, "cooSamThis");
        float[][] ino = (float[][]) Phone.get(level, "cooIno");
        // A new array replaces alien 1's position: the plane's x and z, and 400 further along +Y,
        // the direction the plane flies in this mission.
        ino[1] = new float[] {coo[0], coo[1] + 400, coo[2]};
        hell[1] = 10;
        Phone.pause(level, false);
        Phone.waitFor("Mission Accomplished", () -> (Boolean) Phone.get(level, "miscom"));
    }

    @Test
    public void crashFailsTheMissionAndTheMenuReturns() throws Exception {
        Object level = Phone.toMission();
        Phone.pause(level, true);
        float y = ((float[]) Phone.get(level, "cooSamThis"))[1];
        Thread.sleep(200);
        assertEquals("paused", y, ((float[]) Phone.get(level, "cooSamThis"))[1], 0);
        // just short of the bridge (x 3600, y 564, z 100, twice the size), heading for it
        Transform trSam = (Transform) Phone.get(level, "trSam");
        trSam.setIdentity();
        // The plane goes to y 264, which is 564 minus 300, on the bridge's x and z, so its forward
        // flight along +Y runs into the bridge.
        trSam.postTranslate(3600, 564 - 300, 100);
        trSam.postScale(.1f, .1f, .1f);
        Phone.pause(level, false);
        Phone.waitFor("Mission failed", () -> (Boolean) Phone.get(level, "gameOver"));
        assertEquals(0, Phone.get(level, "hellSam"));
        // No key is pressed here: after the failure the game goes back to the menu canvas by
        // itself, in state 1.
        Phone.waitFor("the menu", () -> Phone.current() instanceof AlienInvasion.CanvasAttackPlane);
        assertEquals(1, Phone.game());
    }

    @Test
    public void softKeyTurnsTheEventPageUntilTheFrameCloses() throws Exception {
        Object level = Phone.toMission();
        assertEquals(true, Phone.get(level, "eventsActivThis"));
        Phone.press(-7);
        assertEquals(2, Phone.get(level, "thisPage"));
        // The loop stops after 20 presses, so a frame that never closes fails the next assertion
        // instead of looping forever.
        for (int i = 0; i < 20 && (Boolean) Phone.get(level, "eventsActivThis"); i++) {
            Phone.press(-7);
        }
        assertEquals(false, Phone.get(level, "eventsActivThis"));
        // a word wider than the frame is cut, and its tail starts the next line whole
        String word = "Aaaaaaaaaabbbbbbbbbbccccccccccdddddddddd";
        Method wrap = level.getClass().getDeclaredMethod("getVectorStr", String.class);
        wrap.setAccessible(true);
        Vector lines = (Vector) wrap.invoke(level, word + " end");
        assertTrue(lines.size() > 2);
        StringBuffer all = new StringBuffer();
        for (int i = 0; i < lines.size(); i++) {
            all.append(((String) lines.elementAt(i)).trim());
        }
        // Trimming each line and joining them gives the input without its single space, so no
        // character was lost or doubled at the cut.
        assertEquals(word + "end", all.toString());
        // the text ends in a word that fits only without its trailing space
        Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_LARGE);
        Phone.set(level, "widRamka", font.stringWidth("Ends") + 7);
        assertEquals("[Ends]", wrap.invoke(level, "Ends ").toString());
        // the fourth and fifth missions tell their events in English too
        for (int l = 3; l <= 4; l++) {
            // Each Level is built directly from the running MIDlet and index l, without being
            // played, only to read its event text.
            Vector[] events = (Vector[]) Phone.get(new AlienInvasion.Level(Phone.midlet, l), "eventsVectorString");
            assertTrue(((String) events[0].elementAt(0)).startsWith(l == 3 ? "Your efforts" : "We have"));
        }
    }
}
