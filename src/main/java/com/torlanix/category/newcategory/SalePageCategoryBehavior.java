/*
 * Contract for binding one SalePageShort and its adapter position to a view.
 */
package com.torlanix.category.newcategory;

import com.torlanix.data.model.salepage.SalePageShort;

public interface SalePageCategoryBehavior {
    void bindSalePage(SalePageShort salePageShort, int position);
}
