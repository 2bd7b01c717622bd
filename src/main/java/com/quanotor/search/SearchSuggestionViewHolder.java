package com.quanotor.search;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.funny.prank.videos.R;
import com.quanotor.OnIndexSelectedListener;

/**
 * One row, drawn either as a header or as a suggestion. On suggestion rows the trend icon doubles
 * as the delete button.
 */
public class SearchSuggestionViewHolder
  extends RecyclerView.ViewHolder
{
  private OnIndexSelectedListener deleteListener;
  private View itemView;
  private final TextView textView;
  public View.OnClickListener deleteClickListener = new View.OnClickListener()
  {
    public void onClick(View view)
    {
      Toast.makeText(view.getContext(), R.string.DELETE_HISTORY, Toast.LENGTH_SHORT).show();
      // The id is read from the icon's tag, which bindSuggestion sets.
      deleteListener.onIndexSelected((int) trendIcon.getTag());
    }
  };
  private final ImageView trendIcon;
  
  public SearchSuggestionViewHolder(View itemView, OnIndexSelectedListener deleteListener)
  {
    super(itemView);
    this.deleteListener = deleteListener;
    this.itemView = itemView;
    this.textView = itemView.findViewById(R.id.tvText);
    this.trendIcon = itemView.findViewById(R.id.id_searchTrend);
  }
  
  public void bindHeader(SearchSuggestionItem item)
  {
    this.textView.setText(item.getTitle());
    this.textView.setTypeface(null, Typeface.BOLD_ITALIC);
    // Header rows show no icon.
    this.trendIcon.setVisibility(View.GONE);
    // A header submits nothing, so a recycled suggestion view drops its search text.
    this.itemView.setTag(null);
  }
  
  public void bindSuggestion(SearchSuggestionItem item)
  {
    // Trending rows are not given the delete handler, and a recycled history view loses it.
    if (item.getType() != "KT") {
      this.trendIcon.setOnClickListener(this.deleteClickListener);
    } else {
      this.trendIcon.setOnClickListener(null);
    }
    // This tag is the search text that the adapter's click listener submits.
    this.itemView.setTag(item.getTitle());
    this.trendIcon.setTag(item.getId());
    this.textView.setText(item.getTitle());
    // NORMAL undoes the BOLD_ITALIC a recycled header view may carry.
    this.textView.setTypeface(Typeface.create(this.textView.getTypeface(), Typeface.NORMAL));
    // VISIBLE undoes the GONE a recycled header view may carry.
    this.trendIcon.setVisibility(View.VISIBLE);
  }
  
  public void bind(SearchSuggestionItem item)
  {
    // "H" and "T" draw as headers, "KT" and "KH" as suggestions. Any other type leaves the view as
    // it was last bound.
    if ((item.getType() == "H") || (item.getType() == "T")) {
      bindHeader(item);
    }
    if ((item.getType() == "KT") || (item.getType() == "KH")) {
      bindSuggestion(item);
    }
  }
}
