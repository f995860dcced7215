package com.torlanix.product

/** An item of the product page's first or second screen (the adapters' rows). */
interface IProduct
