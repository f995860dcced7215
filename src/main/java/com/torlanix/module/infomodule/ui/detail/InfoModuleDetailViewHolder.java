package com.torlanix.module.infomodule.ui.detail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.module.infomodule.ui.detail.wrapper.InfoDetailWrapper;

import org.jetbrains.annotations.NotNull;

/**
 * Base for the detail list rows; T is the wrapper type that each subclass binds.
 */
public abstract class InfoModuleDetailViewHolder<T extends InfoDetailWrapper> extends RecyclerView.ViewHolder {

    public InfoModuleDetailViewHolder(@NotNull View itemView) {
        super(itemView);
    }

    /** Shows the row's wrapper; rows bound through their own methods leave it as is. */
    public void bindItem(T item, int adapterPosition) {
    }

}
