/* Stand-in for danikula videocache's HttpProxyCacheServer: a local HTTP proxy on 127.0.0.1 that streams a remote
 * file to the player and keeps a copy in the cache directory; later requests for the same url are served from
 * that copy (not the real library; members under the names the callers use). */
package com.danikula.videocache;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;

public class HttpProxyCacheServer {

    /** Error log. */
    public static final Log a = new Log();

    /** Cache configuration (cache directory and disk usage). */
    public final Config c_3;
    /** Liveness check of the proxy. */
    public final Pinger d_3;
    /** Port the proxy listens on. */
    public int b;

    private final ServerSocket serverSocket;

    public HttpProxyCacheServer(Context context) {
        File root = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        c_3 = new Config(new File(root, "video-cache"));
        c_3.cacheRoot.mkdirs();
        try {
            serverSocket = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"));
        } catch (IOException e) {
            throw new IllegalStateException("Error starting local proxy server", e);
        }
        b = serverSocket.getLocalPort();
        d_3 = new Pinger(serverSocket);
        Thread thread = new Thread(this::acceptLoop, "video-cache-proxy");
        thread.setDaemon(true);
        thread.start();
    }

    /** The completely cached file of url (it may not exist yet). */
    public File a(String url) {
        // Here the cache file name is the url's md5 alone; the library's default name generator
        // also appends the url's file extension, when there is one.
        return new File(c_3.cacheRoot, ProxyCacheUtils.md5(url));
    }

    public void shutdown() {
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                // This stub starts one new thread per request, while the library hands sockets to
                // a fixed pool of eight threads.
                Thread worker = new Thread(() -> serve(socket), "video-cache-request");
                worker.setDaemon(true);
                worker.start();
            } catch (IOException e) {
                if (!serverSocket.isClosed()) {
                    a.error("Error accepting request", e);
                }
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(s.getInputStream(), "utf-8"));
            String requestLine = reader.readLine();
            String line;
            // This stub ignores the headers, Range included, so each file goes back as a 200 with
            // its whole body; the library answers a Range request with 206 partial content from
            // that offset.
            while ((line = reader.readLine()) != null && !line.isEmpty()) {
                // headers are not needed
            }
            if (requestLine == null || !requestLine.contains(" /")) {
                return;
            }
            String path = requestLine.split(" ")[1].substring(1);
            OutputStream out = s.getOutputStream();
            if ("ping".equals(path)) {
                out.write("HTTP/1.1 200 OK\r\nContent-Length: 4\r\n\r\nping".getBytes("utf-8"));
                return;
            }
            String url = ProxyCacheUtils.decode(path);
            File cached = a(url);
            if (cached.exists()) {
                writeHeader(out, cached.length());
                try (InputStream in = new FileInputStream(cached)) {
                    copy(in, out, null);
                }
                c_3.c.a(cached);
                return;
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            File temp = new File(cached.getPath() + ".download");
            try (InputStream in = connection.getInputStream(); OutputStream file = new FileOutputStream(temp)) {
                writeHeader(out, connection.getContentLengthLong());
                copy(in, out, file);
            } finally {
                connection.disconnect();
            }
            if (!temp.renameTo(cached)) {
                a.error("Error completing cache file " + cached, null);
            }
        } catch (IOException e) {
            a.error("Error processing request", e);
        }
    }

    private static void writeHeader(OutputStream out, long length) throws IOException {
        // The Content-Type is always video/mp4 here, while the library sends the source's mime
        // type.
        String header = "HTTP/1.1 200 OK\r\nContent-Type: video/mp4\r\n"
                + (length >= 0 ? "Content-Length: " + length + "\r\n" : "") + "Connection: close\r\n\r\n";
        out.write(header.getBytes("utf-8"));
    }

    private static void copy(InputStream in, OutputStream out, OutputStream copy) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
            if (copy != null) {
                copy.write(buffer, 0, read);
            }
        }
        out.flush();
    }

    /** Error log of the proxy. */
    public static final class Log {
        public void error(String message, Throwable e) {
            System.err.println("HttpProxyCacheServer: " + message + (e == null ? "" : " " + e));
        }
    }

    /** Cache directory and its disk usage. */
    public static final class Config {
        public final File cacheRoot;
        public final DiskUsage c = new DiskUsage();

        Config(File cacheRoot) {
            this.cacheRoot = cacheRoot;
        }
    }

    /** Disk usage of the cache. */
    public static final class DiskUsage {
        /** touch: marks the file as just used. */
        public void a(File file) throws IOException {
            // Only the modification time changes here; the library's LRU disk usage also trims the
            // cache to its size limit.
            if (file.exists() && !file.setLastModified(System.currentTimeMillis())) {
                throw new IOException("Error touching " + file);
            }
        }
    }

    /** Liveness check: asks the proxy for "ping". */
    public static final class Pinger {
        private final ServerSocket serverSocket;

        Pinger(ServerSocket serverSocket) {
            this.serverSocket = serverSocket;
        }

        /** ping: true when the proxy answers. */
        public boolean a() {
            if (serverSocket.isClosed()) {
                return false;
            }
            try (Socket socket = new Socket(InetAddress.getByName("127.0.0.1"), serverSocket.getLocalPort())) {
                socket.setSoTimeout(2000);
                socket.getOutputStream().write("GET /ping HTTP/1.1\r\n\r\n".getBytes("utf-8"));
                BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), "utf-8"));
                String status = reader.readLine();
                return status != null && status.contains("200");
            } catch (IOException e) {
                return false;
            }
        }
    }
}
