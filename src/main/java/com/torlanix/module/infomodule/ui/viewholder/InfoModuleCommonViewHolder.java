/*
 * Binds one info item (video, album or article) to a recycler row. The constructor looks up the
 * cover, type icon, title, description and date views once. bind() fills them from an
 * InfoModuleWrapper each time the row is reused. The item's type string picks the icon and the
 * cover source, and a click anywhere on the row hands the bound wrapper to the listener passed in
 * at construction.
 */
package com.torlanix.module.infomodule.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.R;
import com.torlanix.base.helper.YoutubeVideoHelper;
import com.torlanix.base.utils.ImageLoader;
import com.torlanix.base.views.custom.IconTextView;
import com.torlanix.module.infomodule.ui.InfoModuleCommonListAdapter;
import com.torlanix.module.infomodule.ui.wrapper.InfoModuleWrapper;

public class InfoModuleCommonViewHolder extends RecyclerView.ViewHolder {

    public View rootView;
    public InfoModuleCommonListAdapter.OnItemClickListener onItemClickListener;

    public InfoModuleCommonViewHolder(View itemView,
            InfoModuleCommonListAdapter.OnItemClickListener onItemClickListener) {
        super(itemView);
        this.rootView = itemView;
        this.onItemClickListener = onItemClickListener;
        // The views are looked up once per holder, so bind() can run many times on recycled rows
        // without searching the layout again.
        coverImage = (ImageView) rootView.findViewById(R.id.recommandation_img);
        typeIcon = (IconTextView) rootView.findViewById(R.id.recommandation_type_img);
        titleView = (TextView) rootView.findViewById(R.id.recommandation_title);
        descriptionView = (TextView) rootView.findViewById(R.id.recommandation_description);
        dateView = (TextView) rootView.findViewById(R.id.recommandation_date);
    }

    public ImageView coverImage;
    public IconTextView typeIcon;
    public TextView titleView;
    public TextView descriptionView;
    public TextView dateView;

    public void bind(final InfoModuleWrapper wrapper) {
        titleView.setText(wrapper.getTitle());
        descriptionView.setText(wrapper.getSubTitle());

        // The wrapper must return a non-null date. An empty string hides the date row with GONE,
        // so it takes no space, and any other value shows it.
        final String date = wrapper.getPublishedDate();
        if (!date.isEmpty()) {
            dateView.setVisibility(View.VISIBLE);
            dateView.setText(date);
        } else {
            dateView.setVisibility(View.GONE);
        }

        // The type is lowercased before it is compared with a string resource, so "Video" and
        // "video" both match. If no branch matches, the cover and icon keep whatever the previous
        // item bound to this recycled row set.
        if (itemView.getContext().getString(com.torlanix.module.infomodule.R.string.infomodule_video)
                .equals(wrapper.getType().toLowerCase())) {
            // Video items take their cover from a thumbnail derived from the video URL, because
            // video wrappers return an empty image URL.
            YoutubeVideoHelper videoHelper = new YoutubeVideoHelper(wrapper.getVideoUrl());
            String imageUrlStr = videoHelper.getThumbnailUrl();
            ImageLoader.getInstance(itemView.getContext())
                    .loadImageOrBlur(imageUrlStr, coverImage);
            typeIcon.setText(com.torlanix.module.base.R.string.ico_movie);
        } else if (itemView.getContext().getString(com.torlanix.module.infomodule.R.string.infomodule_album)
                .equals(wrapper.getType().toLowerCase())) {
            typeIcon.setText(com.torlanix.module.base.R.string.ico_image);
            ImageLoader.getInstance(itemView.getContext())
                    .loadImageOrBlur(wrapper.getImageUrl(), coverImage);
        } else if (itemView.getContext().getString(com.torlanix.module.infomodule.R.string.infomodule_article)
                .equals(wrapper.getType().toLowerCase())) {
            typeIcon.setText(com.torlanix.module.base.R.string.ico_news);
            ImageLoader.getInstance(itemView.getContext())
                    .loadImageOrBlur(wrapper.getImageUrl(), coverImage);
        }

        // The listener is replaced on every bind, so a click reports the wrapper currently shown
        // and not one from an earlier binding of this recycled row.
        this.rootView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onItemClickListener.onItemClick(wrapper);
                    }
                });
    }
}
