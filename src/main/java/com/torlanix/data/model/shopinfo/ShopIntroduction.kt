package com.torlanix.data.model.shopinfo

class ShopIntroduction
