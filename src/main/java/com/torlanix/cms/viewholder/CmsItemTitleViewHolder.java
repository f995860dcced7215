/*
 * Binds a CMS title row and shows it only when its data is switched on.
 */
package com.torlanix.cms.viewholder;

import android.view.View;

import com.torlanix.cms.item.CmsItemTitle;
import com.torlanix.cms.views.CmsTitleView;

public class CmsItemTitleViewHolder extends CmsViewHolder<CmsItemTitle> {

    public CmsTitleView titleView;

    public CmsItemTitleViewHolder(View itemView) {
        super(itemView);
        // The item view itself must be a CmsTitleView, because it is cast directly and no child is
        // looked up.
        titleView = (CmsTitleView) itemView;

    }

    @Override
    public void bind(CmsItemTitle item) {
        if (item.getData().isTurnOn()) {
            titleView.setVisibility(View.VISIBLE);
            // setupCmsTitle only runs for visible titles, so a hidden row keeps whatever content
            // it last had.
            titleView.setupCmsTitle(item.getData());
        } else {
            // GONE, unlike INVISIBLE, also removes the row's space from the list.
            titleView.setVisibility(View.GONE);
        }
    }
}
