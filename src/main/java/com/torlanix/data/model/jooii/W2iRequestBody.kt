package com.torlanix.data.model.jooii

class W2iRequestBody
