/*
 * Holds one video record whose fields mirror a Backendless table, and hands persistence to
 * Backendless.Data.of(AllVideos.class): instance methods save or remove this object, and static
 * methods fetch records by id, first, last or query. Each operation comes in three forms: a
 * blocking call, a Future-returning call that throws on Android before any request is made, and a
 * form that takes an AsyncCallback. As an IVideo it serves list code through getTitle,
 * getYoutubeID, getTag, getDuration and getCategory_ID, which read the same fields as the
 * table-style accessors.
 */
package com.quanotor.data;

import com.backendless.Backendless;
import com.backendless.BackendlessCollection;
import com.backendless.async.callback.AsyncCallback;
import com.backendless.persistence.BackendlessDataQuery;

import java.util.Date;

public class AllVideos implements IVideo
  {

    private String Title;
    @Override
    public String getTitle(){
        return  Title;
    }

    @Override
    public String getYoutubeID(){
        // Reads the same Youtube_ID field as getYoutube_ID, so setYoutube_ID changes what both
        // methods return.
        return Youtube_ID;
    }

    @Override
    public int getID(){
        // Always -1: this record has no numeric id of its own, and its backend key is the String
        // objectId.
        return -1;
    }

    public void setTitle( String Title )
      {
        this.Title = Title;
      }

    /**
     * created, updated, objectId and ownerId have no setters in this class, so a newly constructed
     * instance returns null for them until it is loaded from or saved to the backend.
     */
    private Date created;
    public Date getCreated()
      {
        return created;
      }
  /**
   * Boxed, so it stays null until it is set or loaded; unboxing a null Views throws
   * NullPointerException.
   */
  private Double Views;
  public Double getViews()
    {
      return Views;
    }
  public void setViews( Double Views )
    {
      this.Views = Views;
    }

  private String Youtube_ID;
  public String getYoutube_ID()
    {
      return Youtube_ID;
    }

  public void setYoutube_ID( String Youtube_ID )
    {
      this.Youtube_ID = Youtube_ID;
    }

  private String objectId;
  public String getObjectId()
    {
      return objectId;
    }

  private Date updated;
  public Date getUpdated()
    {
      return updated;
    }

  private String Description;
  public String getDescription()
    {
      return Description;
    }

  public void setDescription( String Description )
    {
      this.Description = Description;
    }

  private Integer Category_ID;
  @Override
  public Integer getCategory_ID()
    {
      return Category_ID;
    }
    @Override
    public String getTag(){return Tags;}

  public void setCategory_ID( Integer Category_ID )
    {
      this.Category_ID = Category_ID;
    }

  private String ownerId;
  public String getOwnerId()
    {
      return ownerId;
    }

  private Boolean Featured;

  private String Tags;
  public String getTags()
    {
      return Tags;
    }

  public void setTags( String Tags )
    {
      this.Tags = Tags;
    }

  private String Duration;
  @Override
  public String getDuration()
    {
      return Duration;
    }

  public void setDuration( String Duration )
    {
      this.Duration = Duration;
    }

  private String Youtube_Channel_ID;
  public String getYoutube_Channel_ID()
    {
      return Youtube_Channel_ID;
    }

  public void setYoutube_Channel_ID( String Youtube_Channel_ID )
    {
      this.Youtube_Channel_ID = Youtube_Channel_ID;
    }


  public AllVideos save()
    {
      // Blocks until the backend answers, then returns the record it sends back, which carries
      // server-set fields such as objectId.
      return Backendless.Data.of( AllVideos.class ).save( this );
    }

  public Future<AllVideos> saveAsync()
    {
      // Every Future-returning method in this class uses this guard: on Android it throws before
      // any request, so Android code must use the AsyncCallback overload.
      if( Backendless.isAndroid() )
        throw new UnsupportedOperationException( "Using this method is restricted in Android" );
      // The Future is passed to the library as the callback and returned at once, before the save
      // completes.
      Future<AllVideos> future = new Future<AllVideos>();
      Backendless.Data.of( AllVideos.class ).save( this, future );

      return future;
    }

  public void saveAsync( AsyncCallback<AllVideos> callback )
    {
      Backendless.Data.of( AllVideos.class ).save( this, callback );
    }

  public Long remove()
    {
      // Deletes the row this object stands for, so the object should come from the backend and
      // hold an objectId.
      return Backendless.Data.of( AllVideos.class ).remove( this );
    }

  public Future<Long> removeAsync()
    {
      if( Backendless.isAndroid() )
        throw new UnsupportedOperationException( "Using this method is restricted in Android" );
      Future<Long> future = new Future<Long>();
      Backendless.Data.of( AllVideos.class ).remove( this, future );

      return future;
    }

  public void removeAsync( AsyncCallback<Long> callback )
    {
      Backendless.Data.of( AllVideos.class ).remove( this, callback );
    }

  public static AllVideos findById( String id )
    {
      // id is the backend objectId string, not the value of getID, which is always -1.
      return Backendless.Data.of( AllVideos.class ).findById( id );
    }

  public static Future<AllVideos> findByIdAsync( String id )
    {
      if( Backendless.isAndroid() )
        throw new UnsupportedOperationException( "Using this method is restricted in Android" );
      Future<AllVideos> future = new Future<AllVideos>();
      Backendless.Data.of( AllVideos.class ).findById( id, future );

      return future;
    }

  public static void findByIdAsync( String id, AsyncCallback<AllVideos> callback )
    {
      Backendless.Data.of( AllVideos.class ).findById( id, callback );
    }

  public static AllVideos findFirst()
    {
      return Backendless.Data.of( AllVideos.class ).findFirst();
    }

  public static Future<AllVideos> findFirstAsync()
    {
      if( Backendless.isAndroid() )
        throw new UnsupportedOperationException( "Using this method is restricted in Android" );
      Future<AllVideos> future = new Future<AllVideos>();
      Backendless.Data.of( AllVideos.class ).findFirst( future );

      return future;
    }

  public static void findFirstAsync( AsyncCallback<AllVideos> callback )
    {
      Backendless.Data.of( AllVideos.class ).findFirst( callback );
    }

  public static AllVideos findLast()
    {
      return Backendless.Data.of( AllVideos.class ).findLast();
    }

  public static Future<AllVideos> findLastAsync()
    {
      if( Backendless.isAndroid() )
        throw new UnsupportedOperationException( "Using this method is restricted in Android" );
      Future<AllVideos> future = new Future<AllVideos>();
      Backendless.Data.of( AllVideos.class ).findLast( future );

      return future;
    }

  public static void findLastAsync( AsyncCallback<AllVideos> callback )
    {
      Backendless.Data.of( AllVideos.class ).findLast( callback );
    }

  /**
   * Returns one page of matches, shaped by the query's where clause, paging and sort options.
   */
  public static BackendlessCollection<AllVideos> find( BackendlessDataQuery query )
    {
      return Backendless.Data.of( AllVideos.class ).find( query );
    }

  public static Future<BackendlessCollection<AllVideos>> findAsync( BackendlessDataQuery query )
    {
      if( Backendless.isAndroid() )
        throw new UnsupportedOperationException( "Using this method is restricted in Android" );
      Future<BackendlessCollection<AllVideos>> future = new Future<BackendlessCollection<AllVideos>>();
      Backendless.Data.of( AllVideos.class ).find( query, future );

      return future;
    }

  /**
   * Unlike findAsync(query), this callback form has no Android guard.
   */
  public static void findAsync( BackendlessDataQuery query, AsyncCallback<BackendlessCollection<AllVideos>> callback )
    {
      Backendless.Data.of( AllVideos.class ).find( query, callback );
    }
}
