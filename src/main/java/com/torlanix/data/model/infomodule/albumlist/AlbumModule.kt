package com.torlanix.data.model.infomodule.albumlist

class AlbumModule
