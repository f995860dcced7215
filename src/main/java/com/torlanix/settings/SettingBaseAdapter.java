/*
 * Base for the settings adapter, whose holders take a typed ISettingItem in bind; the default bind
 * does nothing, so rows without an override show only their layout.
 */
package com.torlanix.settings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.settings.models.ISettingItem;

public abstract class SettingBaseAdapter extends RecyclerView.Adapter<SettingBaseAdapter.ViewHolder> {

    public static abstract class ViewHolder<T extends ISettingItem> extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(T itemData) {
            // overridden by subclasses
        }
    }
}
