package com.torlanix.base.config.remoteconfig
