/*
 * Checks the more-games screen by making local HTTP servers the JVM's HTTP proxy, so the game's
 * banner requests reach them. After a clean start and menu item 3, the test reads the canvas
 * fields strB and imgB by reflection, and waitFor polls until each banner arrives. Key -4 asks for
 * the next banner and -6 returns to the menu. The finally stops the banner server even when an
 * assertion fails.
 */
package p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import org.junit.Test;
import stubs.BannerServer;

public class BannersTest {
    @Test
    public void moreGamesShowsTheServedBannerAndReturnsToTheMenu() throws Exception {
        BannerServer server = new BannerServer(0);
        // These are set before the game starts, so that its first banner request already goes
        // through the local server.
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
            // an answer whose rest comes after the game's one-second wait is read whole
            HttpServer slow = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            slow.createContext("/", ex -> {
                byte[] body = ("<banner><title>Slow</title><content>Half now</content><pictureUrlPng>http://127.0.0.1:"
                        + server.port() + "/banner2.png</pictureUrlPng><link>x</link></banner>").getBytes("UTF-8");
                ex.sendResponseHeaders(200, body.length);
                OutputStream os = ex.getResponseBody();
                // Only the first 20 of the body.length bytes announced in the headers go out
                // before the pause, so the game has to keep reading to get the title.
                os.write(body, 0, 20);
                os.flush();
                try {
                    Thread.sleep(1500);
                } catch (InterruptedException e) {
                    // send the rest at once
                }
                os.write(body, 20, body.length - 20);
                os.close();
            });
            slow.start();
            // Only the proxy port changes, so the next banner request goes to slow instead of the
            // first server.
            System.setProperty("http.proxyPort", "" + slow.getAddress().getPort());
            Phone.press(-4);
            Phone.waitFor("the slow banner", () -> "Slow".equals(strB[0]));
            assertEquals("Half now", strB[1]);
            slow.stop(0);
            Phone.press(-6);
            assertEquals(1, Phone.game());
        } finally {
            server.stop();
        }
    }
}
