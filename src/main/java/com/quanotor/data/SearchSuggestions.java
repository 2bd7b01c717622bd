package com.quanotor.data;

import com.backendless.Backendless;
import com.backendless.BackendlessCollection;
import com.backendless.async.callback.AsyncCallback;
import com.backendless.persistence.BackendlessDataQuery;

import java.util.Date;

/**
 * Backendless data object for the SearchSuggestions table. Columns map by property name, so the
 * capitalised Featured and Name must keep their casing. created, updated, objectId and ownerId
 * have no setters and come only from server results. Only Name is read by the suggestions screen,
 * where it becomes a trending term.
 */
public class SearchSuggestions
{
  private Boolean Featured;
  private String Name;
  private Date created;
  private String objectId;
  private String ownerId;
  private Date updated;
  
  public Boolean getFeatured()
  {
    return this.Featured;
  }
  
  public void setFeatured(Boolean paramBoolean)
  {
    this.Featured = paramBoolean;
  }
  
  public Date getUpdated()
  {
    return this.updated;
  }
  
  public String getName()
  {
    return this.Name;
  }
  
  public void setName(String paramString)
  {
    this.Name = paramString;
  }
  
  public String getOwnerId()
  {
    return this.ownerId;
  }
  
  public Date getCreated()
  {
    return this.created;
  }
  
  public String getObjectId()
  {
    return this.objectId;
  }
  
  /**
   * Blocking save that returns the object as Backendless sends it back. Read server-assigned
   * fields from the result.
   */
  public SearchSuggestions save()
  {
    return ((SearchSuggestions)Backendless.Data.of(SearchSuggestions.class).save(this));
  }
  
  /**
   * Throws on Android. The callback overload below is the one that works there.
   */
  public Future<SearchSuggestions> saveAsync()
  {
    if (Backendless.isAndroid()) {
      throw new UnsupportedOperationException("Using this method is restricted in Android");
    }
    Future<SearchSuggestions> localFuture = new Future<SearchSuggestions>();
    Backendless.Data.of(SearchSuggestions.class).save(this, localFuture);
    return localFuture;
  }
  
  public void saveAsync(AsyncCallback<SearchSuggestions> paramAsyncCallback)
  {
    Backendless.Data.of(SearchSuggestions.class).save(this, paramAsyncCallback);
  }
  
  /**
   * Blocking delete of this row. The Long is the value Backendless reports.
   */
  public Long remove()
  {
    return Backendless.Data.of(SearchSuggestions.class).remove(this);
  }
  
  /**
   * Throws on Android. Use removeAsync(AsyncCallback) there.
   */
  public Future<Long> removeAsync()
  {
    if (Backendless.isAndroid()) {
      throw new UnsupportedOperationException("Using this method is restricted in Android");
    }
    Future<Long> localFuture = new Future<Long>();
    Backendless.Data.of(SearchSuggestions.class).remove(this, localFuture);
    return localFuture;
  }
  
  public void removeAsync(AsyncCallback<Long> paramAsyncCallback)
  {
    Backendless.Data.of(SearchSuggestions.class).remove(this, paramAsyncCallback);
  }
  
  /**
   * Blocking lookup by objectId.
   */
  public static SearchSuggestions findById(String paramString)
  {
    return ((SearchSuggestions)Backendless.Data.of(SearchSuggestions.class).findById(paramString));
  }
  
  public static Future<SearchSuggestions> findByIdAsync(String paramString)
  {
    if (Backendless.isAndroid()) {
      throw new UnsupportedOperationException("Using this method is restricted in Android");
    }
    Future<SearchSuggestions> localFuture = new Future<SearchSuggestions>();
    Backendless.Data.of(SearchSuggestions.class).findById(paramString, localFuture);
    return localFuture;
  }
  
  public static void findByIdAsync(String paramString, AsyncCallback<SearchSuggestions> paramAsyncCallback)
  {
    Backendless.Data.of(SearchSuggestions.class).findById(paramString, paramAsyncCallback);
  }
  
  /**
   * Blocking fetch of the first stored object, in Backendless findFirst order.
   */
  public static SearchSuggestions findFirst()
  {
    return ((SearchSuggestions)Backendless.Data.of(SearchSuggestions.class).findFirst());
  }
  
  public static Future<SearchSuggestions> findFirstAsync()
  {
    if (Backendless.isAndroid()) {
      throw new UnsupportedOperationException("Using this method is restricted in Android");
    }
    Future<SearchSuggestions> localFuture = new Future<SearchSuggestions>();
    Backendless.Data.of(SearchSuggestions.class).findFirst(localFuture);
    return localFuture;
  }
  
  public static void findFirstAsync(AsyncCallback<SearchSuggestions> paramAsyncCallback)
  {
    Backendless.Data.of(SearchSuggestions.class).findFirst(paramAsyncCallback);
  }
  
  /**
   * Blocking fetch of the last stored object, in Backendless findLast order.
   */
  public static SearchSuggestions findLast()
  {
    return ((SearchSuggestions)Backendless.Data.of(SearchSuggestions.class).findLast());
  }
  
  public static Future<SearchSuggestions> findLastAsync()
  {
    if (Backendless.isAndroid()) {
      throw new UnsupportedOperationException("Using this method is restricted in Android");
    }
    Future<SearchSuggestions> localFuture = new Future<SearchSuggestions>();
    Backendless.Data.of(SearchSuggestions.class).findLast(localFuture);
    return localFuture;
  }
  
  public static void findLastAsync(AsyncCallback<SearchSuggestions> paramAsyncCallback)
  {
    Backendless.Data.of(SearchSuggestions.class).findLast(paramAsyncCallback);
  }
  
  /**
   * Blocking query. The result is one page of matches, not necessarily all of them.
   */
  public static BackendlessCollection<SearchSuggestions> find(BackendlessDataQuery paramBackendlessDataQuery)
  {
    return Backendless.Data.of(SearchSuggestions.class).find(paramBackendlessDataQuery);
  }
  
  /**
   * Throws on Android, like every Future-returning method in this class.
   */
  public static Future<BackendlessCollection<SearchSuggestions>> findAsync(BackendlessDataQuery paramBackendlessDataQuery)
  {
    if (Backendless.isAndroid()) {
      throw new UnsupportedOperationException("Using this method is restricted in Android");
    }
    Future<BackendlessCollection<SearchSuggestions>> localFuture = new Future<BackendlessCollection<SearchSuggestions>>();
    Backendless.Data.of(SearchSuggestions.class).find(paramBackendlessDataQuery, localFuture);
    return localFuture;
  }
  
  public static void findAsync(BackendlessDataQuery paramBackendlessDataQuery, AsyncCallback<BackendlessCollection<SearchSuggestions>> paramAsyncCallback)
  {
    Backendless.Data.of(SearchSuggestions.class).find(paramBackendlessDataQuery, paramAsyncCallback);
  }
}
