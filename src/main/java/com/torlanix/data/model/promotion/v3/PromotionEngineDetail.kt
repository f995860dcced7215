package com.torlanix.data.model.promotion.v3

class PromotionEngineDetail
