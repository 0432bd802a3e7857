package gameserver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * Stand-in for the game's servers (WithHug banner settings, custom banner list, terms pages,
 * banner images): one small server on 127.0.0.1 that answers each GET from a folder of files laid
 * out as host/path, the query string ignored, and 404 for what the folder lacks.
 * <p>
 * The addresses in the plug-in stay as written; the JVM settings http.proxyHost/http.proxyPort
 * and https.proxyHost/https.proxyPort point them here. Plain http arrives as
 * "GET http://host/path"; https as "CONNECT host:443", after which this server takes TLS with
 * the key in the PKCS12 keystore named by the setting gameserver.keystore (password
 * "gameserver"), which the JVM's trust store setting also names. The folder is the setting
 * gameserver.root, read at each request, or stubs/gameserver/files.
 */
public final class GameServer {
    public static final String DEFAULT_ROOT = "stubs/gameserver/files";
    private static SSLContext tls;

    private GameServer() {
    }

    /** Starts the server on the proxy port, once per JVM; later calls do nothing. */
    public static synchronized void start() throws IOException {
        if (System.getProperty("gameserver.started") != null) {
            return;
        }
        final ServerSocket server = new ServerSocket(Integer.getInteger("http.proxyPort"), 50,
                InetAddress.getByName("127.0.0.1"));
        System.setProperty("gameserver.started", "true");
        Thread acceptor = new Thread(new Runnable() {
            public void run() {
                while (true) {
                    try {
                        final Socket socket = server.accept();
                        Thread worker = new Thread(new Runnable() {
                            public void run() {
                                try {
                                    serve(socket, null);
                                } catch (Exception e) {
                                    System.err.println("gameserver: " + e);
                                } finally {
                                    close(socket);
                                }
                            }
                        }, "gameserver-request");
                        worker.setDaemon(true);
                        worker.start();
                    } catch (IOException e) {
                        return;
                    }
                }
            }
        }, "gameserver");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** Answers one request; tunnelHost is the host of the CONNECT that the socket came through. */
    private static void serve(Socket socket, String tunnelHost) throws Exception {
        InputStream in = socket.getInputStream();
        OutputStream out = socket.getOutputStream();
        String[] request = readHead(in).split(" ");
        String target = request[1];
        if (request[0].equals("CONNECT")) {
            String host = target.substring(0, target.indexOf(':'));
            out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            out.flush();
            SSLSocket secure = (SSLSocket) sslContext().getSocketFactory()
                    .createSocket(socket, host, socket.getPort(), true);
            secure.setUseClientMode(false);
            try {
                serve(secure, host);
            } finally {
                close(secure);
            }
            return;
        }
        String host = tunnelHost;
        String path = target;
        if (target.startsWith("http://")) {
            int slash = target.indexOf('/', "http://".length());
            host = target.substring("http://".length(), slash);
            path = target.substring(slash);
        }
        if (path.indexOf('?') >= 0) {
            path = path.substring(0, path.indexOf('?'));
        }
        File file = new File(new File(System.getProperty("gameserver.root", DEFAULT_ROOT), host), path);
        byte[] body;
        String status;
        String type = "text/plain; charset=utf-8";
        if (request[0].equals("GET") && file.isFile() && !path.contains("..")) {
            status = "200 OK";
            body = Files.readAllBytes(file.toPath());
            if (path.endsWith(".html")) {
                type = "text/html; charset=utf-8";
            } else if (path.endsWith(".png")) {
                type = "image/png";
            }
        } else {
            status = "404 Not Found";
            body = ("not found: " + host + path).getBytes(StandardCharsets.UTF_8);
        }
        String head = "HTTP/1.1 " + status + "\r\nContent-Type: " + type + "\r\nContent-Length: " + body.length
                + "\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.US_ASCII));
        out.write(body);
        out.flush();
    }

    /** Reads the request's head and returns its first line. */
    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int matched = 0;
        while (matched < 4) {
            int b = in.read();
            if (b < 0) {
                throw new IOException("connection closed in the request head");
            }
            head.write(b);
            matched = (b == "\r\n\r\n".charAt(matched)) ? matched + 1 : (b == '\r' ? 1 : 0);
        }
        String text = head.toString(StandardCharsets.US_ASCII.name());
        return text.substring(0, text.indexOf("\r\n"));
    }

    /** Made at the first CONNECT, once the test's security providers are in place. */
    private static synchronized SSLContext sslContext() throws Exception {
        if (tls == null) {
            char[] password = "gameserver".toCharArray();
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (FileInputStream file = new FileInputStream(System.getProperty("gameserver.keystore"))) {
                keys.load(file, password);
            }
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(keys, password);
            tls = SSLContext.getInstance("TLS");
            tls.init(factory.getKeyManagers(), null, null);
        }
        return tls;
    }

    private static void close(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }
}
