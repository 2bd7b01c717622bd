/*
 * Maps a search suggestion, a name plus a Boolean featured flag, onto a Backendless data table and
 * wraps save, remove and the find calls for it. As in HomeScreen, each operation has a blocking
 * form, a Future form and an AsyncCallback form, all routed through
 * Backendless.Data.of(SearchSuggestions.class). Every Future form throws
 * UnsupportedOperationException on Android before touching the table. The fragment that lists
 * trending terms reads only getName() from instances of this class.
 */
package com.quanotor.data;

import com.backendless.Backendless;
import com.backendless.BackendlessCollection;
import com.backendless.async.callback.AsyncCallback;
import com.backendless.persistence.BackendlessDataQuery;

import java.util.Date;

public class SearchSuggestions
{
  /**
   * Featured and Name keep capitalised names, unlike the other fields; Featured is a Boolean
   * object, so it can be null as well as true or false.
   */
  private Boolean Featured;
  private String Name;
  /**
   * created, objectId, ownerId and updated have getters only, so they cannot be assigned through
   * this class.
   */
  private Date created;
  private String objectId;
  private String ownerId;
  private Date updated;
  
  public Boolean getFeatured()
  {
    return this.Featured;
  }
  
  public void setFeatured(Boolean Featured)
  {
    this.Featured = Featured;
  }
  
  public Date getUpdated()
  {
    return this.updated;
  }
  
  public String getName()
  {
    return this.Name;
  }
  
  public void setName(String Name)
  {
    this.Name = Name;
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
  
  public SearchSuggestions save()
  {
    return Backendless.Data.of(SearchSuggestions.class).save(this);
  }
  
  /**
   * The platform check comes first, so on Android this throws and no save starts; elsewhere the
   * Future takes the callback's place and is returned without waiting.
   */
  public Future<SearchSuggestions> saveAsync()
  {
    if (Backendless.isAndroid()) {
      throw new UnsupportedOperationException("Using this method is restricted in Android");
    }
    Future<SearchSuggestions> future = new Future<SearchSuggestions>();
    Backendless.Data.of(SearchSuggestions.class).save(this, future);
    return future;
  }
  
  public void saveAsync(AsyncCallback<SearchSuggestions> callback)
  {
    Backendless.Data.of(SearchSuggestions.class).save(this, callback);
  }
  
  /**
   * Blocking removal; returns the Long the library reports for it.
   */
  public Long remove()
  {
    return Backendless.Data.of(SearchSuggestions.class).remove(this);
  }
  
  /**
   * Same Android restriction as saveAsync(); the returned Future is meant to carry the removal's
   * Long.
   */
  public Future<Long> removeAsync()
  {
    if (Backendless.isAndroid()) {
      throw new UnsupportedOperationException("Using this method is restricted in Android");
    }
    Future<Long> future = new Future<Long>();
    Backendless.Data.of(SearchSuggestions.class).remove(this, future);
    return future;
  }
  
  public void removeAsync(AsyncCallback<Long> callback)
  {
    Backendless.Data.of(SearchSuggestions.class).remove(this, callback);
  }
  
  /**
   * Static, so a lookup by object id needs no instance.
   */
  public static SearchSuggestions findById(String id)
  {
    return Backendless.Data.of(SearchSuggestions.class).findById(id);
  }
  
  public static Future<SearchSuggestions> findByIdAsync(String id)
  {
    if (Backendless.isAndroid()) {
      throw new UnsupportedOperationException("Using this method is restricted in Android");
    }
    Future<SearchSuggestions> future = new Future<SearchSuggestions>();
    Backendless.Data.of(SearchSuggestions.class).findById(id, future);
    return future;
  }
  
  public static void findByIdAsync(String id, AsyncCallback<SearchSuggestions> callback)
  {
    Backendless.Data.of(SearchSuggestions.class).findById(id, callback);
  }
  
  /**
   * No query is passed, so the order that decides first and last is the library's default.
   */
  public static SearchSuggestions findFirst()
  {
    return Backendless.Data.of(SearchSuggestions.class).findFirst();
  }
  
  public static Future<SearchSuggestions> findFirstAsync()
  {
    if (Backendless.isAndroid()) {
      throw new UnsupportedOperationException("Using this method is restricted in Android");
    }
    Future<SearchSuggestions> future = new Future<SearchSuggestions>();
    Backendless.Data.of(SearchSuggestions.class).findFirst(future);
    return future;
  }
  
  public static void findFirstAsync(AsyncCallback<SearchSuggestions> callback)
  {
    Backendless.Data.of(SearchSuggestions.class).findFirst(callback);
  }
  
  public static SearchSuggestions findLast()
  {
    return Backendless.Data.of(SearchSuggestions.class).findLast();
  }
  
  public static Future<SearchSuggestions> findLastAsync()
  {
    if (Backendless.isAndroid()) {
      throw new UnsupportedOperationException("Using this method is restricted in Android");
    }
    Future<SearchSuggestions> future = new Future<SearchSuggestions>();
    Backendless.Data.of(SearchSuggestions.class).findLast(future);
    return future;
  }
  
  public static void findLastAsync(AsyncCallback<SearchSuggestions> callback)
  {
    Backendless.Data.of(SearchSuggestions.class).findLast(callback);
  }
  
  /**
   * Returns the library's collection for the given query, which the caller builds.
   */
  public static BackendlessCollection<SearchSuggestions> find(BackendlessDataQuery query)
  {
    return Backendless.Data.of(SearchSuggestions.class).find(query);
  }
  
  public static Future<BackendlessCollection<SearchSuggestions>> findAsync(BackendlessDataQuery query)
  {
    if (Backendless.isAndroid()) {
      throw new UnsupportedOperationException("Using this method is restricted in Android");
    }
    Future<BackendlessCollection<SearchSuggestions>> future = new Future<BackendlessCollection<SearchSuggestions>>();
    Backendless.Data.of(SearchSuggestions.class).find(query, future);
    return future;
  }
  
  public static void findAsync(BackendlessDataQuery query, AsyncCallback<BackendlessCollection<SearchSuggestions>> callback)
  {
    Backendless.Data.of(SearchSuggestions.class).find(query, callback);
  }
}
