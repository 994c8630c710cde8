/*
 * Checks what a finished mission leaves behind: the saved progress that a restart reads, the
 * choose-level screen that the last mission unlocks, and the credits after the fifth mission.
 * finishMissionFrom sets the midlet's mission index before Phone.accomplish brings the aliens in
 * front of the plane, so a flight of mission 1 counts as any later mission.
 */
package p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;
import javax.microedition.lcdui.Image;
import org.junit.Test;

public class ProgressTest {
    @Test
    public void finishedMissionIsSavedAndContinueOpensItAfterARestart() throws Exception {
        Phone.accomplish(Phone.toMission());
        Phone.press(-5);
        Object brif = Phone.briefing();
        assertEquals("the briefing of mission 2", 1, Phone.get(Phone.midlet, "mission"));
        // the new leg of the route, from mission 1 (20, 37) to mission 2 (114, 36), is green
        int[] px = new int[2];
        ((Image) Phone.get(brif, "img")).getRGB(px, 0, 1, 67, 36, 1, 2);
        assertTrue((px[0] & 0xFFFFFF) == 0x00FF00 || (px[1] & 0xFFFFFF) == 0x00FF00);
        // Passing false keeps the record store file, so only the saved progress can make Continue
        // open mission index 1.
        Phone.start(false);
        Phone.toMenu(-7);
        Phone.choose(1);
        Phone.briefing();
        assertEquals(1, Phone.get(Phone.midlet, "mission"));
    }

    @Test
    public void theLastMissionUnlocksChooseLevel() throws Exception {
        finishMissionFrom(3);
        Phone.briefing();
        Phone.press(-7);
        Phone.waitFor("the menu", () -> Phone.game() == 1);
        Phone.choose(2);
        assertEquals(11, Phone.game());
        Phone.press(-3);
        assertEquals("wraps to the fifth", 4, Phone.get(Phone.midlet, "thisSelect"));
        Phone.press(-4);
        // From 4, the first -4 wraps to 0 and the second reaches 1, so -4 steps forward and -3
        // steps back.
        Phone.press(-4);
        assertEquals(1, Phone.get(Phone.midlet, "thisSelect"));
        Phone.press(-5);
        Phone.briefing();
        assertEquals(1, Phone.get(Phone.midlet, "mission"));
    }

    @Test
    public void afterTheFifthMissionTheCreditsScrollIntoTheMenu() throws Exception {
        finishMissionFrom(4);
        Phone.waitFor("the credits", () -> Phone.current().getClass().getSimpleName().equals("Briffing")
                && (Boolean) Phone.get(Phone.current(), "titer"));
        Object brif = Phone.current();
        assertTrue(((String) ((Vector) Phone.get(brif, "vecTit")).elementAt(0)).startsWith("Alien Invasion"));
        // a stall of over a second before the next frame
        Phone.set(brif, "thisTime", System.currentTimeMillis() - 1500);
        Thread.sleep(100);
        int top = (Integer) Phone.get(brif, "cooTit");
        Phone.waitFor("the credits to scroll", () -> (Integer) Phone.get(brif, "cooTit") < top);
        // the rest of the way at once
        Phone.set(brif, "cooTit", (Integer) Phone.get(brif, "finish") + 1);
        Phone.waitFor("the menu", () -> Phone.current() instanceof AlienInvasion.CanvasAttackPlane);
        assertEquals(1, Phone.game());
    }

    /** Plays mission 1 as the mission of index first, accomplishes it and leaves it with a key. */
    private static void finishMissionFrom(int first) throws Exception {
        Object level = Phone.toMission();
        Phone.set(Phone.midlet, "mission", first);
        Phone.accomplish(level);
        Phone.press(-5);
    }
}
