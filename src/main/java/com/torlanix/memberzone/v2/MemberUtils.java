/*
 * Static checks over member registration settings, member status and tier data, with no state of
 * their own. The registration predicates share one gate: isRegistrationEnabled rejects a null
 * holder, a missing settings entity or a disabled setting, and each predicate returns false when
 * that gate fails, before it reads any other flag. isMemberStatusVip picks its threshold from the
 * enabled modules, and isPermanentTier combines a date test with getMinMemberCardLevel.
 */
package com.torlanix.memberzone.v2;

import androidx.annotation.Nullable;

import com.torlanix.base.config.NyConfigV2;
import com.torlanix.base.config.data.Modules;
import com.torlanix.base.utils.datetimeformatter.TimeUtils;
import com.torlanix.data.model.gson.TorlanixDate;
import com.torlanix.data.model.memberzone.CrmMemberTier;
import com.torlanix.data.model.memberzone.CrmShopMemberCardData;
import com.torlanix.data.model.memberzone.MemberCardInfo;
import com.torlanix.data.model.memberzone.Profile;
import com.torlanix.data.model.memberzone.RegistrationSettingEntity;
import com.torlanix.data.model.memberzone.RegistrationSettingMember;
import com.torlanix.data.model.memberzone.VipMemberItemCommon;
import com.torlanix.memberzone.MemberStatusEnum;

import java.util.TimeZone;

public class MemberUtils {

    /**
     * Returns true as soon as one in-use required-profile column has a null or empty value. Null
     * entries and unused columns are skipped, and a value of only spaces counts as filled.
     * Example: columns [used, ""] and [used, "x"] give true on the first.
     */
    public static boolean hasEmptyRequiredProfile(RegistrationSettingMember registrationSettingMember) {
        if (!isRegistrationEnabled(registrationSettingMember)) {
            return false;
        }
        if (isRegistrationSettingMissing(registrationSettingMember)) {
            return false;
        }

        RegistrationSettingEntity setting = registrationSettingMember.getRegistrationSettingEntity();

        // A missing required-profile block or column list means nothing is required, so the result
        // is false.
        if (setting.getRequiredProfile() != null && setting.getRequiredProfile().getColumnList() != null) {
            for (Profile requiredProfile : setting.getRequiredProfile().getColumnList()) {
                if (requiredProfile != null && requiredProfile.isUsing()) {
                    if (requiredProfile.getValue() == null || requiredProfile.getValue().equals("")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 取得最低會員等級, 與是否為永久會員的判斷相依.
     */
    public static int getMinMemberCardLevel(CrmShopMemberCardData crmShopMemberCard) {
        // Starts at Integer.MAX_VALUE so any lower card level replaces it. A null holder, a null
        // list or an empty list returns that value unchanged. Example: levels 3, 1, 2 give 1.
        int minMemberCardLevel = Integer.MAX_VALUE;
        if (crmShopMemberCard != null && crmShopMemberCard.MemberCardList != null) {
            for (MemberCardInfo memberCard : crmShopMemberCard.MemberCardList) {
                if (memberCard.Level < minMemberCardLevel) {
                    minMemberCardLevel = memberCard.Level;
                }
            }
        }
        return minMemberCardLevel;
    }

    /**
     * Once registration is enabled, the settings entity is expected to carry a non-null opt-in
     * block, whose default is returned as is.
     */
    public static boolean isOptInDefault(RegistrationSettingMember registrationSettingMember) {
        if (!isRegistrationEnabled(registrationSettingMember)) {
            return false;
        }
        if (isRegistrationSettingMissing(registrationSettingMember)) {
            return false;
        }

        RegistrationSettingEntity setting = registrationSettingMember.getRegistrationSettingEntity();

        return setting.getOptIn().getDefault();
    }

    /**
     * This check and isOptInOnly and isRequiredProfileOnly split the two flags into exclusive
     * cases: both on here, opt-in alone in isOptInOnly, required profile alone in
     * isRequiredProfileOnly. With both flags off, all three are false.
     */
    public static boolean isOptInAndRequiredProfile(RegistrationSettingMember registrationSettingMember) {
        if (!isRegistrationEnabled(registrationSettingMember)) {
            return false;
        }
        if (isRegistrationSettingMissing(registrationSettingMember)) {
            return false;
        }

        RegistrationSettingEntity setting = registrationSettingMember.getRegistrationSettingEntity();

        return setting.isEnableOptIn() && setting.isEnableRequiredProfile();
    }

    /**
     * A null status is never VIP. The threshold is the LocationVip level when the location-member
     * module is on, and that wins over the member module's Vip level. With neither module on, it
     * is the Normal level, so any status ranked at least as high as Normal passes.
     */
    public static boolean isMemberStatusVip(String memberStatus) {
        if (memberStatus == null) {
            return false;
        }

        int currentMemberLevel = MemberStatusEnum.Normal.getMemberStatusLevel();

        if (NyConfigV2.INSTANCE.isModuleEnabled(Modules.LocationMember)) {
            currentMemberLevel = MemberStatusEnum.LocationVip.getMemberStatusLevel();
        } else if (NyConfigV2.INSTANCE.isModuleEnabled(Modules.MemberModule)) {
            currentMemberLevel = MemberStatusEnum.Vip.getMemberStatusLevel();
        }

        return MemberStatusEnum.getMemberStatusLevelByMemberStatus(memberStatus) >= currentMemberLevel;
    }

    public static boolean isOptInOnly(RegistrationSettingMember registrationSettingMember) {
        if (!isRegistrationEnabled(registrationSettingMember)) {
            return false;
        }
        if (isRegistrationSettingMissing(registrationSettingMember)) {
            return false;
        }

        RegistrationSettingEntity setting = registrationSettingMember.getRegistrationSettingEntity();

        return setting.isEnableOptIn() && !setting.isEnableRequiredProfile();
    }

    /**
     * A tier counts as permanent when its date-only end string starts with "9999", or when its
     * card level equals the shop's lowest card level. crmMemberTier and its end date must be
     * non-null. With no cards listed, the lowest level is Integer.MAX_VALUE, so only the date test
     * can succeed.
     */
    public static boolean isPermanentTier(CrmMemberTier crmMemberTier, CrmShopMemberCardData memberCardList) {
        TorlanixDate endDateTime = crmMemberTier.EndDateTime;

        // Formatting in the tier's own offset rather than the device zone keeps the date string
        // from shifting to another day. TimeZone.getTimeZone falls back to GMT when the built ID
        // is not recognized.
        TimeZone timeZone = TimeZone.getTimeZone("GMT" + endDateTime.getTimezone());
        String dateOnlyFormatPattern = TimeUtils.getDateOnlyFormatPattern();
        String endDateTimeString = TimeUtils.formatMillisInZone(endDateTime.getTimeLong(), dateOnlyFormatPattern, timeZone);

        return endDateTimeString.startsWith("9999")
                || crmMemberTier.MemberCardLevel == MemberUtils.getMinMemberCardLevel(memberCardList);
    }

    public static boolean isRequiredProfileOnly(RegistrationSettingMember registrationSettingMember) {
        if (!isRegistrationEnabled(registrationSettingMember)) {
            return false;
        }
        if (isRegistrationSettingMissing(registrationSettingMember)) {
            return false;
        }

        RegistrationSettingEntity setting = registrationSettingMember.getRegistrationSettingEntity();

        return !setting.isEnableOptIn() && setting.isEnableRequiredProfile();
    }

    /**
     * Null-tolerant gate for the other registration checks: a null holder or a missing entity
     * yields false before the enable flag is read.
     */
    public static boolean isRegistrationEnabled(@Nullable RegistrationSettingMember registrationSettingMember) {
        if (registrationSettingMember == null) {
            return false;
        }

        if (isRegistrationSettingMissing(registrationSettingMember)) {
            return false;
        }

        return registrationSettingMember.getRegistrationSettingEntity().isEnableRegistrationSetting();
    }

    /**
     * Expects a non-null holder; isRegistrationEnabled checks for null before calling it.
     */
    public static boolean isRegistrationSettingMissing(RegistrationSettingMember registrationSettingMember) {
        return registrationSettingMember.getRegistrationSettingEntity() == null;
    }

    /**
     * True when an in-use required column's name equals the BIRTHDAY type's string form exactly
     * (case-sensitive). A missing block or list gives false.
     */
    public static boolean hasRequiredBirthday(@Nullable RegistrationSettingMember registrationSettingMember) {
        if (!MemberUtils.isRegistrationEnabled(registrationSettingMember)) {
            return false;
        }

        if (MemberUtils.isRegistrationSettingMissing(registrationSettingMember)) {
            return false;
        }

        RegistrationSettingEntity setting = registrationSettingMember.getRegistrationSettingEntity();

        if (setting == null || setting.getRequiredProfile() == null || setting.getRequiredProfile().getColumnList() == null) {
            return false;
        }

        for (Profile profile : setting.getRequiredProfile().getColumnList()) {
            if (profile != null && profile.isUsing() && VipMemberItemCommon.TYPE.BIRTHDAY.toString().equals(profile.getColumnName())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Unlike isMemberStatusVip, null is accepted here and counts as normal. The comparison with
     * the Normal name ignores case.
     */
    public static boolean isNormalMemberStatus(String memberStatus) {
        return memberStatus == null
                || MemberStatusEnum.Normal.getName().equalsIgnoreCase(memberStatus);
    }
}
