package com.quanotor.data;

/**
 * A video as the lists and the player see it, whether it comes from the server or the local
 * database.
 */
public interface IVideo {

    String getTitle();

    String getYoutubeID();

    int getID();

    Integer getCategory_ID();

    String getTag();

    String getDuration();
}
