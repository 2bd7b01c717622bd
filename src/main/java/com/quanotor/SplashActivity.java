/*
 * Picks the home JSON text: the copy HomeJsonCache saved from a download, else the home.json asset
 * shipped with the app. Parses it with Gson, reading dates through DateDeserializer, stores the
 * data and its first global settings row in AppState, then forwards this intent's action and
 * extras to HomeScreenActivity and finishes, so back does not return here.
 */
package com.quanotor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.stream.JsonReader;
import com.quanotor.data.HomeData;
import com.quanotor.storage.HomeJsonCache;

import java.io.IOException;
import java.io.StringReader;
import java.util.Date;
import java.util.Scanner;

/**
 * The launcher and the push notification's target. Puts the cached home data, or the copy that
 * ships in the assets, into AppState and opens the home screen with this intent's action and
 * extras.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String json = new HomeJsonCache(this).load();
        if (json == null) {
            json = readAsset("home.json");
        }
        // A hierarchy adapter covers Date and any subclass of it.
        Gson gson = new GsonBuilder().registerTypeHierarchyAdapter(Date.class, new DateDeserializer()).create();
        JsonReader jsonReader = new JsonReader(new StringReader(json));
        // Lenient reading accepts JSON outside the strict grammar, such as unquoted names.
        jsonReader.setLenient(true);
        HomeData homeData = gson.fromJson(jsonReader, HomeData.class);

        AppState appState = AppState.getInstance(this);
        appState.setHomeData(homeData);
        // get(0) throws when the settings list is empty.
        appState.setSettings(homeData.getJson().getmGsettings().get(0));

        Intent home = new Intent(this, HomeScreenActivity.class);
        home.setAction(getIntent().getAction());
        if (getIntent().getExtras() != null) {
            home.putExtras(getIntent().getExtras());
        }
        startActivity(home);
        finish();
    }

    private String readAsset(String name) {
        try (Scanner scanner = new Scanner(getAssets().open(name), "UTF-8")) {
            // "\\A" matches only at the start of input, so next() returns the whole file; an empty
            // asset makes next() throw NoSuchElementException.
            return scanner.useDelimiter("\\A").next();
        } catch (IOException e) {
            throw new IllegalStateException("Missing asset " + name, e);
        }
    }
}
