// Stand-in for the SDK's backend (not to be had here): a small HTTP server on this machine that
// answers GET /colors with the colour scheme read from the JSON file it is given, on every request.
// Start: java stubs/standin/ColorSchemeServer.java <port> <scheme.json>
package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class ColorSchemeServer {
    private final HttpServer server;

    public ColorSchemeServer(int port, Path schemeFile) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/colors", exchange -> {
            byte[] body;
            int status = 200;
            try {
                body = Files.readAllBytes(schemeFile);
            } catch (IOException e) {
                body = e.toString().getBytes("UTF-8");
                status = 500;
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ColorSchemeServer server = new ColorSchemeServer(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("Colour scheme on http://localhost:" + server.getPort() + "/colors");
    }
}
