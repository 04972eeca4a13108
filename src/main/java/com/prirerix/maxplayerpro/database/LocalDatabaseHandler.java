/*
 * Keeps bookmarked videos in a SQLite table of four text columns: id, title, uri and thumb.
 * bookMarkVideo inserts only when isPresent finds no row with the same id. The two list readers
 * scan every row and split them by id: ids that parse as an int count as local media, and all
 * others go to the second list. saveCacheImage stands apart, writing a bitmap as a PNG under the
 * app's cache directory and returning the file path.
 */
package com.prirerix.maxplayerpro.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.util.Log;

import com.prirerix.maxplayerpro.javafiles.Video;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class LocalDatabaseHandler extends SQLiteOpenHelper{
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "video";
	
	/**
	 * Dropped in onUpgrade, although onCreate never makes this table.
	 */
	private static final String TABLE_QUIZ_SCOREBORAD = "quiz_scoreboard";
	//bookmark columns
	private static final String KEY_TITLE = "title";
	private static final String KEY_ID = "id";
	public static final String KEY_URI = "uri";
	public static final String KEY_THUMB = "thumb";
	
	private static final String TABLE_BOOKMARK = "bookmark";
	
	public LocalDatabaseHandler(Context context){
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		//BOOKMARK
		String CREATE_BOOKMARK_TABLE = " CREATE TABLE " + TABLE_BOOKMARK + "("+KEY_ID+" TEXT, "+KEY_TITLE+" TEXT, "+KEY_URI+" TEXT, "+KEY_THUMB+" TEXT " + " )" ;
		
		// The table has no primary key or unique constraint, so unique ids rest on the isPresent
		// check in bookMarkVideo.
		db.execSQL(CREATE_BOOKMARK_TABLE);
		
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
		// Drops the tables, then makes the bookmark table afresh.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_BOOKMARK);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_QUIZ_SCOREBORAD);
		// Any version change therefore discards all stored bookmarks.
		onCreate(db);
	}
	
	public void bookMarkVideo(Video video){
		// Bookmarking an id that is already stored does nothing.
		if(!isPresent(video.getId())){
			SQLiteDatabase db = this.getWritableDatabase();
		    ContentValues cv = new ContentValues();
		    cv.put(KEY_ID, video.getId());
		    cv.put(KEY_TITLE, video.getTitle());
		    cv.put(KEY_URI, video.getPath());
		    cv.put(KEY_THUMB, video.getThumb());
		    
		    db.insert(TABLE_BOOKMARK, null, cv);
		    db.close();
		}
	}
	
	//Save cache image
	public String saveCacheImage(Bitmap bmp, Context c){
		FileOutputStream out;
		// Example: an elapsedRealtime of 123456 ms since boot gives <cache dir>/Img_123456.png.
		String dir = c.getCacheDir().getAbsolutePath()+"/Img_"+SystemClock.elapsedRealtime()+".png";
		try {
			out = new FileOutputStream(dir);
			// PNG is lossless, so the quality value 90 does not change the output.
			boolean written = bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
			out.close();
			if (!written) {
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} 
		
		// Only a written file's path is returned; a failed write gives null.
		Log.i("Save cache file", dir);
		
		return dir;
	}
	
	//CHECK IF VIDEO IS BOOKMARKED
    public boolean isPresent(String videoID)
    {
    	SQLiteDatabase db = this.getReadableDatabase();
    	
    	// String.valueOf turns a null id into the text null, which is then matched like any other
    	// value.
    	Cursor cursor = db.query(TABLE_BOOKMARK, null, "id =?", new String[]{String.valueOf(videoID)}, null, null, null);
        if(cursor.moveToFirst()) {
           //text is there it has some rows
            db.close();
            cursor.close();
            return true;
        }
        db.close();
        cursor.close();
        return false;
    }
    
    public void deleteVideo(String videoID){
		SQLiteDatabase db = this.getWritableDatabase();
	    db.delete(TABLE_BOOKMARK, "id =?", new String[]{String.valueOf(videoID)});
	}
    
   //Get All BookmarkVideos
    public List<Video> getAllBookmarkVideo(){
    	List<Video> bookmarkVideos = new ArrayList<Video>();
		SQLiteDatabase db = this.getReadableDatabase();
		
		// The loop reads columns by index 0 to 3, which relies on onCreate's column order: id,
		// title, uri, thumb.
		String QUERY = "SELECT * FROM " + TABLE_BOOKMARK;
		Cursor cursor = db.rawQuery(QUERY, null);
		
		// An empty table makes moveToFirst false, and the method returns an empty list.
		if(cursor.moveToFirst()){
			do{
				Video video = new Video();
				String id = cursor.getString(0); 
				video.setId(id);
				video.setTitle(cursor.getString(1));
				video.setPath(cursor.getString(2));
				video.setThumb(cursor.getString(3));
				
				// A numeric id, one Integer.parseInt accepts, counts as a local media id, so this
				// list holds local bookmarks.
				if(isLocalMediaId(id))
					bookmarkVideos.add(video);
			}while(cursor.moveToNext());
		}
		cursor.close();
		db.close();
    	return bookmarkVideos;
    }
    
    // getAllYoutubeBookmarkVideo
    public List<Video> getAllYoutubeBookmarkVideo(){
    	List<Video> bookmarkVideos = new ArrayList<Video>();
		SQLiteDatabase db = this.getReadableDatabase();
		
		String QUERY = "SELECT * FROM " + TABLE_BOOKMARK;
		Cursor cursor = db.rawQuery(QUERY, null);
		
		if(cursor.moveToFirst()){
			do{
				Video video = new Video();
				String id = cursor.getString(0);
				video.setId(id);
				video.setTitle(cursor.getString(1));
				video.setPath(cursor.getString(2));
				video.setDuration(cursor.getString(3));
				
				// This is the exact opposite of the local list's test, so each row lands in
				// exactly one of the two lists.
				if(!isLocalMediaId(id))
					bookmarkVideos.add(video);
			}while(cursor.moveToNext());
		}
		cursor.close();
		db.close();
    	return bookmarkVideos;
    }
    
    /**
     * Example: "123" gives true, while "12a", null, and "3000000000", which is beyond int range,
     * give false because parseInt throws and any exception maps to false.
     */
    private boolean isLocalMediaId(String id){
    	boolean check = false;
    	try{
    		Integer.parseInt(id);
    		check = true;
    	}catch(Exception e){
    		check = false;
    	}
    	return check; 
    }
    
     
}
