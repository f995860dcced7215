package com.torlanix.data.model.newo2o

class LocationListByCityRoot
