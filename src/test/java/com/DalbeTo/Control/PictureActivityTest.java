/*
 * Drives JKPictureActivity through its gallery-pick flow and its camera-then-crop flow under
 * Robolectric. A MediaProvider is registered under the media store authority, so a content Uri
 * resolves to a real image file written with ImageIO. HostActivity gives JKFile.ChoicePicture a
 * running activity whose started intent can be read back. Results are fed in through
 * ShadowActivity.receiveResult, and the tests compare the bytes that end up at the save path.
 */
package com.DalbeTo.Control;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.DalbeTo.Algorithm.JKFile;
import com.DalbeTo.app.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureActivityTest {

	/**
	 * A JKBaseActivity with empty setup hooks; it exists only to be the running activity that
	 * JKFile.ChoicePicture starts JKPictureActivity from.
	 */
	public static class HostActivity extends JKBaseActivity {
		protected void InitView(Bundle savedInstanceState) {
		}

		protected void InitListener() {
		}

		protected void InitData(Bundle savedInstanceState) {
		}
	}

	/** The media store: one image row whose DATA column is the file; a scanned file becomes that row. */
	public static class MediaProvider extends ContentProvider {
		/**
		 * Every call() hands back this one Uri, and query() ignores which Uri it is asked about.
		 */
		static final Uri IMAGE = Uri.parse("content://media/external/images/media/1");
		/**
		 * Static because Robolectric creates the provider instance itself; query reads it at call
		 * time, so setting it after registration still works.
		 */
		static String path;

		/**
		 * Any method name, argument or extras produce the same bundle, with the image Uri under
		 * EXTRA_STREAM.
		 */
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, IMAGE);
			return out;
		}

		public boolean onCreate() {
			return true;
		}

		/**
		 * Every query, whatever its Uri, projection or selection, returns exactly one row whose
		 * DATA column holds path; if path was never set, that column is null.
		 */
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			cursor.addRow(new Object[] { path });
			return cursor;
		}

		public String getType(Uri uri) {
			return "image/png";
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/**
	 * The leading bytes of the PNG file signature; head() output is compared with them to prove a
	 * file was written as PNG.
	 */
	static final byte[] PNG_SIGNATURE = { (byte) 0x89, 'P', 'N', 'G' };

	/**
	 * Reads the entire file and keeps its first four bytes; a file shorter than four bytes makes
	 * arraycopy throw.
	 */
	static byte[] head(File file) throws Exception {
		byte[] head = new byte[4];
		System.arraycopy(Files.readAllBytes(file.toPath()), 0, head, 0, 4);
		return head;
	}

	/**
	 * Resolves a relative name inside the application's cache directory and returns it as an
	 * absolute path.
	 */
	static String cacheFile(String name) {
		return new File(RuntimeEnvironment.getApplication().getCacheDir(), name).getAbsolutePath();
	}

	@Test
	public void choicePictureCopiesThePickedGalleryImageToSavePath() throws Exception {
		AppContext.init(0, RuntimeEnvironment.getApplication(), "none");
		File picked = new File(cacheFile("gallery/DCIM_1.png"));
		// The gallery subdirectory must exist before ImageIO can create the file.
		picked.getParentFile().mkdirs();
		ImageIO.write(new BufferedImage(12, 9, BufferedImage.TYPE_INT_RGB), "png", picked);
		// The provider is registered before the activity runs, so resolving the returned Uri
		// reaches it.
		Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
		MediaProvider.path = picked.getAbsolutePath();
		Uri uri = MediaProvider.IMAGE;
		String savePath = cacheFile("User/avatar.png");

		Activity host = Robolectric.buildActivity(HostActivity.class).setup().get();
		// ChoicePicture starts JKPictureActivity from the host; on create, that activity must
		// issue a pick request whose "output" extra is the save path as a file Uri.
		JKFile.ChoicePicture(0, savePath);
		Intent started = shadowOf(host).getNextStartedActivity();
		assertEquals(JKPictureActivity.class.getName(), started.getComponent().getClassName());

		JKPictureActivity activity = Robolectric.buildActivity(JKPictureActivity.class, started).create().get();
		ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals(Uri.fromFile(new File(savePath)), pick.intent.getParcelableExtra("output"));

		// Returning the content Uri makes the activity look up DATA through the provider, copy
		// picked's bytes to savePath and finish.
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
		assertArrayEquals(Files.readAllBytes(picked.toPath()), Files.readAllBytes(new File(savePath).toPath()));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void cameraPhotoGoesThroughTheCropStepAndEndsAsPngInSavePath() throws Exception {
		AppContext.init(0, RuntimeEnvironment.getApplication(), "none");
		Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
		String savePath = cacheFile("Share/photo.png");
		File saved = new File(savePath);
		File cut = new File(saved.getParentFile(), "Cut.png");
		// Type 1 with crop asks for a camera capture followed by a crop. Only outputX is given,
		// and the test checks that no outputY is added to the crop request.
		Intent start = new Intent(RuntimeEnvironment.getApplication(), JKPictureActivity.class)
				.putExtra("Type", 1).putExtra("crop", true).putExtra("SavePath", savePath)
				.putExtra("aspectX", 1).putExtra("aspectY", 1).putExtra("outputX", 8);
		JKPictureActivity activity = Robolectric.buildActivity(JKPictureActivity.class, start).create().get();
		ShadowActivity shadow = shadowOf(activity);
		ShadowActivity.IntentForResult capture = shadow.getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());

		// the camera app writes its photo into the output file and answers without data
		ImageIO.write(new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB), "jpg", saved);
		// Keeps the photo's bytes, because the activity moves them away from savePath before
		// cropping.
		byte[] photo = Files.readAllBytes(saved.toPath());
		shadow.receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
		// After the capture returns, the activity moves the photo from savePath to Cut.png in the
		// same folder and starts the crop on that file. That is why savePath is missing and the
		// activity is still open at this point.
		ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		assertEquals(Uri.fromFile(cut), crop.intent.getData());
		assertEquals(8, crop.intent.getIntExtra("outputX", -1));
		assertFalse(crop.intent.hasExtra("outputY"));
		assertFalse(saved.exists());
		assertArrayEquals(photo, Files.readAllBytes(cut.toPath()));
		assertFalse(activity.isFinishing());

		// The crop returns an 8x8 bitmap in the "data" extra; the activity must encode it to
		// savePath and then finish.
		Bitmap cropped = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
		// The capture was written as JPEG, so finding the PNG signature and a width of 8 shows the
		// saved file is the encoded crop, not the original photo.
		assertArrayEquals(PNG_SIGNATURE, head(saved));
		assertEquals(8, ImageIO.read(saved).getWidth());
		assertTrue(activity.isFinishing());
	}
}
