package com.torlanix.data.model.salepagev2info;

import java.io.Serializable;

/**
 * An image of a sale page; SKUPropertyNameSet names the SKU the image shows, if any.
 */
public class SalePageImage implements Serializable {
    public String PicUrl;
    public String SKUPropertyNameSet;
}
