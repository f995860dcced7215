/*
 * Base RecyclerView adapter for sidebar lists whose holders extend SideBarBaseViewHolder. Each
 * holder binds itself from an adapter position and shows or clears its own selected state.
 */
package com.torlanix.sidebar.newsidebar;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SimpleAdapter<T> extends RecyclerView.Adapter<com.torlanix.sidebar.newsidebar.SimpleAdapter.SideBarBaseViewHolder> {

    public interface SideBarHolderInterface {
        void bindPosition(int position);
    }

    public static abstract class SideBarBaseViewHolder extends RecyclerView.ViewHolder implements com.torlanix.sidebar.newsidebar.SimpleAdapter.SideBarHolderInterface {

        public SideBarBaseViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void setItemSelected(boolean isSelected);
    }
}
