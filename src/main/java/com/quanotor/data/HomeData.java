package com.quanotor.data;

/**
 * The home JSON document: its version and the lists it holds.
 */
public class HomeData {
    private int version;
    private HomeJson json;

    public HomeJson getJson() {
        return json;
    }

    public int getVersion() {
        return version;
    }
}
