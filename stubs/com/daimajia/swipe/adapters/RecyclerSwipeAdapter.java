// Stand-in for the daimajia SwipeLayout library's RecyclerSwipeAdapter: a RecyclerView adapter whose rows hold one SwipeLayout, at most one open at a time.
package com.daimajia.swipe.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.daimajia.swipe.SwipeLayout;

import java.util.HashSet;
import java.util.Set;

public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public final ItemManager mItemManger = new ItemManager();

    /** The id of the SwipeLayout inside the row at this position. */
    public abstract int getSwipeLayoutResourceId(int position);

    /** Keeps track of the bound SwipeLayouts and which position is open (single-open mode). */
    public class ItemManager implements SwipeLayout.SwipeListener {
        private final Set<SwipeLayout> shownLayouts = new HashSet<>();
        private int openPosition = -1;

        /** Call from onBindViewHolder: ties the row's SwipeLayout to the position and restores its open state. */
        public void bindView(View view, int position) {
            SwipeLayout layout = (SwipeLayout) view.findViewById(getSwipeLayoutResourceId(position));
            if (layout == null) {
                return;
            }
            if (!shownLayouts.contains(layout)) {
                layout.addSwipeListener(this);
                shownLayouts.add(layout);
            }
            layout.setTag(getSwipeLayoutResourceId(position), position);
            if (openPosition == position) {
                layout.open(false);
            } else {
                layout.close(false);
            }
        }

        public void removeShownLayouts(SwipeLayout layout) {
            shownLayouts.remove(layout);
        }

        public void closeAllItems() {
            openPosition = -1;
            for (SwipeLayout layout : shownLayouts) {
                layout.close(true);
            }
        }

        @Override
        public void onOpen(SwipeLayout layout) {
            Object position = layout.getTag(layout.getId());
            openPosition = position instanceof Integer ? (Integer) position : -1;
            for (SwipeLayout other : shownLayouts) {
                if (other != layout) {
                    other.close(true);
                }
            }
        }

        @Override
        public void onClose(SwipeLayout layout) {
            Object position = layout.getTag(layout.getId());
            if (position instanceof Integer && (Integer) position == openPosition) {
                openPosition = -1;
            }
        }
    }
}
