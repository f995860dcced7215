package com.torlanix.data.model.shoppingcart.v3

class ShoppingCartPreviewData
