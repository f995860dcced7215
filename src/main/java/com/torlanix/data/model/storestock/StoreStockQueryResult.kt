package com.torlanix.data.model.storestock

class StoreStockQueryResult
