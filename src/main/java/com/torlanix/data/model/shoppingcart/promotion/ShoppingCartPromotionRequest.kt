package com.torlanix.data.model.shoppingcart.promotion

class ShoppingCartPromotionRequest
