/*
 * Walks the screens that come before a mission, on a clean start: the language column, the sound
 * question, About, the intro spin, the menu wheel, the refused choose-level screen and Exit. The
 * midlet's game field tells which screen is up. Canvas fields read by reflection show the column,
 * the text offset and the wheel position after each key.
 */
package p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Vector;
import org.junit.Test;
import org.microemu.MIDletBridge;

public class StartTest {
    @Test
    public void languageChooserMovesOneLanguageAPressThenAsksForSound() throws Exception {
        AlienInvasion m = Phone.start(true);
        Object canvas = Phone.current();
        assertEquals(0, Phone.game());
        Phone.press(-2);
        Phone.press(-2);
        // Two -2 presses from language 0 leave language 2, one language per press, once the column
        // stops moving.
        Phone.waitFor("the column to settle", () -> !(Boolean) Phone.get(canvas, "idePeredvig"));
        assertEquals(2, Phone.get(m, "language"));
        Phone.press(-1);
        Phone.waitFor("the column to settle", () -> !(Boolean) Phone.get(canvas, "idePeredvig"));
        assertEquals(1, Phone.get(m, "language"));
        // With language 1 chosen, the column sits one line up from 3: 3 - 1 × heightStr.
        assertEquals(3 - (Integer) Phone.get(m, "heightStr"), Phone.get(canvas, "cooLanY"));
        Phone.press(-5);
        assertEquals(5, Phone.game());
    }

    @Test
    public void soundAboutInTheChosenLanguageIntroThenMenu() throws Exception {
        AlienInvasion m = Phone.start(true);
        Object canvas = Phone.current();
        Phone.press(-2);
        Phone.press(-2);
        Phone.waitFor("the column to settle", () -> !(Boolean) Phone.get(canvas, "idePeredvig"));
        Phone.press(-5);
        Phone.press(-6);
        assertEquals(10, Phone.game());
        // -6 answers the sound question with sound on, and the About screen, state 10, follows.
        assertEquals(true, Phone.get(m, "sound"));
        Phone.waitFor("the About text", () -> Phone.get(canvas, "vecAbout") != null);
        Vector about = (Vector) Phone.get(canvas, "vecAbout");
        // Language 2 was chosen above, so the About text begins with its Russian title.
        assertTrue(((String) about.elementAt(0)).startsWith("Вторжение"));
        // taller than its frame on this screen: down scrolls it, up back
        Phone.press(-2);
        assertTrue((Integer) Phone.get(canvas, "offsetText") < 0);
        Phone.press(-1);
        assertEquals(0, Phone.get(canvas, "offsetText"));
        Phone.press(-5);
        assertEquals(20, Phone.game());
        Phone.press(-5);
        assertEquals("keys wait for the spin", 20, Phone.game());
        // a stall of over a second in the spin
        Phone.set(canvas, "timerot", System.currentTimeMillis() - 1500);
        Phone.waitFor("the end of the spin", () -> (Float) Phone.get(canvas, "rotategrad") >= 360);
        // The spin must still reach 360, and dvig must not become infinite after the 1.5 s gap.
        assertFalse(Float.isInfinite((Float) Phone.get(canvas, "dvig")));
        Phone.press(-5);
        assertEquals(1, Phone.game());
    }

    @Test
    public void menuTurnsOneItemAPressAndOpensAbout() throws Exception {
        Phone.start(true);
        Phone.toMenu(-6);
        Object canvas = Phone.current();
        Phone.press(-4);
        // -4 from item 0 wraps back to item 5, and -1 then steps forward to 0 again.
        assertEquals(5, Phone.get(canvas, "idMenu"));
        Phone.waitFor("the wheel to stop", () -> !(Boolean) Phone.get(canvas, "ideProkrutka"));
        Phone.press(-1);
        assertEquals(0, Phone.get(canvas, "idMenu"));
        Phone.waitFor("the wheel to stop", () -> !(Boolean) Phone.get(canvas, "ideProkrutka"));
        assertNotNull("sound players", Phone.get(canvas, "pik"));
        // sound on, but its players could not be made: the wheel still turns and selects
        Phone.set(canvas, "pik", null);
        Phone.set(canvas, "uuu", null);
        Phone.choose(4);
        assertEquals(10, Phone.game());
        Phone.press(-5);
        assertEquals(1, Phone.game());
        // after a return from the briefing About still leads to the menu, not the intro
        Phone.choose(0);
        Phone.briefing();
        Phone.press(-7);
        Phone.waitForMenu();
        Phone.choose(4);
        Phone.press(-5);
        assertEquals(1, Phone.game());
    }

    @Test
    public void chooseLevelRefusesBeforeTheGameIsFinished() throws Exception {
        Phone.start(true);
        Phone.toMenu(-7);
        Phone.choose(2);
        assertEquals(11, Phone.game());
        // Before the last mission is finished, -4 on the choose-level screen goes straight back to
        // state 1.
        Phone.press(-4);
        assertEquals(1, Phone.game());
    }

    @Test
    public void exitEndsTheProgram() throws Exception {
        AlienInvasion m = Phone.start(true);
        Phone.toMenu(-7);
        Phone.choose(5);
        // Choosing item 5 ends the MIDlet, so the emulator's current MIDlet stops being m.
        Phone.waitFor("the MIDlet to end", () -> MIDletBridge.getCurrentMIDlet() != m);
    }
}
