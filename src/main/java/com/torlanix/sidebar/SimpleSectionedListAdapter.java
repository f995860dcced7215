package com.torlanix.sidebar;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

/**
 * A {@link BaseAdapter} which wraps another {@link ListAdapter} and includes
 * separators before certain positions.
 */
public class SimpleSectionedListAdapter extends BaseAdapter {
    /**
     * A single section in a {@link SimpleSectionedListAdapter}.
     */
    public static class Section {
        /**
         * The first position belonging to this section.
         */
        public int firstPosition;

        /**
         * The position of this section's header in this adapter.
         */
        public int sectionPosition;

        /**
         * The title of this section.
         */
        public CharSequence title;
    }

    /**
     * The {@link ListAdapter} being wrapped.
     */
    public ListAdapter wrappedAdapter;

    /**
     * A {@link LayoutInflater} for inflating item views.
     */
    public LayoutInflater inflater;

    /**
     * The resource ID for the layout to be inflated.
     */
    public int headerLayoutResId;

    /**
     * A {@link SparseArray} of {@link Section}s, ordered
     * by section position.
     */
    public SparseArray<Section> sections;

    /**
     * Header rows are never enabled, so not every item is.
     */
    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    /**
     * Determine whether or not the given position is a valid section position.
     *
     * @param position the position in this adapter
     * @return true if the given position is a valid section position
     */
    public boolean isSectionPosition(int position) {
        // Sections are keyed by header position in this adapter, so one lookup answers this.
        return sections.get(position) != null;
    }

    /**
     * Convert the given position in this adapter to a position in the wrapped adapter.
     *
     * @param position the position in this adapter
     * @return the position in the wrapped adapter, or -1 if no such position exists
     */
    public int toWrappedPosition(int position) {
        if (isSectionPosition(position)) {
            return -1;
        }
        int offset = 0;
        // Subtracts one for each header at or before position. This relies on the keys being in
        // ascending order. With headers at 0 and 3, position 4 maps to wrapped position 2.
        for (int i = 0; i < sections.size() && sections.valueAt(i).sectionPosition <= position; i++) {
            offset--;
        }
        return position + offset;
    }

    public boolean enabled;

    @Override
    public int getCount() {
        // While disabled the list shows no rows, even if the wrapped adapter has items.
        return enabled ? wrappedAdapter.getCount() + sections.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return isSectionPosition(position)
                ? sections.get(position)
                : wrappedAdapter.getItem(toWrappedPosition(position));
    }

    @Override
    public long getItemId(int position) {
        // Section headers get stable fake IDs counted down from Integer.MAX_VALUE
        return isSectionPosition(position)
                ? Integer.MAX_VALUE - sections.indexOfKey(position)
                : wrappedAdapter.getItemId(toWrappedPosition(position));
    }

    @Override
    public int getItemViewType(int position) {
        // Headers take the extra last view type, so header views are never recycled as wrapped
        // rows. If the wrapped adapter has 2 types, headers use type 2.
        return isSectionPosition(position)
                ? getViewTypeCount() - 1
                : wrappedAdapter.getItemViewType(toWrappedPosition(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (isSectionPosition(position)) {
            // headerLayoutResId must inflate to a TextView root, or this cast fails.
            TextView textView = (TextView) convertView;
            if (textView == null) {
                textView = (TextView) inflater.inflate(headerLayoutResId, parent, false);
            }
            textView.setText(sections.get(position).title);
            return textView;
        } else {
            return wrappedAdapter.getView(toWrappedPosition(position), convertView, parent);
        }
    }

    @Override
    public int getViewTypeCount() {
        return wrappedAdapter.getViewTypeCount() + 1;
    }

    @Override
    public boolean hasStableIds() {
        // Header ids come from the section index, so they stay stable only while the set of
        // sections is unchanged.
        return wrappedAdapter.hasStableIds();
    }

    @Override
    public boolean isEmpty() {
        // Looks only at the wrapped adapter and ignores both the headers and the enabled flag.
        return wrappedAdapter.isEmpty();
    }

    @Override
    public boolean isEnabled(int position) {
        return !isSectionPosition(position) && wrappedAdapter.isEnabled(toWrappedPosition(position));
    }
}
