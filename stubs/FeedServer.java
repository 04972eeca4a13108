/*
 * Stand-in for the video feed host that UrlFormatter and RssFeedParser name, which is gone.
 * Run: java stubs/FeedServer.java PORT FOLDER, and start the app with
 * -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT so that its feed URLs reach this server.
 * A feed request (/feeds/...) gets an RSS 2.0 document of the files in FOLDER (for
 * /feeds/api/playlists/ID, of FOLDER/ID where that folder exists); any other path names a file
 * under FOLDER and gets its bytes.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public class FeedServer {

    private static final String PLAYLISTS = "/feeds/api/playlists/";

    public static HttpServer start(int port, File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange, folder);
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), new File(args[1]));
    }

    private static void handle(HttpExchange exchange, File folder) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        if (path.startsWith("/feeds/")) {
            String prefix = "";
            if (path.startsWith(PLAYLISTS) && new File(folder, path.substring(PLAYLISTS.length())).isDirectory()) {
                prefix = path.substring(PLAYLISTS.length()) + "/";
            }
            body = rss(new File(folder, prefix), "http://" + exchange.getRequestHeaders().getFirst("Host") + "/" + prefix)
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/rss+xml; charset=utf-8");
        } else {
            File file = new File(folder, path);
            if (!file.isFile()) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            body = Files.readAllBytes(file.toPath());
            exchange.getResponseHeaders().set("Content-Type", "video/mp4");
        }
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
    }

    private static String rss(File dir, String base) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\"><channel><title>")
                .append(escape(dir.getName())).append("</title>\n");
        File[] files = dir.listFiles(File::isFile);
        Arrays.sort(files);
        for (File file : files) {
            String name = file.getName();
            String title = name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
            xml.append("<item><title>").append(escape(title)).append("</title><link>").append(escape(base + name))
                    .append("</link><guid>").append(escape(name)).append("</guid></item>\n");
        }
        return xml.append("</channel></rss>\n").toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
