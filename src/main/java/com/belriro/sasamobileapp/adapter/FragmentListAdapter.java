/*
 * Feeds a FragmentPagerAdapter from fragments in the order they were added, with page index equal
 * to list index. addFragment does not notify, so pages added once the pager is showing appear only
 * after notifyDataSetChanged.
 */
package com.belriro.sasamobileapp.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 在ViewPage中使用的Fragment
 *
 */
public class FragmentListAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;
    private Context context;

    public FragmentListAdapter(@NonNull FragmentManager fm, @NonNull Context context) {
        super(fm);
        fragments = new ArrayList<>();
        this.context = context;
    }

    public void addFragment(@NonNull Fragment fragment) {
        fragments.add(fragment);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
