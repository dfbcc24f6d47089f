/*
 * Base for two-level expandable lists: groups come from an ordered list, and each group's children
 * come from a map keyed by the group object itself. Every group must therefore have a list in the
 * map, and P needs consistent equals and hashCode. Subclasses supply getGroupView and getChildView
 * and can inflate their rows through inflateView. expandAllGroups can open every group and keep it
 * open.
 */
package com.belriro.sasamobileapp.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import java.util.List;
import java.util.Map;

/**
 * 使用Android封装好的适配器，不需要ViewHolder
 * 1.使用BaseExpandableListAdapter；
 * 2.重写getGroupCount(), getChildrenCount(), getGroup(), getChild();
 * 3.重写getGroupId(), getChildId(), hasStableIds(), isChildSelectable()
 * 4.重写getGroupView(), getChildView() ;
 */
public abstract class BaseExpandableAdapter<P, C> extends BaseExpandableListAdapter {
    private ExpandableListView expandableListView;
    private LayoutInflater inflater;
    protected List<P> groups;// 用来装载第一级Item
    protected Map<P, List<C>> childrenByGroup;
         // 以第一级Item的数据作为key，来找到其对应的第二级Item，然后得到List

    public BaseExpandableAdapter(@NonNull Context context, ExpandableListView expandableListView,
                                 @NonNull List<P> groups, @NonNull Map<P, List<C>> childrenByGroup) {
        this.expandableListView = expandableListView;
        this.groups = groups;
        this.childrenByGroup = childrenByGroup;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    /**
     * Finds the group by index, then its children by key; a group with no map entry makes size()
     * throw a NullPointerException.
     */
    @Override
    public int getChildrenCount(int i) {
        P group = groups.get(i);
        return childrenByGroup.get(group).size();
    }

    @Override
    public Object getGroup(int i) {
        return groups.get(i);
    }

    @Override
    public Object getChild(int i, int i2) {
        P group = groups.get(i);
        return childrenByGroup.get(group).get(i2);
    }

    /**
     * Ids are plain positions and hasStableIds reports false, so ids are not treated as surviving
     * data changes; child ids also repeat across groups.
     */
    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i2) {
        return i2;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int i, int i2) {
        return true;
    }


    protected View inflateView(int resourceId) {
        return inflater.inflate(resourceId, null);
    }

    /**
     * Does nothing unless isExpand is true and a list view was given, and false collapses nothing.
     * Only the groups present now are expanded, then a listener consumes every group click so
     * tapping can no longer collapse them.
     */
    public void expandAllGroups(boolean isExpand) {
        if (expandableListView != null && isExpand) {
            int count = groups.size();
            for (int i = 0; i < count; i++) {
                expandableListView.expandGroup(i);
            }

            expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                    return true;
                }
            });
        }
    }

}
