package com.torlanix.data.model.salepage

class SalePageCommentResponse
