/*
 * Read-only view of the data a sidebar is built from: categories, coupons, promotions, reward
 * points, activities and CMS sidebar attributes, plus a status flag. Every property is nullable,
 * so each reader must handle null for any source.
 */
package com.torlanix.sidebar.newsidebar

import com.torlanix.data.model.activity.ActivityListData
import com.torlanix.data.model.category.Category
import com.torlanix.data.model.cms.attribute.customsidebar.CmsSidebarInfo
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.data.model.promotion.Promotion
import com.torlanix.data.model.reward.RewardPointItem

interface ISidebarData {
    val statusFlag: Boolean?
    val categories: java.util.ArrayList<Category>?
    val phpCouponList: PhpCouponList?
    val eCouponDetails: java.util.ArrayList<ECouponDetail>?
    val promotions: java.util.ArrayList<Promotion>?
    val sidebarAttributes: CmsSidebarInfo.Attributes?
    val rewardPointItems: java.util.ArrayList<RewardPointItem>?
    val activityList: java.util.ArrayList<ActivityListData>?
}
