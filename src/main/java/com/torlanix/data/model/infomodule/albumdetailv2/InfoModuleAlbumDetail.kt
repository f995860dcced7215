package com.torlanix.data.model.infomodule.albumdetailv2

class InfoModuleAlbumDetail
