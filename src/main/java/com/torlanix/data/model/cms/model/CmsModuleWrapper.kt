package com.torlanix.data.model.cms.model

class CmsModuleWrapper
