package com.torlanix.sidebar.newsidebar

import com.torlanix.data.model.activity.ActivityListData
import com.torlanix.data.model.category.Category
import com.torlanix.data.model.cms.attribute.customsidebar.CmsSidebarInfo
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.data.model.promotion.Promotion
import com.torlanix.data.model.reward.RewardPointItem

/** The sidebar parts that a transformer has made from one sidebar query answer; null parts were not in it. */
interface ISidebarDataTransformer {
    fun getAttributes(): CmsSidebarInfo.Attributes?
    fun getPhpCouponList(): PhpCouponList?
    fun getECouponDetails(): ArrayList<ECouponDetail?>?
    fun getCategories(): ArrayList<Category?>?
    fun getPromotions(): ArrayList<Promotion?>?
    fun getActivityList(): ArrayList<ActivityListData?>?
    fun getEnableReferee(): Boolean?
    fun getRewardPointItems(): ArrayList<RewardPointItem?>?
}
