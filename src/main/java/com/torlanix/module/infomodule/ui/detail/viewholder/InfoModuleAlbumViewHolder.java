/*
 * Shows an album row with a title, an update date, a subtitle and an infinite auto-scrolling image
 * carousel with a page indicator such as "2/5". bindData fills the texts, sizes the pager layout
 * and attaches a new carousel adapter on each bind. The shared pageChangeListener reads the
 * current adapter when the page changes, updates the indicator, shows it while the pager is
 * dragged and fades it out once the pager is idle. onPause, onResume and setCurrentPage forward to
 * the pager so the hosting screen can control it.
 */
package com.torlanix.module.infomodule.ui.detail.viewholder;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.torlanix.TorlaNixApp;
import com.torlanix.base.utils.StringUtils;
import com.torlanix.module.infomodule.R;
import com.torlanix.module.infomodule.ui.detail.AlbumChangeListener;
import com.torlanix.module.infomodule.ui.detail.InfoModuleDetailAdapter;
import com.torlanix.module.infomodule.ui.detail.InfoModuleDetailViewHolder;
import com.torlanix.module.infomodule.ui.detail.wrapper.InfoAlbumDetailDataWrapper;
import com.torlanix.module.infomodule.ui.detail.wrapper.InfoModuleAlbumInfiniteAdapter;
import com.torlanix.shopapp.theme.view.InfiniteAutoScrollAdapter;
import com.torlanix.shopapp.theme.view.InfiniteAutoScrollViewPager;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class InfoModuleAlbumViewHolder extends InfoModuleDetailViewHolder<InfoAlbumDetailDataWrapper> {
    public InfoModuleDetailAdapter.OnDetailItemListener detailItemListener;

    public TextView titleText;
    public TextView subtitleText;
    public TextView postDateText;
    public InfiniteAutoScrollViewPager viewPager;
    public ViewGroup pagerLayout;
    public TextView indicatorText;
    /**
     * The indicator's pending or running fade, kept so that a new fade or a show can cancel it;
     * null until the first fade.
     */
    public ObjectAnimator animator;

    /**
     * May be null; page selection checks it before calling.
     */
    public AlbumChangeListener albumChangeListener;

    /**
     * Replaced on every bind and read later by pageChangeListener, so the listener always works on
     * the most recently bound album.
     */
    public InfiniteAutoScrollAdapter adapter;

    /**
     * detailItemListener is not null-checked, so it must be non-null by the time a carousel image
     * is clicked.
     */
    public InfoModuleAlbumViewHolder(View itemView, InfoModuleDetailAdapter.OnDetailItemListener detailItemListener,
                                     AlbumChangeListener albumChangeListener) {
        super(itemView);
        this.detailItemListener = detailItemListener;
        titleText = (TextView) itemView.findViewById(R.id.infomodule_detail_title_txt);
        postDateText = (TextView) itemView.findViewById(R.id.infomodule_detail_post_date_txt);
        viewPager = (InfiniteAutoScrollViewPager) itemView.findViewById(R.id.infomodule_detail_album_viewpager);
        pagerLayout = (ViewGroup) itemView.findViewById(R.id.infomodule_detail_album_pager_layout);
        indicatorText = (TextView) itemView.findViewById(R.id.infomodule_detail_album_indicator);
        subtitleText = (TextView) itemView.findViewById(R.id.infomodule_detail_subtitle_txt);
        this.albumChangeListener = albumChangeListener;
    }

    /**
     * A new adapter is built and attached on each bind, so on a recycled holder the pager, the
     * click handler and the indicator count all use the same album's data.
     */
    @SuppressLint("SetTextI18n")
    public void bindData(@NotNull final InfoAlbumDetailDataWrapper albumDetail, int position) {
        titleText.setText(StringUtils.blankToDefault(albumDetail.getTitle(), ""));
        // A blank post date leaves just the localized prefix string.
        String updateString = itemView.getContext().getString(R.string.infomodule_update_date)
                + StringUtils.blankToDefault(albumDetail.getPostDate(), "");
        postDateText.setText(updateString);

        // Set view pager visible
        viewPager.setVisibility(View.VISIBLE);

        // ViewPager width
        int carouselWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        pagerLayout.getLayoutParams().width = carouselWidth;

        // ViewPager height
        int carouselHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300,
                TorlaNixApp.getResources2().getDisplayMetrics());
        // 300dp converted to pixels, for example 600px on a screen with density 2.0.
        pagerLayout.getLayoutParams().height = carouselHeight;

        // Carousel images
        adapter = new InfoModuleAlbumInfiniteAdapter(itemView.getContext(), albumDetail.getImages());
        adapter.setOnItemClickListener(new InfiniteAutoScrollAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The images are copied into a new list, so the listener can keep or change that
                // list without touching the wrapper's list.
                ArrayList images = new ArrayList<>();
                images.addAll(albumDetail.getImages());
                detailItemListener.onAlbumItemClick(images, albumDetail, position);
            }
        });

        // Since adapter was just created, this attaches it and replaces any adapter left over from
        // an earlier bind of this holder.
        if (viewPager.getAdapter() != adapter) {
            viewPager.setAdapter(adapter);
        }
        viewPager.setLayoutMargin(63);
        viewPager.setPageChangeListener(pageChangeListener);

        // Text and visibility are set only for a non-empty album, and the indicator starts at page
        // 1 of the real image count.
        if (adapter.getRealCount() > 0) {
            indicatorText.setVisibility(View.VISIBLE);
            indicatorText.setText("1/" + adapter.getRealCount());
        }

        subtitleText.setText(albumDetail.getSubtitle());
        subtitleText.setVisibility(View.VISIBLE);
    }


    public void onPause() {
        if (viewPager != null) {
            viewPager.pauseAutoScroll();
        }
    }

    public void onResume() {
        if (viewPager != null) {
            viewPager.resumeAutoScroll();
        }
    }

    /**
     * Cancels any pending fade, including one still waiting out its start delay, and makes the
     * indicator fully opaque.
     */
    public final void showIndicator() {
        if (animator != null) {
            animator.cancel();
        }

        indicatorText.setAlpha(1.0f);
    }

    public final void fadeOutIndicator() {
        if (animator != null) {
            animator.cancel();
        }

        // Example: if the pager goes idle at t=0, the indicator stays opaque until 3s and is
        // transparent at 3.5s; a drag before then cancels the fade.
        animator = ObjectAnimator.ofFloat(indicatorText, "alpha", 1.0f, 0.0f);
        animator.setStartDelay(3000);
        animator.setDuration(500);
        animator.start();
    }

    public InfiniteAutoScrollViewPager.IInfiniteViewPagerPageChangeListener pageChangeListener = new
            InfiniteAutoScrollViewPager.IInfiniteViewPagerPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                    // Settling and any other state leave the indicator as it is.
                    switch (state) {
                        case ViewPager.SCROLL_STATE_IDLE:
                            // Fade out the indicator once the pager is idle
                            fadeOutIndicator();
                            break;

                        case ViewPager.SCROLL_STATE_DRAGGING:
                            // Show the indicator while the pager is dragged
                            showIndicator();
                            break;
                        default:
                            break;
                    }
                }

                @SuppressLint("SetTextI18n")
                @Override
                public void onPageSelected(int position) {
                    // The pager position is raw, so it is wrapped by the real image count and made
                    // 1-based. With 4 images, position 9 gives 9 % 4 + 1 = 2, shown as "2/4". The
                    // sum is an int because evaluation runs left to right before the string is
                    // joined.
                    indicatorText.setText(position % adapter.getRealCount() + 1 + "/" + adapter.getRealCount());
                    showIndicator();
                    if (albumChangeListener != null) {
                        // The listener receives the raw position, not the wrapped one.
                        albumChangeListener.onAlbumPageSelected(position);
                    }
                }
            };

    public void setCurrentPage(int index) {
        if (viewPager != null) {
            // index is passed to the pager unwrapped, and the pager scrolls there with animation.
            viewPager.setCurrentItem(index, true);
        }
    }
}
