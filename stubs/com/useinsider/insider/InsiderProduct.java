// Stand-in for the Insider SDK (com.useinsider.insider, not served here): a product as the
// tracking calls describe it.
package com.useinsider.insider;

public class InsiderProduct {
    private final String productId;
    private final String name;
    private final String[] taxonomy;
    private final String imageUrl;
    private final double price;
    private final String currency;
    private boolean inStock;
    private int stock;

    InsiderProduct(String productId, String name, String[] taxonomy, String imageUrl, double price, String currency) {
        this.productId = productId;
        this.name = name;
        this.taxonomy = taxonomy;
        this.imageUrl = imageUrl;
        this.price = price;
        this.currency = currency;
    }

    public InsiderProduct setInStock(boolean inStock) {
        this.inStock = inStock;
        return this;
    }

    public InsiderProduct setStock(int stock) {
        this.stock = stock;
        return this;
    }
}
