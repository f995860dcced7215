/*
 * Maps member status names to three levels, 0 to 2, matching names case-insensitively and falling
 * back to Normal.
 */
package com.torlanix.memberzone;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public enum MemberStatusEnum {

    Normal("Normal", 0),
    Vip("Vip", 1),
    LocationVip("LocationVip", 2);

    private String mName;
    private int mMemberStatusLevel;

    MemberStatusEnum(String memberStatusName, int memberStatusLevel) {
        this.mName = memberStatusName;
        this.mMemberStatusLevel = memberStatusLevel;
    }

    public String getName() {
        return this.mName;
    }

    public int getMemberStatusLevel() {
        return mMemberStatusLevel;
    }

    @NonNull
    static public MemberStatusEnum from(@Nullable String memberStatus) {
        if (memberStatus != null) {
            for (MemberStatusEnum status : MemberStatusEnum.values()) {
                if (status.getName().equalsIgnoreCase(memberStatus)) {
                    return status;
                }
            }
        }
        return Normal;
    }

    /**
     * Same lookup, but returns the level: "LOCATIONVIP" gives 2 and an unknown name gives 0; a
     * null name also ends at 0, because equalsIgnoreCase returns false for null.
     */
    public static int getMemberStatusLevelByMemberStatus(String memberStatus) {
        for (MemberStatusEnum status : MemberStatusEnum.values()) {
            if (status.getName().equalsIgnoreCase(memberStatus)) {
                return status.getMemberStatusLevel();
            }
        }
        return Normal.getMemberStatusLevel();
    }
}
