/*
 * Acts as the app's main screen: a drawer and toolbar sit over one fragment container, and every
 * fragment in it is kept on the back stack under its own tag. showFragment either adds a new
 * fragment on top, hiding the current one, or pops back to an existing one and refreshes it.
 * Fragment and search callbacks lead into showFragment for lists and into playVideo for videos.
 * Cached home data from AppState fills the drawer categories on the first resume, and a background
 * task then compares server versions and may replace that data and reload the featured screen.
 * Work that arrives while fragment transactions are not allowed is kept in flags and done in
 * onPostResume.
 */
package com.quanotor;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.funny.prank.videos.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.Tracker;
import com.google.android.youtube.player.YouTubeApiServiceUtil;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.quanotor.data.Category;
import com.quanotor.data.FeaturedContent;
import com.quanotor.data.HomeData;
import com.quanotor.data.IVideo;
import com.quanotor.data.SearchSuggestions;
import com.quanotor.featured.AboutFragment;
import com.quanotor.featured.CategoryFragment;
import com.quanotor.featured.CategoryVideoListFragment;
import com.quanotor.featured.FavVideoListFragment;
import com.quanotor.featured.FeaturedVideoListFragment;
import com.quanotor.featured.HistoryVideoListFragment;
import com.quanotor.featured.SearchVideoListFragment;
import com.quanotor.featured.TagVideoListFragment;
import com.quanotor.featured.VideoListFragment;
import com.quanotor.search.SearchSuggestionsFragment;
import com.quanotor.storage.HomeJsonCache;
import com.quanotor.storage.SearchLoader;

import java.io.IOException;
import java.io.StringReader;
import java.net.URL;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Home screen with a navigation drawer listing categories and the featured,
 * history, favourites, search and about fragments.
 * It also provides the video search.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
public class HomeScreenActivity extends AppCompatActivity implements
        NavigationView.OnNavigationItemSelectedListener,
        FragmentManager.OnBackStackChangedListener,
        ContentListener,
        MenuItemCompat.OnActionExpandListener,
        SuggestionProvider {

    /**
     * Shared app state from the AppState singleton; supplies the cached home data, its version and
     * the settings that switch interstitial ads on and off.
     */
    AppState controller;
    SearchLoader searchLoader;
    /**
     * Loaded in loadInterstitialAd before each video starts, and shown, if loaded by then, on the
     * next onActivityResult.
     */
    InterstitialAd interstitialAd;
    private Tracker tracker;
    private MenuItem searchMenuItem;
    private SearchView searchView;
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    private NavigationView navigationView;
    private CharSequence title;
    /**
     * Fragment on top of the back stack, kept current by onBackStackChanged; showFragment hides it
     * when another fragment is added and compares against it to decide whether to pop.
     */
    private Fragment currentFragment = null;
    /**
     * Category id returned by PlayerActivity, with -1 meaning none; read together with
     * resultCategoryName in onPostResume.
     */
    private int resultCategoryId = -1;
    private NavigationView navView = null;
    /**
     * Null until setCategories runs on the first resume; populateCategoryMenu reads it.
     */
    protected List<Category> categories = null;
    /**
     * Categories keyed by id, used by playVideo to look up a video's category name; a later
     * category with the same id replaces an earlier one.
     */
    protected Map<Integer, Category> categoryMap = new HashMap<Integer, Category>();

    /**
     * Taken once from the cached home data in onCreate and handed out through
     * getSearchSuggestions.
     */
    private List<SearchSuggestions> searchSuggestions = null;
    /**
     * Stays null when the activity is restored from saved state, so handleNotificationIntent then
     * does nothing.
     */
    private Intent launchIntent;
    /**
     * Set by onActivityResult when the player returned a category, so onPostResume opens that
     * category list and clears it.
     */
    boolean resultPending = false;
    /**
     * Set when a home refresh finishes after the state was saved; onPostResume shows the featured
     * screen and clears it.
     */
    private boolean homeRefreshPending = false;
    /**
     * Set by the ad listener when the interstitial finishes loading and cleared after every
     * activity result, so one load is shown at most once.
     */
    private boolean adLoaded = false;
    private boolean adFlag = false;

    private boolean firstResume = true; //true until the first onResume after onCreate
    private Menu menu;
    private String resultCategoryName;
    private HomeJsonCache homeJsonCache;
    protected VideoListFragment featuredFragment;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply the default font set up in
        // QuanoTorApp to every view this activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Builds the toolbar and drawer, shows the featured fragment on a fresh start, and sets up
     * analytics, the YouTube check and the Facebook SDK; the categories and the network refresh
     * wait for onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.homescreen_main);

        controller = AppState.getInstance(this);
        searchLoader = new SearchLoader(HomeScreenActivity.this);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.home_screen_new_interestial_adunit_id));
        RateUs.countLaunch(this);

        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);

        drawerLayout = findViewById(R.id.drawer_layout);
        navView = drawerLayout.findViewById(R.id.nav_view);
        navView.getMenu().getItem(0).setChecked(true);
        // Passing null removes the tint, so drawer icons are drawn in their own colours.
        navView.setItemIconTintList(null);
        searchSuggestions = controller.getHomeJson().getmSearchSuggestions(); //populate the search suggestions

        tracker = AnalyticsHelper.getTracker(this);
        if (tracker != null) {
            AnalyticsHelper.sendScreenView(tracker, "Home Screen Activity");
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        // The toggle ties the toolbar's home button to the drawer, and syncState sets its
        // indicator to match the drawer's current open or closed state.
        drawerToggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbar, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        navigationView = this.findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // A restored activity already has its fragments back from the fragment manager, so only
        // the top one is looked up; a fresh start adds the featured fragment as the first back
        // stack entry.
        if (findViewById(R.id.fragment_container) != null) {
            getSupportFragmentManager().addOnBackStackChangedListener(this);

            if (savedInstanceState != null) {
                currentFragment = getCurrentFragment();
            } else {
                showFragment("FRAGMENT_FEATURED", null);
            }
        }

        checkYouTubeService();

        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);

        // Kept so setCategories can handle it once the categories are indexed, on the first
        // resume. A restored activity has handled it already.
        if (savedInstanceState == null) {
            launchIntent = getIntent();
        }
        homeJsonCache = new HomeJsonCache(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only on the first resume: the cached categories fill the drawer and the launch intent is
        // handled at once, while the server check is posted to the main thread two seconds later
        // and then starts the background task.
        if (firstResume) {
            new Handler().postDelayed(
            new Runnable() {
                @Override
                public void run() {
                    loadHomeJson();
                }
            },
                    2000);

            setCategories(controller.getHomeJson().getmCategoryList());
            firstResume = false;
        }
    }

    private void loadHomeJson() {
        new DownloadHomeJsonTask().execute();
    }

    /**
     * Handles the intent the activity was started with, for example from a push notification,
     * and opens the featured content it carries.
     *
     * @param intent - launch intent, may be null
     */
    private void handleNotificationIntent(Intent intent) {
        // Only intents with this action are handled; the featured_json extra is parsed with Gson
        // into FeaturedContent and acted on, and any parse or handling error is logged instead of
        // stopping the start.
        if (intent != null && "com.quanotor.intent.ACTION_PUSH_NOTIFY".equals(intent.getAction())) {

            String content = intent.getStringExtra("featured_json");
            Gson gson = new Gson();
            try {
                FeaturedContent featuredContent = gson.fromJson(content,FeaturedContent.class);
                handleFeaturedContent(featuredContent);
            } catch (JsonSyntaxException e) {
                Log.i("HomeScreenActivity", "Parse intent error " + e.getMessage());

            } catch (Exception e) {
                Log.i("HomeScreenActivity","Parse intent error " + e.getMessage());
            }
        }
    }

    /**
     * Dispatches on the numeric type: 0 plays the content as a video id, using the name as title
     * and tag; 1 opens the content as a URL; 2 opens the category whose id is the content; 3 opens
     * the tag list; any other type does nothing.
     */
    void handleFeaturedContent(FeaturedContent featured) {
        int type = featured.getType();
        switch (type) {
            case 0: // single video
                playVideo(featured.getContent(), featured.getName(), featured.getCategory_ID(), featured.getName());
                break;
            case 1: // web page
                AnalyticsHelper.openUrl(featured.getContent(), this);
                break;
            case 2: // category
                // Integer.decode also reads hex and octal forms, so "12", "0xC" and "014" all open
                // category 12.
                openCategoryList(Integer.decode(featured.getContent()), featured.getName());
                break;
            case 3: // tag list
                openTagList(featured.getContent());
                break;
        }
    }

    /**
     * Starts PlayerActivity for the video.
     * The category id and name are put into the intent when the category is given.
     */
    protected void playVideo(String videoId, String name, Integer categoryId, String tag) {
        AnalyticsHelper.trackAdEvent(this);
        Long adLaunchCount = AnalyticsHelper.getLaunchCount(this);
        // The launch count is divided by this frequency: with a frequency of 3, counts 3, 6 and 9
        // pass the test.
        int interAdsFrequency = controller.getSettings().inter_ads_frequency;

        if (controller.getSettings().show_inter_ads && adLaunchCount % interAdsFrequency == 0) {
            Log.i("FACEBOOK INTERSTIAL","Loading the facebook interstial ads");
        }

        // The ad is requested before the player starts so it can finish loading while the video
        // plays and be ready in onActivityResult.
        loadInterstitialAd();

        Intent intent = new Intent(HomeScreenActivity.this, PlayerActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("id", videoId);
        // The category extras are added only when a category id of the cached category list is
        // given; PlayerActivity gets just the name, id and tag otherwise.
        if (categoryMap != null && categoryId != null && categoryMap.containsKey(categoryId)) {
            String categoryName = categoryMap.get(categoryId).getName();
            intent.putExtra("categoryid", categoryId);
            intent.putExtra("categoryname", categoryName);
        }
        intent.putExtra("VIDEO_TAG", tag);
        // Request code 2 marks the player, so onActivityResult knows to read the category it
        // returns.
        startActivityForResult(intent, 2);
    }

    /**
     * The id and name reach the fragment under the keys id and cat_name, either as a new
     * fragment's arguments or through refresh on an existing one.
     */
    void openCategoryList(int categoryId, String categoryName) {
        Bundle b = new Bundle();
        b.putInt("id", categoryId);
        b.putString("cat_name", categoryName);
        showFragment("FRAGMENT_CATEGORY_LIST", b);
    }

    void openTagList(String tagName) {
        Bundle b = new Bundle();
        b.putString("tagname", tagName);
        showFragment("FRAGMENT_TAG", b);
    }

    /**
     * Shares a link to the app's store page through the Facebook share dialog; the store comes
     * from AnalyticsHelper.getStore. Nothing is shown when link sharing is unavailable or the
     * store is not one of the three handled, since linkContent then stays null.
     */
    public void shareOnFacebook(){

        CallbackManager.Factory.create();
        ShareDialog shareDialog = new ShareDialog(HomeScreenActivity.this);
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent linkContent = null;
            switch (AnalyticsHelper.getStore())
            {
                case PLAY_STORE:
                    linkContent = new ShareLinkContent.Builder()
                            .setContentTitle(HomeScreenActivity.this.getString(R.string.app_name))
                            .setContentDescription(HomeScreenActivity.this.getString(R.string.SHARE_VIA_EXTRA)+ " "+
                                    HomeScreenActivity.this.getString(R.string.app_name)+" "+
                                    HomeScreenActivity.this.getString(R.string.DOWNLOAD_NOW)
                            )
                            .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=" + HomeScreenActivity.this.getPackageName()))
                            .build();
                    break;
                case SAMSUNG_STORE:
                    linkContent = new ShareLinkContent.Builder()
                            .setContentTitle(HomeScreenActivity.this.getString(R.string.app_name))
                            .setContentDescription(HomeScreenActivity.this.getString(R.string.SHARE_VIA_EXTRA)+ " "+
                                    HomeScreenActivity.this.getString(R.string.app_name)+" "+
                                    HomeScreenActivity.this.getString(R.string.DOWNLOAD_NOW)
                            )
                            .setContentUrl(Uri.parse("http://www.samsungapps.com/appquery/appDetail.as?appId=" + HomeScreenActivity.this.getPackageName()))
                            .build();
                    break;
                case AMAZON_STORE:
                    linkContent = new ShareLinkContent.Builder()
                            .setContentTitle(HomeScreenActivity.this.getString(R.string.app_name))
                            .setContentDescription(HomeScreenActivity.this.getString(R.string.SHARE_VIA_EXTRA)+ " "+
                                    HomeScreenActivity.this.getString(R.string.app_name)+" "+
                                    HomeScreenActivity.this.getString(R.string.DOWNLOAD_NOW)
                            )
                            .setContentUrl(Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=" + HomeScreenActivity.this.getPackageName()))
                            .build();
                    break;
                default:
                    break;
            }
            if(linkContent != null)
                shareDialog.show(linkContent);
        }
    }

    /**
     * A query submitted in the SearchView comes back as a new intent to this running activity.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        handleSearchIntent(intent);
    }

    private void handleSearchIntent(Intent intent) {
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            onSearchSubmitted(intent.getStringExtra(SearchManager.QUERY));
        }
    }

    @Override
    public void onBackPressed() {
        // The drawer is closed first; with only one fragment left on the back stack, popping it
        // would leave the container empty, so the exit dialog is offered instead.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            showExitDialog(this, getString(R.string.exit_smiely), getString(R.string.exit_confirmation));
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_home:
                showFragment("FRAGMENT_FEATURED", null);
                break;
            case R.id.nav_history:
                showFragment("FRAGMENT_HISTORY", null);
                break;
            case R.id.nav_favourites:
                showFragment("FRAGMENT_FAV", null);
                break;
            case R.id.nav_rateus:
                AnalyticsHelper.rateApp(this);
                break;
            case R.id.nav_share:
                shareApp();
                break;
            case R.id.nav_facebook:
                shareOnFacebook();
                break;

            case R.id.nav_about_us:
                showFragment("FRAGMENT_ABOUT", null);
                break;
            default:
                break;
        }

        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Shares plain text with the store link appended, for the same three stores as
     * shareOnFacebook; any other store shares nothing.
     */
    public void shareApp() {

        switch (AnalyticsHelper.getStore())
        {
            case PLAY_STORE:
                AnalyticsHelper.shareText(this,
                        getString(R.string.SHARE_VIA_EXTRA)+ " "+
                        getString(R.string.app_name)+" "+
                        getString(R.string.DOWNLOAD_NOW)+ "  https://play.google.com/store/apps/details?id=" + getPackageName(), false);
                break;
            case SAMSUNG_STORE:
                AnalyticsHelper.shareText(this,
                        getString(R.string.SHARE_VIA_EXTRA)+ " "+
                        getString(R.string.app_name)+" "+
                        getString(R.string.DOWNLOAD_NOW)+ "  http://www.samsungapps.com/appquery/appDetail.as?appId=" + getPackageName(), false);
                break;
            case AMAZON_STORE:
                AnalyticsHelper.shareText(this,
                        getString(R.string.SHARE_VIA_EXTRA)+ " "+
                        getString(R.string.app_name)+" "+
                        getString(R.string.DOWNLOAD_NOW)+ "  http://www.amazon.com/gp/mas/dl/android?p=" + getPackageName(), false);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the exit dialog: the native ad exit dialog when enabled in the settings,
     * otherwise a plain Yes/No dialog.
     */
    public void showExitDialog(Activity context, String title,
                               CharSequence message) {
        // With the native ad flag set, ExitDialog is shown with its own text and the title and
        // message arguments are not used.
        boolean exit_native_ad = controller.getSettings().exit_native_ad;
        if(exit_native_ad){
        ExitDialog exitDialog = new ExitDialog();
        exitDialog.showExitDialog(
                this,
                "Exit now"
        );
        }else {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                context, R.style.AppCompatAlertDialogStyle);

        if (title != null)
            builder.setTitle(title);

        builder.setMessage(message);

        {
            // Yes finishes this activity; No has no listener, so it only dismisses the dialog.
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    HomeScreenActivity.this.finish();
                }
            });
            builder.setNegativeButton("No", null);
        }
        builder.show();
        }
    }

    /**
     * Shows the fragment for the tag. A new fragment is added on top of the container,
     * an existing one is brought back and reloaded with the args.
     *
     * @param tag  Fragment type to be opened
     * @param args Additional args for fragment
     * @return the shown fragment
     */
    private Fragment showFragment(String tag, Bundle args) {

        // Fragments are looked up by the same tag used for their back stack entry, so each tag has
        // at most one fragment in the container.
        Fragment fragment =
                getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment == null) {
            fragment = createFragment(tag);
            fragment.setArguments(args);
            FragmentTransaction transaction =
                    getSupportFragmentManager().beginTransaction();
            if (currentFragment != null) {
                // Hiding rather than replacing keeps the previous fragment's view and state, and
                // popping this entry later shows it again.
                transaction.hide(currentFragment);
            }
            transaction.add(R.id.fragment_container, fragment, tag);
            // Add the transaction to the back stack so the user can navigate back
            transaction.addToBackStack(tag);
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.commit();
        } else {
            // An existing fragment is refreshed with args, so every fragment from createFragment
            // must implement Refreshable. When it is not on top, popBackStack with flag 0 removes
            // every entry above it; with FEATURED, HISTORY and SEARCH stacked, showing FEATURED
            // pops SEARCH and HISTORY. The pop runs asynchronously, and onBackStackChanged then
            // updates currentFragment.
            if (fragment != currentFragment) {
                getSupportFragmentManager().popBackStack(tag, 0);
            }
            ((Refreshable) fragment).refresh(args);
        }

        return fragment;
    }


    /**
     * Maps each tag to a new fragment; the category and suggestions fragments get this activity as
     * their listener, and the featured fragment is also kept in featuredFragment. An unknown tag
     * returns null.
     */
    Fragment createFragment(String tag) {
        Fragment fragment = null;
        switch (tag) {
            case "FRAGMENT_TAG":
                fragment = new TagVideoListFragment();
                break;
            case "FRAGMENT_CATEGORY":
                fragment = new CategoryFragment();
                ((CategoryFragment) fragment).setListener(this);
                break;
            case "FRAGMENT_CATEGORY_LIST":
                fragment = new CategoryVideoListFragment();
                break;
            case "FRAGMENT_FEATURED":
                fragment = new FeaturedVideoListFragment();
                featuredFragment = (FeaturedVideoListFragment)fragment;
                break;
            case "FRAGMENT_HISTORY":
                fragment = new HistoryVideoListFragment();
                break;
            case "FRAGMENT_FAV":
                fragment = new FavVideoListFragment();
                break;
            case "FRAGMENT_SEARCH":
                fragment = new SearchVideoListFragment();
                break;
            case "FRAGMENT_ABOUT":
                fragment = new AboutFragment();
                break;

            case "search_suggestions":
                fragment = SearchSuggestionsFragment.newInstance();
                ((SearchSuggestionsFragment) fragment).setListener(this);
                break;
        }
        return fragment;
    }

    private Fragment getCurrentFragment() {
        FragmentManager fm = getSupportFragmentManager();
        // An entry's name is the tag passed to addToBackStack, which equals the fragment tag, so
        // the top entry leads to the top fragment; an empty stack gives null.
        int last = fm.getBackStackEntryCount() - 1;
        if (last >= 0) {
            FragmentManager.BackStackEntry entry =
                    fm.getBackStackEntryAt(last);
            return fm.findFragmentByTag(entry.getName());
        }
        return null;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        SearchManager searchManager =
                (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchMenuItem = menu.findItem(R.id.action_search);

        searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        // The searchable info makes a submitted query return to this activity as an ACTION_SEARCH
        // intent, handled in onNewIntent.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        // The expand listener shows the suggestions fragment when search opens and removes it when
        // search closes.
        MenuItemCompat.setOnActionExpandListener(searchMenuItem, this);
        this.menu = menu;

        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        String searchTerm = "";

        // When search results are on top, their term is put back into the search box so it can be
        // edited rather than retyped.
        if (currentFragment instanceof SearchVideoListFragment) {
            searchTerm = ((SearchVideoListFragment) currentFragment).tagName;
            Log.d("HomeScreenActivity", "onMenuItemActionExpand searchTerm" + searchTerm);
        }
        showFragment("search_suggestions", null);
        searchView.setQuery(searchTerm, false);
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        Log.d("HomeScreenActivity", "onMenuItemActionCollapse");
        if (currentFragment instanceof SearchSuggestionsFragment) {
            // POP_BACK_STACK_INCLUSIVE pops the suggestions entry itself along with anything above
            // it, and the immediate pop updates currentFragment before this returns.
            getSupportFragmentManager().popBackStackImmediate("search_suggestions", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        return true;
    }


    /**
     * Called from the first onResume with the cached categories; the map is filled before
     * handleNotificationIntent runs so playVideo can add category extras for a notified video.
     */
    public void setCategories(List<Category> categories) {
        this.categories = categories;
        //Index the categories by id
        for(Category category:categories){
            categoryMap.put(category.getID(), category);
        }
        populateCategoryMenu();
        handleNotificationIntent(launchIntent);
    }

    public void populateCategoryMenu() {
        // At most four categories go into the drawer, followed by the view-all item: 7 categories
        // give 4 entries, 2 give 2, and none adds no submenu at all.
        int maxDrawerMenuItemCount = 4;
        Menu menuNav = navigationView.getMenu();
        int catCount = categories.size();

        if (catCount > 0) {
            int drawerMenuItemsCount = catCount;
            if (catCount >= maxDrawerMenuItemCount) {
                drawerMenuItemsCount = maxDrawerMenuItemCount;
            }
            SubMenu catMenuItem = menuNav.addSubMenu(R.id.top_menu, 0, 0, getString(R.string.categories));
            int index = 0;
            for (int i = 0; i < drawerMenuItemsCount; i++) {
                // Each item id is the category id, which the click listener passes to
                // openCategoryList.
                catMenuItem.add(R.id.top_menu, categories.get(index).getID(), 0, categories.get(index).getName())
                        .setCheckable(true)
                        .setOnMenuItemClickListener(categoryMenuClickListener)
                        .setIcon(R.drawable.category);
                index++;
            }

            // 500 is the id of the "view all categories" item
            catMenuItem.add(R.id.top_menu, 500, 0, getString(R.string.VIEW_ALL_CATEGORY))
                    .setCheckable(true)
                    .setOnMenuItemClickListener(categoryMenuClickListener);
        }

    }

    MenuItem.OnMenuItemClickListener categoryMenuClickListener = new MenuItem.OnMenuItemClickListener() {

        public boolean onMenuItemClick(MenuItem menuItem) {
            drawerLayout.closeDrawer(GravityCompat.START);

            // Ids other than 500 are category ids, opened with the item title as the category
            // name.
            if (menuItem.getItemId() != 500) {
                openCategoryList(menuItem.getItemId(), (String) menuItem.getTitle());
            } else {
                showFragment("FRAGMENT_CATEGORY", null);
            }
            return true;
        }
    };


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The search action is hidden while the drawer is open.
        boolean drawerOpen = drawerLayout.isDrawerOpen(navigationView);

        menu.findItem(R.id.action_search).setVisible(!drawerOpen);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onBackStackChanged() {
        // Runs after every push and pop, including those from showFragment, the back button and
        // the search collapse.
        currentFragment = getCurrentFragment();
    }

    /**
     * An error the user can fix shows the YouTube error dialog with request code 1, whose result
     * recreates the activity in onActivityResult; any other failure shows a long toast with the
     * result name.
     */
    private void checkYouTubeService() {
        YouTubeInitializationResult result = YouTubeApiServiceUtil.isYouTubeApiServiceAvailable(this);
        if (result.isUserRecoverableError()) {
            result.getErrorDialog(this, 1).show();
        } else if (result != YouTubeInitializationResult.SUCCESS) {
            Toast.makeText(this, String.format(getString(R.string.error_player),
                    result.toString()), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the listener added in onCreate.
        getSupportFragmentManager().removeOnBackStackChangedListener(this);
        super.onDestroy();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // onActivityResult runs before the activity is resumed, when committing a fragment
        // transaction can fail, so the category returned by the player is opened here instead.
        if (resultPending) {
            openCategoryList(resultCategoryId, resultCategoryName);
        }
        resultPending = false;
        // A home refresh that finished while the activity was stopped reloads the featured screen
        // now, for the same reason.
        if (homeRefreshPending) {
            showFragment("FRAGMENT_FEATURED", null);
        }
        homeRefreshPending = false;
    }

    private void loadInterstitialAd() {
        // The listener only records a finished load in adLoaded; failures are logged and the other
        // callbacks keep the default behaviour.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                Log.e("LoadAdmobInterstialAd","error");
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adLoaded = true;
            }
        });
        AdRequest interstitialAdRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(interstitialAdRequest);
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        Long adLaunchCount = AnalyticsHelper.getLaunchCount(this);
        int interAdsFrequency = controller.getSettings().inter_ads_frequency;

        Log.i("Admob INTERSTIAL","Admob interstial ads condition is passed " + interAdsFrequency +
                " adLaunchCount "+adLaunchCount+
                " mController.getmGlobalSettings().show_inter_ads " + controller.getSettings().show_inter_ads);
        if (controller.getSettings().show_inter_ads && adLaunchCount % interAdsFrequency == 0) {
            Log.i("Admob INTERSTIAL","Admob interstial ads condition is passed");
            if (adLoaded) {
                Log.i("Admob INTERSTIAL","Admob interstial ads is showing now");
                interstitialAd.show();
                AnalyticsHelper.trackInterstitialShown(this);
            } else {
                AnalyticsHelper.requestInterstitial(this);
            }
        }
        // Cleared in every case so an earlier load is not shown on a later result; playVideo loads
        // a fresh one.
        adLoaded = false;

        switch (requestCode) {
            case 2: // returned from PlayerActivity
                if (data != null) {
                    // A non-negative category id from the player, with its name, is kept for
                    // onPostResume; -1 is the default when the extra is missing.
                    resultCategoryId = data.getIntExtra("activityresultcategoryid", -1);
                    resultCategoryName = data.getStringExtra("activityresultcategoryname");
                    if (resultCategoryId >= 0) {
                        resultPending = true;
                    }
                }

                break;

            case 1:
                Log.e("HomeScreenActivity","recreate home screen");

                // Request code 1 comes from the YouTube error dialog in checkYouTubeService;
                // recreating the activity runs the service check again.
                recreate();

        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Lets the drawer toggle update its indicator after a configuration change the activity
        // handles itself.
        drawerToggle.onConfigurationChanged(configuration);
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(this.title);
        }
    }

    @Override
    public void onCategorySelected(int categoryId, String categoryName) {
        openCategoryList(categoryId, categoryName);
    }

    @Override
    public void onTagSelected(String tagName) {
        openTagList(tagName);
    }

    @Override
    public void onFeaturedSelected(FeaturedContent featuredContent) {
        handleFeaturedContent(featuredContent);
    }

    @Override
    public void onVideoSelected(IVideo videoObject) {
        playVideo(videoObject.getYoutubeID(), videoObject.getTitle(), videoObject.getCategory_ID(), videoObject.getTag());
    }

    @Override
    public void onRefresh() {
        // Shows the full category screen.
        showFragment("FRAGMENT_CATEGORY", null);
    }

    @Override
    public void onSearchQuery(String query) {
        // The query being typed becomes the toolbar title.
        setTitle(query);
    }

    @Override
    public void onSearchSubmitted(final String query) {
        // The query reaches the search fragment under the key tagname, the same key openTagList
        // uses.
        Bundle b = new Bundle();
        b.putString("tagname", query);
        Log.d("HomeScreenActivity", "search term " + query);

        // The search loader runs on a background thread, and the result screen is shown without
        // waiting for it.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                searchLoader.search(query);
                return null;
            }
        }.execute();
        // Collapsing first pops the suggestions fragment through onMenuItemActionCollapse, so the
        // search results go on top of the screen below it instead of over the suggestions.
        MenuItemCompat.collapseActionView(searchMenuItem);
        showFragment("FRAGMENT_SEARCH", b);
    }

    @Override
    public List<SearchSuggestions> getSearchSuggestions() {
        return searchSuggestions;
    }

    /**
     * Runs downloadHomeData on a worker thread and onDownloadFinished on the main thread; true
     * means new home data was stored and the featured screen should be reloaded.
     */
    private class DownloadHomeJsonTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... voids) {
            return downloadHomeData(voids);
        }

        @Override
            protected void onPostExecute(Boolean refreshHome) {
                onDownloadFinished(refreshHome);
            }

            protected Boolean downloadHomeData(Void... params) {

                try {
                    // The version endpoint returns JSON with an integer version field, such as
                    // {"version": 7}; a body that does not parse that way ends the task with
                    // false.
                    String homeVersionJSON = AnalyticsHelper.fetchUrl(new URL(AppConstants.contentServer() + "getjsonversion_prank"));
                    int serverVersion;
                    try {
                        JSONObject jsonObject = new JSONObject(homeVersionJSON);
                        serverVersion = jsonObject.getInt("version");
                        Log.d("HomeScreenActivity", " DownloadHomeJson serverver version " + serverVersion);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return false;
                    }

                    //Download the json if the server version differs from the local one and is valid
                    if (serverVersion != controller.getHomeVersion() && serverVersion !=-1) {
                        GsonBuilder gsonBuilder = new GsonBuilder();
                        // The hierarchy adapter uses DateDeserializer for Date and every subclass
                        // of it.
                        gsonBuilder.registerTypeHierarchyAdapter(Date.class, new DateDeserializer());
                        Gson gson = gsonBuilder.create();

                        String json =null;
                        Log.e("HomeScreenActivity"," DownloadHomeJson version mismatch JSON ");
                        try{
                            // A failed fetch of the home JSON leaves json null, so the method
                            // falls through and returns false.
                            json = AnalyticsHelper.fetchUrl(new URL(AppConstants.contentServer() + "homejson_prank"));
                        }catch(IOException e){
                            e.printStackTrace();
                        }

                        if (json != null) {
                            JsonReader jsonReader = new JsonReader(new StringReader(json));
                            // Lenient mode lets Gson accept some non-standard JSON, such as
                            // unquoted names or single-quoted strings.
                            jsonReader.setLenient(true);
                            HomeData homeData;
                            try {
                                homeData = gson.fromJson(jsonReader, HomeData.class);
                            } catch (JsonParseException e) {
                                // Malformed or truncated text leaves the home data and its cache
                                // as they were.
                                e.printStackTrace();
                                return false;
                            }
                            // The raw text is saved to the cache once it has been parsed.
                            homeJsonCache.save(json);
                            // Returning true makes onDownloadFinished reload the featured screen.
                            controller.setHomeData(homeData);
                            return true;
                        }
                    }

                } catch (IOException e) {
                    // Network errors, including a failed version fetch, are printed and the task
                    // ends with false.
                    e.printStackTrace();
                }

                return false;

            }

            protected void onDownloadFinished(Boolean refreshHome) {
                super.onPostExecute(refreshHome);
                if (refreshHome) {
                    Log.e("HomeScreenActivity"," DownloadHomeJson refreshing homescreen ");
                    // Once the state is saved, no fragment transaction may run; onPostResume
                    // reloads it then.
                    if (getSupportFragmentManager().isStateSaved()) {
                        homeRefreshPending = true;
                    } else {
                        showFragment("FRAGMENT_FEATURED", null);
                    }
                }
            }
        }
}
