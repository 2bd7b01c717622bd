/*
 * Holds one featured-content record (a name, a numeric type, a content string, a category id and
 * an image URL) and hands its persistence to Backendless.Data.of(FeaturedContent.class). Instance
 * methods save or remove this object, and static methods fetch records by id, first, last or
 * query. Each operation has a blocking form, a Future form that throws
 * UnsupportedOperationException on Android, and an AsyncCallback form. Lists of these records are
 * carried inside HomeJson's mFeaturedContent.
 */
package com.quanotor.data;

import com.backendless.Backendless;
import com.backendless.BackendlessCollection;
import com.backendless.async.callback.AsyncCallback;
import com.backendless.persistence.BackendlessDataQuery;

import java.util.Date;

public class FeaturedContent {
    private String Name;
    /**
     * A boxed Integer whose values nothing in this class interprets; it stays null until it is set
     * or loaded.
     */
    private Integer Type;
    /**
     * created, objectId, updated and ownerId are read-only here, so only records loaded from or
     * saved to the backend have them filled.
     */
    private Date created;
    private String objectId;
    private Date updated;
    private String ownerId;
    /**
     * To this class Content is an opaque string: nothing here parses it.
     */
    private String Content;
    private Integer Category_ID;


    /**
     * Spelled ImageURL here but imageURL in FeaturedTags; both classes expose it through
     * getImageURL and setImageURL.
     */
    private String ImageURL;

    public Date getUpdated() {
        return updated;
    }

    public String getImageURL() {
        return ImageURL;
    }

    public Integer getCategory_ID() {
        return Category_ID;
    }

    public void setCategory_ID(Integer category_ID) {
        Category_ID = category_ID;
    }

    public void setImageURL(String imageURL) {
        ImageURL = imageURL;
    }

    public Date getCreated() {
        return created;
    }


    public String getOwnerId() {
        return ownerId;
    }


    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public Integer getType() {
        return Type;
    }

    public void setType(Integer Type) {
        this.Type = Type;
    }


    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getObjectId() {
        return objectId;
    }


    public FeaturedContent save() {
        // Blocking save that inserts a new row when objectId is null and updates the row
        // otherwise, then returns the stored record.
        return Backendless.Data.of(FeaturedContent.class).save(this);
    }

    public Future<FeaturedContent> saveAsync() {
        // Future forms refuse to run on Android, where the callback overload of the same name must
        // be used.
        if (Backendless.isAndroid())
            throw new UnsupportedOperationException("Using this method is restricted in Android");
        Future<FeaturedContent> future = new Future<FeaturedContent>();
        // The Future is returned before the request completes, and the result arrives through it.
        Backendless.Data.of(FeaturedContent.class).save(this, future);

        return future;
    }

    public void saveAsync(AsyncCallback<FeaturedContent> callback) {
        Backendless.Data.of(FeaturedContent.class).save(this, callback);
    }

    public Long remove() {
        // Blocking delete, keyed on this object's objectId.
        return Backendless.Data.of(FeaturedContent.class).remove(this);
    }

    public Future<Long> removeAsync() {
        if (Backendless.isAndroid())
            throw new UnsupportedOperationException("Using this method is restricted in Android");
        Future<Long> future = new Future<Long>();
        Backendless.Data.of(FeaturedContent.class).remove(this, future);

        return future;
    }

    public void removeAsync(AsyncCallback<Long> callback) {
        Backendless.Data.of(FeaturedContent.class).remove(this, callback);
    }

    public static FeaturedContent findById(String id) {
        // Blocking lookup by the backend objectId.
        return Backendless.Data.of(FeaturedContent.class).findById(id);
    }

    public static Future<FeaturedContent> findByIdAsync(String id) {
        if (Backendless.isAndroid())
            throw new UnsupportedOperationException("Using this method is restricted in Android");
        Future<FeaturedContent> future = new Future<FeaturedContent>();
        Backendless.Data.of(FeaturedContent.class).findById(id, future);

        return future;
    }

    public static void findByIdAsync(String id, AsyncCallback<FeaturedContent> callback) {
        Backendless.Data.of(FeaturedContent.class).findById(id, callback);
    }

    public static FeaturedContent findFirst() {
        return Backendless.Data.of(FeaturedContent.class).findFirst();
    }

    public static Future<FeaturedContent> findFirstAsync() {
        if (Backendless.isAndroid())
            throw new UnsupportedOperationException("Using this method is restricted in Android");
        Future<FeaturedContent> future = new Future<FeaturedContent>();
        Backendless.Data.of(FeaturedContent.class).findFirst(future);

        return future;
    }

    public static void findFirstAsync(AsyncCallback<FeaturedContent> callback) {
        Backendless.Data.of(FeaturedContent.class).findFirst(callback);
    }

    public static FeaturedContent findLast() {
        return Backendless.Data.of(FeaturedContent.class).findLast();
    }

    public static Future<FeaturedContent> findLastAsync() {
        if (Backendless.isAndroid())
            throw new UnsupportedOperationException("Using this method is restricted in Android");
        Future<FeaturedContent> future = new Future<FeaturedContent>();
        Backendless.Data.of(FeaturedContent.class).findLast(future);

        return future;
    }

    public static void findLastAsync(AsyncCallback<FeaturedContent> callback) {
        Backendless.Data.of(FeaturedContent.class).findLast(callback);
    }

    public static BackendlessCollection<FeaturedContent> find(BackendlessDataQuery query) {
        // Returns one page of matching records, within the query's paging limits.
        return Backendless.Data.of(FeaturedContent.class).find(query);
    }

    public static Future<BackendlessCollection<FeaturedContent>> findAsync(BackendlessDataQuery query) {
        if (Backendless.isAndroid())
            throw new UnsupportedOperationException("Using this method is restricted in Android");
        Future<BackendlessCollection<FeaturedContent>> future = new Future<BackendlessCollection<FeaturedContent>>();
        Backendless.Data.of(FeaturedContent.class).find(query, future);

        return future;
    }

    /**
     * Callback forms skip the Android guard, so this one can be called from Android code.
     */
    public static void findAsync(BackendlessDataQuery query, AsyncCallback<BackendlessCollection<FeaturedContent>> callback) {
        Backendless.Data.of(FeaturedContent.class).find(query, callback);
    }
}
