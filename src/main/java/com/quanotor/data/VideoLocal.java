package com.quanotor.data;

/**
 * A video row of the local history or favourites table. id is the row's _id.
 */
public class VideoLocal implements IVideo {

    public String title;
    public String vid;
    public int id;
    public Integer Category_ID;

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getYoutubeID() {
        return vid;
    }

    @Override
    public int getID() {
        return id;
    }

    @Override
    public Integer getCategory_ID() {
        return Category_ID;
    }

    @Override
    public String getTag() {
        return null;
    }

    @Override
    public String getDuration() {
        return null;
    }
}
