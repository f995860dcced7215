/*
 * Mutable implementation of ISidebarData. Each property is a var that starts as null and is filled
 * in by the code loading sidebar sources, while consumers can take it as the read-only interface.
 * Nothing is checked or synchronized here, so the holder keeps only what was last assigned.
 */
package com.torlanix.sidebar.newsidebar

import com.torlanix.data.model.activity.ActivityListData
import com.torlanix.data.model.category.Category
import com.torlanix.data.model.cms.attribute.customsidebar.CmsSidebarInfo
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.data.model.promotion.Promotion
import com.torlanix.data.model.reward.RewardPointItem

class SidebarDataHolder : ISidebarData {
    /**
     * Null means not yet set, which is distinct from false.
     */
    override var statusFlag: Boolean? = null
    /**
     * Kotlin's ArrayList is an alias of java.util.ArrayList, so this type matches the interface's
     * declaration.
     */
    override var categories: ArrayList<Category>? = null
    override var phpCouponList: PhpCouponList? = null
    override var eCouponDetails: java.util.ArrayList<ECouponDetail>? = null
    override var promotions: java.util.ArrayList<Promotion>? = null
    override var sidebarAttributes: CmsSidebarInfo.Attributes? = null
    override var rewardPointItems: java.util.ArrayList<RewardPointItem>? = null
    override var activityList: java.util.ArrayList<ActivityListData>? = null
}
