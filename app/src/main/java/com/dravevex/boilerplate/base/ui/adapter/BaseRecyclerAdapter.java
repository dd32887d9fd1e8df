package com.dravevex.boilerplate.base.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the items of a list and hands each row's clicks to one listener. Java, so that Kotlin
 * callers can both call setItems(...) and assign items.
 */
public abstract class BaseRecyclerAdapter<T, VH extends BaseRecyclerAdapter.BaseViewHolder<T>>
        extends RecyclerView.Adapter<VH> {

    /**
     * setItems and clear replace this list rather than change it. getItems returns the live list.
     */
    protected List<T> mItems = new ArrayList<>();
    private OnItemClickListener<T> mListener;

    public List<T> getItems() {
        return mItems;
    }

    public void setItems(List<T> items) {
        // Copied, so later changes to the caller's list need another setItems to appear. A null
        // list throws.
        mItems = new ArrayList<>(items);
        // Rebinds every row, so no item animations run.
        notifyDataSetChanged();
    }

    public void clear() {
        mItems = new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * Null past the end of the list, so an adapter that shows a placeholder row can bind it.
     */
    public T getItem(int position) {
        return position >= 0 && position < mItems.size() ? mItems.get(position) : null;
    }

    public void setOnClickListener(OnItemClickListener<T> listener) {
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Subclasses that override this must call super to keep click handling.
     */
    @Override
    public void onBindViewHolder(final VH holder, int position) {
        holder.itemView.setOnClickListener(view -> {
            // Read at click time, not bind time, so a moved row reports its current index.
            // NO_POSITION (-1) gives a null item, and the click is dropped.
            int index = holder.getAdapterPosition();
            T item = getItem(index);
            if (mListener != null && item != null) mListener.onItemClickListener(view, item, index);
        });
        holder.itemView.setOnLongClickListener(view -> {
            int index = holder.getAdapterPosition();
            T item = getItem(index);
            // false leaves the long press unconsumed when there is no listener or no item.
            return mListener != null && item != null && mListener.onLongItemClickListener(view, item, index);
        });
    }

    public abstract static class BaseViewHolder<T> extends RecyclerView.ViewHolder {
        /**
         * This adapter never sets it. onBind reads whatever a subclass stores.
         */
        public T mItem;

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void onBind();
    }

    public interface OnItemClickListener<T> {
        void onItemClickListener(View view, T item, int position);

        /**
         * Return true to consume the long press.
         */
        boolean onLongItemClickListener(View view, T item, int position);
    }
}
