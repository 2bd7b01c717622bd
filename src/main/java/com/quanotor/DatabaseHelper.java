package com.quanotor;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local database: the history and fav video tables and the saved search terms. One instance
 * per process, opened with the application context.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static DatabaseHelper instance;

    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    private DatabaseHelper(Context context) {
        super(context, "quanotor.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String table : new String[]{"history", "fav"}) {
            db.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, videoid TEXT, categoryid INTEGER)");
        }
        db.execSQL("CREATE TABLE searchsuggestions (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Every row of the table, newest first.
     */
    public Cursor query(String table) {
        return getReadableDatabase().query(table, null, null, null, null, null, "_id DESC");
    }

    public void delete(int id, String table) {
        getWritableDatabase().delete(table, "_id = ?", new String[]{String.valueOf(id)});
    }

    public void insertVideo(String table, String title, String videoId, Integer categoryId) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("videoid", videoId);
        values.put("categoryid", categoryId);
        getWritableDatabase().insert(table, null, values);
    }

    /**
     * Saves the term once: an earlier row with the same title is replaced by a new one.
     */
    public void insertSearchTerm(String title) {
        getWritableDatabase().delete("searchsuggestions", "title = ?", new String[]{title});
        ContentValues values = new ContentValues();
        values.put("title", title);
        getWritableDatabase().insert("searchsuggestions", null, values);
    }

    public void clear(String table) {
        getWritableDatabase().delete(table, null, null);
    }
}
