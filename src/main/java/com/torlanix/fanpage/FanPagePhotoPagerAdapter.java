/*
 * Pages through the child attachments of a gallery post in a ViewPager. setAttachments replaces
 * the list contents and notifies the pager. instantiateItem inflates one page per position, loads
 * the attachment picture asynchronously through a Picasso target into that page's image, and shows
 * the attachment name. Tapping a page posts a text-link click event carrying the attachment's link
 * on the default EventBus. Each page view is also the key object that the pager compares by
 * identity.
 */
package com.torlanix.fanpage;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.torlanix.R;
import com.torlanix.base.facebook.model.FBChildAttachment;
import com.torlanix.base.utils.ImageLoader;
import com.torlanix.fanpage.event.FanpageTextLinkClickEvent;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class FanPagePhotoPagerAdapter extends PagerAdapter {

    public ArrayList<FBChildAttachment> attachments = new ArrayList<>();
    /**
     * Only the most recently instantiated page is kept here; each page loads its bitmap through
     * its own target into its own image view.
     */
    public ImageView imageView;

    public void setAttachments(ArrayList<FBChildAttachment> aList){
        // The contents are copied into the adapter's own list, so later changes to the caller's
        // list reach the pager only when this method is called again.
        attachments.clear();
        attachments.addAll(aList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return attachments.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position){
        // The page is inflated without a parent; it is attached further down by addView, before
        // the view is returned as the page key.
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.fanpage_photo_adapter_item, null);

        final ImageView pageImage = view.findViewById(R.id.fanpage_photo_adapter_img);
        imageView = pageImage;

        Target pageTarget = new Target(){
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from){
                // The scale type is set only once a bitmap arrives, so a failed load leaves the
                // layout's default in place.
                pageImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                pageImage.setImageBitmap(bitmap);
            }
            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable){
                // something went wrong
            }
            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable){}
        };
        // Keep a strong reference to the target for as long as the page view exists.
        view.setTag(R.id.fanpage_photo_adapter_img, pageTarget);

        ImageLoader.getInstance(container.getContext())
                .loadIntoTarget(attachments.get(position).picture, pageTarget);

        TextView txt = view.findViewById(R.id.fanpage_photo_adapter_title);
        txt.setText(attachments.get(position).name);

        view.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // position is captured per page, but the list is read at click time, so after
                // setAttachments replaces the contents a tap reads whatever now sits at that
                // index.
                EventBus.getDefault()
                        .post(new FanpageTextLinkClickEvent(attachments.get(position).link));

            }
        });

        container.addView(view);
        return view;
    }

    /**
     * Pages are removed from the container once they are scrolled off.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        container.removeView((View) view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity check is enough.
        return view==object;
    }
}
