package com.torlanix.data.model.salepage;

import java.io.Serializable;

/**
 * One picture of a sale page as the product page shows it: its URL, its type ("SalePage" for the
 * page's own pictures) and the SKU it shows.
 */
public class SalePageImage implements Serializable {
    public String PicUrl;
    public String Type;
    public String SKUPropertyNameSet;
}
