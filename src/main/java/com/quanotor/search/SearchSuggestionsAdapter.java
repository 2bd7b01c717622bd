/*
 * Feeds a list of search suggestion items to a RecyclerView, inflating one row layout for every
 * item and handing styling to SearchSuggestionViewHolder.bind. The list is kept by reference, so
 * its owner changes it and then calls a notify method.
 */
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

public class SearchSuggestionsAdapter
  extends RecyclerView.Adapter<SearchSuggestionViewHolder>
{
  OnIndexSelectedListener deleteListener;
  private final LayoutInflater inflater;
  private final List<SearchSuggestionItem> items;
  ContentListener searchListener;
  /**
   * One listener is shared by every row; it submits the row's tag, which the holder sets to the
   * suggestion text and clears to null for headers, so header clicks do nothing.
   */
  public View.OnClickListener clickListener = new View.OnClickListener()
  {
    public void onClick(View view)
    {
      if (view.getTag() != null) {
        searchListener.onSearchSubmitted((String) view.getTag());
      }
    }
  };
  
  public SearchSuggestionsAdapter(Context context, List<SearchSuggestionItem> items, ContentListener searchListener, OnIndexSelectedListener deleteListener)
  {
    this.inflater = LayoutInflater.from(context);
    this.items = items;
    this.searchListener = searchListener;
    this.deleteListener = deleteListener;
  }
  
  @Override
  public SearchSuggestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    // Every row uses the same layout whatever viewType is; headers and suggestions differ only in
    // how bind() styles them.
    View row = this.inflater.inflate(R.layout.search_suggestion_view_item, parent, false);
    row.setOnClickListener(this.clickListener);
    return new SearchSuggestionViewHolder(row, this.deleteListener);
  }
  
  @Override
  public void onBindViewHolder(SearchSuggestionViewHolder holder, int position)
  {
    holder.bind(this.items.get(position));
  }
  
  @Override
  public int getItemCount()
  {
    return this.items.size();
  }
}
