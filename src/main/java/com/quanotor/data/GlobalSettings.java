package com.quanotor.data;

/**
 * A Backendless settings row: the Settings values under a Name, which GlobalSettingsProvider
 * queries.
 */
public class GlobalSettings extends Settings {
    private String Name;
}
