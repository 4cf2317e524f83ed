package com.DalbeTo.http;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.Callable;

/** 127.0.0.1 servers for the http tests: /echo answers method and body, /missing is 404, fileUrl() serves FILE with ranges. */
class LocalServer {
    static final byte[] FILE = new byte[100000];
    static { for (int i = 0; i < FILE.length; i++) FILE[i] = (byte) (i * 31); }

    final HttpServer server;
    final ServerSocket raw;

    LocalServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/echo", ex -> {
            byte[] in = readAll(ex.getRequestBody());
            byte[] out = (ex.getRequestMethod() + " " + new String(in, "UTF-8")).getBytes("UTF-8");
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        server.createContext("/missing", ex -> { ex.sendResponseHeaders(404, -1); ex.close(); });
        server.start();
        // JDK's HttpServer re-cases header names ("Accept-ranges") while DownloadTask looks
        // "Accept-Ranges" up as written (Android's header map ignores case), so /file is served raw.
        raw = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread files = new Thread(() -> {
            while (!raw.isClosed()) {
                try (Socket s = raw.accept()) { serveFile(s); } catch (IOException e) { /* closed */ }
            }
        });
        files.setDaemon(true);
        files.start();
    }

    private static void serveFile(Socket s) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "ISO-8859-1"));
        int from = 0;
        for (String line; (line = in.readLine()) != null && !line.isEmpty(); ) {
            if (line.toLowerCase().startsWith("range:")) from = Integer.parseInt(line.replaceAll("\\D", ""));
        }
        String head = (from == 0 ? "HTTP/1.1 200 OK" : "HTTP/1.1 206 Partial Content") + "\r\nAccept-Ranges: bytes\r\n"
                + (from == 0 ? "" : "Content-Range: bytes " + from + "-" + (FILE.length - 1) + "/" + FILE.length + "\r\n")
                + "Content-Length: " + (FILE.length - from) + "\r\nConnection: close\r\n\r\n";
        OutputStream out = s.getOutputStream();
        out.write(head.getBytes("ISO-8859-1"));
        out.write(FILE, from, FILE.length - from);
        out.flush();
    }

    String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    String fileUrl() {
        return "http://127.0.0.1:" + raw.getLocalPort() + "/file";
    }

    void stop() throws IOException {
        server.stop(0);
        raw.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Runs the main looper until done says so (callbacks arrive there), at most 10 s. */
    static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
