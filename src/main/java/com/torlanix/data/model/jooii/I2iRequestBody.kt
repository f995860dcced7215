package com.torlanix.data.model.jooii

class I2iRequestBody
