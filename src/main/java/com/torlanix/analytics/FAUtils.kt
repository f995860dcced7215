package com.torlanix.analytics
