package com.quanotor.storage;

import android.content.Context;

/**
 * The favourite videos, kept in the local "fav" table.
 */
public class FavoritesStore extends ContentCache {

    public FavoritesStore(Context context) {
        super(context, "fav");
    }
}
