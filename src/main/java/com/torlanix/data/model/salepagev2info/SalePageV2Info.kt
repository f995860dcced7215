package com.torlanix.data.model.salepagev2info

class SalePageV2Info
