package com.torlanix.data.model.newo2o

class LocationListRoot
