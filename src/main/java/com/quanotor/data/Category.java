package com.quanotor.data;

import java.util.Date;

/**
 * A Backendless data object for one category. Fields map to columns by name; Featured marks the
 * categories the featured provider asks for.
 */
public class Category {
    private int ID;
    private String Name;
    private String ImageURL;
    private Boolean Featured;
    private Date created;
    private String objectId;
    private Date updated;
    private String ownerId;

    public int getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }

    public String getImageURL() {
        return ImageURL;
    }
}
