/*
 * Maps a home-screen record, held as a JSON string plus an OS string, onto a Backendless data
 * table and wraps save, remove and the find calls for it. Each operation comes in three forms: a
 * blocking call, a form returning a Future, and a form taking an AsyncCallback. Every
 * Future-returning form throws UnsupportedOperationException when Backendless.isAndroid() is true,
 * so Android code must use the blocking or callback forms. All forms go through
 * Backendless.Data.of(HomeScreen.class), which binds the table to this class.
 */
package com.quanotor.data;

import com.backendless.Backendless;
import com.backendless.BackendlessCollection;
import com.backendless.async.callback.AsyncCallback;
import com.backendless.persistence.BackendlessDataQuery;

import java.util.Date;

public class HomeScreen
{
  /**
   * Of the six fields only home_json and os have setters; created, objectId, ownerId and updated
   * can be read but not assigned through this class.
   */
  private Date created;
  private String home_json;
  private String objectId;
  private String os;
  private String ownerId;
  private Date updated;
  public Date getCreated()
  {
    return this.created;
  }
  
  public String getOwnerId()
  {
    return this.ownerId;
  }
  
  public String getHome_json()
  {
    return this.home_json;
  }
  
  public void setHome_json(String home_json)
  {
    this.home_json = home_json;
  }
  
  public String getOs()
  {
    return this.os;
  }
  
  public void setOs(String os)
  {
    this.os = os;
  }
  
  public Date getUpdated()
  {
    return this.updated;
  }
  
  public String getObjectId()
  {
    return this.objectId;
  }
  
  /**
   * Blocks on the store call and returns whatever instance the library hands back, so callers
   * should read the stored state from that return value.
   */
  public HomeScreen save()
  {
    return Backendless.Data.of(HomeScreen.class).save(this);
  }
  
  /**
   * The platform check runs before any work, so on Android this throws and no save starts;
   * elsewhere the Future is passed in the callback's place and returned without waiting here.
   */
  public Future<HomeScreen> saveAsync()
  {
    if (Backendless.isAndroid()) {
      throw new UnsupportedOperationException("Using this method is restricted in Android");
    }
    Future<HomeScreen> future = new Future<HomeScreen>();
    Backendless.Data.of(HomeScreen.class).save(this, future);
    return future;
  }
  
  public void saveAsync(AsyncCallback<HomeScreen> callback)
  {
    Backendless.Data.of(HomeScreen.class).save(this, callback);
  }
  
  /**
   * Blocking delete of the record this object identifies; returns the Long the library reports for
   * the removal.
   */
  public Long remove()
  {
    return Backendless.Data.of(HomeScreen.class).remove(this);
  }
  
  public Future<Long> removeAsync()
  {
    if (Backendless.isAndroid()) {
      throw new UnsupportedOperationException("Using this method is restricted in Android");
    }
    Future<Long> future = new Future<Long>();
    Backendless.Data.of(HomeScreen.class).remove(this, future);
    return future;
  }
  
  public void removeAsync(AsyncCallback<Long> callback)
  {
    Backendless.Data.of(HomeScreen.class).remove(this, callback);
  }
  
  /**
   * Static, so a lookup by object id needs no instance of this class.
   */
  public static HomeScreen findById(String id)
  {
    return Backendless.Data.of(HomeScreen.class).findById(id);
  }
  
  public static Future<HomeScreen> findByIdAsync(String id)
  {
    if (Backendless.isAndroid()) {
      throw new UnsupportedOperationException("Using this method is restricted in Android");
    }
    Future<HomeScreen> future = new Future<HomeScreen>();
    Backendless.Data.of(HomeScreen.class).findById(id, future);
    return future;
  }
  
  public static void findByIdAsync(String id, AsyncCallback<HomeScreen> callback)
  {
    Backendless.Data.of(HomeScreen.class).findById(id, callback);
  }
  
  /**
   * No query is passed to findFirst or findLast, so which record counts as first or last is left
   * to the library's default order.
   */
  public static HomeScreen findFirst()
  {
    return Backendless.Data.of(HomeScreen.class).findFirst();
  }
  
  public static Future<HomeScreen> findFirstAsync()
  {
    if (Backendless.isAndroid()) {
      throw new UnsupportedOperationException("Using this method is restricted in Android");
    }
    Future<HomeScreen> future = new Future<HomeScreen>();
    Backendless.Data.of(HomeScreen.class).findFirst(future);
    return future;
  }
  
  public static void findFirstAsync(AsyncCallback<HomeScreen> callback)
  {
    Backendless.Data.of(HomeScreen.class).findFirst(callback);
  }
  
  public static HomeScreen findLast()
  {
    return Backendless.Data.of(HomeScreen.class).findLast();
  }
  
  public static Future<HomeScreen> findLastAsync()
  {
    if (Backendless.isAndroid()) {
      throw new UnsupportedOperationException("Using this method is restricted in Android");
    }
    Future<HomeScreen> future = new Future<HomeScreen>();
    Backendless.Data.of(HomeScreen.class).findLast(future);
    return future;
  }
  
  public static void findLastAsync(AsyncCallback<HomeScreen> callback)
  {
    Backendless.Data.of(HomeScreen.class).findLast(callback);
  }
  
  /**
   * Runs a query the caller builds and returns the library's collection of matches rather than a
   * plain List.
   */
  public static BackendlessCollection<HomeScreen> find(BackendlessDataQuery query)
  {
    return Backendless.Data.of(HomeScreen.class).find(query);
  }
  
  public static Future<BackendlessCollection<HomeScreen>> findAsync(BackendlessDataQuery query)
  {
    if (Backendless.isAndroid()) {
      throw new UnsupportedOperationException("Using this method is restricted in Android");
    }
    Future<BackendlessCollection<HomeScreen>> future = new Future<BackendlessCollection<HomeScreen>>();
    Backendless.Data.of(HomeScreen.class).find(query, future);
    return future;
  }
  
  public static void findAsync(BackendlessDataQuery query, AsyncCallback<BackendlessCollection<HomeScreen>> callback)
  {
    Backendless.Data.of(HomeScreen.class).find(query, callback);
  }
}
