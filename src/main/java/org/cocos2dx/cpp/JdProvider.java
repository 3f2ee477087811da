/*
 * Exposes a SQLite database as a content provider, where the first path segment of each URI names
 * the table to query, insert into, update or delete from. Reads and writes open the database
 * through the helper created in onCreate. Each write calls notifyChange, and each query cursor
 * registers for notifications on its URI. Separately, saveMyImage downloads an image from a URL,
 * stores it as a JPEG in a folder on external storage and registers it in the media store.
 */
package org.cocos2dx.cpp;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore.Images;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

public class JdProvider extends ContentProvider {

	/**
	 * Created in onCreate; every query, insert, update and delete opens its database through it.
	 */
	private DataBaseOpenHelper mDataBaseOpenHelper;
	

	@Override
	public boolean onCreate() {
		mDataBaseOpenHelper = new DataBaseOpenHelper( getContext() );
		return true;
	}

	@Override
	public Cursor query( Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder ) {
		SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
		SQLiteDatabase db = mDataBaseOpenHelper.getReadableDatabase();
		queryBuilder.setTables( uri.getPathSegments().get( 0 ) );

		// query execution, get data of receiving part of cursor
		Cursor cursor = queryBuilder.query( db, projection, selection,
				selectionArgs, null, null, sortOrder );
		// Registers the cursor on this URI, so a later notifyChange on a matching URI tells its
		// observers the data changed.
		cursor.setNotificationUri( getContext().getContentResolver(), uri );

		return cursor;
	}

	@Override
	public Uri insert( Uri uri, ContentValues values ) {
		SQLiteDatabase db = mDataBaseOpenHelper.getWritableDatabase();
		String table = uri.getPathSegments().get( 0 );
		 
		// insertOrThrow throws on failure instead of returning -1, so the returned URI carries the
		// real row id, e.g. .../items plus id 12 gives .../items/12.
		long rowID = db.insertOrThrow( table, null, values );
		Uri newURI = ContentUris.withAppendedId( uri, rowID );
		getContext().getContentResolver().notifyChange( newURI, null );
		return newURI;
	}

	@Override
	public int update( Uri uri, ContentValues values, String selection,
			String[] selectionArgs ) {
		SQLiteDatabase db = mDataBaseOpenHelper.getWritableDatabase();
		String table = uri.getPathSegments().get( 0 );
		int rowNum = db.update( table, values, selection, selectionArgs );
		// Observers are notified even when no row matched and rowNum is 0.
		getContext().getContentResolver().notifyChange( uri, null );
		return rowNum;
	}

	@Override
	public int delete( Uri uri, String selection, String[] selectionArgs ) {
		SQLiteDatabase db = mDataBaseOpenHelper.getWritableDatabase();
		String table = uri.getPathSegments().get( 0 );
		int rowNum = db.delete( table, selection, selectionArgs );
		getContext().getContentResolver().notifyChange( uri, null );
		return rowNum;
	}

	// get setting information of MIME type of received data
	@Override
	public String getType( Uri uri ) {
		return null;
	}

	private Bitmap loadBitmap(String url) {    
	    Bitmap bitmap = null;
	    InputStream in = null;    

	        // A failed open or download is caught, and bitmap stays null; decodeStream also
	        // returns null for data it cannot decode.
	        try {

	            in = new URL( url ).openStream();
	            bitmap = BitmapFactory.decodeStream(in);
	            in.close();
	        } catch (Exception e) {
	            e.printStackTrace();
	        }

	    return bitmap;        
	}    	
	
	public void saveMyImage(String title, String imageUrl, String iconUrl) { //SD카드에 이미지 저장
	    Bitmap bmImg = loadBitmap( imageUrl );
	    // Nothing is written or registered when the image could not be loaded.
	    if (bmImg == null) {
	        return;
	    }
	    
	    try {
	        String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
	        File dir = new File(extStorageDirectory, title);
	        if (!dir.exists()) {
	            dir.mkdirs();
	        }
	        // iconUrl becomes the file name, e.g. title Album and iconUrl cat give Album/cat.jpg
	        // under external storage.
	        File imageFile = new File(dir.getAbsolutePath() + "/" + iconUrl + ".jpg");
	        FileOutputStream out = new FileOutputStream(imageFile);

	        //저장할 이미지 최대 사이즈 압축하여 용량 줄이기 jpg
	        bmImg.compress(Bitmap.CompressFormat.JPEG, 90, out);

	        out.flush();
	        out.close();

	        ContentValues values = new ContentValues();
	        values.put(Images.Media.TITLE, title);
	        values.put(Images.Media.DISPLAY_NAME,iconUrl);
	        values.put(Images.Media.DESCRIPTION, "App Image");
	        // DATE_ADDED is stored in seconds, hence the division of milliseconds by 1000.
	        values.put(Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
	        values.put(Images.Media.MIME_TYPE, "image/jpg");
	        values.put(Images.Media.ORIENTATION, 0);
	        File f = imageFile.getParentFile();
	        String path = f.toString().toLowerCase();
	        String name = f.getName().toLowerCase();
	        // The bucket id is the hash of the lowercased folder path, so files in the same folder
	        // share one bucket named by the lowercased folder name.
	        values.put(Images.ImageColumns.BUCKET_ID, path.hashCode());
	        values.put(Images.ImageColumns.BUCKET_DISPLAY_NAME, name);
	        values.put("_size", imageFile.length());
	        values.put("_data", imageFile.getAbsolutePath());

	        ContentResolver resolver = getContext().getContentResolver();
	        resolver.insert(Images.Media.EXTERNAL_CONTENT_URI, values);
	        
            Toast.makeText(getContext().getApplicationContext(), "File is Saved in " + imageFile, Toast.LENGTH_SHORT).show();            
	        
	    }catch (Exception e) {
	            // Any file or media store failure is only printed; the caller gets no signal.
	            e.printStackTrace();
	    }
	}     	
}
