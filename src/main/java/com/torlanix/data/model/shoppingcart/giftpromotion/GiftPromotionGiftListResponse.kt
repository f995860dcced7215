package com.torlanix.data.model.shoppingcart.giftpromotion

class GiftPromotionGiftListResponse
