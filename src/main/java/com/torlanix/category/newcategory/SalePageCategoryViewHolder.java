/*
 * Deprecated base holder with three variants used by SalePageCategoryAdapter: a product card, a
 * header image and a count title. Each variant implements bindSalePage and stores what its click
 * handler needs. The card holder fills its card through a SalePageListItemWrapper and switches to
 * multiple images when the view supports them. The header loads a picture and, when tapped, logs
 * an analytics event and posts SalePageHeadClickEvent. The count holder builds coloured text.
 */
package com.torlanix.category.newcategory;

import android.content.res.Resources;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.TorlaNixApp;
import com.torlanix.R;
import com.torlanix.analytics.AnalyticsManager;
import com.torlanix.base.utils.ImageLoader;
import com.torlanix.base.views.productinfo.IProductInfoMultiImages;
import com.torlanix.category.SalePageListItemWrapper;
import com.torlanix.category.ui.SalePageBaseItemCardView;
import com.torlanix.data.model.salepage.SalePageShort;
import com.torlanix.event.SalePageHeadClickEvent;
import com.torlanix.utils.ContentDescriptionUtils;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Deprecated
public abstract class SalePageCategoryViewHolder extends RecyclerView.ViewHolder implements SalePageCategoryBehavior {

    public SalePageCategoryViewHolder(View itemView) {
        super(itemView);
    }

    public static class SalePageImageViewHolder extends SalePageCategoryViewHolder {
        public SalePageBaseItemCardView itemCardView;
        public SalePageShort salePage;
        public String priceType;
        public String imageType;
        public SalePageCategoryAdapter.OnItemClickListener onItemClickListener;

        public SalePageImageViewHolder(View itemView, SalePageCategoryAdapter.OnItemClickListener onItemClickListener, String imageType, String priceType) {
            super(itemView);

            // itemView must be a SalePageBaseItemCardView; any other view makes this cast throw.
            itemCardView = (SalePageBaseItemCardView) itemView;
            this.onItemClickListener = onItemClickListener;

            // Set once per holder. The position is read when the tap happens, not at bind time,
            // and a tap before any bind is ignored because salePage is still null.
            itemView.setOnClickListener(v -> {
                if (this.onItemClickListener != null) {
                    if(salePage != null){
                        this.onItemClickListener.onItemClick(salePage, getAbsoluteAdapterPosition());
                    }
                }
            });
            this.imageType = imageType;
            this.priceType = priceType;
        }

        @Override
        public void bindSalePage(SalePageShort salePage, int position) {
            this.salePage = salePage;
            // Uses the bind-time position for the content description.
            ContentDescriptionUtils.setSaleProductDescription(itemView, position);
            SalePageListItemWrapper itemWrapper = new SalePageListItemWrapper(this.salePage);
            itemCardView.bindTextData(itemWrapper, imageType, priceType);
            itemCardView.setSoldOut(itemWrapper);
            // The multi-image path runs only when the view implements IProductInfoMultiImages and
            // the pic list is non-null; an empty list still takes this path. Otherwise a single
            // picture is set through the wrapper.
            if(itemView instanceof IProductInfoMultiImages
                    && this.salePage.getPicList() != null){
                List<String> picList = salePage.getPicList();
                ((IProductInfoMultiImages)itemView).setImageUrls(picList);
                ((IProductInfoMultiImages)itemView).setSalePageId(String.valueOf(this.salePage.getSalePageId()));
            }else{
                itemCardView.setPic(itemWrapper);
            }
        }
    }

    public static class HeadViewHolder extends SalePageCategoryViewHolder {

        public ImageView picView;
        public SalePageCategoryAdapter.HeadSalePageShort headSalePage;

        public HeadViewHolder(View itemView) {
            super(itemView);

            picView = itemView.findViewById(R.id.pic);

            // Runs on creation, before any bind, setting ContentDescriptionUtils' head-view flag
            // to true.
            ContentDescriptionUtils.setHasCategoryHeadView(true);
            itemView.setOnClickListener(view -> onHeadClicked(itemView, view));
        }

        public final void onHeadClicked(View itemView, View v) {
            AnalyticsManager.AnalyticsTracker.getInstance().trackEvent(itemView.getContext().getString(com.torlanix.module.base.R.string.fa_sale_page_category), itemView.getContext().getString(com.torlanix.module.base.R.string.fa_category_banner), null);
            // headSalePage comes from the latest bind of a HeadSalePageShort.
            EventBus.getDefault().post(new SalePageHeadClickEvent(headSalePage.getLayoutTemplate()));
        }

        @Override
        public void bindSalePage(SalePageShort salePageShort, int position) {
            // Any other item type leaves the picture and headSalePage unchanged.
            if (salePageShort instanceof SalePageCategoryAdapter.HeadSalePageShort) {
                this.headSalePage = (SalePageCategoryAdapter.HeadSalePageShort) salePageShort;
                picView.setVisibility(View.VISIBLE);
                ImageLoader.getInstance(itemView.getContext()).loadImageOrBlur("https:" + salePageShort.getPicUrl(),picView);
            }
        }
    }

    public static class SalePageListCountViewHolder extends SalePageCategoryViewHolder {
        public TextView titleView;

        public SalePageListCountViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.salepage_list_count_title);
        }

        @Override
        public void bindSalePage(SalePageShort salePageShort, int position) {
            // Any other item type leaves the title text unchanged.
            if(salePageShort instanceof SalePageCategoryAdapter.CountSalePageShort){
                int count = ((SalePageCategoryAdapter.CountSalePageShort) salePageShort).getCount();

                Resources resources = TorlaNixApp.getResources2();
                // The title is built as head text, then the count, then end text. The head and end
                // are grey #666666 and the count is #ff5353, so a count of 12 shows a red "12"
                // between two grey strings.
                SpannableString spannableHead = new SpannableString(resources.getString(R.string.search_salepage_count_head));
                SpannableString spannableEnd = new SpannableString(resources.getString(R.string.search_salepage_count_end));
                SpannableString spannableCount = new SpannableString(String.valueOf(count));

                spannableHead.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, spannableHead.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableEnd.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, spannableEnd.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableCount.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5353")), 0, spannableCount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                titleView.setText(TextUtils.concat(spannableHead, spannableCount, spannableEnd));
            }
        }
    }

}
