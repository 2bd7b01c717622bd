package com.quanotor.data;

import com.backendless.Backendless;
import com.backendless.BackendlessCollection;
import com.backendless.async.callback.AsyncCallback;
import com.backendless.persistence.BackendlessDataQuery;

import java.util.Date;

/**
 * Backendless data object for the HomeScreen table. Backendless maps columns by property name, so
 * renaming a field changes the column it reads and writes. created, updated, objectId and ownerId
 * have getters only, so they are filled from objects the server returns.
 */
public class HomeScreen
{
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
  
  public void setHome_json(String paramString)
  {
    this.home_json = paramString;
  }
  
  public String getOs()
  {
    return this.os;
  }
  
  public void setOs(String paramString)
  {
    this.os = paramString;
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
   * Blocking save that returns the object as Backendless sends it back. Read server-assigned
   * fields such as objectId from the result.
   */
  public HomeScreen save()
  {
    return ((HomeScreen)Backendless.Data.of(HomeScreen.class).save(this));
  }
  
  /**
   * Every Future-returning variant throws on Android. There, use the overload that takes an
   * AsyncCallback instead.
   */
  public Future<HomeScreen> saveAsync()
  {
    if (Backendless.isAndroid()) {
      throw new UnsupportedOperationException("Using this method is restricted in Android");
    }
    Future<HomeScreen> localFuture = new Future<HomeScreen>();
    Backendless.Data.of(HomeScreen.class).save(this, localFuture);
    return localFuture;
  }
  
  public void saveAsync(AsyncCallback<HomeScreen> paramAsyncCallback)
  {
    Backendless.Data.of(HomeScreen.class).save(this, paramAsyncCallback);
  }
  
  /**
   * Blocking delete of this row. The Long is the value Backendless reports for the removal.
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
    Future<Long> localFuture = new Future<Long>();
    Backendless.Data.of(HomeScreen.class).remove(this, localFuture);
    return localFuture;
  }
  
  public void removeAsync(AsyncCallback<Long> paramAsyncCallback)
  {
    Backendless.Data.of(HomeScreen.class).remove(this, paramAsyncCallback);
  }
  
  /**
   * Blocking lookup by objectId.
   */
  public static HomeScreen findById(String paramString)
  {
    return ((HomeScreen)Backendless.Data.of(HomeScreen.class).findById(paramString));
  }
  
  public static Future<HomeScreen> findByIdAsync(String paramString)
  {
    if (Backendless.isAndroid()) {
      throw new UnsupportedOperationException("Using this method is restricted in Android");
    }
    Future<HomeScreen> localFuture = new Future<HomeScreen>();
    Backendless.Data.of(HomeScreen.class).findById(paramString, localFuture);
    return localFuture;
  }
  
  public static void findByIdAsync(String paramString, AsyncCallback<HomeScreen> paramAsyncCallback)
  {
    Backendless.Data.of(HomeScreen.class).findById(paramString, paramAsyncCallback);
  }
  
  /**
   * Blocking fetch of the first stored object, in the order Backendless uses for findFirst.
   */
  public static HomeScreen findFirst()
  {
    return ((HomeScreen)Backendless.Data.of(HomeScreen.class).findFirst());
  }
  
  public static Future<HomeScreen> findFirstAsync()
  {
    if (Backendless.isAndroid()) {
      throw new UnsupportedOperationException("Using this method is restricted in Android");
    }
    Future<HomeScreen> localFuture = new Future<HomeScreen>();
    Backendless.Data.of(HomeScreen.class).findFirst(localFuture);
    return localFuture;
  }
  
  public static void findFirstAsync(AsyncCallback<HomeScreen> paramAsyncCallback)
  {
    Backendless.Data.of(HomeScreen.class).findFirst(paramAsyncCallback);
  }
  
  /**
   * Blocking fetch of the last stored object, in the order Backendless uses for findLast.
   */
  public static HomeScreen findLast()
  {
    return ((HomeScreen)Backendless.Data.of(HomeScreen.class).findLast());
  }
  
  public static Future<HomeScreen> findLastAsync()
  {
    if (Backendless.isAndroid()) {
      throw new UnsupportedOperationException("Using this method is restricted in Android");
    }
    Future<HomeScreen> localFuture = new Future<HomeScreen>();
    Backendless.Data.of(HomeScreen.class).findLast(localFuture);
    return localFuture;
  }
  
  public static void findLastAsync(AsyncCallback<HomeScreen> paramAsyncCallback)
  {
    Backendless.Data.of(HomeScreen.class).findLast(paramAsyncCallback);
  }
  
  /**
   * Blocking query. The BackendlessCollection is one page of matches, not necessarily every
   * matching row.
   */
  public static BackendlessCollection<HomeScreen> find(BackendlessDataQuery paramBackendlessDataQuery)
  {
    return Backendless.Data.of(HomeScreen.class).find(paramBackendlessDataQuery);
  }
  
  public static Future<BackendlessCollection<HomeScreen>> findAsync(BackendlessDataQuery paramBackendlessDataQuery)
  {
    if (Backendless.isAndroid()) {
      throw new UnsupportedOperationException("Using this method is restricted in Android");
    }
    Future<BackendlessCollection<HomeScreen>> localFuture = new Future<BackendlessCollection<HomeScreen>>();
    Backendless.Data.of(HomeScreen.class).find(paramBackendlessDataQuery, localFuture);
    return localFuture;
  }
  
  public static void findAsync(BackendlessDataQuery paramBackendlessDataQuery, AsyncCallback<BackendlessCollection<HomeScreen>> paramAsyncCallback)
  {
    Backendless.Data.of(HomeScreen.class).find(paramBackendlessDataQuery, paramAsyncCallback);
  }
}
