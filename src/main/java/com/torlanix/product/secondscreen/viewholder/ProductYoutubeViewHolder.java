/*
 * Shows a YouTube video tile. The thumbnail URL is derived from the model's video URL and loaded
 * into the thumbnail view, and the play icon over it is shown or hidden according to the global
 * censor state.
 */
package com.torlanix.product.secondscreen.viewholder;

import android.view.View;
import android.widget.ImageView;

import com.torlanix.R;
import com.torlanix.base.helper.CensorHelper;
import com.torlanix.base.helper.YoutubeVideoHelper;
import com.torlanix.base.utils.ImageLoader;
import com.torlanix.base.utils.StringUtils;
import com.torlanix.base.views.multiadapter.MultiViewHolder;
import com.torlanix.product.secondscreen.model.ProductYoutubeModel;

public class ProductYoutubeViewHolder extends MultiViewHolder<ProductYoutubeModel> {

    public ImageView thumbnailImageView;
    public ImageView iconImageView;

    public ProductYoutubeViewHolder(View itemView) {
        super(itemView);
        thumbnailImageView = itemView.findViewById(R.id.viewholder_product_youtube_thumbnail_imageview);
        iconImageView = itemView.findViewById(R.id.viewholder_product_youtube_icon_imageview);
    }

    @Override
    public void bind(ProductYoutubeModel model, int position) {
        // A new helper is built on each bind from the model URL; when it yields an empty or blank
        // thumbnail URL, no image load is started.
        YoutubeVideoHelper video = new YoutubeVideoHelper(model.getUrl());
        String thumbnailUrl = video.getThumbnailUrl();
        if (!StringUtils.isEmptyOrBlank(thumbnailUrl)) {
            ImageLoader.getInstance(itemView.getContext()).loadImageOrBlur(thumbnailUrl, thumbnailImageView);
        } else {
            iconImageView.setVisibility(View.GONE);
        }

        // The icon's visibility follows the censor state as read on each bind.
        if (CensorHelper.getInstance().shouldCensor()) {
            iconImageView.setVisibility(View.GONE);
        } else {
            iconImageView.setVisibility(View.VISIBLE);
        }
    }
}
