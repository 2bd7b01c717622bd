package com.quanotor.storage;

import android.content.Context;

import com.quanotor.DatabaseHelper;

/**
 * Saves the submitted search terms, which the suggestions screen lists and deletes.
 */
public class SearchLoader {

    private final DatabaseHelper database;

    public SearchLoader(Context context) {
        database = DatabaseHelper.getInstance(context);
    }

    public void search(String query) {
        database.insertSearchTerm(query);
    }
}
