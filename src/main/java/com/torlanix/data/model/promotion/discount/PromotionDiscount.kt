package com.torlanix.data.model.promotion.discount

class PromotionDiscount
