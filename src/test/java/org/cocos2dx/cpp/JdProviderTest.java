/*
 * Robolectric tests of JdProvider. They run insert, query, update and delete on its images table
 * through a ContentResolver, and check saveMyImage, which writes a JPEG to external storage and
 * records it in MediaStore.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore.Images;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

@RunWith(RobolectricTestRunner.class)
public class JdProviderTest {
	/**
	 * Must match the authority JdProvider is registered under, or the resolver finds no provider.
	 */
	private static final Uri IMAGES = Uri.parse("content://jp.co.cytabex.junshokunurture.jdprovider/images");
	private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

	private static ContentValues image(String title) {
		ContentValues values = new ContentValues();
		values.put("title", title);
		values.put("_size", 10);
		return values;
	}

	@Test
	public void insertQueryUpdateDelete() {
		Uri first = resolver.insert(IMAGES, image("a"));
		resolver.insert(IMAGES, image("b"));
		resolver.insert(IMAGES, image("b"));
		// AUTOINCREMENT starts at 1, so the first insert returns the table URI with id 1 appended.
		assertEquals(IMAGES + "/1", first.toString());

		Cursor cursor = resolver.query(IMAGES, new String[] {"_id"}, "title = ?", new String[] {"b"}, "_id");
		assertEquals(2, cursor.getCount());
		cursor.moveToFirst();
		// Ordered by _id, the two rows titled b have ids 2 and 3, so the first is 2.
		assertEquals(2, cursor.getLong(0));
		cursor.close();

		ContentValues renamed = new ContentValues();
		renamed.put("title", "c");
		// Both b rows are renamed to c, so the count is 2. Deleting a removes 1 row, and repeating
		// it removes 0.
		assertEquals(2, resolver.update(IMAGES, renamed, "title = ?", new String[] {"b"}));
		assertEquals(1, resolver.delete(IMAGES, "title = ?", new String[] {"a"}));
		assertEquals(0, resolver.delete(IMAGES, "title = ?", new String[] {"a"}));
		cursor = resolver.query(IMAGES, null, null, null, null);
		// One of the three rows was deleted, leaving 2.
		assertEquals(2, cursor.getCount());
		cursor.close();
	}

	@Test
	public void saveMyImageStoresJpegAndRecordsIt() throws Exception {
		File png = File.createTempFile("icon", ".png");
		FileOutputStream out = new FileOutputStream(png);
		// A 4 by 4 PNG is a small valid input; the test only checks that the output is non-empty.
		Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		JdProvider provider = Robolectric.setupContentProvider(JdProvider.class);
		// The arguments are the folder under external storage, the source URI and the base name,
		// giving album/icon1.jpg.
		provider.saveMyImage("album", png.toURI().toString(), "icon1");

		File saved = new File(Environment.getExternalStorageDirectory(), "album/icon1.jpg");
		assertTrue(saved.length() > 0);
		// Robolectric の MediaStore は _data を受けない (targetSdkVersion 23 の端末は受ける) ので、記録は送った値で見る
		ShadowContentResolver.InsertStatement insert = shadowOf(resolver).getInsertStatements().get(0);
		assertEquals(Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
		assertEquals(saved.getAbsolutePath(), insert.getContentValues().getAsString("_data"));
		assertEquals("icon1", insert.getContentValues().getAsString(Images.Media.DISPLAY_NAME));
	}
}
