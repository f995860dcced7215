/*
 * Loads the promotion image into the item's ImageView on every bind.
 */
package com.torlanix.module.promotion.ui.v2.viewholder;

import android.view.View;
import android.widget.ImageView;

import com.torlanix.base.utils.ImageLoader;
import com.torlanix.module.promotion.R;
import com.torlanix.module.promotion.ui.v2.wrapper.PromoteImageWapper;

public class PromoteImgViewHolder extends IPromoteDetailViewHolder<PromoteImageWapper> {

    public final ImageView imageView;

    public PromoteImgViewHolder(View itemView) {
        super(itemView);
        imageView = (ImageView) itemView.findViewById(R.id.promote_img);
    }

    @Override
    public void bind(PromoteImageWapper wrapper, int position) {
        // The wrapper's URL is treated as having no scheme and gets "https:" in front, so a value
        // beginning with // becomes a full https URL.
        ImageLoader.getInstance(itemView.getContext()).loadImageOrBlur("https:" + wrapper.getImageUrl(), imageView);
    }
}
