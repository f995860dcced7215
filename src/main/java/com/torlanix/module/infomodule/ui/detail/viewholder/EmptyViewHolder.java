/*
 * Holder for empty rows; it relies on the base class's bindItem, which leaves the view unchanged.
 */
package com.torlanix.module.infomodule.ui.detail.viewholder;

import android.view.View;

import com.torlanix.module.infomodule.ui.detail.InfoModuleDetailViewHolder;
import com.torlanix.module.infomodule.ui.detail.wrapper.InfoEmptyItemWrapper;

public class EmptyViewHolder extends InfoModuleDetailViewHolder<InfoEmptyItemWrapper> {

    public EmptyViewHolder(View itemView) {
        super(itemView);
    }
}
