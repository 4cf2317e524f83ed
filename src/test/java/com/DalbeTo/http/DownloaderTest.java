package com.DalbeTo.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.calvedor.xbshop.AppRun;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloaderTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    static class Recorder implements ResponseListener {
        List<Integer> results = new ArrayList<>();
        int received, total;

        @Override
        public void onResult(int resultcode) {
            results.add(resultcode);
        }

        @Override
        public void onProgress(int recvedlen, int totallen) {
            received = recvedlen;
            total = totallen;
        }

        boolean done() {
            return results.size() > 1 || (results.size() == 1 && results.get(0) != 0);
        }
    }

    @Before
    public void setUp() {
        server = StubServer.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void downloadsWithProgress() throws Exception {
        String url = server.addPhoto("big", 200, 200); // ~120 KB, several reads
        byte[] served;
        try (InputStream in = new URL(url).openStream()) {
            served = in.readAllBytes();
        }
        String path = tmp.getRoot() + "/APK/new.apk";
        Downloader downloader = new Downloader();
        assertEquals(0, downloader.open(url));
        Recorder r = new Recorder();
        downloader.download(r, path, false);
        AppRun.settle(r::done);
        assertEquals(Arrays.asList(0, 1), r.results);
        assertArrayEquals(served, Files.readAllBytes(new File(path).toPath()));
        assertEquals(served.length, r.received);
        assertEquals(served.length, r.total);
    }
}
