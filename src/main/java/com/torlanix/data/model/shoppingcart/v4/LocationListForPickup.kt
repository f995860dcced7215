package com.torlanix.data.model.shoppingcart.v4

class LocationListForPickup
