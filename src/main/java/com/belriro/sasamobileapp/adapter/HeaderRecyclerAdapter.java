/*
 * Base RecyclerView adapter that places a list of header views ahead of the data rows. It maps
 * each adapter position to a data index by subtracting the header count: with 2 headers and 5
 * items, getItemCount is 7 and position 3 binds data index 1. Headers get view type -1, while
 * other rows take their type from getItemType and their layout from getLayoutId. Item, long-click
 * and child click handlers are attached during binding, filtered by item type, and report data
 * indexes computed at click time.
 */
package com.belriro.sasamobileapp.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class HeaderRecyclerAdapter<T> extends RecyclerView.Adapter
{
	protected List<T> data;
	protected Context context;
	private ArrayList<View> headerViews;
	private OnItemClickListener onItemClickListener;
	private OnItemLongClickListener onItemLongClickListener;
	private OnChildClickListener onChildClickListener;

	private int[] childViewIds;
	private int[] itemClickTypes;
	private int[] childClickTypes;
	/**
	 * Set by every getItemViewType call and read by createItemViewHolder, so a header holder gets
	 * the header at the position whose type was asked for last.
	 */
	private int selectedHeaderIndex = -1;

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder w, int position)
	{
		bindViewHolder((ViewHolder) w, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
	{
		return createItemViewHolder(viewGroup, viewType);
	}

	public HeaderRecyclerAdapter(@NonNull Context context)
	{
		headerViews = new ArrayList<View>();
		data = new ArrayList<T>();
		this.context = context;
	}

	public HeaderRecyclerAdapter(@NonNull Context context, @NonNull List<T> data)
	{
		headerViews = new ArrayList<View>();
		this.data = data;
		this.context = context;
	}

	public void addHeaderView(View headerView)
	{
		addHeaderView(headerView, false);
	}

	/**
	 * Adds to the end of the header list; with withNotify the inserted position is the new last
	 * header, for example index 2 when two headers already exist.
	 */
	public void addHeaderView(View headerView, boolean withNotify)
	{
		if (headerView == null) {
			throw new NullPointerException("the header view can not be null");
		}
		headerViews.add(headerView);
		if (withNotify) {
			notifyItemInserted(headerViews.size() - 1);
		}
	}

	public void removeHeaderViewAt(int position)
	{
		removeHeaderView(position, false);
	}

	public void removeHeaderView(int position, boolean withNotify)
	{
		headerViews.remove(position);
		if (withNotify) {
			notifyItemRemoved(position);
		}
	}

	/**
	 * Removes the first element equal to item, as List.remove(Object) does, and redraws every row.
	 */
	public void removeItem(T item)
	{
		data.remove(item);
		notifyDataSetChanged();
	}

	public int getHeaderCount()
	{
		return headerViews.size();
	}

	public ViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType)
	{
		View itemView;
		// A header view is used only while the recorded index still names a header; otherwise a -1
		// type falls through to inflating getLayoutId(-1).
		if (viewType == -1 && selectedHeaderIndex != -1 && selectedHeaderIndex < headerViews.size()) {
			itemView = headerViews.get(selectedHeaderIndex);
		}
		else {
			itemView = View.inflate(context, getLayoutId(viewType), null);
			// Inflating with no parent leaves layout params unset, so such rows default to full
			// width and wrap their content height.
			if (itemView.getLayoutParams() == null) {
				itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
					.LayoutParams.WRAP_CONTENT));
			}
		}
		ViewHolder viewHolder = new ViewHolder(itemView);
		onViewHolderCreated(viewHolder, viewType);
		return viewHolder;
	}

	@Override
	public int getItemViewType(int position)
	{
		selectedHeaderIndex = position;
		int headerCount = headerViews.size();
		// Example: with 2 headers, positions 0 and 1 return -1 and position 2 returns
		// getItemType(0).
		if (position < headerCount) {
			return -1;
		}
		return getItemType(position - headerCount);
	}

	public void setData(List<T> data)
	{
		this.data = data;
		notifyDataSetChanged();
	}

	/**
	 * Takes a data index, not an adapter position.
	 */
	public T getItem(int position)
	{
		return data.get(position);
	}

	public void bindViewHolder(final ViewHolder holder, final int position)
	{
		int headerCount = headerViews.size();
		if (position < headerCount) {
			// Headers are shown as given, with no listeners and no convert call.
			// Header holders stay out of the pool so none is reused for another header position.
			holder.setIsRecyclable(false);
			return;
		}
		final int actualPosition = position - headerCount;
		// The click and long-click handlers are both attached only for clickable types; each
		// checks at click time whether its listener has been set.
		if (isItemClickable(actualPosition)) {
			holder.itemView.setOnClickListener(new ItemClickHandler(holder));
			holder.itemView.setOnLongClickListener(new ItemLongClickHandler(holder));
		}
		// Child ids not found in the row are skipped; child clicks report the same header-adjusted
		// data index as item clicks.
		if (childViewIds != null && childViewIds.length > 0
			&& isChildClickable(actualPosition)) {
			for (int i = 0; i < childViewIds.length; i++) {
				View view = holder.getView(childViewIds[i]);
				if (view != null) {
					view.setOnClickListener(new ChildClickHandler(holder, childViewIds[i]));
				}
			}
		}
		convert(holder, data.get(actualPosition), actualPosition);
	}

	private boolean isItemClickable(int actualPosition)
	{
		// No filter means every type is clickable; otherwise the row's type must appear in
		// itemClickTypes.
		if (itemClickTypes == null || itemClickTypes.length == 0) {
			return true;
		}
		int itemType = getItemType(actualPosition);
		for (int i = 0; i < itemClickTypes.length; i++) {
			if (itemType == itemClickTypes[i]) {
				return true;
			}
		}
		return false;
	}

	private boolean isChildClickable(int actualPosition)
	{
		// Same rule as isItemClickable, applied to childClickTypes, which setChildClickTypes sets
		// apart from the child ids.
		if (childClickTypes == null || childClickTypes.length == 0) {
			return true;
		}
		int itemType = getItemType(actualPosition);
		for (int i = 0; i < childClickTypes.length; i++) {
			if (itemType == childClickTypes[i]) {
				return true;
			}
		}
		return false;
	}

	/**
	 * override this method to set data for the ViewHolder
	 * <p/>
	 * this method will be invoked in {@link #bindViewHolder(ViewHolder, int)}
	 *
	 * @param holder   - the ViewHolder created in  {@link #createItemViewHolder(ViewGroup, int)}
	 * @param t        - the data for the current holder, the data is come from the data set which set by {@link
	*                 #setData(List)}
	 * @param position - the position of holder in data
	 */
	public abstract void convert(final ViewHolder holder, final T t, final int position);

	/**
	 * must override this method to set the layout for holder
	 * @param viewType the viewType
	 * @return the layout for the target holder
	 */
	public abstract int getLayoutId(int viewType);

	/**
	 * override this method to get different item type
	 * @param position the position
	 * @return the specific item type
	 */
	public int getItemType(int position)
	{
		// Every data row has type 0 unless a subclass overrides this; a type of -1 would be taken
		// for a header in createItemViewHolder.
		return 0;
	}

	public void onViewHolderCreated(ViewHolder holder, int viewType)
	{
	}

	@Override
	public int getItemCount()
	{
		return data.size() + headerViews.size();
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener)
	{
		this.onItemClickListener = onItemClickListener;
	}

	/**
	 * The one-argument overload leaves any filter set here in place.
	 */
	public void setOnItemClickListener(OnItemClickListener onItemClickListener, int... itemTypesFilter)
	{
		this.onItemClickListener = onItemClickListener;
		this.itemClickTypes = itemTypesFilter;
	}

	public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener)
	{
		this.onItemLongClickListener = onItemLongClickListener;
	}

	/**
	 * Passing no ids stores an empty array, which turns off all child click handlers.
	 */
	public void setOnChildClickListener(OnChildClickListener onChildClickListener, int... childViewIds)
	{
		this.childViewIds = childViewIds;
		this.onChildClickListener = onChildClickListener;
	}

	public void setChildClickTypes(int... childClickTypes)
	{
		this.childClickTypes = childClickTypes;
	}

	public interface OnItemClickListener
	{
		public void onItemClick(View view, int position);
	}

	public interface OnItemLongClickListener
	{
		public void onItemLongClick(View view, int position);
	}

	public interface OnChildClickListener
	{
		public void onChildClick(View view, int position);
	}

	private class ItemClickHandler implements View.OnClickListener
	{
		private ViewHolder holder;

		public ItemClickHandler(ViewHolder holder)
		{
			this.holder = holder;
		}

		@Override
		public void onClick(View view)
		{
			if (onItemClickListener != null) {
				// The header count is subtracted from holder.getAdapterPosition(), read at click time, before
				// reporting.
				onItemClickListener.onItemClick(view, holder.getAdapterPosition() - headerViews.size());
			}
		}

	}

	private class ChildClickHandler implements View.OnClickListener
	{
		private ViewHolder holder;
		private int childId;

		public ChildClickHandler(ViewHolder holder, int childId)
		{
			this.holder = holder;
			this.childId = childId;
		}

		@Override
		public void onClick(View view)
		{
			if (onChildClickListener != null) {
				onChildClickListener.onChildClick(view, holder.getAdapterPosition() - headerViews.size());
			}
		}

	}

	private class ItemLongClickHandler implements View.OnLongClickListener
	{
		private ViewHolder holder;

		public ItemLongClickHandler(ViewHolder holder)
		{
			this.holder = holder;
		}

		@Override
		public boolean onLongClick(View view)
		{
			if (onItemLongClickListener != null) {
				onItemLongClickListener.onItemLongClick(view, holder.getAdapterPosition() - headerViews.size());
				// Returning true consumes the press, so no click follows it.
				return true;
			}
			// Returns false when no listener is set, so the long press is not reported as consumed.
			return false;
		}

	}
}
