/*
 * Base for the promotion list items. It keeps a PromotionList and delegates the
 * IPromotionListWrapper members to it, so subclasses supply only the view type, the padding and
 * promotionType.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.promotion

import com.torlanix.base.modulecontract.shoppingcart.IShoppingCartWrapper
import com.torlanix.data.model.shoppingcart.v4.IPromotionListWrapper
import com.torlanix.data.model.shoppingcart.v4.PromotionList
import com.torlanix.data.model.shoppingcart.v4.PromotionTypeDef

abstract class PromotionWrapper(val promotionList: PromotionList) : IShoppingCartWrapper, IPromotionListWrapper by promotionList {

    /**
     * 活動類型
     */
    abstract val promotionType: PromotionTypeDef
}
