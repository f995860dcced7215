package com.torlanix.data.model.scan.standard

class StandardScanResultResponse
