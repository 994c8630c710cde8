package p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import stubs.BannerServer;

public class BannersTest {
    @Test
    public void moreGamesShowsTheServedBannerAndReturnsToTheMenu() throws Exception {
        BannerServer server = new BannerServer(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.port());
        try {
            Phone.start(true);
            Phone.toMenu(-7);
            Phone.choose(3);
            assertEquals(30, Phone.game());
            Object canvas = Phone.current();
            String[] strB = (String[]) Phone.get(canvas, "strB");
            Phone.waitFor("the banner", () -> strB[0] != null);
            assertEquals("Space Race", strB[0]);
            assertEquals("Fly faster than the comets", strB[1]);
            assertNotNull(Phone.get(canvas, "imgB"));
            Phone.press(-4);
            Phone.waitFor("the next banner", () -> "Deep Sea".equals(strB[0]));
            Phone.press(-6);
            assertEquals(1, Phone.game());
        } finally {
            server.stop();
        }
    }
}
