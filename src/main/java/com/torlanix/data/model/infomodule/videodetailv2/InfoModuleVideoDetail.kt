package com.torlanix.data.model.infomodule.videodetailv2

class InfoModuleVideoDetail
