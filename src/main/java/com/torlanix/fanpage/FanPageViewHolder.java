/*
 * Holds the views of one fan-page row and fills them from a post. The constructor looks up each
 * view once and tints the share icon. bind sets the header, wires header and share clicks, then
 * branches on the post type to fill message, picture, name or a horizontal gallery and to attach
 * click handlers. User actions leave the holder only as events on the default EventBus, tagged
 * with a click kind.
 */
package com.torlanix.fanpage;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.torlanix.TorlaNixApp;
import com.torlanix.R;
import com.torlanix.base.facebook.model.FBData;
import com.torlanix.base.helper.CensorHelper;
import com.torlanix.base.helper.YoutubeVideoHelper;
import com.torlanix.base.utils.ImageLoader;
import com.torlanix.base.utils.StringUtils;
import com.torlanix.base.utils.ui.UiUtils;
import com.torlanix.fanpage.event.FanpageTextLinkClickEvent;
import com.torlanix.fanpage.event.FanpageViewClickEvent;
import com.torlanix.helper.FanPageHelper;
import com.torlanix.helper.HyperlinkPattern;
import com.torlanix.theme.AppCompatTintUtil;
import com.torlanix.ui.LinkEnabledTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

class FanPageViewHolder extends RecyclerView.ViewHolder {

    public RelativeLayout topLayout;
    public ImageView authorImage;
    public TextView authorName;
    public TextView timeText;

    /**
     * findViewById returns null for ids a layout lacks, so these fields may be null for some row
     * types; each branch of bind touches only the views its layout is expected to have.
     */
    public View middleContainer;
    public LinkEnabledTextView titleText;
    public ImageView pictureImage;
    public TextView nameText;
    public ImageButton shareButton;
    public ViewPager viewPager;

    public RelativeLayout imageContainer;
    public ImageView playImage;

    public FanPageViewHolder(View itemView) {
        super(itemView);
        topLayout = itemView.findViewById(R.id.fanpage_relativeTop);
        authorImage = itemView.findViewById(R.id.fanpage_img_author);
        authorName = itemView.findViewById(R.id.fanpage_author);
        timeText = itemView.findViewById(R.id.fanpage_time);

        middleContainer = itemView.findViewById(R.id.fanpage_middle_container);
        titleText = itemView.findViewById(R.id.fanpage_title);
        pictureImage = itemView.findViewById(R.id.fanpage_img);
        nameText = itemView.findViewById(R.id.fanpage_txt_name);
        imageContainer = itemView.findViewById(R.id.imgRelative);

        // The share button is dereferenced unconditionally, so every layout used with this holder
        // must contain it.
        shareButton = itemView.findViewById(R.id.FBShare);
        // The same color resource is passed for both tint colors.
        Drawable shareDrawable = AppCompatTintUtil.tintDrawable(shareButton.getDrawable(),
                itemView.getResources().getColor(com.torlanix.module.base.R.color.cms_color_black_20, itemView.getContext().getTheme()),
                itemView.getResources().getColor(com.torlanix.module.base.R.color.cms_color_black_20, itemView.getContext().getTheme()));
        shareButton.setImageDrawable(shareDrawable);

        viewPager = itemView.findViewById(R.id.fanpage_link_viewpager);
        playImage = itemView.findViewById(R.id.fanpage_playimg);
    }

    public void bind(final FBData data, FanPageHelper fanPageHelper){

        authorImage.setImageResource(R.drawable.icon_fans_fb);

        // The post's sender must be non-null here, or binding throws.
        authorName.setText(data.getFrom().getName());

        timeText.setText(formatTime(data));

        topLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                EventBus.getDefault()
                        .post(new FanpageViewClickEvent(data, FanpageViewClickEvent.CLICK_HEADER));
            }
        });

        shareButton.setFocusable(false);
        shareButton.setFocusableInTouchMode(false);
        shareButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                EventBus.getDefault()
                        .post(new FanpageViewClickEvent(data, FanpageViewClickEvent.CLICK_SHARE));
            }
        });

        // A type that matches no branch still gets its header, time and share click bound. Views a
        // branch does not touch keep whatever a recycled holder last set.
        if(data.getType().equals("status")){
            bindMessage(data);
        } else if(data.getType().equals("photo")){
            bindMessage(data);

            // if its a photo
            String objectId = data.getObjectId();
            // Photo posts build their image URL from the object id rather than from the post's
            // picture field.
            String imageUrl = fanPageHelper.buildFanPageUrl(objectId);
            ImageLoader.getInstance(itemView.getContext()).loadImageOrBlur(imageUrl , pictureImage);

            bindPictureClick(data);
        } else if(data.getType().equals("link")){
            bindMiddleClick(data);
            bindMessage(data);
            bindPicture(data);
            bindName(data);

            // check if it a facebook-style picturegallery
            if(data.getChildAttachments() != null){
                viewPager.setClipToPadding(false);
                // Right padding of 56dp with clipping disabled lets the next page show at the
                // right edge; pages sit 3dp apart.
                viewPager.setPadding(0,0,UiUtils.dpToPx(56, TorlaNixApp.getResources2().getDisplayMetrics()),0);
                viewPager.setPageMargin(UiUtils.dpToPx(3.0F, TorlaNixApp.getResources2().getDisplayMetrics()));
                // A new adapter is created on each bind, so a recycled row never shows the
                // previous post's pages.
                FanPagePhotoPagerAdapter photoAdapater = new FanPagePhotoPagerAdapter();
                photoAdapater.setAttachments(data.getChildAttachments());

                viewPager.setAdapter(photoAdapater);

                viewPager.setVisibility(View.VISIBLE);
                middleContainer.setVisibility(View.GONE);
            }else {
                viewPager.setVisibility(View.GONE);
                middleContainer.setVisibility(View.VISIBLE);
            }

        } else if(data.getType().equals("video")){
            bindAddedVideoClick(data);
            bindMessage(data);
            bindName(data);
            bindPicture(data);
            bindPictureClick(data);
        } else if(data.getType().equals("added_video")){
            bindAddedVideoClick(data);
        }

        if(playImage != null) {
            // This is checked on every bind, for each layout that has the play icon.
            if (CensorHelper.getInstance().shouldCensor()) {
                playImage.setVisibility(View.GONE);
            } else {
                playImage.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void bindMessage(FBData data){
        if(data.getMessage() != null) {
            // A % not followed by two hex digits is escaped to %25 first, so Uri.decode keeps it
            // as a literal. Example: "50% off %41" becomes "50%25 off %41" and decodes to "50% off
            // A".
            String aMessage = Uri.decode(data.getMessage().replaceAll("%(?![0-9a-fA-F]{2})", "%25"));
            bindLinkText(titleText, aMessage);
            titleText.setVisibility(View.VISIBLE);
        }else{
            titleText.setVisibility(View.GONE);
        }
    }

    public final void bindName(FBData data){
        if(data.getName() != null) {
            nameText.setText(data.getName());
            nameText.setVisibility(View.VISIBLE);
        }else{
            nameText.setVisibility(View.GONE);
        }
    }

    public final void bindPicture(FBData data){
        // The empty-string fallback is only for the YouTube helper; the check below still tests
        // the raw link for null.
        String link = (data.getLink()== null) ? "" : data.getLink();
        String pictureUrl;
        YoutubeVideoHelper youtubeVideoHelper = new YoutubeVideoHelper(link);
        String youtubeThumbnailUrl = youtubeVideoHelper.getThumbnailUrl();
        // The picture field decides whether the image is shown at all. When it is present, a
        // YouTube link with a non-blank thumbnail URL replaces it as the image source.
        if(data.getPicture() != null){
            if (data.getLink() != null &&
                    youtubeVideoHelper.isYoutubeHost() &&
                    !StringUtils.isEmptyOrBlank(youtubeThumbnailUrl)) {
                pictureUrl = youtubeThumbnailUrl;
                ImageLoader.getInstance(itemView.getContext()).loadImageOrBlur(pictureUrl, pictureImage);
            } else {
                pictureUrl = data.getPicture();
                ImageLoader.getInstance(itemView.getContext()).loadImageOrBlur(pictureUrl, pictureImage);
            }
            pictureImage.setVisibility(View.VISIBLE);

        }else{
            pictureImage.setVisibility(View.GONE);
        }
    }

    public final String formatTime(FBData data){
        // The created time is parsed and reformatted with the same pattern after dashes become
        // slashes. parse ignores text after what the pattern matches, so only the pattern's fields
        // survive. On failure an empty string is shown.
        SimpleDateFormat sdf = new SimpleDateFormat(TorlaNixApp.getResources2().getString(R.string.date_format_yyyy_mm_dd), Locale.TAIWAN);
        String converted = "";
        try{
            Date formattedDate = sdf.parse(data.getCreatedTime().replace("-","/"));
            converted = sdf.format(formattedDate.getTime());
        } catch (ParseException e){
            e.printStackTrace();
        }

        return converted;
    }

    public final void bindPictureClick(final FBData data){
        pictureImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new FanpageViewClickEvent(data, FanpageViewClickEvent.CLICK_PICTURE));
            }
        });
    }

    public final void bindLinkText(LinkEnabledTextView tv, String linkText){
        new StringBuilder().append(":").append(linkText);

        tv.setOnTextLinkClickListener(new LinkEnabledTextView.OnTextLinkClickListener() {
            @Override
            public void onTextLinkClick(View newTextView, String linkLocation) {
                new StringBuilder().append(":").append(linkLocation);
                // Tapped links in the message are posted as text-link click events rather than
                // opened here.
                EventBus.getDefault().post(new FanpageTextLinkClickEvent(linkLocation));
            }
        });

        // set the text
        tv.setTextWithLinks(linkText, new HyperlinkPattern("\\b(https?|http)://[-a-zA-Z0-9\u4e00-\u9fa5+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9\u4e00-\u9fa5+&@#/%=~_|]"), false);
        // set the text colour
        tv.setTextColor(Color.BLACK);
        // Links are drawn blue on black body text.
        tv.setLinkTextColor(Color.BLUE);
        MovementMethod m = tv.getMovementMethod();
        // A link movement method is installed only when none of that kind is set and the view
        // allows link clicks; without one, links in the text would not respond to taps.
        if ( (m == null) || !(m instanceof LinkMovementMethod) ) {
            if (tv.getLinksClickable()) {
                tv.setMovementMethod(LinkEnabledTextView.LocalLinkMovementMethod.getInstance());
            }
        }
    }

    public final void bindAddedVideoClick(final FBData data){
        // The video click goes on the image container, not the picture, so taps anywhere in that
        // container report CLICK_VIDEO.
        imageContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new FanpageViewClickEvent(data, FanpageViewClickEvent.CLICK_VIDEO));
            }
        });
    }

    /**
     * Only link rows attach this, letting a tap anywhere in the middle container report CLICK_LINK
     * for the post.
     */
    public final void bindMiddleClick(final FBData data){
        middleContainer.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                EventBus.getDefault()
                        .post(new FanpageViewClickEvent(data, FanpageViewClickEvent.CLICK_LINK));
            }
        });
    }
}
