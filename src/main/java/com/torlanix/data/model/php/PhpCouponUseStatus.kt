package com.torlanix.data.model.php

class PhpCouponUseStatus
