package com.torlanix.data.model.shopintroduction

class ShopInformation
