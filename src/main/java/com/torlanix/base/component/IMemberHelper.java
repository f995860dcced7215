package com.torlanix.base.component;

import androidx.annotation.Nullable;

import com.torlanix.data.model.memberzone.VipMemberDataRoot;

/**
 * Receives member session values; token and id may be null.
 */
public interface IMemberHelper {

    void setMemberToken(@Nullable String memberToken);

    void setMemberId(@Nullable String memberId);

    void setVipMemberData(VipMemberDataRoot vipMemberDataRoot);

}
