package com.quanotor.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;

import com.quanotor.data.FeaturedContent;
import com.quanotor.featured.FeaturedFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds one FeaturedFragment per position and keeps it in a map until setItems.
 */
public class FeaturedPagerAdapter extends FragmentCachePagerAdapter {

    private List<FeaturedContent> items;

    private Map<Integer, Fragment> fragments = new HashMap<>();

    public FeaturedPagerAdapter(FragmentManager fm, List<FeaturedContent> items) {
        super(fm);
        this.items = items;
    }

    @Override
    public float getPageWidth(int position) {
        return 0.98f;
    }

    @Override
    public int getItemPosition(Object object) {
        // After setItems every page is built again from the new items.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Fragment getItem(int position) {
        // A fragment cached for a position is returned again until setItems clears the cache.
        Fragment fragment = fragments.get(position);
        if (fragment == null) {
            Log.d("PagerAdapter", "newInstance");
            fragment = FeaturedFragment.newInstance(items.get(position));
            fragments.put(position, fragment);
        }
        return fragment;
    }

    public FeaturedContent getFeaturedContent(int position){
        return items.get(position);
    }

    /**
     * The fragment map is cleared here, so each page is built from its new item.
     */
    public void setItems(List<FeaturedContent> items) {
        this.items = items;
        fragments.clear();
        notifyDataSetChanged();
    }
}
