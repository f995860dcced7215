package com.torlanix.data.model.eland

class ElandRecommendProductRequestBody
