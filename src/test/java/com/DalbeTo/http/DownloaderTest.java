package com.DalbeTo.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;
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

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloaderTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private LocalServer server;

    static class Recorder implements ResponseListener {
        List<Integer> results = new ArrayList<>();
        int first = -1, received, total;

        @Override
        public void onResult(int resultcode) {
            results.add(resultcode);
        }

        @Override
        public void onProgress(int recvedlen, int totallen) {
            if (first < 0) first = recvedlen;
            received = recvedlen;
            total = totallen;
        }

        boolean done() {
            return results.size() > 1 || (results.size() == 1 && results.get(0) != 0);
        }
    }

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private Recorder download(String path, boolean resume) throws Exception {
        Downloader downloader = new Downloader();
        assertEquals(0, downloader.open(server.fileUrl()));
        Recorder r = new Recorder();
        downloader.download(r, path, resume);
        LocalServer.await(r::done);
        assertEquals(Arrays.asList(0, 1), r.results);
        assertArrayEquals(LocalServer.FILE, Files.readAllBytes(new File(path).toPath()));
        assertEquals(LocalServer.FILE.length, r.received);
        assertEquals(LocalServer.FILE.length, r.total);
        return r;
    }

    @Test
    public void downloadsWithProgress() throws Exception {
        download(tmp.getRoot() + "/APK/new.apk", false);
    }

    @Test
    public void resumesFromPartialFile() throws Exception {
        File partial = tmp.newFile("part.bin");
        Files.write(partial.toPath(), Arrays.copyOf(LocalServer.FILE, 30000));
        Recorder r = download(partial.getPath(), true);
        assertTrue("progress starts after the kept part: " + r.first, r.first > 30000);
    }
}
