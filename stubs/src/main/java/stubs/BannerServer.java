/* Stand-in for the banner (ad) service that Plus1Banners asks over HTTP: an ad service is not rebuilt. */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import javax.imageio.ImageIO;

/**
 * Serves on 127.0.0.1 a few banners in turn: title, content, picture URL and link as the game
 * parses them, and the banner's picture. The game reaches it as its HTTP proxy, so a request's
 * line keeps the original URL; the picture is asked by its path.
 */
public final class BannerServer {
    private static final String[][] BANNERS = {
        {"Space Race", "Fly faster than the comets", "0x3366CC"},
        {"Deep Sea", "Dive for the lost treasure", "0x009966"},
        {"Castle Siege", "Hold the walls until dawn", "0xCC6633"},
    };
    private final HttpServer server;
    private int next;

    public BannerServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void answer(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String base = "http://127.0.0.1:" + port();
        byte[] body;
        String type;
        if (path.startsWith("/banner") && path.endsWith(".png")) {
            int i = Integer.parseInt(path.substring(7, path.length() - 4)) % BANNERS.length;
            body = picture(Integer.decode(BANNERS[i][2]));
            type = "image/png";
        } else {
            int i = next++ % BANNERS.length;
            body = ("<banner><title>" + BANNERS[i][0] + "</title><content>" + BANNERS[i][1]
                    + "</content><pictureUrlPng>" + base + "/banner" + i + ".png</pictureUrlPng><link>"
                    + base + "/game" + i + "</link></banner>").getBytes("UTF-8");
            type = "text/html; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.close();
    }

    private static byte[] picture(int rgb) throws IOException {
        BufferedImage img = new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, 64, 32);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** Port as the first argument, 8090 without one. */
    public static void main(String[] args) throws IOException {
        BannerServer s = new BannerServer(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("banner stand-in on 127.0.0.1:" + s.port());
    }
}
