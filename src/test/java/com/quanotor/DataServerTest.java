/*
 * Checks the data classes that save to and find on the Backendless data server, and the list
 * providers that page queries for the screens. Every test first runs TestSupport.resetApp and
 * TestSupport.seedVideos, so the titles asserted below come from that seed. Providers answer
 * through the shared Received listener. load attaches it, calls getList, then runs
 * TestSupport.idle so the posted answer is in place before any field is read. Data-class calls
 * that take an AsyncCallback also answer into Received, and they too are read only after idle.
 */
package com.quanotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.backendless.Backendless;
import com.backendless.BackendlessCollection;
import com.backendless.async.callback.AsyncCallback;
import com.backendless.exceptions.BackendlessFault;
import com.backendless.persistence.BackendlessDataQuery;
import com.google.gson.Gson;
import com.quanotor.data.AllVideos;
import com.quanotor.data.Category;
import com.quanotor.data.FeaturedContent;
import com.quanotor.data.FeaturedTags;
import com.quanotor.data.GlobalSettings;
import com.quanotor.data.HomeScreen;
import com.quanotor.data.IVideo;
import com.quanotor.data.SearchSuggestions;
import com.quanotor.providers.AbstractListProvider;
import com.quanotor.providers.AllVideosProvider;
import com.quanotor.providers.CatVideoListProvider;
import com.quanotor.providers.CategoryListProvider;
import com.quanotor.providers.FavVideoListDBProvider;
import com.quanotor.providers.FeaturedCategoryProvider;
import com.quanotor.providers.FeaturedContentProvider;
import com.quanotor.providers.FeaturedTagProvider;
import com.quanotor.providers.FeaturedVideoListDBProvider;
import com.quanotor.providers.FeaturedVideoListProvider;
import com.quanotor.providers.GlobalSettingsProvider;
import com.quanotor.providers.HistoryVideoListDBProvider;
import com.quanotor.providers.HomeScreenProvider;
import com.quanotor.providers.IListProviderListener;
import com.quanotor.providers.SearchSuggestionsProvider;
import com.quanotor.providers.SearchVideoListProvider;
import com.quanotor.storage.ContentCache;
import com.quanotor.storage.FavoritesStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The data classes and the list providers on the data server. */
@RunWith(RobolectricTestRunner.class)
public class DataServerTest {

    /**
     * Implements both the provider listener and the Backendless callback, so one object can record
     * either kind of answer. Each call overwrites the earlier value, and failure holds the message
     * from whichever path failed.
     */
    static class Received implements IListProviderListener<Object>, AsyncCallback<Object> {
        /**
         * Replaced, not appended, on each onSuccess, so after getNextPage it holds only the new
         * page.
         */
        List<Object> page;
        Object response;
        /**
         * Stays null until a fault or provider failure arrives.
         */
        String failure;

        @Override
        public void onSuccess(List<Object> result) {
            page = result;
        }

        @Override
        public void onFailure(String error, String errorCode) {
            // Only the message is kept; errorCode is dropped.
            failure = error;
        }

        @Override
        public void handleResponse(Object response) {
            this.response = response;
        }

        @Override
        public void handleFault(BackendlessFault fault) {
            failure = fault.getMessage();
        }
    }

    @Before
    public void setUp() throws Exception {
        // Runs before each test so that every test sees the same seeded rows.
        TestSupport.resetApp();
        TestSupport.seedVideos();
    }

    /**
     * Attaches the listener before getList so the first answer has somewhere to go, then idles so
     * the result is already in received when this returns.
     */
    private static Received load(AbstractListProvider<?> provider) {
        Received received = new Received();
        provider.setListener(received);
        provider.getList();
        TestSupport.idle();
        return received;
    }

    /**
     * Casts each element to IVideo, so a list holding any other type fails with
     * ClassCastException. List order is kept, so tests can check sorting.
     */
    private static List<String> titles(List<?> videos) {
        List<String> titles = new ArrayList<>();
        for (Object video : videos) {
            titles.add(((IVideo) video).getTitle());
        }
        return titles;
    }

    @Test
    public void aSavedVideoComesBackFromEveryFindAndIsGoneAfterRemove() {
        AllVideos video = new AllVideos();
        video.setTitle("Fresh prank");
        Received saved = new Received();
        // The raw AsyncCallback cast lets one Received accept the typed answer.
        video.saveAsync((AsyncCallback) saved);
        assertNull("the answer is posted, not given inside the call", saved.response);
        TestSupport.idle();
        // After idle the returned copy carries the objectId and created time that the server
        // assigned.
        String id = ((AllVideos) saved.response).getObjectId();
        assertNotNull(((AllVideos) saved.response).getCreated());

        assertEquals("Fresh prank", AllVideos.findById(id).getTitle());
        assertEquals("Fresh prank", AllVideos.findLast().getTitle());
        // findFirst still returns a seeded video while findLast returns the one just saved.
        assertEquals("Ghost in the lift", AllVideos.findFirst().getTitle());
        // The where clause quotes the string literal, and exactly one row is expected to match it.
        assertEquals(1, AllVideos.find(new BackendlessDataQuery("Title = 'Fresh prank'")).getTotalObjects());
        Received found = new Received();
        AllVideos.findByIdAsync(id, (AsyncCallback) found);
        TestSupport.idle();
        assertEquals("Fresh prank", ((AllVideos) found.response).getTitle());

        Received removed = new Received();
        // Removes a freshly found copy, which leaves the original video object holding an id that
        // no longer exists.
        AllVideos.findById(id).removeAsync((AsyncCallback) removed);
        TestSupport.idle();
        assertNotNull(removed.response);
        assertNull(AllVideos.findById(id));
        Received again = new Received();
        // video still holds the deleted id, so this second remove is expected to arrive through
        // handleFault.
        video.removeAsync((AsyncCallback) again);
        TestSupport.idle();
        assertNotNull("removing a removed object is a fault", again.failure);
    }

    /**
     * Uses reflection so that one loop covers four data classes sharing the method names save,
     * getObjectId, findById, findFirst, findLast, find and remove. The static finders are invoked
     * with a null receiver.
     */
    @Test
    public void everyDataClassSavesFindsAndRemoves() throws Exception {
        FeaturedContent content = new FeaturedContent();
        content.setName("Featured");
        FeaturedTags tag = new FeaturedTags();
        tag.setName("tag");
        HomeScreen screen = new HomeScreen();
        screen.setOs("android");
        SearchSuggestions suggestion = new SearchSuggestions();
        suggestion.setName("term");
        for (Object object : new Object[]{content, tag, screen, suggestion}) {
            Class<?> type = object.getClass();
            // save returns the stored copy, and its id is the one checked below, not the local
            // object's.
            Object saved = type.getMethod("save").invoke(object);
            String id = (String) type.getMethod("getObjectId").invoke(saved);
            assertEquals(id, type.getMethod("getObjectId").invoke(type.getMethod("findById", String.class).invoke(null, id)));
            // find counts exactly one row further down, so these types start empty, and both first
            // and last must be the new row.
            assertEquals(id, type.getMethod("getObjectId").invoke(type.getMethod("findFirst").invoke(null)));
            assertEquals(id, type.getMethod("getObjectId").invoke(type.getMethod("findLast").invoke(null)));
            Method find = type.getMethod("find", BackendlessDataQuery.class);
            assertEquals(1, ((BackendlessCollection<?>) find.invoke(null, new BackendlessDataQuery())).getTotalObjects());
            type.getMethod("remove").invoke(saved);
            // The simple name labels the assertion, so a failure names the class.
            assertEquals(type.getSimpleName(), 0, ((BackendlessCollection<?>) find.invoke(null, new BackendlessDataQuery())).getTotalObjects());
        }
    }

    @Test
    public void futureMethodsAreRefusedOnAndroid() {
        // saveAsync() without a callback is expected to throw UnsupportedOperationException while
        // Backendless reports Android; the assertTrue(false) fails the test if nothing is thrown.
        try {
            new AllVideos().saveAsync();
            assertTrue("saveAsync() should throw", false);
        } catch (UnsupportedOperationException expected) {
            assertTrue(Backendless.isAndroid());
        }
    }

    @Test
    public void aProviderPagesItsQueryAndHandsOnFaults() {
        TestSupport.saveMoreThanAPage(4);
        CatVideoListProvider provider = new CatVideoListProvider(4);
        Received received = load(provider);
        // The first page is full and starts with the highest-numbered title.
        assertEquals(AppConstants.PAGE_SIZE, received.page.size());
        assertEquals("newest first", "Kid prank 12", titles(received.page).get(0));
        assertTrue(provider.isNextPageThere(AppConstants.PAGE_SIZE));

        // getNextPage reuses the same listener, so page now holds only the second page.
        provider.getNextPage();
        TestSupport.idle();
        assertEquals(Arrays.asList("Kid prank 2", "Kid prank 1"), titles(received.page));
        // The second page holds the last two titles, so PAGE_SIZE + 2 rows in total have been
        // loaded and no further page is expected. The earlier check with PAGE_SIZE alone was true.
        assertFalse(provider.isNextPageThere(AppConstants.PAGE_SIZE + 2));
        // An order-by on a column that does not exist is expected to come back as a failure
        // message, not as an exception.
        assertNotNull("no such column", load(new SearchVideoListProvider("ghost", false, "Nope desc")).failure);
    }

    @Test
    public void featuredProvidersListTheFlaggedVideosAndKeepTheSettingsVersion() throws Exception {
        // Starting the splash first lets the assertion below find the version written to
        // preferences.
        TestSupport.startSplash(null);
        AppState state = AppState.getInstance(RuntimeEnvironment.getApplication());
        List<String> featured = Arrays.asList("Fake statue in the park", "Exploding cake surprise");
        assertEquals(featured, titles(load(new FeaturedVideoListProvider(state)).page));
        assertEquals("the home data's featured_videos_version", "2", state.context.getSharedPreferences("kidvid_pref", 0).getString("F_VIDEOS_SHARED_PREF", null));
        // The second provider is expected to return the same two titles in the same order once the
        // first provider has loaded.
        assertEquals(featured, titles(load(new FeaturedVideoListDBProvider()).page));
    }

    @Test
    public void everyServerProviderAsksForItsRows() {
        Gson gson = new Gson();
        for (int id = 1; id <= 3; id++) {
            // Category is built from JSON through Gson. Ids 1 and 2 are Featured and 3 is not,
            // which is why FeaturedCategoryProvider is expected to return 2 rows.
            Backendless.Data.of(Category.class).save(gson.fromJson("{\"ID\": " + id + ", \"Name\": \"c" + id + "\", \"Featured\": " + (id < 3) + "}", Category.class));
            FeaturedContent content = new FeaturedContent();
            content.setName("f" + id);
            content.save();
            FeaturedTags tag = new FeaturedTags();
            tag.setName("t" + id);
            tag.save();
            HomeScreen screen = new HomeScreen();
            // Each home row gets a distinct home_json, so the test can tell which row the provider
            // picked.
            screen.setHome_json("{}" + id);
            screen.save();
            SearchSuggestions suggestion = new SearchSuggestions();
            suggestion.setName("s" + id);
            // Only id 2 is featured, so SearchSuggestionsProvider is expected to return s2 alone.
            suggestion.setFeatured(id == 2);
            suggestion.save();
        }
        // No videos are saved in this test, so all seven rows come from the seed.
        assertEquals(7, load(new AllVideosProvider()).page.size());
        assertEquals(3, load(new CategoryListProvider()).page.size());
        assertEquals(2, load(new FeaturedCategoryProvider()).page.size());
        // f3, the last one saved, is expected at the head of the list.
        assertEquals("f3", ((FeaturedContent) load(new FeaturedContentProvider()).page.get(0)).getName());
        assertEquals(3, load(new FeaturedTagProvider()).page.size());
        List<Object> home = load(new HomeScreenProvider()).page;
        assertEquals("only the newest", 1, home.size());
        // The newest row is the one saved with id 3.
        assertEquals("{}3", ((HomeScreen) home.get(0)).getHome_json());
        List<Object> suggestions = load(new SearchSuggestionsProvider()).page;
        assertEquals(1, suggestions.size());
        assertEquals("s2", ((SearchSuggestions) suggestions.get(0)).getName());
    }

    @Test
    public void searchMatchesTitlesOrTagsAndKeepsQuotes() {
        AllVideos quoted = new AllVideos();
        quoted.setTitle("Don't look back");
        quoted.save();
        // Without tags only titles are matched. With the second argument true, tag matches also
        // bring in Haunted mirror, which is listed before Ghost in the lift.
        assertEquals(Arrays.asList("Ghost in the lift"), titles(load(new SearchVideoListProvider("ghost", false, null)).page));
        assertEquals(Arrays.asList("Haunted mirror", "Ghost in the lift"), titles(load(new SearchVideoListProvider("ghost", true, null)).page));
        // The apostrophe must survive quoting in the query for the term to match Don't look back.
        assertEquals(Arrays.asList("Don't look back"), titles(load(new SearchVideoListProvider("don't", false, null)).page));
        // Each word of the term is matched on its own, and Views desc sets the order.
        assertEquals(Arrays.asList("Exploding cake surprise", "Fake statue in the park"),
                titles(load(new SearchVideoListProvider("statue cake", false, "Views desc")).page));
    }

    @Test
    public void settingsAreFoundByTheirQuotedName() {
        // The name contains an apostrophe, so the lookup only succeeds if quoting is handled. The
        // second row shows that the filter narrows the result to one row.
        Backendless.Data.of(GlobalSettings.class).save(new Gson().fromJson("{\"Name\": \"it's on\", \"Show_ads\": true}", GlobalSettings.class));
        Backendless.Data.of(GlobalSettings.class).save(new Gson().fromJson("{\"Name\": \"off\"}", GlobalSettings.class));
        List<Object> settings = load(new GlobalSettingsProvider("it's on")).page;
        assertEquals(1, settings.size());
        // Show_ads is read as a public field.
        assertTrue(((GlobalSettings) settings.get(0)).Show_ads);
    }

    @Test
    public void localProvidersListTheirTableNewestFirst() {
        AppState state = AppState.getInstance(RuntimeEnvironment.getApplication());
        // The arguments are title, YouTube id and category id, as the assertions on the first row
        // confirm.
        new ContentCache(state.context).add("Haunted mirror", "yt-mirror", 1);
        new ContentCache(state.context).add("Sticky note car", "yt-sticky-car", 2);
        new FavoritesStore(state.context).add("Exploding cake surprise", "yt-cake-boom", 2);
        HistoryVideoListDBProvider history = new HistoryVideoListDBProvider(state);
        List<Object> videos = load(history).page;
        // The row added last comes first, so the list is newest first.
        assertEquals(Arrays.asList("Sticky note car", "Haunted mirror"), titles(videos));
        assertEquals("yt-sticky-car", ((IVideo) videos.get(0)).getYoutubeID());
        assertEquals(Integer.valueOf(2), ((IVideo) videos.get(0)).getCategory_ID());
        // Even with a loaded count of 0, history reports no next page.
        assertFalse(history.isNextPageThere(0));
        // Favourites list only their own table, so the history rows don't appear.
        assertEquals(Arrays.asList("Exploding cake surprise"), titles(load(new FavVideoListDBProvider(state)).page));
    }
}
