/*
 * Holds only a mutable selected flag for a SKU item, set at construction and changed through
 * setSelected.
 */
package com.torlanix.product.firstscreen.model;

import com.torlanix.product.IProduct;

public class ProductSKUModel implements IProduct {

    public boolean selected;

    public ProductSKUModel(boolean selected) {
        this.selected = selected;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
