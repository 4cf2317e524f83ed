/*
 * Checks image loading into the framework's image view against a local HTTP server. It covers the
 * placeholder while loading, the placeholder on failure, a rounded drawable on success, and
 * loading, clearing and reloading from a file. The server returns the same small PNG for any path
 * ending in .png and 404 for everything else, so the URL alone decides success or failure.
 */
package com.DalbeTo.Control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import com.DalbeTo.app.AppContext;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ImageViewsTest {
	private HttpServer server;
	private String base;
	private Activity activity;

	/**
	 * Encodes an all-black image of the given size, so tests can tell images apart by width.
	 */
	static byte[] png(int width, int height) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
		return out.toByteArray();
	}

	/**
	 * Polls up to 500 times at 20 ms intervals, about ten seconds in all. It idles the main looper
	 * on each pass so work posted to the main thread is applied before the check.
	 */
	static void waitFor(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 500 && !done.call(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue("timed out", done.call());
	}

	@Before
	public void setUp() throws Exception {
		AppContext.init(0, RuntimeEnvironment.getApplication(), "none");
		final byte[] image = png(40, 30);
		// Port 0 picks a free port; the real port is read back when base is built.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			boolean found = exchange.getRequestURI().getPath().endsWith(".png");
			// A length of -1 tells the server that no body follows, which matches the 404 branch.
			exchange.sendResponseHeaders(found ? 200 : 404, found ? image.length : -1);
			if (found) {
				try (OutputStream body = exchange.getResponseBody()) {
					body.write(image);
				}
			}
			// Closing the exchange ends the response on both branches.
			exchange.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		// The activity is only created, not resumed, because the views need nothing more than an
		// activity context.
		activity = Robolectric.buildActivity(Activity.class).create().get();
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	@Test
	public void loadUrlShowsPlaceholdersThenRoundedImage() throws Exception {
		final JKImageView view = new JKImageView(activity);
		// The assertions below show the second resource appearing while loading and the first
		// after a failure.
		view.setDisplayConfig(android.R.drawable.ic_delete, android.R.drawable.ic_menu_add, 0, 12);

		view.loadUrl(base + "missing");
		// The loading placeholder is set synchronously, before any network response arrives.
		assertEquals(android.R.drawable.ic_menu_add, shadowOf(view.getDrawable()).getCreatedFromResId());
		waitFor(() -> view.getDrawable() != null
				&& shadowOf(view.getDrawable()).getCreatedFromResId() == android.R.drawable.ic_delete);

		view.loadUrl(base + "banner.png");
		// Success replaces the placeholder with a rounded drawable and records the URL in
		// currentUri.
		waitFor(() -> view.getDrawable().getClass().getSimpleName().equals("RoundedDrawable"));
		assertEquals(base + "banner.png", view.currentUri);
	}

	@Test
	public void loadFileShowsTheFileAndClearImageEmptiesIt() throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "local.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(png(25, 10));
		}
		JKImageView view = new JKImageView(activity);
		final List<String> events = new ArrayList<String>();
		view.listener = new ImageLoadCallback() {
			public void onLoadProgress(int progress) {
			}

			public void onLoadComplete() {
				events.add("complete");
			}
		};
		view.loadFile(file.getAbsolutePath());
		// File loading is synchronous: the bitmap and the completion callback are both in place as
		// soon as loadFile returns.
		assertEquals(25, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
		assertTrue(events.contains("complete"));

		view.clearImage();
		// Clearing keeps a drawable whose bitmap is null rather than removing the drawable.
		assertNull(((BitmapDrawable) view.getDrawable()).getBitmap());
		view.loadFile(file.getAbsolutePath()); // the same file shows again
		assertEquals(25, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
	}
}
