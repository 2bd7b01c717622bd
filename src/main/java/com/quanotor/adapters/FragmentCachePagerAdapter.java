package com.quanotor.adapters;

import android.support.v4.b.p;
import android.support.v4.b.u;
import android.support.v4.b.z;
import android.util.SparseArray;
import android.view.ViewGroup;

/**
 * Keeps a record of fragments by position. The first override stores the fragment the superclass
 * returns. The second removes the entry before delegating.
 */
public abstract class FragmentCachePagerAdapter extends z {
    // SparseArray to keep track of registered Fragments
    private SparseArray<p> activeFragments = new SparseArray<>();

    public FragmentCachePagerAdapter(u fm) {
        super(fm);
    }

    @Override
    public Object a(ViewGroup container, int position) {
        p fragment = (p) super.a(container, position);
        activeFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        activeFragments.remove(position);
        super.a(container, position, object);
    }
}
