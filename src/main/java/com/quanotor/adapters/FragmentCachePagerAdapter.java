/*
 * Base pager adapter that records, in a SparseArray keyed by position, each fragment that
 * FragmentStatePagerAdapter hands back from instantiateItem. destroyItem removes that entry, so
 * the array holds the pages currently instantiated.
 */
package com.quanotor.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

public abstract class FragmentCachePagerAdapter extends FragmentStatePagerAdapter {
    // SparseArray to keep track of registered Fragments
    private SparseArray<Fragment> activeFragments = new SparseArray<>();

    public FragmentCachePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        activeFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removed before the base class destroys the fragment, so no entry outlives its page.
        activeFragments.remove(position);
        super.destroyItem(container, position, object);
    }
}
