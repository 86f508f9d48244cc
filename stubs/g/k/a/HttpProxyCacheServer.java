// Stand-in for AndroidVideoCache's HttpProxyCacheServer: a local HTTP proxy (127.0.0.1:e) that relays
// http://127.0.0.1:e/<url-encoded origin> to the origin and keeps a fully read video in the cache folder.
package g.k.a;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpProxyCacheServer {
    /** config */
    public final Config cacheConfig;
    /** port the proxy listens on */
    public final int port;
    private final ServerSocket server;
    private final ExecutorService workers = Executors.newCachedThreadPool();

    /**
     * Built directly from a Config, and the second argument is ignored; AndroidVideoCache creates
     * this server through HttpProxyCacheServer.Builder instead.
     */
    public HttpProxyCacheServer(Config config, Object unused) {
        cacheConfig = config;
        try {
            server = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"));
        } catch (IOException e) {
            throw new IllegalStateException("Error starting local proxy server", e);
        }
        port = server.getLocalPort();
        if (!config.cacheDirectory.exists()) config.cacheDirectory.mkdirs();
        workers.submit(new Runnable() {
            @Override
            public void run() {
                while (!server.isClosed()) {
                    try {
                        final Socket socket = server.accept();
                        workers.submit(new Runnable() {
                            @Override
                            public void run() {
                                serve(socket);
                            }
                        });
                    } catch (IOException ignored) {
                    }
                }
            }
        });
    }

    private void serve(Socket socket) {
        HttpURLConnection connection = null;
        try {
            InputStream in = socket.getInputStream();
            String[] request = readHead(in).split("\r\n");
            String[] first = request[0].split(" ");
            if (first.length < 2 || first[1].length() < 2) return;
            String url = URLDecoder.decode(first[1].substring(1), "utf-8");
            String range = null;
            for (String header : request) {
                if (header.toLowerCase().startsWith("range:")) range = header.substring(6).trim();
            }
            // Every request is fetched from the origin, even when a complete cache file is already
            // on disk; AndroidVideoCache serves a completed cache file from disk without going to
            // the network.
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setInstanceFollowRedirects(true);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            for (Map.Entry<String, String> header : cacheConfig.originHeaderInjector.addHeaders(url).entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (range != null) connection.setRequestProperty("Range", range);
            int code = connection.getResponseCode();
            long length = connection.getContentLengthLong();
            String mime = connection.getContentType();
            String contentRange = connection.getHeaderField("Content-Range");
            if (code == 200) cacheConfig.originInfoStorage.put(url, length, mime);
            StringBuilder head = new StringBuilder("HTTP/1.1 ").append(code).append(' ')
                    .append(connection.getResponseMessage()).append("\r\nAccept-Ranges: bytes\r\n");
            if (mime != null) head.append("Content-Type: ").append(mime).append("\r\n");
            if (length >= 0) head.append("Content-Length: ").append(length).append("\r\n");
            if (contentRange != null) head.append("Content-Range: ").append(contentRange).append("\r\n");
            head.append("Connection: close\r\n\r\n");
            OutputStream out = socket.getOutputStream();
            out.write(head.toString().getBytes("UTF-8"));
            InputStream body = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            boolean whole = code == 200 || (code == 206 && contentRange != null && contentRange.matches("bytes 0-\\d+/\\d+")
                    && contentRange.endsWith("/" + length));
            File cacheFile = new File(cacheConfig.cacheDirectory, cacheConfig.cacheFileNameGenerator.generate(url));
            File partFile = new File(cacheConfig.cacheDirectory, cacheFile.getName() + ".download");
            // Only a response that covers the whole video from byte 0 is written, and only when no
            // cache file exists yet; AndroidVideoCache also keeps partial downloads in the cache
            // and resumes them later.
            OutputStream cache = whole && !cacheFile.exists() ? new FileOutputStream(partFile) : null;
            long copied = 0;
            byte[] buffer = new byte[8192];
            int read;
            try {
                while (body != null && (read = body.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    if (cache != null) cache.write(buffer, 0, read);
                    copied += read;
                }
                out.flush();
            } finally {
                if (cache != null) cache.close();
            }
            if (cache != null) {
                if ((length < 0 || copied == length) && partFile.renameTo(cacheFile)) {
                    cacheConfig.cacheDiskUsage.workerThread.submit(cacheConfig.cacheDiskUsage.new TouchCallable(cacheFile));
                } else {
                    partFile.delete();
                }
            }
        } catch (IOException ignored) {
            // the player closed the connection or the origin failed; the player reports it
        } finally {
            if (connection != null) connection.disconnect();
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int last = 0, b;
        while (last != 0x0D0A0D0A && (b = in.read()) != -1) {
            head.write(b);
            last = (last << 8) | b;
        }
        return head.toString("UTF-8");
    }
}
