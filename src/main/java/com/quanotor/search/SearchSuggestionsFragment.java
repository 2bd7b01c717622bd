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

/**
 * Lists search history from the local database, then trending terms from the host activity, each
 * under its own header row.
 */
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
  private String tag = "SearchSuggetionsFragment";
  private SuggestionProvider trendingProvider;
  
  public static SearchSuggestionsFragment newInstance()
  {
    return new SearchSuggestionsFragment();
  }
  
  @Override
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    View localView = paramLayoutInflater.inflate(R.layout.search_suggestions_layout, paramViewGroup, false);
    this.recyclerView = ((RecyclerView)localView.findViewById(R.id.recyclerView));
    return localView;
  }
  
  @Override
  public void onAttach(Context paramContext)
  {
    super.onAttach(paramContext);
    try
    {
      this.trendingProvider = ((HomeScreenActivity)paramContext);
      return;
    }
    // hosts other than HomeScreenActivity provide no trending terms
    catch (ClassCastException localClassCastException) {}
  }
  
  @Override
  public void onViewCreated(View paramView, Bundle paramBundle)
  {
    super.onViewCreated(paramView, paramBundle);
    this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    this.items = new ArrayList<SearchSuggestionItem>();
    // The adapter takes the listener value current at this point. setListener must therefore run
    // before the view is created, and later calls do not reach the adapter.
    this.adapter = new SearchSuggestionsAdapter(getActivity(), this.items, this.listener, this);
    this.recyclerView.setAdapter(this.adapter);
    refresh();
  }
  
  public void loadHistory()
  {
    // "H" marks a header row. "KH" marks a history entry carrying its database _id, which is used
    // later to delete it.
    Cursor localCursor = DatabaseHelper.getInstance(getActivity()).query("searchsuggestions");
    if (localCursor != null)
    {
      // The history header is added whenever a cursor comes back, even one with no rows.
      this.items.add(new SearchSuggestionItem("Search Terms", "H"));
      if (localCursor.moveToFirst())
      {
        String str1;
        int i;
        do
        {
          str1 = localCursor.getString(localCursor.getColumnIndex("title"));
          i = localCursor.getInt(localCursor.getColumnIndex("_id"));
          this.items.add(new SearchSuggestionItem(str1, "KH", i));
        } while (localCursor.moveToNext());
      }
      localCursor.close();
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
    loadTrending();
    this.adapter.notifyDataSetChanged();
  }
  
  private void loadTrending()
  {
    List<SearchSuggestions> localList = getTrending();
    // The trending header appears only when there is at least one term.
    if ((localList != null) && (localList.size() > 0))
    {
      this.items.add(new SearchSuggestionItem("Trending Terms", "H"));
      for (SearchSuggestions localSearchSuggestions : localList) {
        this.items.add(new SearchSuggestionItem(localSearchSuggestions.getName(), "KT"));
      }
    }
  }
  
  @Override
  public void refresh(Bundle paramBundle)
  {
    Log.i(this.tag, "Search suggestions fragment Reload");
    this.items.clear();
    refresh();
  }
  
  public void setListener(ContentListener paramContentListener)
  {
    this.listener = paramContentListener;
  }
  
  /**
   * Removes only the first item with a matching id. The break right after list.remove keeps the
   * iterator from advancing over a list that has just changed.
   */
  public void removeItem(int paramInt)
  {
    Iterator<SearchSuggestionItem> localIterator = this.items.iterator();
    while (localIterator.hasNext())
    {
      SearchSuggestionItem localSearchSuggestionItem = localIterator.next();
      if (localSearchSuggestionItem.getId() == paramInt)
      {
        this.items.remove(localSearchSuggestionItem);
        this.adapter.notifyDataSetChanged();
        break;
      }
    }
  }
  
  @Override
  public void onIndexSelected(int paramInt)
  {
    // Updates the screen first, then deletes the same id from the searchsuggestions table.
    removeItem(paramInt);
    DatabaseHelper.getInstance(getActivity()).delete(paramInt, "searchsuggestions");
  }
}
