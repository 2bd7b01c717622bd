package com.quanotor.storage;

import android.content.Context;

import com.quanotor.DatabaseHelper;

/**
 * The history: the videos played, kept in the local "history" table.
 */
public class ContentCache {

    private final DatabaseHelper database;
    private final String table;

    public ContentCache(Context context) {
        this(context, "history");
    }

    ContentCache(Context context, String table) {
        this.database = DatabaseHelper.getInstance(context);
        this.table = table;
    }

    public void add(String title, String videoId, Integer categoryId) {
        database.insertVideo(table, title, videoId, categoryId);
    }

    /**
     * id is the row's _id.
     */
    public void remove(int id) {
        database.delete(id, table);
    }

    public void clear() {
        database.clear(table);
    }
}
