/*
 * Holds one featured tag (a name and an image URL) plus the backend's bookkeeping fields, and
 * passes save, remove and every lookup to Backendless.Data.of(FeaturedTags.class). Each operation
 * exists as a blocking call, a Future call that throws on Android, and an AsyncCallback call.
 * Lists of these records are carried in HomeJson's mFeaturedTags.
 */
package com.quanotor.data;

import com.backendless.Backendless;
import com.backendless.BackendlessCollection;
import com.backendless.async.callback.AsyncCallback;
import com.backendless.persistence.BackendlessDataQuery;

import java.util.Date;

public class FeaturedTags {
    /**
     * created, ownerId, objectId and updated have getters only, so they stay null on a new
     * instance until the backend fills them.
     */
    private Date created;
    private String ownerId;
    private String objectId;
    private String Name;
    /**
     * Lower-case imageURL, unlike ImageURL in FeaturedContent, though the accessor names are the
     * same in both classes.
     */
    private String imageURL;

    public Date getCreated() {
        return created;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public Date getUpdated() {
        return updated;
    }

    private Date updated;

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }


    public FeaturedTags save() {
        // Creates the row when objectId is null and updates it otherwise; blocks until the backend
        // replies.
        return Backendless.Data.of(FeaturedTags.class).save(this);
    }

    public Future<FeaturedTags> saveAsync() {
        // Throws on Android before anything is sent.
        if (Backendless.isAndroid())
            throw new UnsupportedOperationException("Using this method is restricted in Android");
        // Passed to the library as the callback and returned before the request completes.
        Future<FeaturedTags> future = new Future<FeaturedTags>();
        Backendless.Data.of(FeaturedTags.class).save(this, future);

        return future;
    }

    public void saveAsync(AsyncCallback<FeaturedTags> callback) {
        Backendless.Data.of(FeaturedTags.class).save(this, callback);
    }

    public Long remove() {
        // Removes the row identified by this object's objectId; blocks until the backend replies.
        return Backendless.Data.of(FeaturedTags.class).remove(this);
    }

    public Future<Long> removeAsync() {
        if (Backendless.isAndroid())
            throw new UnsupportedOperationException("Using this method is restricted in Android");
        Future<Long> future = new Future<Long>();
        Backendless.Data.of(FeaturedTags.class).remove(this, future);

        return future;
    }

    public void removeAsync(AsyncCallback<Long> callback) {
        Backendless.Data.of(FeaturedTags.class).remove(this, callback);
    }

    public static FeaturedTags findById(String id) {
        // Blocking lookup, where id is an objectId.
        return Backendless.Data.of(FeaturedTags.class).findById(id);
    }

    public static Future<FeaturedTags> findByIdAsync(String id) {
        if (Backendless.isAndroid())
            throw new UnsupportedOperationException("Using this method is restricted in Android");
        Future<FeaturedTags> future = new Future<FeaturedTags>();
        Backendless.Data.of(FeaturedTags.class).findById(id, future);

        return future;
    }

    public static void findByIdAsync(String id, AsyncCallback<FeaturedTags> callback) {
        Backendless.Data.of(FeaturedTags.class).findById(id, callback);
    }

    public static FeaturedTags findFirst() {
        return Backendless.Data.of(FeaturedTags.class).findFirst();
    }

    public static Future<FeaturedTags> findFirstAsync() {
        if (Backendless.isAndroid())
            throw new UnsupportedOperationException("Using this method is restricted in Android");
        Future<FeaturedTags> future = new Future<FeaturedTags>();
        Backendless.Data.of(FeaturedTags.class).findFirst(future);

        return future;
    }

    public static void findFirstAsync(AsyncCallback<FeaturedTags> callback) {
        Backendless.Data.of(FeaturedTags.class).findFirst(callback);
    }

    public static FeaturedTags findLast() {
        return Backendless.Data.of(FeaturedTags.class).findLast();
    }

    public static Future<FeaturedTags> findLastAsync() {
        if (Backendless.isAndroid())
            throw new UnsupportedOperationException("Using this method is restricted in Android");
        Future<FeaturedTags> future = new Future<FeaturedTags>();
        Backendless.Data.of(FeaturedTags.class).findLast(future);

        return future;
    }

    public static void findLastAsync(AsyncCallback<FeaturedTags> callback) {
        Backendless.Data.of(FeaturedTags.class).findLast(callback);
    }

    public static BackendlessCollection<FeaturedTags> find(BackendlessDataQuery query) {
        // Returns a single page of matches, and further pages need another query.
        return Backendless.Data.of(FeaturedTags.class).find(query);
    }

    public static Future<BackendlessCollection<FeaturedTags>> findAsync(BackendlessDataQuery query) {
        if (Backendless.isAndroid())
            throw new UnsupportedOperationException("Using this method is restricted in Android");
        Future<BackendlessCollection<FeaturedTags>> future = new Future<BackendlessCollection<FeaturedTags>>();
        Backendless.Data.of(FeaturedTags.class).find(query, future);

        return future;
    }

    /**
     * This callback form has no Android guard, so Android code can call it.
     */
    public static void findAsync(BackendlessDataQuery query, AsyncCallback<BackendlessCollection<FeaturedTags>> callback) {
        Backendless.Data.of(FeaturedTags.class).find(query, callback);
    }
}
