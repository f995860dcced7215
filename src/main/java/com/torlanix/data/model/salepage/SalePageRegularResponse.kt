package com.torlanix.data.model.salepage

class SalePageRegularResponse
