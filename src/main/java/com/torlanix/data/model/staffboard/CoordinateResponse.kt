package com.torlanix.data.model.staffboard

class CoordinateResponse
