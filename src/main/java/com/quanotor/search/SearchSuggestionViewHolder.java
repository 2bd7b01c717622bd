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
    public void onClick(View paramAnonymousView)
    {
      // 0 is Toast.LENGTH_SHORT.
      Toast.makeText(paramAnonymousView.getContext(), R.string.DELETE_HISTORY, 0).show();
      // The id is read from the icon's tag, which bindSuggestion sets.
      SearchSuggestionViewHolder.this.deleteListener.onIndexSelected(((Integer)SearchSuggestionViewHolder.this.trendIcon.getTag()).intValue());
    }
  };
  private final ImageView trendIcon;
  
  public SearchSuggestionViewHolder(View paramView, OnIndexSelectedListener paramOnIndexSelectedListener)
  {
    super(paramView);
    this.deleteListener = paramOnIndexSelectedListener;
    this.itemView = paramView;
    this.textView = ((TextView)paramView.findViewById(R.id.tvText));
    this.trendIcon = ((ImageView)paramView.findViewById(R.id.id_searchTrend));
  }
  
  public void bindHeader(SearchSuggestionItem paramSearchSuggestionItem)
  {
    this.textView.setText(paramSearchSuggestionItem.getTitle());
    // 3 is Typeface.BOLD_ITALIC.
    this.textView.setTypeface(null, 3);
    // 8 is View.GONE, so header rows show no icon.
    this.trendIcon.setVisibility(8);
    // A header submits nothing, so a recycled suggestion view drops its search text.
    this.itemView.setTag(null);
  }
  
  public void bindSuggestion(SearchSuggestionItem paramSearchSuggestionItem)
  {
    // Trending rows are not given the delete handler, and a recycled history view loses it.
    if (paramSearchSuggestionItem.getType() != "KT") {
      this.trendIcon.setOnClickListener(this.deleteClickListener);
    } else {
      this.trendIcon.setOnClickListener(null);
    }
    // This tag is the search text that the adapter's click listener submits.
    this.itemView.setTag(paramSearchSuggestionItem.getTitle());
    this.trendIcon.setTag(Integer.valueOf(paramSearchSuggestionItem.getId()));
    this.textView.setText(paramSearchSuggestionItem.getTitle());
    // 0 is Typeface.NORMAL, which undoes the BOLD_ITALIC a recycled header view may carry.
    this.textView.setTypeface(Typeface.create(this.textView.getTypeface(), 0));
    // 0 is View.VISIBLE, which undoes the GONE a recycled header view may carry.
    this.trendIcon.setVisibility(0);
  }
  
  public void bind(SearchSuggestionItem paramSearchSuggestionItem)
  {
    // "H" and "T" draw as headers, "KT" and "KH" as suggestions. Any other type leaves the view as
    // it was last bound.
    if ((paramSearchSuggestionItem.getType() == "H") || (paramSearchSuggestionItem.getType() == "T")) {
      bindHeader(paramSearchSuggestionItem);
    }
    if ((paramSearchSuggestionItem.getType() == "KT") || (paramSearchSuggestionItem.getType() == "KH")) {
      bindSuggestion(paramSearchSuggestionItem);
    }
  }
}
