/*
 * Shows past searches and trending search terms and lets the user submit or delete them. refresh()
 * appends a history section read from the local searchsuggestions table, then a trending section
 * taken from the host activity, into a list the adapter shares by reference, and then notifies the
 * adapter. Row clicks go to the ContentListener, and delete clicks come back through
 * onIndexSelected, which removes the entry from both the list and the table. setListener must run
 * before onViewCreated, because that is the only place the listener is passed to the adapter.
 */
package com.quanotor.search;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.funny.prank.videos.R;
import com.quanotor.ContentListener;
import com.quanotor.DatabaseHelper;
import com.quanotor.HomeScreenActivity;
import com.quanotor.OnIndexSelectedListener;
import com.quanotor.Refreshable;
import com.quanotor.SuggestionProvider;
import com.quanotor.data.SearchSuggestions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SearchSuggestionsFragment
  extends Fragment
  implements Refreshable, OnIndexSelectedListener
{
  private static final String[] sampleKeywords = { "Cat", "Rat", "Dog" };
  private static final String[] sampleTitles = { "The Woman in Black: Angel of Death", "20 Once Again", "Taken 3", "Tevar", "I", "Blackhat", "Spare Parts" };
  private SearchSuggestionsAdapter adapter;
  private ContentListener listener;
  private List<SearchSuggestionItem> items;
  private RecyclerView recyclerView;
  /**
   * Used only as the log tag.
   */
  private String tag = "SearchSuggetionsFragment";
  private SuggestionProvider trendingProvider;
  
  public static SearchSuggestionsFragment newInstance()
  {
    return new SearchSuggestionsFragment();
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = inflater.inflate(R.layout.search_suggestions_layout, container, false);
    this.recyclerView = view.findViewById(R.id.recyclerView);
    return view;
  }
  
  @Override
  public void onAttach(Context context)
  {
    super.onAttach(context);
    try
    {
      this.trendingProvider = (HomeScreenActivity) context;
      return;
    }
    // hosts other than HomeScreenActivity provide no trending terms
    catch (ClassCastException e) {}
  }
  
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // recyclerView was found in onCreateView, which runs before this method.
    this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    this.items = new ArrayList<SearchSuggestionItem>();
    // The adapter gets this same items list, so later additions show after a notify call; it also
    // captures the listener's current value, so a setListener call after this point never reaches
    // the adapter.
    this.adapter = new SearchSuggestionsAdapter(getActivity(), this.items, this.listener, this);
    this.recyclerView.setAdapter(this.adapter);
    refresh();
  }
  
  public void loadHistory()
  {
    // A null cursor skips the history section entirely, header included; a non-null but empty
    // cursor still adds the Search Terms header.
    Cursor cursor = DatabaseHelper.getInstance(getActivity()).query("searchsuggestions");
    if (cursor != null)
    {
      this.items.add(new SearchSuggestionItem("Search Terms", "H"));
      if (cursor.moveToFirst())
      {
        String title;
        int id;
        do
        {
          // Each history entry keeps its row _id so that a delete can find it in both the list and
          // the table.
          title = cursor.getString(cursor.getColumnIndex("title"));
          id = cursor.getInt(cursor.getColumnIndex("_id"));
          this.items.add(new SearchSuggestionItem(title, "KH", id));
        } while (cursor.moveToNext());
      }
      cursor.close();
    }
  }
  
  public List<SearchSuggestions> getTrending()
  {
    // Hosts other than HomeScreenActivity give no trending terms.
    return this.trendingProvider == null ? null : this.trendingProvider.getSearchSuggestions();
  }
  
  /**
   * Appends to items without clearing it. Callers must clear first, as refresh(Bundle) does, or entries
   * are duplicated.
   */
  public void refresh()
  {
    loadHistory();
    // History loads before trending, which fixes the order of the two sections on screen.
    loadTrending();
    this.adapter.notifyDataSetChanged();
  }
  
  private void loadTrending()
  {
    List<SearchSuggestions> trending = getTrending();
    // The Trending Terms header is added only when at least one term exists.
    if ((trending != null) && (trending.size() > 0))
    {
      this.items.add(new SearchSuggestionItem("Trending Terms", "H"));
      for (SearchSuggestions suggestion : trending) {
        // Trending items are built without an id, and the holder gives KT rows no delete handler.
        this.items.add(new SearchSuggestionItem(suggestion.getName(), "KT"));
      }
    }
  }
  
  @Override
  public void refresh(Bundle config)
  {
    Log.i(this.tag, "Search suggestions fragment Reload");
    this.items.clear();
    refresh();
  }
  
  public void setListener(ContentListener listener)
  {
    this.listener = listener;
  }
  
  public void removeItem(int id)
  {
    Iterator<SearchSuggestionItem> iterator = this.items.iterator();
    while (iterator.hasNext())
    {
      SearchSuggestionItem item = iterator.next();
      if (item.getId() == id)
      {
        // The loop must break right after items.remove, since calling next() on this iterator
        // after the list changed throws ConcurrentModificationException; so only the first item
        // with the id is removed.
        this.items.remove(item);
        this.adapter.notifyDataSetChanged();
        break;
      }
    }
  }
  
  @Override
  public void onIndexSelected(int id)
  {
    // The id comes from the delete icon's tag, which bindSuggestion sets to the item's id. The
    // list entry goes first, then the table row, and the table delete runs even when no list item
    // matched.
    removeItem(id);
    DatabaseHelper.getInstance(getActivity()).delete(id, "searchsuggestions");
  }
}
