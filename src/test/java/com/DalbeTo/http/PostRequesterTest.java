package com.DalbeTo.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.calvedor.xbshop.AppRun;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.Header;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PostRequesterTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private HttpServer server; // answers with the body it received: StubServer keeps file parts to itself
    private String url;

    static class Recorder implements PostCallback {
        String content;
        List<Integer> results = new ArrayList<>();
        int written, total;

        @Override
        public void onResponse(Header[] headers, String content, Header[] setCookieHeaders, byte[] body) {
            this.content = content;
        }

        @Override
        public void onResult(int status) {
            results.add(status);
        }

        @Override
        public void onProgress(int bytesWritten, int total) {
            written = bytesWritten;
            this.total = total;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            byte[] body = ex.getRequestBody().readAllBytes();
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private String file(String name, String text) throws Exception {
        File f = tmp.newFile(name);
        Files.write(f.toPath(), text.getBytes("UTF-8"));
        return f.getPath();
    }

    @Test
    public void uploadFileSendsTextPartsAndFileWithProgress() throws Exception {
        String path = file("avatar.png", "PNGDATA-" + new String(new char[5000]).replace('\0', 'x'));
        PostRequester requester = new PostRequester(false);
        requester.prepare(url);
        requester.addTextPart("uid", "42");
        Recorder r = new Recorder();
        requester.uploadFile(r, "avatar", path);
        AppRun.settle(() -> r.content != null);

        assertEquals(Arrays.asList(0, -5), r.results);
        assertTrue(r.total > 5000);
        assertEquals(r.total, r.written);
        assertTrue(r.content.contains("name=\"uid\"") && r.content.contains("42"));
        assertTrue(r.content.contains("name=\"avatar\"; filename=\"avatar.png\"") && r.content.contains("PNGDATA-xxx"));
    }

    @Test
    public void postFormSendsEveryFile() throws Exception {
        PostRequester requester = new PostRequester(false);
        requester.prepare(url);
        requester.addTextPart("content", "好");
        Recorder r = new Recorder();
        requester.postForm(r, new ArrayList<>(Arrays.asList("pic1", "pic2")),
                new ArrayList<>(Arrays.asList(file("a.jpg", "FIRST"), file("b.jpg", "SECOND"))));
        AppRun.settle(() -> r.content != null);

        assertEquals(r.total, r.written);
        assertTrue(r.content, r.content.contains("name=\"pic1\"; filename=\"a.jpg\"") && r.content.contains("FIRST")
                && r.content.contains("name=\"pic2\"; filename=\"b.jpg\"") && r.content.contains("SECOND")
                && r.content.contains("好"));
    }
}
