/*
 * Exercises the HTTP classes under Robolectric against local sockets only. StubServer answers a
 * 404, a just-closed port gives a refused connection, a hand-written socket answers an upload with
 * a malformed status line, and a two-request file server checks resumed downloads. Every outcome
 * is awaited with AppRun.settle. Recorder also checks that results are delivered on the main
 * looper.
 */
package com.DalbeTo.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import com.DalbeTo.app.AppContext;
import com.calvedor.xbshop.AppRun;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpRequesterTest {
    /**
     * Started on a free port before each test and stopped after it.
     */
    private StubServer server;

    /**
     * Holds the first result either way: content from onSuccess or the code from onFailure. onMain
     * records which thread delivered it.
     */
    static class Recorder implements RequestCallback {
        String content;
        Integer code;
        boolean onMain;

        @Override
        public void onSuccess(Header[] headers, String content, Header[] setCookieHeaders, byte[] body) {
            this.content = content;
            onMain = Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        public void onFailure(int code) {
            this.code = code;
            onMain = Looper.myLooper() == Looper.getMainLooper();
        }

        boolean done() {
            return content != null || code != null;
        }
    }

    @Before
    public void setUp() throws Exception {
        // AppContext must be initialised before any requester is built.
        AppContext.init(0, RuntimeEnvironment.getApplication(), "");
        server = StubServer.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * setCallback runs after send has already started, so the requester must still deliver its
     * result to a callback set this late.
     */
    private Recorder run(HttpRequester requester) throws Exception {
        Recorder r = new Recorder();
        requester.setCallback(r);
        AppRun.settle(r::done);
        assertTrue(r.onMain);
        return r;
    }

    @Test
    public void statusAndRefusedConnectionReachOnFailure() throws Exception {
        HttpRequester missing = new HttpRequester(false);
        missing.send("GET", server.getBaseUrl() + "missing");
        assertEquals(Integer.valueOf(404), run(missing).code);

        int port;
        // Binding port 0 and closing the socket at once yields a port that nothing listens on. The
        // refused connection has to arrive as code -1.
        try (ServerSocket s = new ServerSocket(0)) { port = s.getLocalPort(); }
        HttpRequester refused = new HttpRequester(false);
        refused.send("GET", "http://127.0.0.1:" + port + "/");
        assertEquals(Integer.valueOf(-1), run(refused).code);

        // an upload answered with a status line that is no HTTP status ends as an error
        ServerSocket broken = new ServerSocket(0);
        // Drains the upload until 300 ms pass with no data, then replies with a status line whose
        // code is not a number. That reply must end as onResult(-1).
        Thread answer = new Thread(() -> {
            try (Socket c = broken.accept()) {
                c.setSoTimeout(300);
                try {
                    while (c.getInputStream().read(new byte[8192]) > 0) { }
                } catch (SocketTimeoutException requestRead) { }
                c.getOutputStream().write("HTTP/1.1 abc OK\r\n\r\n".getBytes());
            } catch (IOException e) { }
        });
        answer.start();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        Files.write(photo.toPath(), new byte[100]);
        List<Integer> results = new ArrayList<>();
        PostRequester upload = new PostRequester(false);
        upload.prepare("http://127.0.0.1:" + broken.getLocalPort() + "/");
        upload.uploadFile(new PostCallback() {
            public void onResponse(Header[] headers, String content, Header[] setCookieHeaders, byte[] body) { }
            public void onResult(int status) {
                results.add(status);
            }
            public void onProgress(int bytesWritten, int total) { }
        }, "file", photo.getPath());
        // Other status values may be recorded on the way; the wait ends once -1 is among them.
        AppRun.settle(() -> results.contains(-1));
        broken.close();
    }

    @Test
    public void resumedDownloadKeepsOneWholeFile() throws Exception {
        byte[] body = "0123456789".getBytes();
        ServerSocket files = new ServerSocket(0);
        // Serves two connections. /full answers 200 with the whole body and ignores Range; /part
        // answers 206 from the requested offset. A header such as "Range: bytes=4-" is stripped to
        // its digits, giving from = 4, and the server sends "456789".
        Thread serve = new Thread(() -> {
            for (int n = 0; n < 2; n++) {
                try (Socket c = files.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream()));
                    String request = in.readLine(), line, range = "0";
                    // Headers are read up to the blank line that ends the request.
                    while (!(line = in.readLine()).isEmpty()) {
                        if (line.startsWith("Range:")) range = line.replaceAll("\\D", "");
                    }
                    int from = request.contains("/full") ? 0 : Integer.parseInt(range);
                    String head = request.contains("/full") ? "HTTP/1.1 200 OK\r\n"   // ignores the Range header
                        : "HTTP/1.1 206 Partial Content\r\nContent-Range: bytes " + from + "-9/10\r\n";   // no Accept-Ranges
                    c.getOutputStream().write((head + "Content-Length: " + (10 - from) + "\r\nConnection: close\r\n\r\n").getBytes());
                    c.getOutputStream().write(body, from, 10 - from);
                } catch (IOException e) { }
            }
        });
        serve.start();
        for (String path : new String[] {"full", "part"}) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), path);
            // Each file starts with four bytes already present, so a correct resume ends at
            // exactly ten bytes. /part appends the missing six, while the 200 from /full must
            // replace the partial file rather than add to it.
            Files.write(file.toPath(), "0123".getBytes());
            List<Integer> results = new ArrayList<>();
            Downloader downloader = new Downloader();
            downloader.open("http://127.0.0.1:" + files.getLocalPort() + "/" + path);
            downloader.download(new ResponseListener() {
                public void onResult(int code) {
                    results.add(code);
                }
                public void onProgress(int received, int total) { }
            }, file.getPath(), true);
            AppRun.settle(() -> results.size() == 2);
            // The path is the assert message, so a failure names which server behaviour broke;
            // each run must report exactly 0 and then 1.
            assertEquals(path, "[0, 1]", results.toString());
            assertEquals("0123456789", new String(Files.readAllBytes(file.toPath())));
        }
        files.close();
    }
}
