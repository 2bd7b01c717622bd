/*
 * Reads the video's name, id and optional category from the launching intent, starts the YouTube
 * player fragment with the API key, adds the play to AppState's cache and sends a "Play" event
 * labelled with the intent's VIDEO_TAG extra. videoId is kept in a field because the player's
 * initialization callback, which arrives later, is what loads it. The favourite button writes the
 * video to the fav table; the category button is hidden when no category was passed, and otherwise
 * hands the category back as an OK result and finishes.
 */
package com.quanotor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.funny.prank.videos.R;
import com.google.android.gms.analytics.Tracker;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.quanotor.storage.FavoritesStore;

/**
 * Plays one video and adds it to the history. Its buttons add the video to the favourites and,
 * when the video has a category, return that category to the home screen.
 */
public class PlayerActivity extends AppCompatActivity implements YouTubePlayer.OnInitializedListener {

    private String videoId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.player_layout);
        Intent intent = getIntent();
        final String name = intent.getStringExtra("name");
        videoId = intent.getStringExtra("id");
        // The category is null, not -1, when the extra is absent, and that null is what hides the
        // category button below; -1 is never read because hasExtra was checked first.
        final Integer categoryId = intent.hasExtra("categoryid") ? intent.getIntExtra("categoryid", -1) : null;
        final String categoryName = intent.getStringExtra("categoryname");

        YouTubePlayerSupportFragment player =
                (YouTubePlayerSupportFragment) getSupportFragmentManager().findFragmentById(R.id.player);
        // Initialization is asynchronous: this activity is the listener, so
        // onInitializationSuccess or onInitializationFailure runs later.
        player.initialize(getString(R.string.youtube_api_key), this);
        // The play is recorded before the player has initialized, so it is recorded even when
        // initialization fails.
        AppState.getInstance(this).cache.add(name, videoId, categoryId);

        Tracker tracker = AnalyticsHelper.getTracker(this);
        // getTracker gives null when the application is not QuanoTorApp, and then no event is
        // sent.
        if (tracker != null) {
            AnalyticsHelper.sendEvent(tracker, "Play", name, intent.getStringExtra("VIDEO_TAG"));
        }

        findViewById(R.id.fav_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // insertVideo does no duplicate check, so each tap inserts one more fav row for
                // this video.
                new FavoritesStore(PlayerActivity.this).add(name, videoId, categoryId);
                Toast.makeText(PlayerActivity.this, R.string.added_to_favourites, Toast.LENGTH_SHORT).show();
            }
        });

        Button categoryButton = findViewById(R.id.category_btn);
        if (categoryId == null) {
            categoryButton.setVisibility(View.GONE);
            // Returning early leaves the category button without a click listener, so categoryId
            // is never null inside the listener below.
            return;
        }
        categoryButton.setText(categoryName);
        categoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent result = new Intent();
                result.putExtra("activityresultcategoryid", categoryId.intValue());
                result.putExtra("activityresultcategoryname", categoryName);
                setResult(RESULT_OK, result);
                finish();
            }
        });
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // A restored player keeps its own state, and loading the video again would start it over.
        if (!wasRestored) {
            player.loadVideo(videoId);
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        // The failure result's text fills the error_player format string.
        Toast.makeText(this, String.format(getString(R.string.error_player), result.toString()), Toast.LENGTH_LONG).show();
    }
}
