package com.torlanix.product.deliverypayment.view
