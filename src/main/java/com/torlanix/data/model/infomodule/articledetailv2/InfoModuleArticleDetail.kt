package com.torlanix.data.model.infomodule.articledetailv2

class InfoModuleArticleDetail
