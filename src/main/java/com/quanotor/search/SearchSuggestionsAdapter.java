package com.quanotor.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.funny.prank.videos.R;
import com.quanotor.ContentListener;
import com.quanotor.OnIndexSelectedListener;

import java.util.List;

/**
 * Keeps the caller's list by reference rather than a copy. Whoever changes that list must call a
 * notify method afterwards.
 */
public class SearchSuggestionsAdapter
  extends RecyclerView.Adapter<SearchSuggestionViewHolder>
{
  OnIndexSelectedListener deleteListener;
  private final LayoutInflater inflater;
  private final List<SearchSuggestionItem> items;
  ContentListener searchListener;
  /**
   * Shared by every row. It submits the row's tag as the search text, and rows whose tag is null
   * do nothing. Suggestion rows get their tag in SearchSuggestionViewHolder.bindSuggestion.
   */
  public View.OnClickListener clickListener = new View.OnClickListener()
  {
    public void onClick(View paramAnonymousView)
    {
      if (paramAnonymousView.getTag() != null) {
        SearchSuggestionsAdapter.this.searchListener.onSearchSubmitted((String)paramAnonymousView.getTag());
      }
    }
  };
  
  public SearchSuggestionsAdapter(Context paramContext, List<SearchSuggestionItem> paramList, ContentListener paramContentListener, OnIndexSelectedListener paramOnIndexSelectedListener)
  {
    this.inflater = LayoutInflater.from(paramContext);
    this.items = paramList;
    this.searchListener = paramContentListener;
    this.deleteListener = paramOnIndexSelectedListener;
  }
  
  @Override
  public SearchSuggestionViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt)
  {
    // attachToRoot is false because RecyclerView attaches the row itself.
    View localView = this.inflater.inflate(R.layout.search_suggestion_view_item, paramViewGroup, false);
    localView.setOnClickListener(this.clickListener);
    return new SearchSuggestionViewHolder(localView, this.deleteListener);
  }
  
  @Override
  public void onBindViewHolder(SearchSuggestionViewHolder paramSearchSuggestionViewHolder, int paramInt)
  {
    paramSearchSuggestionViewHolder.bind(this.items.get(paramInt));
  }
  
  @Override
  public int getItemCount()
  {
    return this.items.size();
  }
}
