/*
 * Checks the suggestion list shown when the toolbar's search item expands, and the result list
 * that a query produces. suggestions expands the item and returns the recycler inside the fragment
 * tagged search_suggestions. rows lays that recycler out at a fixed size so that each adapter
 * position has a view holder to read text from. Saved terms come from SearchLoader.search, and
 * saved and trending terms each sit under their own heading row.
 */
package com.quanotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.SearchManager;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.funny.prank.videos.R;
import com.quanotor.featured.SearchVideoListFragment;
import com.quanotor.search.SearchSuggestionsFragment;
import com.quanotor.storage.SearchLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Arrays;
import java.util.List;

/** Search with saved and trending suggestions. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private ActivityController<HomeScreenActivity> controller;
    private HomeScreenActivity home;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetApp();
        TestSupport.seedVideos();
        HomeScreenActivity started = TestSupport.startHome(new Intent(Intent.ACTION_MAIN));
        controller = Robolectric.buildActivity(HomeScreenActivity.class, started.getIntent()).setup();
        home = controller.get();
        TestSupport.idle();
    }

    private MenuItem searchItem() {
        return ((Toolbar) home.findViewById(R.id.my_toolbar)).getMenu().findItem(R.id.action_search);
    }

    private RecyclerView suggestions() {
        searchItem().expandActionView();
        TestSupport.idle();
        SearchSuggestionsFragment fragment = (SearchSuggestionsFragment)
                home.getSupportFragmentManager().findFragmentByTag("search_suggestions");
        return fragment.getView().findViewById(R.id.recyclerView);
    }

    private static List<String> rows(RecyclerView list) {
        // Measuring and a 1000x2000 layout give the recycler room to bind each row.
        // findViewHolderForAdapterPosition returns null for an unbound position, so a list too
        // long for this area would throw here.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tvText)).getText().toString());
        }
        return rows;
    }

    private SearchVideoListFragment results() {
        TestSupport.idle();
        SearchVideoListFragment fragment = (SearchVideoListFragment) home.getSupportFragmentManager().findFragmentByTag("FRAGMENT_SEARCH");
        assertTrue(fragment.isVisible());
        return fragment;
    }

    @Test
    public void searchShowsSavedAndTrendingTermsAndSubmitsATappedOne() {
        // Stores zombie as a past search before the list is opened.
        new SearchLoader(home).search("zombie");
        RecyclerView list = suggestions();
        assertEquals(Arrays.asList("Search Terms", "zombie", "Trending Terms", "ghost", "office cake"), rows(list));

        // Position 4 is office cake, the second trending term, and tapping it submits that term.
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertEquals(Arrays.asList("Exploding cake surprise"), BrowseTest.titles(results().getListAdapter()));
        // The tapped term is saved and listed before zombie, newest first, while the trending rows
        // stay the same.
        assertEquals(Arrays.asList("Search Terms", "office cake", "zombie", "Trending Terms", "ghost", "office cake"),
                rows(suggestions()));
    }

    /**
     * Sorts in place and returns the same list, for result sets whose order is not asserted.
     */
    private static List<String> sorted(List<String> titles) {
        Collections.sort(titles);
        return titles;
    }

    @Test
    public void aSearchIntentShowsTheVideosWithAnyOfItsWords() {
        Intent search = new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "mirror statue");
        suggestions();
        controller.newIntent(search);
        assertEquals(Arrays.asList("Fake statue in the park", "Haunted mirror"),
                sorted(BrowseTest.titles(results().getListAdapter())));

        // Leading and doubled spaces must give the same two matches, so empty words are not
        // expected to widen the result.
        controller.newIntent(search.putExtra(SearchManager.QUERY, " mirror  statue"));
        assertEquals(Arrays.asList("Fake statue in the park", "Haunted mirror"),
                sorted(BrowseTest.titles(results().getListAdapter())));
    }

    @Test
    public void suggestionsInAnotherActivityHaveNoTrendingTerms() {
        // Hosted in a plain FragmentActivity, the list shows only the Search Terms heading: no
        // trending rows, and no saved rows since nothing was searched.
        FragmentActivity other = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SearchSuggestionsFragment fragment = SearchSuggestionsFragment.newInstance();
        other.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertEquals(Arrays.asList("Search Terms"), rows((RecyclerView) fragment.getView().findViewById(R.id.recyclerView)));
    }

    @Test
    public void aSavedTermCanBeDeleted() {
        new SearchLoader(home).search("zombie");
        RecyclerView list = suggestions();
        rows(list);
        // A detached holder is bound first to position 1 and then to 3, so its click acts on the
        // latest binding, the trending row ghost.
        RecyclerView.ViewHolder recycled = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(recycled, 1);
        list.getAdapter().bindViewHolder(recycled, 3);
        recycled.itemView.findViewById(R.id.id_searchTrend).performClick();
        assertEquals("a trending term deletes nothing", Arrays.asList("Search Terms", "zombie", "Trending Terms", "ghost", "office cake"), rows(list));

        // Row 1 is zombie, and its button removes the saved term from the list and from the
        // searchsuggestions table.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.id_searchTrend).performClick();
        assertEquals(Arrays.asList("Search Terms", "Trending Terms", "ghost", "office cake"), rows(list));
        Cursor saved = DatabaseHelper.getInstance(home).query("searchsuggestions");
        assertEquals(0, saved.getCount());
        saved.close();
    }
}
