package com.torlanix.base.component;

import androidx.annotation.Nullable;

import com.torlanix.data.model.memberzone.VipMemberDataRoot;

/**
 * Receives member session values; the country code and the cell phone may be null.
 */
public interface IMemberHelper {

    void setMemberCountryCode(@Nullable String countryCode);

    void setCellPhone(@Nullable String cellPhone);

    void setVipMemberData(VipMemberDataRoot vipMemberDataRoot);

}
