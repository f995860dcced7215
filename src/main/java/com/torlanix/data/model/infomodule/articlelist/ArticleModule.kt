package com.torlanix.data.model.infomodule.articlelist

class ArticleModule
