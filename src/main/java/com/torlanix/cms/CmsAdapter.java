/*
 * Backs a RecyclerView that shows a CMS page as a mixed list of modules (banners, product cards,
 * blogs, promotions, staff boards, quick entries, search, live-buy views and more), choosing a
 * view holder from each item's integer type. Each click listener tracks the click through
 * AnalyticsManager, then routes it. Banner, blog, text-link and quick-entry links go through
 * decodeUrl and then navigateToUrl. Product clicks go through handleProductEntity or
 * handleCmsProduct, which may ask for adult confirmation first. The items list is the single
 * source for counts, view types and binding, and every mutating method must pair its list change
 * with a matching notify call. Binding near the end of the list asks the Loadable for more data.
 */
package com.torlanix.cms;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import com.torlanix.analytics.AnalyticsManager;
import com.torlanix.base.config.NyConfigV2;
import com.torlanix.base.helper.YoutubeVideoHelper;
import com.torlanix.base.modulecontract.NaviClassifierProvider;
import com.torlanix.base.modulecontract.NaviInfoClassifier;
import com.torlanix.base.modulecontract.navigator.INavigator;
import com.torlanix.base.router.args.LegacyDcWebEntryUtils;
import com.torlanix.base.router.args.ProductPageEntryUtilsKt;
import com.torlanix.base.utils.DownloadController;
import com.torlanix.base.utils.StringUtils;
import com.torlanix.base.utils.navigator.SchemeRouter;
import com.torlanix.base.views.custom.NewLoadMoreScrollListener;
import com.torlanix.category.productcardcomponent.ProductCardEntity;
import com.torlanix.cms.data.CmsProduct;
import com.torlanix.cms.item.CmsItemBlogA;
import com.torlanix.cms.item.CmsItemBlogB;
import com.torlanix.cms.item.CmsItemProductA_ProductRectangle;
import com.torlanix.cms.item.CmsItemProductB_ProductRectangle;
import com.torlanix.cms.item.CmsItemProductC_ProductRectangle;
import com.torlanix.cms.item.CmsItemPromotion;
import com.torlanix.cms.item.ICmsItem;
import com.torlanix.cms.viewholder.CmsActivityATimerViewHolder;
import com.torlanix.cms.viewholder.CmsBannerA_1ColumnViewHolder;
import com.torlanix.cms.viewholder.CmsBannerB_3ColumnsViewHolder;
import com.torlanix.cms.viewholder.CmsBannerC_4ColumnsViewHolder;
import com.torlanix.cms.viewholder.CmsBannerD_1CarouselViewHolder;
import com.torlanix.cms.viewholder.CmsBannerE_2ColumnsViewHolder;
import com.torlanix.cms.viewholder.CmsBannerF_6ColumnsViewHolder;
import com.torlanix.cms.viewholder.CmsBlogAViewHolder;
import com.torlanix.cms.viewholder.CmsBlogBViewHolder;
import com.torlanix.cms.viewholder.CmsBuyAgainProductAViewHolder;
import com.torlanix.cms.viewholder.CmsCateringReservationOrdersViewHolder;
import com.torlanix.cms.viewholder.CmsCateringReservationViewHolder;
import com.torlanix.cms.viewholder.CmsHeaderACarouselViewHolder;
import com.torlanix.cms.viewholder.CmsHeaderBCarouselWithTwoImageViewHolder;
import com.torlanix.cms.viewholder.CmsItemTitleViewHolder;
import com.torlanix.cms.viewholder.CmsLiveBuyViewHolder;
import com.torlanix.cms.viewholder.CmsProdcutB_ProductRectangleViewHolder;
import com.torlanix.cms.viewholder.CmsProdcutC_ProductRectangleViewHolder;
import com.torlanix.cms.viewholder.CmsProductA_ProductRectangleViewHolder;
import com.torlanix.cms.viewholder.CmsProductObserverViewHolder;
import com.torlanix.cms.viewholder.CmsProduct_RecommendProductFooterViewHolder;
import com.torlanix.cms.viewholder.CmsProduct_RecommendProductLoadingHolder;
import com.torlanix.cms.viewholder.CmsPromotionViewHolder;
import com.torlanix.cms.viewholder.CmsQuickEntryViewHolder;
import com.torlanix.cms.viewholder.CmsSearchViewHolder;
import com.torlanix.cms.viewholder.CmsStaffBoardFooterViewHolder;
import com.torlanix.cms.viewholder.CmsStaffBoardViewHolder;
import com.torlanix.cms.viewholder.CmsViewHolder;
import com.torlanix.cms.viewholder.MemberCardViewHolder;
import com.torlanix.cms.viewholder.WebViewViewHolder;
import com.torlanix.cms.views.CmsProductView;
import com.torlanix.cms.views.CmsTitleView;
import com.torlanix.cms.views.LoadMoreAdapter;
import com.torlanix.cms.views.livebuy.CmsLiveBuyView;
import com.torlanix.data.TorlaNixWSConfig;
import com.torlanix.data.bffmodel.staffboard.StaffBoardCardData;
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial;
import com.torlanix.data.model.cms.model.data.CmsPromotion;
import com.torlanix.data.model.cms.model.data.CmsQuickEntryItem;
import com.torlanix.data.model.recommendprodcut.RecommendProductTrackingInfo;
import com.torlanix.data.model.salepagev2info.SalePageKindDef;
import com.torlanix.module.base.R;
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations;
import com.torlanix.product.RestrictedProduct;
import com.torlanix.utils.ActivityNavUtils;
import com.torlanix.utils.TargetUtils;
import com.torlanix.web.NavigatorManagerUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Unit;

/**
 * The page title, page name and analytics source held here are shared by all listeners, so every
 * tracked click carries the same page context.
 */
public class CmsAdapter extends LoadMoreAdapter<CmsViewHolder> {

    public final Context context;

    /**
     * This default is always replaced, because both constructors end up in the two-argument one,
     * which assigns cmsType.
     */
    public CmsType cmsType = CmsType.MainPage;

    /**
     * Set only for MainPage, HiddenPage and CustomPage; any other type leaves it null, and
     * listeners then pass null as the page title to analytics.
     */
    public String title;

    /**
     * Read only by the product click tracking; banner, blog and other clicks don't send it.
     */
    public String analyticsSource = null;

    /**
     * Holds the modules in display order; getItemCount, getItemViewType and onBindViewHolder all
     * index into it, so it must match what the RecyclerView was last told.
     */
    public List<ICmsItem> items = new ArrayList<>();

    /**
     * Filled only by the six-argument constructor; with the two-argument one it stays null in
     * every analytics call.
     */
    public String pageName = null;
    /**
     * Called back from onLoadMore; when null, load-more requests are ignored.
     */
    @Nullable
    public NewLoadMoreScrollListener.Loadable loadable;
    /**
     * Passed to the product-rectangle holders, and null when the two-argument constructor was
     * used.
     */
    @Nullable
    public ViewModelStoreOwner viewModelStoreOwner;
    @Nullable
    public LifecycleOwner lifecycleOwner;

    public interface OnCmsItemClickListener {
        void onBannerClick(CmsBannerMaterial material);
    }

    public interface OnCmsYoutubeClickListener {
        void onVideoClick(CmsItemBlogA item);
    }

    public interface OnCmsBlogClickListener {
        void onBlogClick(CmsItemBlogA item);
    }

    public interface OnCmsTextModuleLinkClickListener {
        void onTextLinkClick(String linkUrlString, CmsItemBlogB blogBItem);
    }

    public interface OnCmsProductClickListener {
        void onProductAClick(CmsItemProductA_ProductRectangle item);
        void onProductBClick(CmsItemProductB_ProductRectangle item);
        void onProductCClick(CmsItemProductC_ProductRectangle item);
        void onBuyAgainProductClick(CmsProduct item);
    }

    public interface OnCmsPromotionClickListener {
        void onPromotionClick(CmsItemPromotion item, int position);
        void onPromotionDetailClick(CmsItemPromotion item);
    }

    public interface OnCmsStaffBoardItemClickListener {
        void onStaffClick(StaffBoardCardData item);
    }

    public interface OnCmsStaffBoardFooterClickListener {
        void onStaffBoardFooterClick(List<String> ids);
    }

    public interface OnCmsQuickEntryItemClickListener {
        void onQuickEntryClick(CmsQuickEntryItem quickEntryItem);
    }

    public interface OnCmsSearchClickListener {
        void onSearchClick(String title, String keyword);
    }

    public interface OnCmsCateringReservationOrdersClickListener {
        void onCateringOrdersClick(String url);
    }

    /**
     * Catering order clicks send no item id or URL to analytics and always open the given URL in
     * the in-app web view.
     */
    public OnCmsCateringReservationOrdersClickListener cateringReservationOrdersClickListener = new OnCmsCateringReservationOrdersClickListener() {
        @Override
        public void onCateringOrdersClick(String url) {
            AnalyticsManager.Companion.getInstance().trackCmsClick(context.getString(R.string.fa_cms_catering_reservation_orders), null, null, title, pageName, null);
            ActivityNavUtils.startWebViewWithUrl(context, url);
        }
    };
    /**
     * Banner clicks are dropped when the material or its target URL is null or empty. Otherwise
     * the URL is decoded, tracked unless it is a tel: link, and passed to navigateToUrl.
     */
    public OnCmsItemClickListener itemClickListener = new OnCmsItemClickListener() {
        @Override
        public void onBannerClick(CmsBannerMaterial material) {
            if (material == null) {
                Log.e(TAG, "onClick: CmsBannerMaterial is NULL");
                return;
            }
            String urlString = material.getNaviTargetUrl();
            if (urlString == null || urlString.isEmpty()) {
                return;
            }

            String decodedUrl = decodeUrl(urlString);

            // The check runs on the decoded URL, so an encoded "tel%3A123" still counts as a tel
            // link and is not tracked, but it is still navigated.
            if (!isTelUrl(decodedUrl)) {
                trackBannerClick(material, decodedUrl);
            }

            navigateToUrl(decodedUrl);
        }

        // Every tracked banner click sends a generic event built from the material's GA fields,
        // then a CMS click event whose label depends on the material id.
        private void trackBannerClick(CmsBannerMaterial material, String decodedUrl) {
            boolean isBrandModule = "Brand001".equals(material.getMaterialId()) || "Brand002".equals(material.getMaterialId());
            AnalyticsManager.Companion.getInstance().trackEvent(material.getGaCategory(context), material.getGaAction(context), material.getGaLabel(context));
            // Brand001 keeps its material id as the label. Brand002 is split into a static or
            // carousel label, depending on whether getStrCarousel is null.
            if (isBrandModule) {
                String fa = material.getMaterialId();
                if ("Brand002".equals(material.getMaterialId())) {
                    if (material.getStrCarousel() == null) {
                        fa = context.getString(R.string.fa_cms_brand002_static);
                    } else {
                        fa = context.getString(R.string.fa_cms_brand002_carousel);
                    }
                }
                AnalyticsManager.Companion.getInstance().trackCmsClick(fa,
                    null,
                    material.getAltText(),
                    title,
                    pageName,
                    decodedUrl);
            } else {
                AnalyticsManager.Companion.getInstance().trackCmsClick(material.getMaterialId(),
                    null,
                    material.getAltText(),
                    title,
                    pageName,
                    decodedUrl);
            }
        }
    };
    /**
     * Tracks first and then extracts the video id, so a click is recorded even when no id can be
     * found and nothing opens.
     */
    public OnCmsYoutubeClickListener youtubeClickListener = new OnCmsYoutubeClickListener() {
        @Override
        public void onVideoClick(CmsItemBlogA blogAItem) {
            AnalyticsManager.Companion.getInstance().trackCmsClick(context.getString(R.string.fa_cms_blog001_video),
                null,
                Objects.toString(blogAItem.getTitleItem().getTitle(), ""),
                title,
                pageName,
                blogAItem.getData().getVideoInfo().getVideoUrl());
            String videoId = "";
            String urlString = blogAItem.getData().getVideoInfo().getVideoUrl();
            if (urlString != null) {
                YoutubeVideoHelper youtubeVideoHelper = new YoutubeVideoHelper(urlString);
                videoId = youtubeVideoHelper.getVideoId();
            }

            // A null URL leaves videoId empty, which ends here with a log instead of launching the
            // player.
            if (StringUtils.isEmptyOrBlank(videoId)) {
                Log.e(TAG, "Youtube Id is NULL");
                return;
            }
            // The cast needs the adapter's context to be an Activity.
            ActivityNavUtils.startYoutubePlayer((Activity) context, videoId);
        }
    };

    /**
     * A null link is logged and ignored. An empty link decodes to "" and is tracked, but
     * navigateToUrl then does nothing.
     */
    public OnCmsBlogClickListener blogClickListener = new OnCmsBlogClickListener() {
        @Override
        public void onBlogClick(CmsItemBlogA blogAItem) {
            String linkUrlString = blogAItem.getData().getLinkUrl();
            if (linkUrlString == null) {
                Log.e(TAG, "onClick: Link url is NULL");
                return;
            }
            String decodedUrl = decodeUrl(linkUrlString);

            if (!isTelUrl(decodedUrl)) {
                trackBlogClick(blogAItem, decodedUrl);
            }

            navigateToUrl(decodedUrl);
        }

        private void trackBlogClick(CmsItemBlogA blogAItem, String decodedUrl) {
            // Only the exact media type "video" gets the video label; any other value is tracked
            // as an image blog.
            if (blogAItem.getData().getMediaType().equals("video")) {
                AnalyticsManager.Companion.getInstance().trackCmsClick(context.getString(R.string.fa_cms_blog001_video),
                    null,
                    Objects.toString(blogAItem.getTitleItem().getTitle(), ""),
                    title,
                    pageName,
                    decodedUrl);
            } else {
                AnalyticsManager.Companion.getInstance().trackCmsClick(context.getString(R.string.fa_cms_blog001_image),
                    null,
                    Objects.toString(blogAItem.getTitleItem().getTitle(), ""),
                    title,
                    pageName,
                    decodedUrl);
            }
        }
    };

    /**
     * Follows the same decode, track-unless-tel, navigate order as banner clicks, with one fixed
     * analytics label for the text module.
     */
    public OnCmsTextModuleLinkClickListener textModuleLinkClickListener = new OnCmsTextModuleLinkClickListener() {
        @Override
        public void onTextLinkClick(String linkUrlString, CmsItemBlogB blogBItem) {
            String decodedUrl = decodeUrl(linkUrlString);

            if (!isTelUrl(decodedUrl)) {
                trackTextLinkClick(blogBItem, decodedUrl);
            }

            navigateToUrl(decodedUrl);
        }

        private void trackTextLinkClick(CmsItemBlogB blogBItem, String decodedUrl) {
            AnalyticsManager.Companion.getInstance().trackCmsClick(
                context.getString(R.string.fa_cms_blog002),
                null,
                Objects.toString(blogBItem.getTitleItem().getTitle(), ""),
                title,
                pageName,
                decodedUrl);
        }
    };

    /**
     * Each of the A, B and C handlers skips both tracking and navigation when the card has no
     * data. Buy-again clicks have no such check.
     */
    public OnCmsProductClickListener productClickListener = new OnCmsProductClickListener() {
        @Override
        public void onProductAClick(CmsItemProductA_ProductRectangle item) {
            if (item.getData() != null) {
                trackEntityClick(
                    item.getData(),
                    context.getString(R.string.fa_cms_product_a),
                    item.getTrackingInfo()
                );
                handleProductEntity(item.getData());
            }
        }

        @Override
        public void onProductCClick(CmsItemProductC_ProductRectangle item) {
            if (item.getData() != null) {
                trackEntityClick(
                    item.getData(),
                    context.getString(R.string.fa_cms_product_c),
                    item.getTrackingInfo()
                );
                handleProductEntity(item.getData());
            }
        }

        @Override
        public void onBuyAgainProductClick(CmsProduct product) {
            trackProductClick(product, context.getString(R.string.fa_cms_buy_again_product));
            handleCmsProduct(product);
        }

        @Override
        public void onProductBClick(CmsItemProductB_ProductRectangle item) {
            if (item.getData() != null) {
                trackEntityClick(
                    item.getData(),
                    context.getString(R.string.fa_cms_product_b),
                    item.getTrackingInfo()
                );
                handleProductEntity(item.getData());
            }
        }

        // Chooses the reported product id the same way openProductEntity chooses a route. Example:
        // a hidden card with code "X1" reports "X1". A normal card with id 42 reports "42". A
        // normal card with id 0 reports "".
        private void trackEntityClick(
            @NonNull ProductCardEntity itemData,
            @NonNull String fa,
            @NonNull RecommendProductTrackingInfo trackingInfo
        ) {
            String productID = "";

            if (SalePageKindDef.Hidden == itemData.getStatusDef()) {
                productID = itemData.getSalePageCode();
            } else {
                if (itemData.getSalePageId() != 0) {
                    productID = Objects.toString(itemData.getSalePageId(), "");
                }
            }

            AnalyticsManager.Companion.getInstance().trackCmsProductClick(fa,
                productID,
                itemData.getTitle(),
                title,
                pageName,
                analyticsSource,
                null,
                trackingInfo.getContentSource().isEmpty() ? null : trackingInfo.getContentSource(),
                trackingInfo.getUuid().isEmpty() ? null : trackingInfo.getUuid());
        }

        // Uses the same field rules as openCmsProduct: when getImageUrl equals the Hidden
        // constant's name, getDescription is the id; otherwise getQuantity is, and null becomes
        // "".
        private void trackProductClick(@NonNull CmsProduct itemData, @NonNull String fa) {
            boolean isHidden = SalePageKindDef.Hidden.name().equals(itemData.getImageUrl());
            String productID = isHidden
                ? (itemData.getDescription() == null) ? "" : itemData.getDescription()
                : (itemData.getQuantity() == null) ? "" : Objects.toString(itemData.getQuantity(), "");

            AnalyticsManager.Companion.getInstance().trackCmsProductClick(fa,
                productID,
                itemData.getPriceLabel(),
                title,
                pageName,
                analyticsSource,
                null, null, null);
        }
    };

    /**
     * The position indexes the promotion list carried by the clicked item, so it must be within
     * that list's bounds.
     */
    public OnCmsPromotionClickListener promotionClickListener = new OnCmsPromotionClickListener() {
        @Override
        public void onPromotionClick(CmsItemPromotion item, int position) {
            CmsPromotion promotion = item.getData().getCmsPromotionList().get(position);
            AnalyticsManager.Companion.getInstance().trackCmsClick(context.getString(R.string.fa_cms_activity002),
                Objects.toString(promotion.getId(), ""),
                promotion.getName(),
                title,
                pageName,
                null);
            // Promotions flagged as engine promotions open on the new promotion route; all others
            // open on the older one.
            if (promotion.isPromotionEngine()) {
                SchemeRouter.openNewPromotion(context, promotion.getId(), false);
            } else {
                SchemeRouter.openPromotion(context, promotion.getId(), false);
            }
        }

        // The detail link opens the full promotion list, and the analytics event has no promotion
        // id and no URL.
        @Override
        public void onPromotionDetailClick(CmsItemPromotion item) {
            AnalyticsManager.Companion.getInstance().trackCmsClick(context.getString(R.string.fa_cms_activity002),
                null,
                Objects.toString(item.getTitleData().getTitle(), ""),
                title,
                pageName,
                null);
            SchemeRouter.buildPromotionList().navigate(context);
        }
    };

    /**
     * The analytics label joins the staff-board list title and the work id with an underscore, and
     * the detail URL is built for the current shop with the "jp" argument.
     */
    public OnCmsStaffBoardItemClickListener staffBoardItemClickListener = new OnCmsStaffBoardItemClickListener() {
        @Override
        public void onStaffClick(StaffBoardCardData item) {
            AnalyticsManager.Companion.getInstance().trackCmsClick(
                context.getString(R.string.fa_cms_board_a),
                item.getWorkId(),
                context.getString(com.torlanix.R.string.staff_board_list_title) + "_" + item.getWorkId(),
                title,
                pageName,
                null);

            String url = TorlaNixWSConfig.getStaffBoardDetailUrl(NyConfigV2.getShopId(), item.getWorkId(), "jp");
            LegacyDcWebEntryUtils.createLegacyDcWebEntry(NyRouteDestinations.INSTANCE, url, null).navigate(context);
        }
    };

    /**
     * The ids argument is not read; the footer always opens the whole staff-board list for the
     * current shop.
     */
    public OnCmsStaffBoardFooterClickListener staffBoardFooterClickListener = new OnCmsStaffBoardFooterClickListener() {
        @Override
        public void onStaffBoardFooterClick(List<String> ids) {
            String url = TorlaNixWSConfig.getStaffBoardListUrl(NyConfigV2.getShopId(), "jp");
            LegacyDcWebEntryUtils.createLegacyDcWebEntry(NyRouteDestinations.INSTANCE, url, null).navigate(context);
        }
    };

    /**
     * Unlike banner and blog clicks, it tracks every click, tel: links included, before
     * navigating.
     */
    public OnCmsQuickEntryItemClickListener quickEntryItemClickListener = new OnCmsQuickEntryItemClickListener() {
        @Override
        public void onQuickEntryClick(CmsQuickEntryItem quickEntryItem) {
            String decodedUrl = decodeUrl(quickEntryItem.getLinkUrl());
            AnalyticsManager.Companion.getInstance().trackCmsClick(
                context.getString(R.string.fa_cms_quick_entry_a),
                quickEntryItem.getItemKey(),
                quickEntryItem.getTitle(),
                title,
                pageName,
                decodedUrl
            );
            navigateToUrl(decodedUrl);
        }
    };

    /**
     * The parameter title hides the adapter's field, so the page title is reached through
     * CmsAdapter.this. The module title, not the keyword, is what gets passed to openSearch.
     */
    public OnCmsSearchClickListener searchClickListener = new OnCmsSearchClickListener() {
        @Override
        public void onSearchClick(String title, String keyword) {
            AnalyticsManager.Companion.getInstance().trackCmsClick(
                context.getString(R.string.fa_cms_search_a),
                title,
                keyword,
                CmsAdapter.this.title,
                pageName,
                null
            );

            SchemeRouter.openSearch(context, title);
        }
    };

    /**
     * Every live-buy holder made in onCreateViewHolder is added here and stays until
     * releaseWebViews clears the list.
     */
    public final List<WebViewViewHolder> liveBuyViewHolders = new ArrayList<>();

    /**
     * Derives the analytics page title from the page type; types without a case leave title null.
     */
    public CmsAdapter(Context context, CmsType cmsType) {
        this.context = context;
        this.cmsType = cmsType;

        switch (cmsType) {
            case MainPage:
                this.title = context.getString(R.string.fa_home);
                break;
            case HiddenPage:
                this.title = context.getString(R.string.fa_hidden_page);
                break;
            case CustomPage:
                this.title = context.getString(R.string.fa_custom_page);
                break;
            default:
                break;
        }
    }

    /**
     * Runs the two-argument constructor first, so title is already set before the optional page
     * name, loader and lifecycle owners are stored.
     */
    public CmsAdapter(
        Context context,
        CmsType cmsType,
        @Nullable String pageName,
        NewLoadMoreScrollListener.Loadable loadable,
        @Nullable ViewModelStoreOwner viewModelStoreOwner,
        @Nullable LifecycleOwner lifecycleOwner
    ) {
        this(context, cmsType);
        this.pageName = pageName;
        this.loadable = loadable;
        this.viewModelStoreOwner = viewModelStoreOwner;
        this.lifecycleOwner = lifecycleOwner;
    }

    /**
     * Load-more fires once fewer than 10 items follow the bound position. Example: with 30 items,
     * binding position 20 gives 10, so nothing fires; position 21 gives 9, so triggerLoadMore is
     * called.
     */
    @Override
    public void onBindViewHolder(@NonNull CmsViewHolder holder, int position) {
        holder.bind(items.get(position));
        if (this.items.size() - position < 10) {
            triggerLoadMore(this::onLoadMore);
        }
    }

    /**
     * Returns Kotlin's Unit so it fits the method reference handed to triggerLoadMore; it does
     * nothing when no Loadable was given.
     */
    public final Unit onLoadMore() {
        if (loadable != null) {
            loadable.onLoadMore();
        }
        return Unit.INSTANCE;
    }

    /**
     * viewType is the value from getItemViewType, which is each item's getType(). Several types
     * share a layout, such as the carousel for 0 and 5 and the column layout for 2, 3, 4, 12 and
     * 23; the holder class makes the difference.
     */
    @Override
    @NonNull
    public CmsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext())
                    .inflate(com.torlanix.R.layout.cms_item_view_carousel, parent, false);
                return new CmsHeaderACarouselViewHolder(view, itemClickListener);
            case 1:
                view = LayoutInflater.from(parent.getContext())
                    .inflate(com.torlanix.R.layout.cms_item_view_carousel_with_two_img, parent, false);
                return new CmsHeaderBCarouselWithTwoImageViewHolder(view, itemClickListener);
            case 2:
                view = LayoutInflater.from(parent.getContext())
                    .inflate(com.torlanix.R.layout.cms_item_view_columns, parent, false);
                return new CmsBannerA_1ColumnViewHolder(view, itemClickListener);
            case 3:
                view = LayoutInflater.from(parent.getContext())
                    .inflate(com.torlanix.R.layout.cms_item_view_columns, parent, false);
                return new CmsBannerB_3ColumnsViewHolder(view, itemClickListener);
            case 4:
                view = LayoutInflater.from(parent.getContext())
                    .inflate(com.torlanix.R.layout.cms_item_view_columns, parent, false);
                return new CmsBannerC_4ColumnsViewHolder(view, itemClickListener);
            case 5:
                view = LayoutInflater.from(parent.getContext())
                    .inflate(com.torlanix.R.layout.cms_item_view_carousel, parent, false);
                return new CmsBannerD_1CarouselViewHolder(view, itemClickListener);
            case 6:
                // Product-rectangle holders get a CmsProductView built in code instead of an
                // inflated layout, plus the owners that may be null.
                return new CmsProductA_ProductRectangleViewHolder(new CmsProductView(this.context), this.productClickListener, this.viewModelStoreOwner, this.lifecycleOwner);
            case 7:
                CmsTitleView cmsTitleView = new CmsTitleView(this.context);
                return new CmsItemTitleViewHolder(cmsTitleView);
            case 8:
                view = LayoutInflater.from(parent.getContext())
                    .inflate(com.torlanix.R.layout.cms_blog_view, parent, false);
                return new CmsBlogAViewHolder(view, this.blogClickListener, this.youtubeClickListener);
            case 9:
                view = LayoutInflater.from(parent.getContext())
                    .inflate(com.torlanix.R.layout.cms_blog_text_view, parent, false);
                return new CmsBlogBViewHolder(view, this.textModuleLinkClickListener);
            case 10:
                view = LayoutInflater.from(parent.getContext())
                    .inflate(com.torlanix.R.layout.cms_countdown_timer_view, parent, false);
                return new CmsActivityATimerViewHolder(view);
            case 11:
                view = LayoutInflater.from(parent.getContext())
                    .inflate(com.torlanix.R.layout.cms_promotion, parent, false);
                return new CmsPromotionViewHolder(view, this.promotionClickListener);
            case 12:
                view = LayoutInflater.from(parent.getContext())
                    .inflate(com.torlanix.R.layout.cms_item_view_columns, parent, false);
                return new CmsBannerE_2ColumnsViewHolder(view, itemClickListener);
            case 13:
                return new CmsProdcutB_ProductRectangleViewHolder(new CmsProductView(this.context), this.productClickListener, this.viewModelStoreOwner, this.lifecycleOwner);
            case 14:
                view = LayoutInflater.from(parent.getContext())
                    .inflate(com.torlanix.R.layout.staffboard_layout, parent, false);
                return new CmsStaffBoardViewHolder(view, staffBoardItemClickListener);
            case 15:
                view = LayoutInflater.from(parent.getContext())
                    .inflate(com.torlanix.R.layout.cms_staff_board_footer, parent, false);
                return new CmsStaffBoardFooterViewHolder(view, staffBoardFooterClickListener);
            case 16:
                view = LayoutInflater.from(parent.getContext())
                    .inflate(com.torlanix.R.layout.cms_quick_entry_module, parent, false);
                return new CmsQuickEntryViewHolder(view, quickEntryItemClickListener);
            case 17:
                view = LayoutInflater.from(parent.getContext())
                    .inflate(com.torlanix.R.layout.cms_search_module, parent, false);
                return new CmsSearchViewHolder(view, searchClickListener);
            case 18:
                view = LayoutInflater.from(parent.getContext())
                    .inflate(com.torlanix.R.layout.cms_buy_again_module, parent, false);
                return new CmsBuyAgainProductAViewHolder(view, cmsType, productClickListener);
            case 19:
                view = LayoutInflater.from(parent.getContext())
                    .inflate(com.torlanix.R.layout.cms_item_view_reservation, parent, false);
                return new CmsCateringReservationViewHolder(view);
            case 20:
                view = LayoutInflater.from(parent.getContext())
                    .inflate(com.torlanix.R.layout.cms_catering_reservation_orders_module, parent, false);
                return new CmsCateringReservationOrdersViewHolder(view, cmsType, cateringReservationOrdersClickListener);
            case 21:
                view = LayoutInflater.from(parent.getContext())
                    .inflate(com.torlanix.R.layout.cms_item_view_member_card, parent, false);
                return new MemberCardViewHolder(view);
            case 22:
                return new CmsProdcutC_ProductRectangleViewHolder(new CmsProductView(this.context), this.productClickListener, this.viewModelStoreOwner, this.lifecycleOwner);
            case 23:
                view = LayoutInflater.from(parent.getContext())
                    .inflate(com.torlanix.R.layout.cms_item_view_columns, parent, false);
                return new CmsBannerF_6ColumnsViewHolder(view, itemClickListener);
            case 24:
                view = LayoutInflater.from(parent.getContext())
                    .inflate(com.torlanix.R.layout.cms_item_view_recommend_product_loading, parent, false);
                return new CmsProduct_RecommendProductLoadingHolder(view);
            case 25:
                view = LayoutInflater.from(parent.getContext())
                    .inflate(com.torlanix.R.layout.cms_item_view_recommend_product_footer, parent, false);
                return new CmsProduct_RecommendProductFooterViewHolder(view);
            case 26:
                // Live-buy holders are kept in liveBuyViewHolders so releaseWebViews can reach
                // every one made so far.
                CmsLiveBuyViewHolder holder = new CmsLiveBuyViewHolder(new CmsLiveBuyView(parent.getContext()));
                liveBuyViewHolders.add(holder);
                return holder;
            default:
                return null;
        }
    }

    /**
     * The countdown is recomputed from the current clock on each attach, so a timer that was
     * scrolled off screen shows the right time when it returns.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull CmsViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof CmsActivityATimerViewHolder) {
            ((CmsActivityATimerViewHolder) holder).updateCountdown(System.currentTimeMillis(), true);
        } else if (holder instanceof CmsProductObserverViewHolder) {
            ((CmsProductObserverViewHolder) holder).startObserving();
        }
    }

    /**
     * Pairs with startObserving in onViewAttachedToWindow, so product holders observe only while
     * their view is attached.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull CmsViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof CmsProductObserverViewHolder) {
            ((CmsProductObserverViewHolder) holder).stopObserving();
        }
    }

    /**
     * Clears the loading flag from LoadMoreAdapter so the next bind near the end can request more
     * again.
     */
    public void updateLoadingState() {
        this.setLoading(false);
    }

    public void setAnalyticsSource(@NonNull String analyticsSource) {
        this.analyticsSource = analyticsSource;
    }

    /**
     * Replaces the inclusive range startIndex..endIndex with newItems, then sends notify calls.
     * Example: start 3, end 5 (3 items) and 5 new items removes 3..5, inserts at 3, reports 2
     * inserted at 6 and 3 changed from 3. With end = start - 1 the count is 0, so nothing is
     * removed and all new items are reported as inserted.
     */
    public void replaceItems(int startIndex, int endIndex, @NonNull List<ICmsItem> newItems) {
        final int originalCount = endIndex - startIndex + 1;
        int newCount = newItems.size();
        // A startIndex of -1 means no range was found, and nothing is removed or inserted. The
        // method then returns without sending any notify calls.
        if (startIndex == -1) {
            return;
        }
        if (startIndex != -1 && endIndex >= startIndex) {
            items.subList(startIndex, endIndex + 1).clear();
        }
        if (startIndex != -1 && !newItems.isEmpty()) {
            insertItems(startIndex, newItems);
        }
        // Notify changes for the overlapping range, then inserts or removals for the difference
        if (newCount == originalCount) {
            notifyItemRangeChanged(startIndex, newCount);
        } else if (newCount > originalCount) {
            notifyItemRangeInserted(startIndex + originalCount, newCount - originalCount);
            notifyItemRangeChanged(startIndex, originalCount);
        } else {
            notifyItemRangeRemoved(startIndex + newCount, originalCount - newCount);
            notifyItemRangeChanged(startIndex, newCount);
        }
    }

    /**
     * Percent-decodes as UTF-8, so "a%20b" becomes "a b" and "+" becomes a space. Null gives "". A
     * malformed escape such as "%zz" throws IllegalArgumentException, and the raw URL is returned
     * unchanged.
     */
    @NonNull
    public final String decodeUrl(String url) {
        if (url == null) return "";
        try {
            return URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            Log.e(TAG, "Url decode error: " + e);
            return url;
        }
    }

    /**
     * Empties the list and redraws everything, without touching the loading flag.
     */
    public void clear() {
        this.items.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return this.items.get(position).getType();
    }

    /**
     * Appends, clears the loading flag and redraws the whole list, so each page of results costs a
     * full rebind.
     */
    public void addItems(List<ICmsItem> items) {
        this.items.addAll(items);
        this.updateLoadingState();
        this.notifyDataSetChanged();
    }

    /**
     * Changes the list only, with no notify call; callers such as replaceItems must report the
     * change themselves.
     */
    public final void insertItems(int startIndex, @NonNull List<ICmsItem> newItems) {
        items.addAll(startIndex, newItems);
    }

    /**
     * Overwrites items in place. Every index from startIndex to startIndex plus the size minus one
     * must already exist, or ArrayList.set throws before any notify is sent.
     */
    public void updateItems(int startIndex, List<ICmsItem> updateItems) {
        for (int i = 0; i < updateItems.size(); ++i) {
            this.items.set(startIndex + i, updateItems.get(i));
        }
        this.notifyItemRangeChanged(startIndex, updateItems.size());
    }

    public void releaseWebViews() {
        liveBuyViewHolders.forEach(WebViewViewHolder::reload);
        liveBuyViewHolders.clear();
    }

    private static final String TAG = "CmsAdapter";

    /**
     * Tries the targets in a fixed order: the shop's APK download, then the app's navigation
     * classifier, then an external view intent for ref URLs, then the in-app web view. A null
     * classifier stops navigation with no fallback.
     */
    public final void navigateToUrl(String url) {
        if (url == null || url.isEmpty()) {
            return;
        }

        Uri uri = Uri.parse(url);
        if (isApkDownloadUri(uri)) {
            // Both this branch and the ref-URL branch cast the context to FragmentActivity, so the
            // adapter must be created with one for these links.
            new DownloadController((FragmentActivity) context).start();
            return;
        }

        NaviInfoClassifier classifier = NaviClassifierProvider.getClassifier();
        if (classifier == null) {
            return;
        }

        INavigator navigator = classifier.parse(url);
        if (navigator != null) {
            navigator.navigate(context);
        } else if (TargetUtils.isRefUrl(url, false)) {
            NavigatorManagerUtils.openViewIntent((FragmentActivity) context, url);
        } else {
            ActivityNavUtils.startWebViewWithUrl(context, url);
        }
    }

    /**
     * Returns the live list, not a copy, so changes made through it bypass the notify calls.
     */
    public List<ICmsItem> getItems() {
        return items;
    }

    /**
     * The dialog appears only when the card is restricted and the adult state is explicitly false;
     * a null state, for example one not yet loaded, opens the product directly.
     */
    public final void handleProductEntity(ProductCardEntity item) {
        if (Boolean.TRUE.equals(item.isRestricted()) && Boolean.FALSE.equals(RestrictedProduct.INSTANCE.getAdultStateLiveData().getValue())) {
            RestrictedProduct.INSTANCE.showDialog(
                context,
                (d, w) -> onRestrictedEntityDialogConfirm(item, d, w)
            );
        } else {
            openProductEntity(item);
        }
    }

    /**
     * The dialog and button arguments are ignored; any confirm callback opens the product.
     */
    public final void onRestrictedEntityDialogConfirm(ProductCardEntity item, DialogInterface dialog, int which) {
        openProductEntity(item);
    }

    /**
     * getPurchasable is the flag tested here to decide on the adult dialog, with the same
     * null-state rule as handleProductEntity.
     */
    public final void handleCmsProduct(CmsProduct item) {
        if (Boolean.TRUE.equals(item.getPurchasable()) && Boolean.FALSE.equals(RestrictedProduct.INSTANCE.getAdultStateLiveData().getValue())) {
            RestrictedProduct.INSTANCE.showDialog(
                context,
                (d, w) -> onRestrictedProductDialogConfirm(item, d, w)
            );
        } else {
            openCmsProduct(item);
        }
    }

    public final void onRestrictedProductDialogConfirm(CmsProduct item, DialogInterface dialog, int which) {
        openCmsProduct(item);
    }

    /**
     * Hidden cards are routed by sale page code; others by sale page id, and an id of 0 opens
     * nothing.
     */
    public final void openProductEntity(ProductCardEntity item) {
        if (SalePageKindDef.Hidden == item.getStatusDef()) {
            @SuppressWarnings("UnnecessaryLocalVariable") final String hiddenProductId = item.getSalePageCode();
            ProductPageEntryUtilsKt.routeToProductByCodeWithCart(NyRouteDestinations.INSTANCE, item.getSalePageCode()).navigate(context);
        } else {
            if (item.getSalePageId() != 0) {
                ProductPageEntryUtilsKt.routeToProductByIdWithCart(NyRouteDestinations.INSTANCE, item.getSalePageId()).navigate(context);
            }
        }
    }

    /**
     * When getImageUrl equals the Hidden constant's name, getDescription is used as the product
     * code; otherwise getQuantity is used as the product id. In either case a null value opens
     * nothing.
     */
    public final void openCmsProduct(CmsProduct item) {
        boolean isHidden = SalePageKindDef.Hidden.name().equals(item.getImageUrl());
        if (isHidden) {
            if (item.getDescription() != null) {
                String hiddenProductId = item.getDescription();
                ProductPageEntryUtilsKt.routeToProductByCodeWithCart(NyRouteDestinations.INSTANCE, hiddenProductId).navigate(context);
            }
        } else {
            if (item.getQuantity() != null) {
                ProductPageEntryUtilsKt.routeToProductByIdWithCart(NyRouteDestinations.INSTANCE, item.getQuantity()).navigate(context);
            }
        }
    }

    /**
     * Matches the whole path against a value built from the configured market, lowercased, and the
     * shop id. Example: market "AB" and shop 7 match only
     * "/appgen/ab/public/7/apk/android_app_ab7.apk". A URI with no path is never an APK link.
     */
    public final boolean isApkDownloadUri(Uri uri) {
        String path = uri.getPath();
        if (path == null) {
            return false;
        }
        NyConfigV2 nyConfig = NyConfigV2.INSTANCE;
        String patternString = "/appgen/" + nyConfig.getMarket().toLowerCase() + "/public/" + nyConfig.getShopId() + "/apk/android_app_" + nyConfig.getMarket().toLowerCase() + nyConfig.getShopId() + ".apk";
        Pattern pattern = Pattern.compile(patternString);
        Matcher matcher = pattern.matcher(path);
        return matcher.matches();
    }

    /**
     * Expects an already decoded, non-null URL; decodeUrl never returns null, so its result is
     * always fit to pass.
     */
    public final boolean isTelUrl(String decodedUrl) {
        return decodedUrl.startsWith("tel:");
    }
}
