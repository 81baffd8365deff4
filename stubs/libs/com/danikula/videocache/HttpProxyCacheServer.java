// Stand-in for AndroidVideoCache (com.danikula:videocache, not served): HttpProxyCacheServer, a
// small HTTP server on 127.0.0.1 (port chosen by the system). A GET for "/<URL-encoded source url>"
// is served from the cache file of that URL when it is complete; otherwise the source is fetched
// and passed on to the player as it arrives (Range requests included), and a whole-file answer is
// saved as the cache file once it has arrived completely.
package com.danikula.videocache;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HttpProxyCacheServer {

    public static final Pattern RANGE_START = Pattern.compile("bytes=(\\d*)-");

    public final Config config;
    public final ServerSocket serverSocket;
    public final int port;
    public final ExecutorService requestPool = Executors.newFixedThreadPool(8);

    /**
     * Public here, while AndroidVideoCache keeps this constructor private and builds a server
     * through its Context constructor or HttpProxyCacheServer.Builder.
     */
    public HttpProxyCacheServer(Config config) {
        this.config = config;
        try {
            serverSocket = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"));
        } catch (IOException e) {
            throw new IllegalStateException("Error starting local proxy server", e);
        }
        port = serverSocket.getLocalPort();
        Thread waitThread = new Thread(this::waitForRequests, "video-cache-proxy");
        waitThread.setDaemon(true);
        waitThread.start();
    }

    public void waitForRequests() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                requestPool.submit(() -> processSocket(socket));
            } catch (IOException e) {
                return;
            }
        }
    }

    public void shutdown() {
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        requestPool.shutdownNow();
    }

    public void processSocket(Socket socket) {
        try (Socket s = socket) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            String requestLine = reader.readLine();
            String range = null;
            String line;
            while ((line = reader.readLine()) != null && !line.isEmpty()) {
                if (line.regionMatches(true, 0, "Range:", 0, 6)) {
                    range = line.substring(6).trim();
                }
            }
            OutputStream out = s.getOutputStream();
            String[] parts = requestLine == null ? new String[0] : requestLine.split(" ");
            if (parts.length < 2 || parts[1].length() < 2) {
                out.write("HTTP/1.1 400 Bad Request\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String url = URLDecoder.decode(parts[1].substring(1), "utf-8");
            config.cacheRoot.mkdirs();
            File cacheFile = new File(config.cacheRoot, config.fileNameGenerator.generate(url));
            // Only a completed cache file is served from disk here; AndroidVideoCache also serves
            // the bytes a partial .download file already holds and fetches the rest from the
            // source.
            if (cacheFile.exists()) {
                serveCacheFile(url, cacheFile, range, out);
            } else {
                serveSource(url, cacheFile, range, out);
            }
            out.flush();
        } catch (IOException ignored) {
            // The player closed the connection, or the source could not be read.
        }
    }

    public void serveCacheFile(String url, File cacheFile, String range, OutputStream out) throws IOException {
        long length = cacheFile.length();
        long offset = rangeStart(range);
        SourceInfo info = config.sourceInfoStorage == null ? null : config.sourceInfoStorage.get(url);
        String mime = info != null && info.mime != null ? info.mime : "application/octet-stream";
        StringBuilder head = new StringBuilder();
        if (offset > 0) {
            head.append("HTTP/1.1 206 PARTIAL CONTENT\r\n");
            head.append("Content-Range: bytes ").append(offset).append('-').append(length - 1).append('/').append(length).append("\r\n");
        } else {
            head.append("HTTP/1.1 200 OK\r\n");
        }
        head.append("Accept-Ranges: bytes\r\n");
        head.append("Content-Length: ").append(length - offset).append("\r\n");
        head.append("Content-Type: ").append(mime).append("\r\n");
        head.append("Connection: close\r\n\r\n");
        out.write(head.toString().getBytes(StandardCharsets.UTF_8));
        config.diskUsage.touch(cacheFile);
        try (RandomAccessFile file = new RandomAccessFile(cacheFile, "r")) {
            file.seek(offset);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = file.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    public void serveSource(String url, File cacheFile, String range, OutputStream out) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        Map<String, String> headers = config.headerInjector == null ? null : config.headerInjector.addHeaders(url);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        if (range != null) {
            connection.setRequestProperty("Range", range);
        }
        try {
            int code = connection.getResponseCode();
            long length = connection.getContentLengthLong();
            String mime = connection.getContentType();
            StringBuilder head = new StringBuilder("HTTP/1.1 ").append(code).append(' ').append(connection.getResponseMessage()).append("\r\n");
            if (mime != null) {
                head.append("Content-Type: ").append(mime).append("\r\n");
            }
            if (length >= 0) {
                head.append("Content-Length: ").append(length).append("\r\n");
            }
            String contentRange = connection.getHeaderField("Content-Range");
            if (contentRange != null) {
                head.append("Content-Range: ").append(contentRange).append("\r\n");
            }
            head.append("Accept-Ranges: bytes\r\nConnection: close\r\n\r\n");
            out.write(head.toString().getBytes(StandardCharsets.UTF_8));

            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (in == null) {
                return;
            }
            // Only a whole-file answer is kept.
            boolean keep = code == HttpURLConnection.HTTP_OK;
            File partFile = new File(cacheFile.getPath() + ".download");
            long written = 0;
            try (InputStream source = in; FileOutputStream part = keep ? new FileOutputStream(partFile) : null) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = source.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    if (part != null) {
                        part.write(buffer, 0, read);
                    }
                    written += read;
                }
            } catch (IOException e) {
                // A broken download is deleted here, unlike AndroidVideoCache, which keeps the
                // partial .download file and continues it on a later request.
                partFile.delete();
                throw e;
            }
            if (keep) {
                if ((length < 0 || written == length) && partFile.renameTo(cacheFile)) {
                    if (config.sourceInfoStorage != null) {
                        config.sourceInfoStorage.put(url, new SourceInfo(url, written, mime));
                    }
                    config.diskUsage.touch(cacheFile);
                } else {
                    partFile.delete();
                }
            }
        } finally {
            connection.disconnect();
        }
    }

    /** The first byte asked for by a "bytes=N-" range, or 0. */
    public static long rangeStart(String range) {
        if (range == null) {
            return 0;
        }
        Matcher matcher = RANGE_START.matcher(range);
        return matcher.find() && !matcher.group(1).isEmpty() ? Long.parseLong(matcher.group(1)) : 0;
    }
}
