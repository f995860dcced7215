/*
 * Defines the kinds of content that can be shared. Each subclass pairs a description text with a
 * link that ShareLinkV2 builds from a ShareLinkType and an id string. getUrl creates a new
 * ShareLinkV2 on each call and builds the link on demand, so nothing is cached. Numeric ids become
 * strings through String.valueOf. Pages without an id, such as Home, BoardList and BrandList, pass
 * an empty string. A description is either a stored title or a string resource formatted with the
 * subclass's fields.
 */
package com.torlanix.share;

import android.content.Context;

import com.torlanix.R;
import com.torlanix.base.config.NyConfigV2;
import com.torlanix.base.data.enumator.TargetType;

public abstract class ShareableV2 {

    public abstract String getDescription();

    public abstract String getUrl();

    public static class InfoModuleShareable extends ShareableV2 {
        private TargetType targetType;
        private String title;
        private int infoId;

        public InfoModuleShareable(TargetType type, String title, int infoId){
            this.targetType = type;
            this.title = title;
            this.infoId = infoId;
        }
        @Override
        public String getDescription() {
            return title;
        }

        @Override
        public String getUrl() {
            String url = null;

            // Only Video, Album and Article map to a link type, and any other TargetType leaves
            // url null. A null targetType makes the enum switch throw NullPointerException.
            switch (targetType){
                case Video:
                    url = new ShareLinkV2().buildUrl(ShareLinkType.VideoInfoDetail, String.valueOf(infoId));
                    break;
                case Album:
                    url = new ShareLinkV2().buildUrl(ShareLinkType.AlbumInfoDetail, String.valueOf(infoId));
                    break;
                case Article:
                    url = new ShareLinkV2().buildUrl(ShareLinkType.ArticleInfoDetail, String.valueOf(infoId));
                    break;
            }
            return url;
        }
    }

    public static class AppShareable extends ShareableV2 {
        private Context context;

        public AppShareable(Context context) {
            this.context = context;
        }

        @Override
        public String getDescription() {
            // share_app_desc is formatted with the app name as its single argument, so the name
            // appears inside the description.
            return context.getString(R.string.share_app_desc, context.getString(com.torlanix.module.base.R.string.app_name));
        }

        @Override
        public String getUrl() {
            // Home needs no id, so an empty string is passed.
            return new ShareLinkV2().buildUrl(ShareLinkType.Home, "");
        }
    }

    // 商品
    public static class ProductPageShareable extends ShareableV2 {
        private String title;
        private int productId;

        public ProductPageShareable(String title, int productId) {
            this.title = title;
            this.productId = productId;
        }

        @Override
        public String getDescription() {
            return title;
        }

        @Override
        public String getUrl() {
            // The int id becomes its decimal text, so 1234 gives 1234, and ShareLinkV2 places it
            // in the SalePageShare link.
            return new ShareLinkV2().buildUrl(ShareLinkType.SalePageShare, String.valueOf(productId));
        }
    }

    // 商品列表
    public static class SalePageListShareable extends ShareableV2 {
        private String title;
        private int categoryId;

        public SalePageListShareable(String title, int categoryId) {
            this.title = title;
            this.categoryId = categoryId;
        }

        @Override
        public String getDescription() {
            return title;
        }

        @Override
        public String getUrl() {
            return new ShareLinkV2().buildUrl(ShareLinkType.SalePageList, String.valueOf(categoryId));
        }
    }

    // 品牌首頁
    public static class BrandListShareable extends ShareableV2 {
        private String brandId;

        public BrandListShareable(String brandId) {
            this.brandId = brandId;
        }

        @Override
        public String getDescription() {
            // The description is the configured prefix followed directly by brandId, with no
            // separator. A null brandId is appended as the text null.
            return NyConfigV2.getBrandDescriptionPrefix() + brandId;
        }

        @Override
        public String getUrl() {
            // BrandList takes no id, so brandId appears only in the description and not in the
            // link.
            return new ShareLinkV2().buildUrl(ShareLinkType.BrandList, "");
        }
    }

    // 品牌商品列表
    public static class BrandSalePageListShareable extends ShareableV2 {
        private String brandId;
        private String categoryId;
        private String title;
        private int sortType;

        public BrandSalePageListShareable(String brandId, String title) {
            this.brandId = brandId;
            this.title = title;
            // This two-argument form sets categoryId to an empty string and sortType to -1. Both
            // values are passed unchanged to buildUrlWithOptions.
            this.categoryId = "";
            this.sortType = -1;
        }

        public BrandSalePageListShareable(String brandId, String categoryId, String title, int sortType) {
            this.brandId = brandId;
            this.categoryId = categoryId;
            this.title = title;
            this.sortType = sortType;
        }

        @Override
        public String getDescription() {
            return title;
        }

        @Override
        public String getUrl() {
            // String.valueOf returns brandId unchanged, or the text null when brandId is null.
            return new ShareLinkV2().buildUrlWithOptions(ShareLinkType.BrandSalePageList,
                    String.valueOf(brandId), categoryId, sortType);
        }
    }

    public static class ActivityShareable extends ShareableV2 {
        private String title;
        private String activityId;

        /**
         * The arguments come title first and activityId second, the reverse of
         * CmsCustomPageShareable, which takes the id first.
         */
        public ActivityShareable(String title, String activityId) {
            this.title = title;
            this.activityId = activityId;
        }

        @Override
        public String getDescription() {
            return title;
        }

        @Override
        public String getUrl() {
            return new ShareLinkV2().buildUrl(ShareLinkType.ActivityDetail, activityId);
        }

    }

    // 電子優惠券
    public static class ECouponShareable extends ShareableV2 {

        private Context context;
        private String shopName;
        private String couponName;
        private long couponId;

        public ECouponShareable(Context context, String shopname, String couponName, long couponId) {
            this.context = context;
            this.shopName = shopname;
            this.couponName = couponName;
            this.couponId = couponId;
        }

        @Override
        public String getDescription() {
            // share_ecoupon_desc receives shopName and then couponName as its two format
            // arguments.
            return context.getString(R.string.share_ecoupon_desc, shopName, couponName);
        }

        /**
         * Uses the same arguments as getDescription, formatted with a different string resource.
         */
        public String getFirstDownloadDescription() {
            return context.getString(R.string.share_ecoupon_firstdownload_desc, shopName, couponName);
        }

        @Override
        public String getUrl() {
            return new ShareLinkV2().buildUrl(ShareLinkType.ECouponDetail, String.valueOf(couponId));
        }

        /**
         * Builds the same ECouponDetail link as getUrl.
         */
        public String getDetailUrl() {
            return new ShareLinkV2().buildUrl(ShareLinkType.ECouponDetail, String.valueOf(couponId));
        }
    }

    // 折價券
    public static class CouponShareable extends ShareableV2 {

        private Context context;
        private String shopName;
        private String couponName;
        private long couponId;

        /**
         * couponId arrives as an int and is widened to the long field, so every int value is kept
         * exactly. The ECouponShareable constructor takes a long instead.
         */
        public CouponShareable(Context context, String shopname, String couponName, int couponId) {
            this.context = context;
            this.shopName = shopname;
            this.couponName = couponName;
            this.couponId = couponId;
        }

        @Override
        public String getDescription() {
            return context.getString(R.string.share_coupon_desc, shopName, couponName);
        }

        @Override
        public String getUrl() {
            // Uses CouponDetail, a separate link type from the ECouponDetail used by
            // ECouponShareable.
            return new ShareLinkV2().buildUrl(ShareLinkType.CouponDetail, String.valueOf(couponId));
        }

    }

    public static class BoardListShareable extends ShareableV2 {
        private String title;

        @Override
        public String getDescription() {
            return title;
        }

        @Override
        public String getUrl() {
            return new ShareLinkV2().buildUrl(ShareLinkType.BoardList, "");
        }
    }

    public static class BoardDetailShareable extends ShareableV2 {
        private String title;
        private long boardId;

        @Override
        public String getDescription() {
            return title;
        }

        @Override
        public String getUrl() {
            return new ShareLinkV2().buildUrl(ShareLinkType.BoardDetail, String.valueOf(boardId));
        }
    }

    public static class CmsCustomPageShareable extends ShareableV2 {
        private String pageId;
        private String title;

        public CmsCustomPageShareable(String pageId, String title) {
            this.pageId = pageId;
            this.title = title;
        }

        @Override
        public String getDescription() {
            return title;
        }

        @Override
        public String getUrl() {
            return new ShareLinkV2().buildUrl(ShareLinkType.CmsCustomPage, pageId);
        }
    }

    public static class TagCategoryListShareable extends ShareableV2 {
        private String tagId;
        private String title;

        /**
         * Takes title before tagId, while the fields are declared the other way round. Swapping
         * the arguments would put the title into the link.
         */
        public TagCategoryListShareable(String title, String tagId) {
            this.title = title;
            this.tagId = tagId;
        }

        @Override
        public String getDescription() {
            return title;
        }

        @Override
        public String getUrl() {
            return new ShareLinkV2().buildUrl(ShareLinkType.TagCategoryList, tagId);
        }
    }
}
