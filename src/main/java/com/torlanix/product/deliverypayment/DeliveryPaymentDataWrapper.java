/*
 * Gives position-indexed read access to the shipping and payment data of one SalePageWrapper, for
 * callers that show delivery and payment options as lists. Each call reads the wrapper's lists
 * again, so counts and positions follow the wrapper's current contents. A position must be below
 * the matching count, for example getShippingTypeCount for the shipping getters, or List.get
 * throws IndexOutOfBoundsException.
 */
package com.torlanix.product.deliverypayment;

import androidx.annotation.Nullable;

import com.torlanix.data.bffmodel.salepage.InstallmentList;
import com.torlanix.data.model.salepage.SalePageShippingType;
import com.torlanix.data.model.salepagev2info.PayProfileType;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;
import com.torlanix.data.model.shoppingcart.v4.FeeTypeDef;

import java.util.List;

public class DeliveryPaymentDataWrapper {
    public SalePageWrapper salePageWrapper;

    public DeliveryPaymentDataWrapper(SalePageWrapper salePageWrapper) {
        this.salePageWrapper = salePageWrapper;
    }

    /**
     * FeeTypeDef.from turns the shipping type's raw FeeTypeDef string into the typed value. The
     * method is marked Nullable, so callers must handle a null result.
     */
    @Nullable
    public FeeTypeDef getFeeTypeDef(int position) {
        List<SalePageShippingType> shippingTypeList = salePageWrapper.getShippingTypeList();
        String def = shippingTypeList.get(position).FeeTypeDef;
        return FeeTypeDef.from(def);
    }

    public List<InstallmentList> getInstallmentList() {
        return salePageWrapper.getInstallmentList();
    }

    public List<PayProfileType> getPayProfileTypeList() {
        return salePageWrapper.getPayProfileTypeList();
    }

    /**
     * Pairs with getPayProfileTypeDef, whose position must lie in the range 0 to this count minus
     * one.
     */
    public int getPayProfileTypeDefCount() {
        return salePageWrapper.getPayProfileTypeDefList().size();
    }

    public String getPayProfileTypeDef(int position) {
        return salePageWrapper.getPayProfileTypeDefList().get(position);
    }

    public String getDisplayString(int position) {
        return salePageWrapper.getShippingTypeList().get(position).DisplayString;
    }

    public int getShippingTypeCount() {
        return salePageWrapper.getShippingTypeList().size();
    }

    public String getShippingProfileTypeDef(int position) {
        return salePageWrapper.getShippingTypeList().get(position).ShippingProfileTypeDef;
    }

    public int getShippingTypeId(int position) {
        return salePageWrapper.getShippingTypeList().get(position).Id;
    }

    /**
     * Returns true exactly when SalePageWrapperUtils finds an e-coupon on the page, and looks at
     * nothing else in the wrapper.
     */
    public boolean isPayable() {
        return SalePageWrapperUtils.INSTANCE.hasECoupon(salePageWrapper);
    }
}
