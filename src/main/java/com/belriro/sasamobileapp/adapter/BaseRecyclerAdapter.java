/*
 * Base for RecyclerView adapters with a single row layout, optional click and long-click
 * callbacks, and an optional mode that gives each row a random fixed height. In that mode
 * itemHeights runs parallel to data: the constructor fills it, setData only extends it, and
 * addItem and removeItem insert or drop the matching entry at the same index. Subclasses supply
 * the layout, the holder and the binding through getLayoutId, createViewHolder and bindItem.
 */
package com.belriro.sasamobileapp.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter
{
	private boolean randomHeight;
	protected List<T> data;
	private OnItemClickListener onItemClickListener;
	private OnItemLongClickListener onItemLongClickListener;
	private int minHeight = 100;

	public abstract int getMinHeight();

	public abstract int getHeightRange();

	private int heightRange = 300;
	protected ArrayList<Integer> itemHeights;
	private LayoutInflater inflater;
	protected Context context;

	public BaseRecyclerAdapter(@NonNull Context context, @NonNull List<T> data, @NonNull boolean randomHeight)
	{
		this.context = context;
		if (data == null) {
			data = new ArrayList<>();
		}
		this.randomHeight = randomHeight;
		// Each height is minHeight plus a random fraction of heightRange, truncated to int: with
		// 100 and 300, each row gets between 100 and 399 pixels.
		if (randomHeight) {
			minHeight = getMinHeight();
			heightRange = getHeightRange();
			itemHeights = new ArrayList<>();
			for (int i = 0; i < data.size(); i++) {
				itemHeights.add((int) (minHeight + Math.random() * heightRange));
			}
		}
		this.data = data;
		inflater = LayoutInflater.from(context);
	}

	public List<T> getData()
	{
		return data;
	}

	/**
	 * Does not notify the view, so call refresh afterwards. Heights already drawn are kept and
	 * only missing ones are added, so a shorter list leaves spare entries at the end.
	 */
	public void setData(List<T> data)
	{
		this.data = data;
		if (randomHeight) {
			while (itemHeights.size() < data.size()) {
				itemHeights.add((int) (minHeight + Math.random() * heightRange));
			}
		}
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener)
	{
		this.onItemClickListener = onItemClickListener;
	}

	public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener)
	{
		this.onItemLongClickListener = onItemLongClickListener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
	{
		return createViewHolder(inflateView(getLayoutId()));
	}

	protected abstract RecyclerView.ViewHolder createViewHolder(View itemView);

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position)
	{
		// itemHeights is filled in the constructor, setData and addItem, so it must hold an entry for
		// every bound position.
		if (randomHeight) {
			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeights.get
				(position));
			holder.itemView.setLayoutParams(lp);
		}
		bindItem(holder, data.get(position), position);
		// With a click listener but no long-click listener, a long-click handler returning true is
		// installed, so a long press is consumed and does not also fire a click.
		if (onItemClickListener != null) {
			if (onItemLongClickListener == null) {
				holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View view) {
						// do nothing
						return true;
					}
				});
			}
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Reports the position captured when this row was bound, not its current
					// adapter position.
					onItemClickListener.onItemClick(holder.itemView, position);
				}
			});
		}

		if (onItemLongClickListener != null) {
			holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View view) {
					onItemLongClickListener.onItemLongClick(holder.itemView, position);
					return true;
				}
			});
		}

	}

	protected abstract void bindItem(RecyclerView.ViewHolder holder, T data, int position);

	/**
	 * The position is an index into data; inserting the height at the same index keeps both lists
	 * aligned before the insert is announced.
	 */
	public void addItem(int position, T data)
	{
		this.data.add(position, data);
		if (randomHeight) {
			itemHeights.add(position, (int) (minHeight + Math.random() * heightRange));
		}
		notifyItemInserted(position);
	}

	public void removeItem(int position)
	{
		data.remove(position);
		if (randomHeight) {
			itemHeights.remove(position);
		}
		notifyItemRemoved(position);
	}

	public void refresh()
	{
		notifyDataSetChanged();
	}

	protected View inflateView(int resourceId)
	{
		return inflater.inflate(resourceId, null);
	}

	@Override
	public int getItemCount()
	{
		return data.size();
	}

	protected abstract int getLayoutId();

	public interface OnItemClickListener
	{
		public void onItemClick(View view, int position);
	}

	public interface OnItemLongClickListener
	{
		public void onItemLongClick(View view, int position);
	}
}
