/*
 * Keeps the signed-in member's profile in an encrypted member-zone preference store and mirrors
 * some values to analytics, IdManager and config. The constructor first copies a fixed list of
 * keys from the default preferences while that store reports no migration. String setters turn
 * null or empty input into "" and send only non-empty values to AnalyticsManager before writing;
 * string getters default to "", and gender defaults to -1. setVipMemberData is the main entry
 * point: it fills the status, ids, profile, barcode and carrier from one VipMemberDataRoot and
 * then notifies listeners. clearMemberData reverses most of this.
 */
package com.torlanix.sidebar.helper;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torlanix.IdManager;
import com.torlanix.TorlaNixApp;
import com.torlanix.R;
import com.torlanix.analytics.AnalyticsManager;
import com.torlanix.base.component.IMemberHelper;
import com.torlanix.base.config.NyConfigV2;
import com.torlanix.base.config.data.Modules;
import com.torlanix.base.repo.SharedPreferenceDataType;
import com.torlanix.base.repo.SharedPreferenceMoveUtils;
import com.torlanix.base.repo.SharedPreferenceType;
import com.torlanix.base.repo.encryptedprefs.NyEncryptedSharedPreferencesManager;
import com.torlanix.base.repo.encryptedprefs.NyEncryptedSharedPreferencesName;
import com.torlanix.base.repo.sharedprefs.DefaultSharedPrefs;
import com.torlanix.data.model.memberzone.VipMemberDataRoot;
import com.torlanix.data.model.memberzone.VipShopMemberCard;
import com.torlanix.quasatra.QuasaTraAppProvider;
import com.torlanix.event.SideBarMemberZoneBadgeEvent;
import com.torlanix.memberzone.MemberStatusEnum;
import com.torlanix.memberzone.v2.MemberZoneDataSaver;
import com.torlanix.thirdpartysdk.AdobeService;
import com.torlanix.thirdpartysdk.EmarsysService;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public final class MemberHelper implements IMemberHelper {

	public final Context context;
	/**
	 * Encrypted store that every getter and setter here reads and writes; it is set once in the
	 * constructor.
	 */
	public final SharedPreferences prefs;

	public MemberHelper(Context context) {
		this.context = context;
		this.prefs = NyEncryptedSharedPreferencesManager.INSTANCE.getPreferences(
				context, NyEncryptedSharedPreferencesName.MemberZone);

		// The copy runs only while hasMigrated reports false for the new store; each entry pairs a
		// key with the type to read it as from the old default preferences.
		if (!SharedPreferenceMoveUtils.hasMigrated(this.prefs)) {
			SharedPreferences oldSp = DefaultSharedPrefs.getSharedPreferences(context);
			List<SharedPreferenceDataType> keys = new ArrayList<>();
			keys.add(new SharedPreferenceDataType("com.login.member.typedef", SharedPreferenceType.String));
			keys.add(new SharedPreferenceDataType("com.login.member.fullname", SharedPreferenceType.String));
			// Gender moves as a long, matching getLong in getMemberGender and putLong in setGender. A
			// different type here would not match the value read back.
			keys.add(new SharedPreferenceDataType("com.login.member.gender", SharedPreferenceType.Long));
			keys.add(new SharedPreferenceDataType("com.login.member.barcode", SharedPreferenceType.String));
			keys.add(new SharedPreferenceDataType("com.login.member.barcodetype", SharedPreferenceType.String));
			keys.add(new SharedPreferenceDataType("com.login.member.einvoicecarrier", SharedPreferenceType.String));

			keys.add(new SharedPreferenceDataType("com.login.member.first.name", SharedPreferenceType.String));
			keys.add(new SharedPreferenceDataType("com.login.member.last.name", SharedPreferenceType.String));
			keys.add(new SharedPreferenceDataType("com.login.member.email", SharedPreferenceType.String));
			keys.add(new SharedPreferenceDataType("com.login.member.birthday", SharedPreferenceType.String));
			keys.add(new SharedPreferenceDataType("com.login.member.cellphone", SharedPreferenceType.String));
			keys.add(new SharedPreferenceDataType("com.login.member.country.code", SharedPreferenceType.String));
			keys.add(new SharedPreferenceDataType("com.login.member.country.profile.id", SharedPreferenceType.String));

			// Copies the listed keys from oldSp into the encrypted store. Keys not in the list,
			// such as the default card code, are not copied here.
			SharedPreferenceMoveUtils.migratePreferences(this.prefs, oldSp, keys);
		}
	}

	@NonNull
	public String getMemberBirthday() {
		return this.prefs.getString("com.login.member.birthday", "");
	}

	@NonNull
	public String getMemberCountryCode() {
		// Reads the country-code key, the same key setMemberCountryCode writes.
		return this.prefs.getString("com.login.member.country.code", "");
	}


	/**
	 * 取得會員country profile id<br/>
	 * ps. <b>沒有登入的話，此欄位為空字串</b>
	 *
	 * @return country profile id
	 */
	@NonNull
	public String getCountryProfileId() {
		return this.prefs.getString("com.login.member.country.profile.id", "");
	}

	@NonNull
	public String getDefaultCardCode() {
		// Written only by setDefaultCardCode; getBarcode treats an empty value here as no default
		// card code.
		return this.prefs.getString("com.login.member.default.card.code", "");
	}

	@NonNull
	public String getEmail() {
		return this.prefs.getString("com.login.member.email", "");
	}

	@NonNull
	public String getMemberFirstName() {
		return this.prefs.getString("com.login.member.first.name", "");
	}

	public String getMemberFullName() {
		return this.prefs.getString("com.login.member.fullname", "");
	}

	public long getMemberGender() {
		// -1 means no gender is stored, whether it was never set or was removed by
		// clearMemberData.
		return this.prefs.getLong("com.login.member.gender", -1);
	}

	@NonNull
	public String getMemberLastName() {
		return this.prefs.getString("com.login.member.last.name", "");
	}

	/**
	 * 取得cell phone<br/>
	 * ps. <b>沒有登入的話，此欄位為空字串</b>
	 *
	 * @return cell phone
	 */
	@NonNull
	public String getCellPhone() {
		return this.prefs.getString("com.login.member.cellphone", "");
	}

	@NonNull
	public String getMemberZoneTitle() {
		NyConfigV2 config = NyConfigV2.INSTANCE;
		// Either module being enabled selects the VIP member-zone title; otherwise the plain
		// member-zone title is used.
		if (config.isModuleEnabled(Modules.LocationMember) || config.isModuleEnabled(Modules.MemberModule)) {
			return this.context.getString(R.string.frontend_common_vip_member_zone);
		} else {
			return this.context.getString(R.string.actionbar_title_memberzone);
		}
	}

	public String getTypeDef() {
		// Holds the status written by saveStatusTypeDef. isLocationVip, isNormal and isVip compare
		// it against MemberStatusEnum names, ignoring case.
		return this.prefs.getString("com.login.member.typedef", "");
	}

	/**
	 * Both line-binding flags default to false, are only ever set to true by their setters, and
	 * are not removed by clearMemberData.
	 */
	public boolean hasDoneLineBindingCouponDialog() {
		return this.prefs.getBoolean("com.login.have.done.line.binding.coupon.dialog", false);
	}

	public boolean isLineBindingHintClosed() {
		return prefs.getBoolean("com.torlanix.member.zone.line.binding.hint.closed", false);
	}

	public boolean isLocationVip() {
		return this.getTypeDef().equalsIgnoreCase(MemberStatusEnum.LocationVip.getName());
	}

	public boolean isNormal() {
		return this.getTypeDef().equalsIgnoreCase(MemberStatusEnum.Normal.getName());
	}

	public boolean isVip() {
		return this.getTypeDef().equalsIgnoreCase(MemberStatusEnum.Vip.getName());
	}

	/**
	 * Keeps whether the member's account is signed in to the shop, as the login's phone check
	 * learns it (a number whose member must sign in again).
	 */
	public void updateLoginState(boolean isLogin) {
		this.prefs.edit().putBoolean("com.login.member.login.state", isLogin).apply();
	}

	public boolean shouldCheckMemberPresentAfterLogin() {
		// Defaults to true, so the check applies until false is stored; clearMemberData removes
		// the key, which brings back the true default.
		return this.prefs.getBoolean("com.login.member.should.check.member.present.after.login", true);
	}

	public void clearMemberData() {
		// All removals share one editor and one apply, so the profile keys vanish together. The
		// login state and the line-binding flags are not removed and survive this call.
		SharedPreferences.Editor editor = this.prefs.edit();

		editor.remove("com.login.member.typedef");
		editor.remove("com.login.member.fullname");
		editor.remove("com.login.member.gender");
		editor.remove("com.login.member.einvoicecarrier");
		editor.remove("com.login.member.barcode");
		editor.remove("com.login.member.barcodetype");

		editor.remove("com.login.member.first.name");
		editor.remove("com.login.member.last.name");
		editor.remove("com.login.member.email");
		editor.remove("com.login.member.birthday");
		editor.remove("com.login.member.cellphone");
		editor.remove("com.login.member.country.code");
		editor.remove("com.login.member.country.profile.id");
		editor.remove("com.login.member.default.card.code");
		editor.remove("com.login.member.should.check.member.present.after.login");

		editor.apply();

		// After the prefs are cleared, the card id, member id and VIP member code are cleared
		// through IdManager, and the config outer id is reset to "".
		IdManager idManager = new IdManager();
		idManager.clearCardId();
		idManager.clearMemberId();
		idManager.clearVipMemberCode();
		NyConfigV2.INSTANCE.setOuterId("");
	}

	public void setLineBindingCouponDialogShown() {
		SharedPreferences.Editor editor = this.prefs.edit();
		editor.putBoolean("com.login.have.done.line.binding.coupon.dialog", true);
		editor.apply();
	}

	public void setEinvoiceCarrier(String value) {
		SharedPreferences.Editor editor = this.prefs.edit();
		// Null and empty input both store "", so getEinvoiceCarrier returns "" rather than an
		// older carrier.
		if (value != null && !value.isEmpty()) {
			editor.putString("com.login.member.einvoicecarrier", value);
		} else {
			editor.putString("com.login.member.einvoicecarrier", "");
        }
		editor.apply();
	}

    public void setLineBindingHintClosed() {
		SharedPreferences.Editor editor = this.prefs.edit();
		editor.putBoolean("com.torlanix.member.zone.line.binding.hint.closed", true);
		editor.apply();
	}

	/**
	 * 設定birthday<p>
	 *
	 * @param value <code>null</code>或空字串，會視為空字串儲存； 否則於正常字串儲存
	 */
    public void setBirthday(@Nullable String value) {
		SharedPreferences.Editor editor = this.prefs.edit();
        // Only a non-empty birthday reaches AnalyticsManager; null or empty input clears the
        // stored value without telling analytics. The email, name and phone setters below follow
        // the same rule.
        if (value == null || value.isEmpty()) {
            editor.putString("com.login.member.birthday", "");
        } else {
	        AnalyticsManager.Companion.getInstance().setBirthday(value);
            editor.putString("com.login.member.birthday", value);
        }
		editor.apply();
	}

    /**
     * 設定會員country profile id<p>
     *
     * ps. <b>沒有登入，id必定為空字串</b>
     *
     * @param value <code>null</code>或空字串，會視為空字串儲存； 否則於正常字串儲存
     */
    public void setCountryProfileId(@Nullable String value) {
        SharedPreferences.Editor editor = this.prefs.edit();
        if (value == null || value.isEmpty()) {
            editor.putString("com.login.member.country.profile.id", "");
        } else {
            editor.putString("com.login.member.country.profile.id", value);
        }
        editor.apply();
    }

    /** The member's default membership card (membership card API): its code is the member's default card code. */
    public void setMembershipCardCode(@Nullable String cardCode) {
        // A null code leaves the stored default card code unchanged instead of clearing it.
        if (cardCode != null) setDefaultCardCode(cardCode);
    }

    public void setDefaultCardCode(@NonNull String cardCode) {
        SharedPreferences.Editor editor = this.prefs.edit();
        // Stores the code as given; an empty string here makes getBarcode fall back to the
        // barcode.
        editor.putString("com.login.member.default.card.code", cardCode);
        editor.apply();
	}

	/**
	 * 設定email<p>
	 *
	 * @param value <code>null</code>或空字串，會視為空字串儲存； 否則於正常字串儲存
	 */
    public void setEmail(@Nullable String value) {
	    SharedPreferences.Editor editor = this.prefs.edit();
        if (value == null || value.isEmpty()) {
            editor.putString("com.login.member.email", "");
        } else {
	        AnalyticsManager.Companion.getInstance().setEmail(value);
            editor.putString("com.login.member.email", value);
        }
		editor.apply();
	}

	/**
	 * 設定first name<p>
	 *
	 * @param firstName <code>null</code>或空字串，會視為空字串儲存； 否則於正常字串儲存
	 */
    public void setFirstName(@Nullable String firstName) {
		SharedPreferences.Editor editor = this.prefs.edit();
        if (firstName == null || firstName.isEmpty()) {
            editor.putString("com.login.member.first.name", "");
        } else {
	        AnalyticsManager.Companion.getInstance().setFirstName(firstName);
            editor.putString("com.login.member.first.name", firstName);
        }
		editor.apply();
	}

	/**
	 * 設定full name<p>
	 *
	 * @param fullName <code>null</code>或空字串，會視為空字串儲存； 否則於正常字串儲存
	 */
	public void setFullName(String fullName) {
		SharedPreferences.Editor editor = this.prefs.edit();
		if (fullName == null || fullName.isEmpty()) {
			editor.putString("com.login.member.fullname", "");
        } else {
	        AnalyticsManager.Companion.getInstance().setName(fullName);
            editor.putString("com.login.member.fullname", fullName);
        }
		editor.apply();
	}

	/**
	 * 設定gender<p>
	 */
	public void setGender(long gender) {
		SharedPreferences.Editor editor = this.prefs.edit();
	    // Gender goes to analytics on every call; as a primitive long it has no empty case to
	    // skip.
	    AnalyticsManager.Companion.getInstance().setGender(gender);
		editor.putLong("com.login.member.gender", gender);
		editor.apply();
	}

	/**
	 * 設定last name<p>
	 *
	 * @param lastName <code>null</code>或空字串，會視為空字串儲存； 否則於正常字串儲存
	 */
    public void setLastName(@Nullable String lastName) {
		SharedPreferences.Editor editor = this.prefs.edit();
        if (lastName == null || lastName.isEmpty()) {
            editor.putString("com.login.member.last.name", "");
        } else {
	        AnalyticsManager.Companion.getInstance().setLastName(lastName);
            editor.putString("com.login.member.last.name", lastName);
        }
		editor.apply();
	}

	/**
	 * 設定cell phone<p>
	 *
	 * @param cellPhone <code>null</code>或空字串，會視為空字串儲存； 否則於正常字串儲存
	 */
	@Override
	public void setCellPhone(@Nullable String cellPhone) {
		SharedPreferences.Editor editor = this.prefs.edit();
		if (cellPhone == null || cellPhone.isEmpty()) {
			editor.putString("com.login.member.cellphone", "");
        } else {
			// Pairs the new value with the stored country code. trackMemberContact does nothing if
			// either one is empty.
			trackMemberContact(getMemberCountryCode(), cellPhone);
			editor.putString("com.login.member.cellphone", cellPhone);
        }
		editor.apply();
	}

	public void saveStatusTypeDef(VipMemberDataRoot data) {
		SharedPreferences.Editor editor = this.prefs.edit();

		// Only the status type is null-checked, so data, its datum and its VipMember must be
		// non-null; a null status stores "".
		if (data.getDatum().getVipMember().getStatusTypeDef() != null) {
			editor.putString("com.login.member.typedef", data.getDatum().getVipMember().getStatusTypeDef());
        } else {
			editor.putString("com.login.member.typedef", "");
        }
		editor.apply();
	}

	@Override
	public void setMemberCountryCode(@Nullable String countryCode) {
		final SharedPreferences.Editor editor = this.prefs.edit();
		if (countryCode == null || countryCode.isEmpty()) {
			editor.putString("com.login.member.country.code", "");
        } else {
			// Pairs the country code with the stored cellphone, so the contact is tracked whichever
			// of the two is set last.
			trackMemberContact(countryCode, getCellPhone());
			editor.putString("com.login.member.country.code", countryCode);
        }
		editor.apply();
	}

    public void setShouldCheckMemberPresentAfterLogin(boolean shouldCheck) {
		SharedPreferences.Editor editor = this.prefs.edit();

        editor.putBoolean("com.login.member.should.check.member.present.after.login", shouldCheck);
		editor.apply();
	}

    public void saveBarcode(VipShopMemberCard datum) {
		SharedPreferences.Editor editor = this.prefs.edit();

		// A null card or a null barcode value both store "", so a later getBarcode returns ""
		// rather than an older barcode.
		if (datum == null || (datum.getBarcodeValue() == null)) {
			editor.putString("com.login.member.barcode", "");
        } else {
			editor.putString("com.login.member.barcode", datum.getBarcodeValue());
        }
		editor.apply();
	}

	public void saveBarcodeType(VipShopMemberCard datum) {
		SharedPreferences.Editor editor = this.prefs.edit();

		if (datum == null || (datum.getBarcodeTypeDef() == null)) {
			editor.putString("com.login.member.barcodetype", "");
        } else {
			editor.putString("com.login.member.barcodetype", datum.getBarcodeTypeDef());
        }
		editor.apply();
	}

	@NonNull
	public String getBarcode() {
		// When default card codes are enabled, a non-empty default code wins: with a default code
		// of "" and a barcode of "123" it returns "123", and with a default code of "A9" it
		// returns "A9". When the feature is off, the default code is ignored.
		if (NyConfigV2.INSTANCE.isDefaultCardCodeEnabled()) {
			String defaultCardCode = getDefaultCardCode();
			return defaultCardCode.isEmpty() ? prefs.getString("com.login.member.barcode", "") : defaultCardCode;
		}
		return this.prefs.getString("com.login.member.barcode", "");
	}

	public String getBarcodeType() {
		return this.prefs.getString("com.login.member.barcodetype", "");
	}

	public String getEinvoiceCarrier() {
		return this.prefs.getString("com.login.member.einvoicecarrier", "");
	}

    public final void trackMemberContact(String countryCode, String cellPhone) {
        // Both values must be non-empty. A cellphone set while no country code is stored sends
        // nothing until setMemberCountryCode runs and pairs the two.
        if (!countryCode.isEmpty() && !cellPhone.isEmpty()) {
            // The pair is sent twice: first as the phone number, then through setFbUserData
            // together with the email.
            AnalyticsManager.Companion.getInstance().setPhoneNumber(countryCode, cellPhone);

            AnalyticsManager analyticsManager = AnalyticsManager.Companion.getInstance();
            // The email is read from a new MemberHelper on the same context and passed as null
            // when it is empty, so setFbUserData gets null rather than "".
            String eMail = (new MemberHelper(this.context)).getEmail().isEmpty() ? null : (new MemberHelper(this.context)).getEmail();

	        analyticsManager.setFbUserData(this.context, eMail, cellPhone, countryCode);
        }
    }

	/**
	 * 核心方法，儲存memberdata
	 */
	@Override
    public void setVipMemberData(VipMemberDataRoot data) {
		// Uses the datum's VipShopMemberCard and VipMember directly for the card id and member
		// id, so these must be non-null.
		saveStatusTypeDef(data);
		// 再更新tracker
		IdManager idManager = new IdManager();
		idManager.setCardId(data.getDatum().getVipShopMemberCard().getId());
		idManager.setMemberId(data.getDatum().getVipMember().getMemberId());
		idManager.setMemberCode(data.getDatum().getMemberCode());
		idManager.setVipMemberCode(data.getDatum().getVipMemberCode());

		// The member manager is updated with the member code, not with the member id stored above.
		QuasaTraAppProvider.getApp().getMemberManager().updateMemberId(data.getDatum().getMemberCode());

		AnalyticsManager.Companion.getInstance().updateMemberIdentity(TorlaNixApp.getApp());

		// 紀錄會員資訊: isVip
		if (data.getDatum().getVipMember() != null) {
			// Name, gender and outer id change only when the VIP member has a status type;
			// otherwise their earlier values stay.
			if (data.getDatum().getVipMember().getStatusTypeDef() != null) {
				if (data.getDatum().getVipMemberInfo() != null) {
					setFullName(data.getDatum().getVipMemberInfo().getFullName());
					setGender(data.getDatum().getVipMemberInfo().getGender());
				}

				String outerId = data.getDatum().getVipMember().getOuterId();
				// A null outer id becomes "", which clears the config's outer id instead of
				// keeping the old one.
				String outerIdValue = outerId != null ? outerId : "";
				NyConfigV2 config = NyConfigV2.INSTANCE;
				config.setOuterId(outerIdValue);
				// Emarsys gets the outer id only when outer ids are enabled and the contact field
				// type is OuterID, ignoring case. The MemberCode branch below needs a different
				// type, so at most one of the two calls trackEmarsys.
				if (config.isOuterIdEnabled()) {
					if (EmarsysService.isEnabled() &&
						EmarsysService.EMARSYS_CONTACT_FIELD_VALUE_TYPE.equalsIgnoreCase("OuterID")) {
						AnalyticsManager.Companion.getInstance().trackEmarsys(config.getOuterId());
					}
				}
			}
		}

		// 紀錄會員資訊: Emarsys
		if (EmarsysService.isEnabled() && EmarsysService.EMARSYS_CONTACT_FIELD_VALUE_TYPE.equalsIgnoreCase("MemberCode")) {
			AnalyticsManager.Companion.getInstance().trackEmarsys(data.getDatum().getMemberCode());
		}

		// 紀錄會員資訊: Adobe
		if (AdobeService.isEnabled()) {
			// Adobe receives the member code whenever its service is enabled, whatever the status
			// type.
			AnalyticsManager.Companion.getInstance().setAdobeMemberCode((data.getDatum().getMemberCode()));
		}

		// 紀錄會員資訊: barcode
		saveBarcode(data.getDatum().getVipShopMemberCard());

		// 紀錄會員資訊: barcode type
		saveBarcodeType(data.getDatum().getVipShopMemberCard());

		// 紀錄會員資訊: einvoice carrier
		setEinvoiceCarrier(data.getDatum().getVipMemberInfo() != null ? data.getDatum().getVipMemberInfo().getCarrierCode() : null);

		(new MemberZoneDataSaver()).saveVipMemberDataRoot(data);

		// Runs only after every store above, including MemberZoneDataSaver, has been written. The
		// sidebar badge event is then posted on the default EventBus.
		AnalyticsManager.Companion.getInstance().onMemberDataUpdated();

        EventBus.getDefault().post(new SideBarMemberZoneBadgeEvent());
    }

}
