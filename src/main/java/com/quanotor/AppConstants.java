package com.quanotor;

/**
 * Values shared by the providers and the home data download.
 */
public class AppConstants {

    public static final int PAGE_SIZE = 10;

    /**
     * The content server's address, ending with a slash. The system property
     * quanotor.content_server points a run or a test at another server.
     */
    public static String contentServer() {
        return System.getProperty("quanotor.content_server", "https://content-server.example/");
    }
}
