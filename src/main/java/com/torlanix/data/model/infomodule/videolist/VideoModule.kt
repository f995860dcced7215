package com.torlanix.data.model.infomodule.videolist

class VideoModule
