package com.quanotor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.android.youtube.player.YouTubeApiServiceUtil;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.gson.Gson;
import com.quanotor.data.AllVideos;
import com.quanotor.storage.HomeJsonCache;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Starts the app as its host does, on the stand-ins of stubs/. Robolectric keeps static fields
 * from one test to the next, so the app's singletons are dropped first.
 */
public class TestSupport {

    public static void resetApp() throws Exception {
        for (Class<?> type : new Class<?>[]{AppState.class, DatabaseHelper.class, PrefsManager.class}) {
            Field field = type.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        YouTubeApiServiceUtil.setAvailability(YouTubeInitializationResult.SUCCESS);
        // Tests that need the content server start its stand-in; the others reach nothing.
        System.setProperty("quanotor.content_server", "http://127.0.0.1:9/");
        AppState.getInstance(RuntimeEnvironment.getApplication());
    }

    public static String stubFile(String path) throws IOException {
        return new String(Files.readAllBytes(new File("stubs", path).toPath()), StandardCharsets.UTF_8);
    }

    /** Saves the videos of stubs/data/videos.json on the data server, through AllVideos.save. */
    public static void seedVideos() throws IOException {
        for (AllVideos video : new Gson().fromJson(stubFile("data/videos.json"), AllVideos[].class)) {
            video.save();
        }
    }

    /** Saves one page and two more of videos "Kid prank N" in the category, oldest first. */
    public static void saveMoreThanAPage(int categoryId) {
        for (int i = 1; i <= AppConstants.PAGE_SIZE + 2; i++) {
            AllVideos video = new AllVideos();
            video.setTitle("Kid prank " + i);
            video.setCategory_ID(categoryId);
            video.save();
        }
    }

    /** Starts SplashActivity with the home data of the content server's stand-in. */
    public static ActivityController<SplashActivity> startSplash(Intent launch) throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        new HomeJsonCache(app).save(stubFile("content/homejson_prank"));
        return Robolectric.buildActivity(SplashActivity.class, launch).setup();
    }

    /** Starts SplashActivity as startSplash does, and follows it home. */
    public static HomeScreenActivity startHome(Intent launch) throws IOException {
        return followToHome(startSplash(launch));
    }

    public static HomeScreenActivity followToHome(ActivityController<SplashActivity> splash) {
        return homeController(splash).get();
    }

    /** Follows SplashActivity home, as followToHome does, and keeps home's lifecycle at hand. */
    public static ActivityController<HomeScreenActivity> homeController(ActivityController<SplashActivity> splash) {
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        ActivityController<HomeScreenActivity> home = Robolectric.buildActivity(HomeScreenActivity.class, next).setup();
        idle();
        return home;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
