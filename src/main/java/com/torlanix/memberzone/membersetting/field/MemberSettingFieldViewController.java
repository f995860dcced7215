/*
 * Builds a column of member-profile input rows inside a LinearLayout from a list of member items,
 * checks what the user typed, and reads the results back as a map from column name to value.
 * bindMemberItems drives the setup in order: it decides whether the member's country gets address
 * pickers, may regroup the address items, builds the country, city and district drop-downs, may
 * add a phone-verification view, and then inflates one input row per enabled item and records it
 * in inputViews by column name. validateInputs and getInfoDataMap later read those same views.
 * Clicks on picker and date fields are passed on through EventBus events or the birthday listener.
 * Two nested subclasses decide which items are shown and which are required.
 */
package com.torlanix.memberzone.membersetting.field;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.VisibleForTesting;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import com.torlanix.R;
import com.torlanix.base.config.NyConfigV2;
import com.torlanix.base.config.locale.LocaleConfig;
import com.torlanix.base.utils.StringUtils;
import com.torlanix.base.utils.ui.UiUtils;
import com.torlanix.data.model.memberzone.CityArea;
import com.torlanix.data.model.memberzone.CountryCityEntity;
import com.torlanix.data.model.memberzone.DistrictList;
import com.torlanix.data.model.memberzone.VipKeyInDisplay;
import com.torlanix.data.model.memberzone.VipKeyInDropDownEntity;
import com.torlanix.data.model.memberzone.VipMemberItemCommon;
import com.torlanix.event.MemberZoneSettingDatePicker;
import com.torlanix.event.MemberzoneSettingShowDialogEvent;
import com.torlanix.memberzone.MemberInfoColumnDataTypeEnum;
import com.torlanix.memberzone.OnBirthdayChangeListener;
import com.torlanix.memberzone.membersetting.phoneverify.MemberSettingVerifyPhoneView;
import com.torlanix.memberzone.ui.MaskEditText;
import com.torlanix.memberzone.ui.MemberZoneDataHelper;
import com.torlanix.ui.TorlaNixInputView;
import com.torlanix.views.OptionsCheckGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Subclasses supply only isItemEnabled and isItemRequired; layout, validation and reading values
 * are shared. setContainer must be called before bindMemberItems, addOptionsCheckGroup or
 * addAddressDescription, because each of them adds views to container.
 */
public abstract class MemberSettingFieldViewController {

    /**
     * Every view created here is added to this layout, in the order the methods are called.
     */
    public LinearLayout container;
    public Context context;

    /**
     * Created at most once, by bindMemberItems, when the cellphone item is enabled and has no
     * value. While it is null, isVerifyPhoneValid treats the phone check as passed.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    public MemberSettingVerifyPhoneView verifyPhoneView;

    /**
     * Stays null until addOptionsCheckGroup runs. isOptionsChecked and getOptionsStatus handle the
     * null case; showOptionsCheckError expects the group to exist.
     */
    public OptionsCheckGroup optionsCheckGroup;
    /**
     * Set by checkEmptyInput when a required field is empty and by validateInputs when phone
     * verification fails. It is reset at the start of every validateInputs run and is what
     * hasInputError reports.
     */
    public boolean inputInvalid = false;
    /**
     * True only when the latest validateInputs run found a first or last name longer than 50
     * characters.
     */
    public boolean nameTooLong = false;
    /**
     * Collects the custom names of fields that failed a format check in the current validation
     * pass. Any entry makes validateInputs return false.
     */
    public WrongTextHelper wrongTextHelper;

    /**
     * Set by detectCountryWhiteList or checkLocationCountry. When true, bindMemberItems builds the
     * city and district drop-downs, and the district field becomes a picker instead of a text box.
     */
    public boolean canShowDropDown;
    /**
     * True when the member's country matched no white-list entry. bindMemberItems then regroups
     * the address items and replaces the location titles.
     */
    public boolean countryNotAllowed;

    /**
     * Needs to use the country code to determine the field display content.
     */
    public String countryCode;
    /**
     * Needs to use the locale to determine the field display content.
     */
    @VisibleForTesting
    public String locale;

    /**
     * Assigned by bindMemberItems and shared by every lookup method here. validateInputs,
     * getInfoDataMap and the clear and setup methods iterate it, so they need a bind first.
     */
    public List<VipMemberItemCommon> memberItems;
    /**
     * Source of the city drop-down entries and of the city-code-to-name lookup in
     * getCityNameByCity.
     */
    public List<CityArea> cityAreas;
    /**
     * Entries for the country drop-down; checkLocationCountry and processMemberData also search
     * it.
     */
    public List<CountryCityEntity> countryCityList;

    /**
     * Maps each column name to the row built for it. It is cleared on every bind and holds only
     * enabled items that got a row, so looking up any other column returns null.
     */
    @VisibleForTesting
    public HashMap<String, TorlaNixInputView> inputViews = new HashMap<>();
    /**
     * A shallow copy of inputViews made by cloneInputViews. setupInputContent takes non-empty,
     * non-address text from these older views so a rebind keeps what the user had typed.
     */
    public HashMap<String, TorlaNixInputView> savedInputViews = new HashMap<>();
    /**
     * Keyed by city name, not city code, and filled by setupCityDropDown. A district lookup must
     * first turn the stored city code into a name with getCityNameByCity.
     */
    public HashMap<String, List<DistrictList>> districtsByCity = new HashMap<>();

    /**
     * Each constant pairs a lower-case country alias, a numeric country code that is compared with
     * the COUNTRY_CODE item's value, and whether the city and district pickers are offered. NONE
     * is the fallback from findAddressWhiteList; its empty alias and code lead to the "not
     * allowed" outcome in the detection methods.
     */
    public enum AddressWhiteList {
        TW("tw", "886", true),
        HK("hk", "852", true),
        MY("my", "60", false),
        NONE();

        private String countryAlias;
        private String countryCode;
        private boolean canShowDropDown;

        /**
         * Empty alias and code with pickers off. findAddressWhiteList also lands here for an empty
         * or null alias, because NONE is listed last and is the default return.
         */
        AddressWhiteList() {
            this("", "", false);
        }

        AddressWhiteList(String countryAlias, String countryCode, boolean showDropDown) {
            this.countryAlias = countryAlias;
            this.countryCode = countryCode;
            this.canShowDropDown = showDropDown;
        }

        /**
         * Static accessors take the constant as an argument, so the argument must be non-null.
         */
        public static boolean canShowDropDown(AddressWhiteList item) {
            return item.canShowDropDown;
        }

        public static String getCountryAlias(AddressWhiteList item) {
            return item.countryAlias;
        }

        public static String getCountryCode(AddressWhiteList item) {
            return item.countryCode;
        }

    }

    /**
     * Maps each column name sent for a member item to its default title string resource. Some
     * constants also register per-locale title overrides in the outer customNameMap while they are
     * being constructed.
     */
    public enum FixedType {
        ADDRESS("Address", R.string.member_setting_address),
        ANNUAL_INCOME("AnnualIncomeTypeDef", R.string.member_setting_annual_income),
        BIRTHDAY("Birthday", R.string.member_setting_birthday),
        CELLPHONE("CellPhone", R.string.member_setting_cellphone),
        DEPENDENTS("DependentsTypeDef", R.string.member_setting_dependents),
        EDUCATION("EducationTypeDef", R.string.member_setting_education),
        EMAIL("Email", R.string.member_setting_email),
        FIRST_NAME("FirstName", R.string.member_setting_first_name),
        FULL_NAME("FullName", R.string.member_setting_full_name),
        GENDER("GenderTypeDef", R.string.member_setting_gender),
        IDENTITY_ID("IdentityCardId", R.string.member_setting_identity_id),
        LAST_NAME("LastName", R.string.member_setting_last_name),
        LOCAL_PHONE("LocalPhone", R.string.member_setting_local_phone),
        MARIAL_STATUS("MarialStatusTypeDef", R.string.member_setting_marial_status),
        OUTER_ACCOUNT("OuterAccount", R.string.member_setting_outer_account),
        OUTER_ID("OuterId", R.string.member_setting_outer_id),
        OUTER_PASSWORD("OuterPassword", R.string.member_setting_outer_password),
        PROFESSION("ProfessionTypeDef", R.string.member_setting_profession),
        LOCATION_COUNTRY("LocationCountry", R.string.member_setting_location_country),
        LOCATION_STATE("LocationState", R.string.member_setting_location_state),
        LOCATION_DISTRICT("LocationDistrict", R.string.member_setting_location_district),
        LOCATION_CITY("LocationCity", R.string.member_setting_location_state),
        LOCATION_ZIP_CODE("LocationZipCode", R.string.member_setting_location_zip_code),
        LOCATION_ADDRESS("LocationAddress", R.string.member_setting_location_address),
        NOTICE_LANGUAGE_TYPE("NoticeLanguageType", R.string.notification_email_language_title);

        private String fixedType;
        private int stringId;

        /**
         * The constructor fills the outer static customNameMap, so those overrides exist from the
         * first time FixedType is loaded and are shared by every controller.
         */
        FixedType(String fixedType, @StringRes int stringId) {
            this.fixedType = fixedType;
            this.stringId = stringId;
            this.initColumnDisplayNameMap(fixedType);
        }

        /**
         * Only the four location columns below get overrides. The keys are lower-case locale
         * codes, which getCustomName matches after lower-casing its argument; every other column
         * gets no map entry and always uses its default string.
         */
        private void initColumnDisplayNameMap(String fixedType) {
            switch (fixedType) {
                case "LocationState": {
                    HashMap<String, Integer> displayNameMap = new HashMap<>();
                    displayNameMap.put("my", R.string.member_setting_location_state_state);
                    displayNameMap.put("hk", R.string.member_setting_location_state_region);
                    customNameMap.put(this, displayNameMap);
                    break;
                }
                case "LocationDistrict": {
                    HashMap<String, Integer> displayNameMap = new HashMap<>();
                    displayNameMap.put("my", R.string.member_setting_location_state);
                    displayNameMap.put("hk", R.string.member_setting_location_district_district);
                    customNameMap.put(this, displayNameMap);
                    break;
                }
                case "LocationCity": {
                    HashMap<String, Integer> displayNameMap = new HashMap<>();
                    displayNameMap.put("my", R.string.member_setting_location_state);
                    customNameMap.put(this, displayNameMap);
                    break;
                }
                case "LocationZipCode": {
                    HashMap<String, Integer> displayNameMap = new HashMap<>();
                    displayNameMap.put("my", R.string.member_setting_location_postcode);
                    customNameMap.put(this, displayNameMap);
                    break;
                }
            }
        }

        public String getColumnName() {
            return this.fixedType;
        }

        /**
         * Example: LOCATION_STATE with "HK" becomes the key "hk", which returns the region string;
         * with "tw" there is no key, so the default member_setting_location_state is returned. The
         * locale must be non-null because it is lower-cased first.
         */
        public @StringRes
        int getCustomName(String locale) {
            String key = locale.toLowerCase();
            HashMap<String, Integer> displayNameMap = customNameMap.get(this);
            if (displayNameMap != null && displayNameMap.containsKey(key)) {
                return displayNameMap.get(key);
            }
            return this.stringId;
        }
    }

    /**
     * The lifecycle and view-model owners are only passed on to the phone-verification view.
     */
    public LifecycleOwner lifecycleOwner;
    public ViewModelStoreOwner viewModelStoreOwner;
    /**
     * Must be set with setBirthdayListener before any date field is clicked, because the click
     * handler calls it directly.
     */
    public OnBirthdayChangeListener birthdayListener;
    /**
     * Static and shared by all controller instances; only FixedType writes to it.
     */
    public static HashMap<FixedType, HashMap<String, Integer>> customNameMap = new HashMap<>();

    /**
     * Lets the anonymous listeners below reach the outer instance's context.
     */
    public static Context getContext(MemberSettingFieldViewController c) {
        return c.context;
    }

    public static HashMap getCustomNameMap() {
        return customNameMap;
    }

    /**
     * The locale starts as the sales-market country code from LocaleConfig; setLocale can replace
     * it later.
     */
    public MemberSettingFieldViewController(Context context,
                                            LifecycleOwner lifecycleOwner,
                                            ViewModelStoreOwner viewModelStoreOwner) {
        this.context = context;
        this.locale = new LocaleConfig(context).getSalesMarketCountryCode();
        this.wrongTextHelper = new WrongTextHelper();
        this.lifecycleOwner = lifecycleOwner;
        this.viewModelStoreOwner = viewModelStoreOwner;
    }

    public abstract boolean isItemEnabled(VipMemberItemCommon item);

    public abstract boolean isItemRequired(VipMemberItemCommon item);

    /**
     * Each item's column name is compared with every FixedType. On a match, the title is set from
     * the locale-specific resource. Items whose column matches no type keep their existing custom
     * name. The controller's locale must be non-null.
     */
    public void setCustomNames(List<VipMemberItemCommon> memberItems) {
        for (VipMemberItemCommon item : memberItems) {
            for (FixedType type : FixedType.values()) {
                if (item.getColumnName().equals(type.getColumnName())) {
                    item.setCustomName(this.context.getString(type.getCustomName(this.locale)));
                }
            }
        }
    }

    @VisibleForTesting
    public void overrideLocationNames(List<VipMemberItemCommon> memberItems) {
        for (VipMemberItemCommon item : memberItems) {
            if (FixedType.LOCATION_STATE.getColumnName().equals(item.getColumnName())) {
                item.setCustomName(this.context.getString(R.string.member_setting_location_state_oversea));
            }else if (FixedType.LOCATION_ADDRESS.getColumnName().equals(item.getColumnName())) {
                item.setCustomName(this.context.getString(R.string.member_setting_location_address));
            }else if (FixedType.LOCATION_ZIP_CODE.getColumnName().equals(item.getColumnName())) {
                item.setCustomName(this.context.getString(R.string.member_setting_location_postcode));
            }
        }
    }

    /**
     * Only cellphone, email and password columns change the keyboard type; all other fields keep
     * the type from the inflated layout.
     */
    public final void setupInputType(final VipMemberItemCommon item, TorlaNixInputView field) {
        TextView field2EditTextView = field.getInputView();
        if (item.getColumnName().equals(VipMemberItemCommon.TYPE.CELLPHONE.toString())) {
            field2EditTextView.setInputType(InputType.TYPE_CLASS_PHONE);
        } else if (item.getColumnName().equals(VipMemberItemCommon.TYPE.EMAIL.toString())) {
            field2EditTextView.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        } else if (item.getColumnName().equals(VipMemberItemCommon.TYPE.PASSWORD.toString())) {
            field2EditTextView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    /**
     * Turns a field into a picker in two cases. When address pickers are on, the district field
     * gets a chevron and no typing; a click posts the dialog event only once a district list
     * exists, which updateDistrictDropDown builds after a city is chosen, and otherwise shows a
     * "pick a city first" toast. Other drop-down columns always post the event.
     */
    public final void setupInputClick(final VipMemberItemCommon item, TorlaNixInputView field) {
        final MaskEditText inputView = field.getInputView();

        if (isAddressDropDownEnabled() && item.getColumnName().equals(VipMemberItemCommon.TYPE.ADDRESS_DISTRICT.toString())) {
            field.setIcon(com.torlanix.module.base.R.string.ico_chevron_down);
            inputView.setFocusable(false);
            inputView.disableTextInput();
            inputView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getDisplay() != null) {
                        EventBus.getDefault().post(new MemberzoneSettingShowDialogEvent(item, v));
                    } else {
                        Toast.makeText(getContext(MemberSettingFieldViewController.this),
                                getContext(MemberSettingFieldViewController.this)
                                        .getString(R.string.membercard_card_pick_city_first),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else if (isDropDownColumn(item)) {
            field.setIcon(com.torlanix.module.base.R.string.ico_chevron_down);
            inputView.setFocusable(false);
            inputView.disableTextInput();
            // For a notice-language item with no saved value, the field is pre-filled with the
            // description of the first entry whose value equals the device's default language.
            // Only the shown text changes; the item's value stays null until the user picks.
            if (item.getColumnName().equals(VipMemberItemCommon.TYPE.NOTICE_LANGUAGE_TYPE.toString())
                    && null == item.getValue()) {
                item.getDisplay().getDropDownEntities().stream().filter(this::isCurrentLocale).findFirst()
                        .ifPresent(value -> setEntityText(field, value));
            }
            inputView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new MemberzoneSettingShowDialogEvent(item, v));
                }
            });
        }

    }

    /**
     * Shows the entry's description, not its value.
     */
    public static void setEntityText(TorlaNixInputView c, VipKeyInDropDownEntity value) {
        c.setText(value.getDesc());
    }

    /**
     * Compares against LocaleConfig's default language, building a new LocaleConfig on each call.
     */
    public final boolean isCurrentLocale(VipKeyInDropDownEntity value) {
        return value.getValue().equals(new LocaleConfig(context).getDefaultLanguage());
    }

    /**
     * Locks a field only when it is read-only and already has a non-empty value, so a read-only
     * field that is empty stays editable. A locked field also gets a fixed title colour.
     */
    public final void applyReadOnlyStyle(final VipMemberItemCommon item, TorlaNixInputView field) {
        if (item.isIsReadOnly() && item.getValue() != null && !item.getValue().isEmpty()) {
            field.getInputView().setEnabled(false);
            field.setTitleColor(Color.parseColor("#dcdcdc"));
        }
    }

    /**
     * Required items get a marker character in front of the title. The red and dark colour spans
     * are applied only when the item is not read-only, so a required read-only item shows both
     * parts in the view's default title colour.
     */
    public final void setupTitle(final VipMemberItemCommon item, TorlaNixInputView field) {
        if (isItemRequired(item)) {
            SpannableString requiredIcon = new SpannableString("\uff0a");
            SpannableString title = new SpannableString(item.getCustomName());
            if (!item.isIsReadOnly()) {
                requiredIcon.setSpan(new ForegroundColorSpan(
                                Color.parseColor("#ff5353")), 0, requiredIcon.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                title.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, title
                        .length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            field.setTitle(TextUtils.concat(requiredIcon, title));
        } else {
            field.setTitle(item.getCustomName());
        }
    }

    /**
     * Matches six address-related columns, ignoring case; a null name returns false because
     * equalsIgnoreCase(null) is false. setupInputContent uses this so saved text is never restored
     * into address fields, whose values depend on the country and city choices.
     */
    @NonNull
    public Boolean isAddressColumn(@Nullable String columnName) {
        return VipMemberItemCommon.TYPE.LOCATION_COUNTRY.toString().equalsIgnoreCase(columnName) ||
                VipMemberItemCommon.TYPE.ADDRESS_CITY.toString().equalsIgnoreCase(columnName) ||
                VipMemberItemCommon.TYPE.ADDRESS_NEW_CITY.toString().equalsIgnoreCase(columnName) ||
                VipMemberItemCommon.TYPE.ADDRESS_DISTRICT.toString().equalsIgnoreCase(columnName) ||
                VipMemberItemCommon.TYPE.ADDRESS_ZIPCODE.toString().equalsIgnoreCase(columnName) ||
                VipMemberItemCommon.TYPE.ADDRESS_DETAIL.toString().equalsIgnoreCase(columnName);
    }

    /**
     * To be useful this must run before bindMemberItems, because that call clears inputViews. The
     * copy is shallow, so the saved entries point at the old view objects and setupInputContent
     * reads their current text.
     */
    public void cloneInputViews() {
        try {
            this.savedInputViews.clear();
            this.savedInputViews = (HashMap<String, TorlaNixInputView>) this.inputViews.clone();
        } catch (ClassCastException e) {
            //ignored
        }
    }

    /**
     * Validate member instance
     */
    public boolean validateInputs() {
        // Resetting all three states first makes the result reflect only the current input.
        this.wrongTextHelper.clearWrongTexts();
        this.inputInvalid = false;
        this.nameTooLong = false;

        boolean inputValid = true;
        for (final VipMemberItemCommon item : this.memberItems) {

            // Skips null items, items without a column name, disabled items, and items with no
            // row, such as an empty cellphone that was replaced by the verification view.
            if (item == null || item.getColumnName() == null || !isItemEnabled(item)) {
                continue;
            }

            TorlaNixInputView field = this.inputViews.get(item.getColumnName());
            if (field == null) {
                continue;
            }

            CharSequence inputData = field.getInputView().getRealText();

            // A required field that is empty is flagged through inputInvalid, not wrongTextHelper,
            // and skips all further checks. An optional empty field goes on to the format checks,
            // each of which accepts empty input.
            if (isItemRequired(item) && checkEmptyInput(item, field, inputData)) {
                continue;
            }

            // check first name and last name has full width punctuation.
            if (item.getColumnName().equals(VipMemberItemCommon.TYPE.LAST_NAME.toString()) ||
                    item.getColumnName().equals(VipMemberItemCommon.TYPE.FIRST_NAME.toString())) {
                // Names are trimmed and written back into the field, so the user sees the trimmed
                // text and the checks below measure it. For example, "  Ann  " becomes "Ann".
                if(null != inputData){
                    //trim input string
                    inputData = inputData.toString().trim();
                    field.getInputView().setText(inputData);
                }
                // Full-width punctuation shows the generic error and skips the length check.
                if (StringUtils.containsFullWidthPunctuation(inputData)) {
                    this.wrongTextHelper.addWrongText(item.getCustomName());
                    field.setErrorMsg(getContext(MemberSettingFieldViewController.this)
                            .getString(R.string.torlanix_input_view_error_msg));
                    field.showError();
                    continue;
                }
                // The limit is on the trimmed length: 51 characters fail and 50 pass. The message
                // depends on which name column failed.
                if(null != inputData && inputData.length() > 50){
                    this.wrongTextHelper.addWrongText(item.getCustomName());
                    this.nameTooLong = true;
                    if(item.getColumnName().equals(VipMemberItemCommon.TYPE.LAST_NAME.toString())){
                        field.setErrorMsg(getContext(MemberSettingFieldViewController.this)
                                .getString(R.string.last_name_out_bound_error_msg));
                    }else if(item.getColumnName().equals(VipMemberItemCommon.TYPE.FIRST_NAME.toString())){
                        field.setErrorMsg(getContext(MemberSettingFieldViewController.this)
                                .getString(R.string.first_name_out_bound_error_msg));
                    }
                    field.showError();
                    continue;
                }
            }

            // Routes each column. Email, cellphone, local phone and zip code skip the
            // address-character check and go to their own checks below. Custom columns, whose name
            // contains the CUSTOM type string, and drop-down columns are accepted with no check.
            // Every other non-empty value, including names that passed above, must pass
            // isValidAddress.
            if (item.getColumnName().equals(VipMemberItemCommon.TYPE.EMAIL.toString())
                    || item.getColumnName().equals(VipMemberItemCommon.TYPE.CELLPHONE.toString())
                    || item.getColumnName().equals(VipMemberItemCommon.TYPE.LOCAL_PHONE.toString())
                    || item.getColumnName().equals(VipMemberItemCommon.TYPE.ADDRESS_ZIPCODE.toString())) {
                // these are validated below
            } else if (item.getColumnName().contains(VipMemberItemCommon.TYPE.CUSTOM.toString()) || isDropDownColumn(item)) {
                continue;
            } else if (!TextUtils.isEmpty(inputData) && !StringUtils.isValidAddress(inputData)) {
                this.wrongTextHelper.addWrongText(item.getCustomName());
                field.showError();
                continue;
            }

            // At most one specific format check applies to a column. Cellphone has none here; its
            // check is the verification view. An identity value reaches this point only after it
            // has also passed isValidAddress.
            if (item.getColumnName().equals(VipMemberItemCommon.TYPE.EMAIL.toString())
                    && !TextUtils.isEmpty(inputData) && !StringUtils.isValidEmail(inputData)) {
                this.wrongTextHelper.addWrongText(item.getCustomName());
                field.showError();
            } else if (VipMemberItemCommon.TYPE.IDENTITY.toString().equals(item.getColumnName()) &&
                    !TextUtils.isEmpty(inputData) && !StringUtils.isValidNationalId(inputData)) {
                this.wrongTextHelper.addWrongText(item.getCustomName());
                field.showError();
            } else if (VipMemberItemCommon.TYPE.LOCAL_PHONE.toString().equals(item.getColumnName()) &&
                    !TextUtils.isEmpty(inputData) && !StringUtils.isValidPhoneNumber(inputData)) {
                this.wrongTextHelper.addWrongText(item.getCustomName());
                field.showError();
            } else if (VipMemberItemCommon.TYPE.ADDRESS_ZIPCODE.toString().equals(item.getColumnName()) &&
                    !TextUtils.isEmpty(inputData) && !StringUtils.isValidSimpleAddress(inputData)) {
                this.wrongTextHelper.addWrongText(item.getCustomName());
                field.showError();
            }

        }

        // Phone verification is judged after the loop, whatever the field errors were. If it
        // fails, the verification view shows its own error and inputInvalid is set.
        boolean isVerifyPhoneValid = isVerifyPhoneValid();
        if (!isVerifyPhoneValid) {
            this.verifyPhoneView.showPhoneNotCompleteError();
            this.inputInvalid = true;
        }

        // The result is false if any format error was recorded or if inputInvalid was set by an
        // empty required field or by phone verification.
        inputValid = !(
                this.wrongTextHelper.getWrongTextCount() > 0 ||
                        this.inputInvalid);

        return inputValid;
    }

    /**
     * True when there is no verification view, so forms without one are never blocked here.
     */
    public boolean isVerifyPhoneValid() {
        return verifyPhoneView == null ||
                this.verifyPhoneView.isPhoneVerifyPass();
    }

    @VisibleForTesting
    public boolean isDropDownColumn(VipMemberItemCommon item) {
        return item.getDisplay() != null && (item.getColumnType() == null && item.getDisplay().getDropDownEntities().size() > 0
                || MemberInfoColumnDataTypeEnum.Text.name().equals(item.getColumnType()) && item.getDisplay().getDropDownEntities().size() > 0)
                || MemberInfoColumnDataTypeEnum.DropDownList.name().equals(item.getColumnType());
    }

    @VisibleForTesting
    public boolean checkEmptyInput(final VipMemberItemCommon item, TorlaNixInputView field, CharSequence inputData) {
        boolean checkEmpty;
        if (TextUtils.isEmpty(inputData)) {
            checkEmpty = true;
            this.inputInvalid = true;

            field.setErrorMsg(getContext(MemberSettingFieldViewController.this).getString(R.string.torlanix_input_view_error_msg));
            field.showError();
        } else {
            checkEmpty = false;
        }
        return checkEmpty;
    }

    /**
     * Returns false when no options group was added.
     */
    public boolean isOptionsChecked() {
        if (null != this.optionsCheckGroup) {
            return this.optionsCheckGroup.isChecked();
        } else {
            return false;
        }
    }

    /**
     * Requires addOptionsCheckGroup to have run first.
     */
    public void showOptionsCheckError() {
        this.optionsCheckGroup.showError();
    }

    public boolean isNameTooLong(){
        return this.nameTooLong;
    }

    @VisibleForTesting
    public boolean isCountryUnsupported() {
        return this.countryNotAllowed;
    }

    @VisibleForTesting
    public boolean isAddressDropDownEnabled() {
        return this.canShowDropDown;
    }

    /**
     * Shows items marked in use and requires those marked required, so the two flags are
     * independent.
     */
    public static class NormalMemberSettingFieldViewController extends MemberSettingFieldViewController {

        public NormalMemberSettingFieldViewController(Context context,
                                                      LifecycleOwner lifecycleOwner,
                                                      ViewModelStoreOwner viewModelStoreOwner) {
            super(context, lifecycleOwner, viewModelStoreOwner);
        }

        @Override
        public boolean isItemEnabled(VipMemberItemCommon item) {
            return item.isIsUsing();
        }

        @Override
        public boolean isItemRequired(VipMemberItemCommon item) {
            return item.isIsRequire();
        }
    }

    /**
     * The bound flag both shows and requires an item, so every field shown in this mode is
     * required.
     */
    public static class BindingMemberSettingFieldViewController extends MemberSettingFieldViewController {

        public BindingMemberSettingFieldViewController(Context context,
                                                       LifecycleOwner lifecycleOwner,
                                                       ViewModelStoreOwner viewModelStoreOwner) {
            super(context, lifecycleOwner, viewModelStoreOwner);
        }

        @Override
        public boolean isItemEnabled(VipMemberItemCommon item) {
            return item.isIsBound();
        }

        @Override
        public boolean isItemRequired(VipMemberItemCommon item) {
            return item.isIsBound();
        }
    }

    /**
     * Detect country code.
     */
    @VisibleForTesting
    public void detectCountryWhiteList(List<VipMemberItemCommon> memberItems) {
        // A LOCATION_COUNTRY item with a value takes precedence. Otherwise the COUNTRY_CODE item's
        // value is compared with the code of the white-list entry for the controller's locale. For
        // example, with locale "hk" the entry is HK: a value of "852" turns the pickers on and
        // allows the country, and any other value turns them off and marks the country
        // unsupported.
        if (checkLocationCountry(memberItems)) {
            return;
        }

        for (VipMemberItemCommon item : memberItems) {
            if (VipMemberItemCommon.TYPE.COUNTRY_CODE.toString().equals(item.getColumnName())) {
                this.countryCode = item.getValue();
                AddressWhiteList enumValue = findAddressWhiteList(this.locale);
                // A locale that is not in the list gives NONE, whose empty code matches only an
                // empty COUNTRY_CODE value; that case leaves pickers off but the country allowed.
                // If neither column exists, both flags keep their earlier values.
                if (AddressWhiteList.getCountryCode(enumValue).equals(this.countryCode)) {
                    this.canShowDropDown = AddressWhiteList.canShowDropDown(enumValue);
                    this.countryNotAllowed = false;
                } else {
                    this.canShowDropDown = false;
                    this.countryNotAllowed = true;
                }
            }
        }
    }

    /**
     * Returns true only when a LOCATION_COUNTRY item with a non-empty value exists; the value must
     * be non-null. The value is a display name, looked up in countryCityList, and the alias of the
     * matching entry selects the white-list entry. For example, alias "my" gives MY: the country
     * is allowed and the pickers are off. Only the first such item is used.
     */
    public final boolean checkLocationCountry(List<VipMemberItemCommon> memberItems) {
        boolean isHandledLocationCountry = false;
        for (VipMemberItemCommon item: memberItems) {
            if (VipMemberItemCommon.TYPE.LOCATION_COUNTRY.toString().equals(item.getColumnName()) &&
                    !item.getValue().isEmpty()) {
                isHandledLocationCountry = true;
                CountryCityEntity choice = MemberZoneDataHelper.INSTANCE.findCountryCityByName(countryCityList, item.getValue());
                AddressWhiteList enumValue = findAddressWhiteList(choice.getAliasCode());
                if (!AddressWhiteList.getCountryAlias(enumValue).isEmpty()) {
                    this.canShowDropDown = AddressWhiteList.canShowDropDown(enumValue);
                    this.countryNotAllowed = false;
                } else {
                    this.canShowDropDown = false;
                    this.countryNotAllowed = true;
                }
                break;
            }
        }
        return isHandledLocationCountry;
    }

    /**
     * Collects the address items and records their position in the list. It then removes them from
     * memberItems and passes them to insertAddressItems, together with that index and the country
     * entry whose alias matches the locale. The list is changed in place, so the caller's list is
     * affected.
     */
    public void processMemberData(List<VipMemberItemCommon> memberItems,
                                  List<CountryCityEntity> countryCityList, String locale) {
        List<VipMemberItemCommon> addressItems = MemberZoneDataHelper.INSTANCE.filterAddressItems(memberItems);
        int itemIndex = MemberZoneDataHelper.INSTANCE.findAddressItemIndex(memberItems);

        MemberZoneDataHelper.INSTANCE.removeAddressItems(memberItems);
        CountryCityEntity choice = MemberZoneDataHelper.INSTANCE.findCountryCityByAliasCode(countryCityList, locale);
        MemberZoneDataHelper.INSTANCE.insertAddressItems(itemIndex, choice, addressItems, memberItems);
    }

    /**
     * Clears city, then district, then zip code, both the field text and the stored value.
     */
    public void clearAddressFields() {
        clearCity();
        clearDistrict();
        clearZipCode();
    }

    /**
     * Acts only on the first city item, under either city column. The row is looked up under
     * ADDRESS_CITY first and then under ADDRESS_NEW_CITY. The stored value is cleared even when
     * the item is disabled.
     */
    public final void clearCity() {
        for (VipMemberItemCommon item : this.getMemberItems()) {
            if (VipMemberItemCommon.TYPE.ADDRESS_CITY.toString().equals(item.getColumnName()) ||
                    VipMemberItemCommon.TYPE.ADDRESS_NEW_CITY.toString().equals(item.getColumnName())) {
                if (isItemEnabled(item)) {
                    TorlaNixInputView field = this.inputViews.get(VipMemberItemCommon.TYPE.ADDRESS_CITY.toString());
                    if (field != null) {
                        field.setText(null);
                    } else {
                        this.inputViews.get(VipMemberItemCommon.TYPE.ADDRESS_NEW_CITY.toString()).setText(null);
                    }
                }
                item.setValue(null);
                break;
            }
        }
    }

    /**
     * Also drops the district entry list, so the district picker shows the "pick a city first"
     * toast until a new list is built. The enabled-item branch expects a district row to be
     * registered.
     */
    public void clearDistrict() {
        for (VipMemberItemCommon item : this.getMemberItems()) {
            if (VipMemberItemCommon.TYPE.ADDRESS_DISTRICT.toString().equals(item.getColumnName())) {
                if (isItemEnabled(item)) {
                    TorlaNixInputView field = this.inputViews.get(VipMemberItemCommon.TYPE.ADDRESS_DISTRICT.toString());
                    field.setText(null);
                }
                item.setValue(null);
                item.setDisplay(null);
                break;
            }
        }
    }

    /**
     * As in clearDistrict, an enabled zip-code item must have a registered row.
     */
    public final void clearZipCode() {
        for (VipMemberItemCommon item : this.getMemberItems()) {
            if (VipMemberItemCommon.TYPE.ADDRESS_ZIPCODE.toString().equals(item.getColumnName())) {
                if (isItemEnabled(item)) {
                    TorlaNixInputView field = this.inputViews.get(VipMemberItemCommon.TYPE.ADDRESS_ZIPCODE.toString());
                    field.setText(null);
                }
                item.setValue(null);
                break;
            }
        }
    }

    /**
     * An empty string is ignored, so the constructor's locale stays in place; the argument must be
     * non-null.
     */
    public void setLocale(String locale) {
        if (!locale.isEmpty()) {
            this.locale = locale;
        }
    }

    /**
     * Chooses one of three modes. With both notification flags set, it uses All mode with the
     * notification pre-check and the terms setup. With only isShowNotification set, it uses Notify
     * mode without the terms setup. Otherwise it uses terms-and-privacy only, so
     * isAllowCheckNotification has no effect without isShowNotification. Padding is 6 dp on the
     * sides, 12 dp on top and none at the bottom.
     */
    public void addOptionsCheckGroup(boolean isShowNotification, boolean isAllowCheckNotification, boolean isPreCheckTermsOfService, boolean isPreCheckNotification) {
        this.optionsCheckGroup = new OptionsCheckGroup(this.context);
        int listLeftRightPadding = UiUtils.dpToPx(12.0F, context.getResources().getDisplayMetrics());
        int viewLeftRightPadding = UiUtils.dpToPx(6.0F, context.getResources().getDisplayMetrics());
        this.optionsCheckGroup.setPadding(viewLeftRightPadding, listLeftRightPadding, viewLeftRightPadding, 0);

        if (isShowNotification && isAllowCheckNotification) {
            this.optionsCheckGroup.setMode(OptionsCheckGroup.Mode.All, isPreCheckTermsOfService);
            this.optionsCheckGroup.setNotificationChecked(isPreCheckNotification);
            this.optionsCheckGroup.setupTermsAndPrivacy();
        } else if (isShowNotification) {
            this.optionsCheckGroup.setMode(OptionsCheckGroup.Mode.Notify, isPreCheckTermsOfService);
            this.optionsCheckGroup.setNotificationChecked(isPreCheckNotification);
        } else {
            this.optionsCheckGroup.setMode(OptionsCheckGroup.Mode.TermsAndPrivacy, isPreCheckTermsOfService);
            this.optionsCheckGroup.setupTermsAndPrivacy();
        }
        this.container.addView(this.optionsCheckGroup);
    }

    /**
     * Appends a fixed description view after whatever rows are already in the container.
     */
    public void addAddressDescription() {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        View view = inflater.inflate(R.layout.membercard_setting_address_input_description_layout, null, false);
        this.container.addView(view);
    }

    /**
     * Clearing inputViews here means rows from an earlier bind are no longer validated or read,
     * though this method does not remove them from the container. The order of the steps below
     * matters: the pickers flag must be known before regrouping and before the city and district
     * drop-downs are built.
     */
    public void bindMemberItems(List<VipMemberItemCommon> memberItems, List<CityArea> cityAreas, List<CountryCityEntity> countryCityList) {
        this.memberItems = memberItems;
        this.countryCityList = countryCityList;
        this.cityAreas = cityAreas;
        this.inputViews.clear();

        detectCountryWhiteList(memberItems);

        // Only for a country outside the white list are the address items regrouped and given
        // fixed location titles.
        if (isCountryUnsupported()) {
            processMemberData(memberItems, this.countryCityList, this.locale);
            overrideLocationNames(memberItems);
        }

        // Also records countryCode from a COUNTRY_CODE item, which the cellphone text uses later.
        setupCountryDropDown();

        // City comes before district because setupCityDropDown fills districtsByCity, which the
        // district setup reads.
        if (isAddressDropDownEnabled()) {
            setupCityDropDown();
            setupDistrictDropDown();
        }

        // Only the first cellphone item is looked at. When it is enabled, has no value and no
        // verification view exists yet, a verification view is added in its place. The cellphone field itself
        // is skipped below, so no plain input is built for it.
        for (VipMemberItemCommon item : memberItems) {
            if (item.getColumnName() == null) {
                continue;
            }

            if (item.getColumnName().equals(VipMemberItemCommon.TYPE.CELLPHONE.toString())) {
                if (isItemEnabled(item) && (item.getValue() == null || item.getValue().isEmpty()) &&
                        this.verifyPhoneView == null) {
                    this.verifyPhoneView = new MemberSettingVerifyPhoneView(this.context, this.lifecycleOwner, this.viewModelStoreOwner);
                    this.container.addView(this.verifyPhoneView);
                }
                break;
            }
        }

        // One inflated row per enabled item that has a column name. An empty cellphone is always
        // skipped here, even when no new verification view was created because one already
        // existed.
        for (final VipMemberItemCommon item : memberItems) {
            if (!isItemEnabled(item)) {
                continue;
            }
            if (item.getColumnName() == null) {
                continue;
            }
            if (item.getColumnName().equals(VipMemberItemCommon.TYPE.CELLPHONE.toString())
                    && (item.getValue() == null || item.getValue().isEmpty())) {
                continue;
            }
            LayoutInflater inflater = LayoutInflater.from(this.context);
            View view = inflater.inflate(R.layout.opencarditem_layout, null);
            container.addView(view);
            TorlaNixInputView field = view.findViewById(R.id.opencard_input_view);

            // Validates email when focus leaves the field and clears the error when focus returns.
            // Views that are not TorlaNixInputView are ignored.
            if (item.getColumnName().equals(VipMemberItemCommon.TYPE.EMAIL.toString())) {
                field.setInputFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (v instanceof TorlaNixInputView) {
                            TorlaNixInputView field = (TorlaNixInputView) v;
                            if (!hasFocus) {
                                // validation email if has focus out
                                if (!StringUtils.isValidEmail(field.getInputView().getText())) {
                                    field.showError();
                                } else {
                                    field.hideError();
                                }
                            } else {
                                field.hideError();
                            }
                        }
                    }
                });
            }

            // The order matters: setupDateInput reformats the text that setupInputContent has just
            // set. When a field qualifies for both a drop-down and a date picker, the date
            // picker's click listener wins, because setOnClickListener replaces the earlier one.
            setupTitle(item, field);
            applyReadOnlyStyle(item, field);
            setupInputType(item, field);
            setupInputContent(item, field);
            setupInputClick(item, field);
            setupDateInput(item, field);

            // A repeated column name replaces the earlier row in the map, so only the last row
            // with that name is validated and read.
            this.inputViews.put(item.getColumnName(), field);
        }
    }

    /**
     * When the birthday is configured without a day, only the first two dash-separated parts are
     * kept; for example, "1990-05-17" becomes "1990-05". Non-empty text is assumed to contain at
     * least one dash.
     */
    @SuppressLint("SetTextI18n")
    public final void setupDateInput(VipMemberItemCommon item, TorlaNixInputView field) {
        MaskEditText inputView = field.getInputView();
        if (item.getColumnName().equals(VipMemberItemCommon.TYPE.BIRTHDAY.toString())) {
            if (NyConfigV2.isBirthdayWithoutDay() && null != inputView.getText() && !inputView.getText().toString().isEmpty()) {
                String data = inputView.getText().toString();
                String[] dateSplit = data.split("-");
                inputView.setText(dateSplit[0] + "-" + dateSplit[1]);
            }
            setupDatePicker(inputView, field, true);
        } else if (MemberInfoColumnDataTypeEnum.DateTime.name().equals(item.getColumnType())) {
            setupDatePicker(inputView, field, false);
        }
    }

    /**
     * Making the field non-focusable stops a tap from opening the keyboard, so the tap goes to the
     * click listener instead.
     */
    public final void setupDatePicker(final MaskEditText inputView, TorlaNixInputView field, final boolean isBirthday) {
        field.setIcon(com.torlanix.module.base.R.string.ico_chevron_down);
        inputView.setFocusable(false);

        inputView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is split on "-": three parts give year, month and day; two parts give
                // day 0; any other shape, or empty text, gives all zeros. For example, "2001-12"
                // becomes (2001, 12, 0). Each part must be numeric, because Integer.valueOf throws
                // otherwise.
                EditText et = (MaskEditText) v;
                if (et.getText() != null && !et.getText().toString().isEmpty()) {
                    String data = et.getText().toString();
                    String[] dateSplit = data.split("-");
                    if (dateSplit.length == 3) {
                        OnBirthdayChangeListener listener = birthdayListener;
                        listener.onBirthdayChanged(
                                new MemberZoneSettingDatePicker(et,
                                        Integer.valueOf(dateSplit[0]),
                                        Integer.valueOf(dateSplit[1]),
                                        Integer.valueOf(dateSplit[2]),
                                        isBirthday));
                    } else if (dateSplit.length == 2) {
                        OnBirthdayChangeListener listener = birthdayListener;
                        listener.onBirthdayChanged(
                                new MemberZoneSettingDatePicker(et,
                                        Integer.valueOf(dateSplit[0]),
                                        Integer.valueOf(dateSplit[1]),
                                        0,
                                        isBirthday));
                    } else {
                        OnBirthdayChangeListener listener = birthdayListener;
                        listener.onBirthdayChanged(
                                new MemberZoneSettingDatePicker(et,
                                        0,
                                        0,
                                        0,
                                        isBirthday));
                    }


                } else {
                    OnBirthdayChangeListener listener = birthdayListener;
                    listener.onBirthdayChanged(
                            new MemberZoneSettingDatePicker(et,
                                    0,
                                    0,
                                    0,
                                    isBirthday));
                }
            }
        });
    }

    public void setBirthdayListener(OnBirthdayChangeListener listener) {
        this.birthdayListener = listener;
    }

    public void setContainer(LinearLayout container) {
        this.container = container;
    }

    /**
     * Saved text from savedInputViews takes priority over the item's value, but only when it is
     * non-empty and the column is not an address column. Drop-down items show the description from
     * MemberCardUtils and a picker hint. Other items choose their hint in this order: the
     * server-supplied hint, the picker hint for a district field when pickers are on, and then the
     * typing hint.
     */
    public final void setupInputContent(final VipMemberItemCommon item, TorlaNixInputView field) {
        setupInputMask(item, field);

        TorlaNixInputView savedInputView = this.savedInputViews.get(item.getColumnName());
        String temp = null;
        if (!isAddressColumn(item.getColumnName()) && null != savedInputView && !savedInputView.getInputView().getText().toString().isEmpty()) {
            temp = savedInputView.getInputView().getText().toString();
        }

        if (item.getDisplay() != null) {
            String content = temp != null ? temp : MemberCardUtils.getDropDownDesc(item);
            field.setText(content);
            field.setHint(String.format(this.context.getString(R.string.membercard_card_picker_hint), item.getCustomName()));
        } else {
            if (VipMemberItemCommon.TYPE.CELLPHONE.toString().equals(item.getColumnName())) {
                String val = temp == null ? item.getValue() : temp;
                String local = this.countryCode;
                // countryCode comes from the COUNTRY_CODE item and is null if there is none. A
                // cellphone row exists only when it has a value, because empty ones are skipped in
                // bindMemberItems.
                field.setText(this.context.getString(R.string.phone_number_with_country_code_format, local, val));
            } else {
                field.setText(temp == null ? item.getValue() : temp);
            }

            if (item.getColumnHint() != null) {
                field.setHint(item.getColumnHint());
            } else if (isAddressDropDownEnabled() && VipMemberItemCommon.TYPE.ADDRESS_DISTRICT.toString().equals(item.getColumnName())) {
                field.setHint(String.format(this.context.getString(R.string.membercard_card_picker_hint), item.getCustomName()));
            } else {
                field.setHint(String.format(this.context.getString(R.string.membercard_card_typing_hint), item.getCustomName()));
            }
        }
    }

    /**
     * Each entry's description and value are both the display name, so the stored country is a
     * display name; checkLocationCountry looks it up by that name. The loop stops at the first
     * enabled LOCATION_COUNTRY item, so a COUNTRY_CODE item after it in the list is not reached.
     */
    public final void setupCountryDropDown() {
        for (VipMemberItemCommon item : this.getMemberItems()) {
            if (isItemEnabled(item) &&
                    (VipMemberItemCommon.TYPE.LOCATION_COUNTRY.toString().equals(item.getColumnName()))) {
                List<VipKeyInDropDownEntity> entities = new ArrayList<>();
                VipKeyInDisplay display = new VipKeyInDisplay();
                for (CountryCityEntity entity : this.countryCityList) {
                    VipKeyInDropDownEntity dropDownEntity = new VipKeyInDropDownEntity();
                    dropDownEntity.setDesc(entity.getDisplayName());
                    dropDownEntity.setValue(entity.getDisplayName());
                    entities.add(dropDownEntity);
                }
                display.setDropDownEntities(entities);
                item.setDisplay(display);
                break;
            } else if (VipMemberItemCommon.TYPE.COUNTRY_CODE.toString().equals(item.getColumnName())) {
                this.countryCode = item.getValue();
            }
        }
    }

    /**
     * Entries show the city name and store the city code, while districtsByCity is keyed by name.
     * Only the first enabled city item gets the list, and a repeated city name overwrites its
     * district list.
     */
    public final void setupCityDropDown() {
        for (VipMemberItemCommon item : this.getMemberItems()) {
            if (isItemEnabled(item) &&
                    (VipMemberItemCommon.TYPE.ADDRESS_CITY.toString().equals(item.getColumnName()) ||
                            VipMemberItemCommon.TYPE.ADDRESS_NEW_CITY.toString().equals(item.getColumnName()))) {
                List<VipKeyInDropDownEntity> entities = new ArrayList<>();
                VipKeyInDisplay display = new VipKeyInDisplay();
                for (CityArea area : this.getCityAreas()) {
                    VipKeyInDropDownEntity entity = new VipKeyInDropDownEntity();
                    entity.setDesc(area.getCityName());
                    entity.setValue(area.getCity());
                    entities.add(entity);
                    this.districtsByCity.put(area.getCityName(), area.getDistrictLists());
                }
                display.setDropDownEntities(entities);
                item.setDisplay(display);
                break;
            }
        }
    }

    /**
     * Builds the district list for the city value already stored, without clearing the current
     * district.
     */
    public final void setupDistrictDropDown() {
        String selectedCity = this.getSelectedCity();
        updateDistrictDropDown(this.getCityNameByCity(selectedCity), false);
    }

    /**
     * Acts only when a district item exists and the city name is a key in districtsByCity. An
     * unknown name, including the "" returned for an unmatched city, leaves the district
     * untouched. When clearing is requested, the district text, the district value and the zip
     * code are all reset before the list is rebuilt with district names shown and district codes
     * stored.
     */
    public final void updateDistrictDropDown(String selectedCityName, boolean needClearDistrictInput) {
        for (VipMemberItemCommon item : this.getMemberItems()) {
            if (VipMemberItemCommon.TYPE.ADDRESS_DISTRICT.toString()
                    .equals(item.getColumnName())
                    && this.districtsByCity.containsKey(selectedCityName)) {
                if (needClearDistrictInput) {
                    if (isItemEnabled(item)) {
                        TorlaNixInputView field = this.inputViews.get(VipMemberItemCommon.TYPE.ADDRESS_DISTRICT.toString());
                        field.setText(null);
                    }
                    item.setValue(null);
                    clearZipCode();
                }
                List<VipKeyInDropDownEntity> districts = new ArrayList<>();
                VipKeyInDisplay districtDisplay = new VipKeyInDisplay();
                for (DistrictList district : this.districtsByCity.get(selectedCityName)) {
                    VipKeyInDropDownEntity districtItem = new VipKeyInDropDownEntity();
                    districtItem.setDesc(district.getDistrictName());
                    districtItem.setValue(district.getDistrict());
                    districts.add(districtItem);
                }
                districtDisplay.setDropDownEntities(districts);
                item.setDisplay(districtDisplay);
                break;
            }
        }
    }

    /**
     * The given city is stored as the item's value, and the district lookup, which is keyed by city
     * name, uses the name found for that city.
     */
    public void setCityAndRefreshDistricts(String city) {
        for (VipMemberItemCommon item : this.getMemberItems()) {
            if (isItemEnabled(item) &&
                    (VipMemberItemCommon.TYPE.ADDRESS_CITY.toString().equals(item.getColumnName()) ||
                            VipMemberItemCommon.TYPE.ADDRESS_NEW_CITY.toString().equals(item.getColumnName()))) {
                item.setValue(city);
                break;
            }
        }
        // Passing true clears the district and zip code, so a district from the previous city does
        // not stay paired with the new one.
        this.updateDistrictDropDown(this.getCityNameByCity(city), true);
    }

    /**
     * The text is the district name as displayed, searched only within the selected city's
     * districts. A match stores the zip code as a string, or null when none is set; if nothing
     * matches, the value is unchanged. Only the item's value is updated, not any field text.
     */
    public void setZipCodeByDistrict(String text) {
        String selectedCityName = this.getCityNameByCity(this.getSelectedCity());
        for (VipMemberItemCommon item : this.getMemberItems()) {
            if (VipMemberItemCommon.TYPE.ADDRESS_ZIPCODE.toString().equals(item.getColumnName())) {
                if (this.districtsByCity.containsKey(selectedCityName)) {
                    for (DistrictList district : this.districtsByCity.get(selectedCityName)) {
                        if (district.getDistrictName().equals(text)) {
                            item.setValue(district.getZipCode() == null ? null : String.valueOf(district.getZipCode()));
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * Cellphone and identity fields are masked; the cellphone field also gets a fixed colour for
     * its title and text.
     */
    public final void setupInputMask(final VipMemberItemCommon item, TorlaNixInputView field) {
        if (item.getColumnName().equals(VipMemberItemCommon.TYPE.CELLPHONE.toString())) {
            field.getInputView().setIsMask(true);
            field.setTitleColor(Color.parseColor("#dcdcdc"));
            field.setTextColor(Color.parseColor("#dcdcdc"));
        } else if (item.getColumnName().equals(VipMemberItemCommon.TYPE.IDENTITY.toString())) {
            field.getInputView().setIsMask(true);
        }
    }

    /**
     * Linear search from city code to city name. It returns "" when nothing matches, including for
     * a null code, and cityAreas must be non-null.
     */
    public final String getCityNameByCity(String city) {
        for (CityArea area : this.cityAreas) {
            if (area.getCity().equals(city)) {
                return area.getCityName();
            }
        }
        return "";
    }

    /**
     * Returns the first city item's value, which may be null, or "" when neither city column
     * exists.
     */
    public final String getSelectedCity() {
        for (VipMemberItemCommon item : this.getMemberItems()) {
            if (VipMemberItemCommon.TYPE.ADDRESS_CITY.toString().equals(item.getColumnName())
                    || VipMemberItemCommon.TYPE.ADDRESS_NEW_CITY.toString().equals(item.getColumnName())) {
                return item.getValue();
            }
        }

        return "";
    }

    /**
     * The day is always "1" and is not zero-padded; for example, ("1990", "05") becomes
     * "1990-05-1".
     */
    public final String buildBirthday(String year, String month) {
        return this.joinDate(year, month, "1");
    }

    public final String joinDate(String year, String month, String day) {
        return year + "-" + month + "-" + day;
    }

    @VisibleForTesting
    public AddressWhiteList findAddressWhiteList(String countryAlias) {
        for (AddressWhiteList item : AddressWhiteList.values()) {
            if (AddressWhiteList.getCountryAlias(item).equalsIgnoreCase(countryAlias)) {
                return item;
            }
        }
        return AddressWhiteList.NONE;
    }

    /**
     * An inner class tied to one controller. Names are kept in the order they failed, and repeats
     * are possible.
     */
    public class WrongTextHelper {
        public List<String> wrongTexts = new ArrayList<>();

        public void addWrongText(String text) {
            wrongTexts.add(text);
        }

        /**
         * Clear all wrong texts before validation.
         */
        public void clearWrongTexts() {
            wrongTexts.clear();
        }

        public int getWrongTextCount() {
            return wrongTexts.size();
        }
    }

    public interface OnMemberRightsAndPrivacyClickListener {
    }

    public String getLocale() {
        return locale;
    }

    public List<CityArea> getCityAreas() {
        return cityAreas;
    }

    /**
     * Covers only empty required fields and failed phone verification, not format errors recorded
     * in wrongTextHelper.
     */
    public boolean hasInputError() {
        return inputInvalid;
    }

    @NonNull
    public OptionsCheckGroup.OptionsStatus getOptionsStatus() {
        // Without a group, a newly created default status is returned, never null.
        return null != this.optionsCheckGroup ? this.optionsCheckGroup.getOptionsStatus() : new OptionsCheckGroup.OptionsStatus();
    }

    /**
     * Adds one entry for every member item. For items with a row: identity is upper-cased;
     * cellphone uses the stored value rather than the field text, which includes the country-code
     * format; a birthday without a day is completed with buildBirthday; anything else is the raw
     * text; and null text becomes "". Drop-down items then have their shown text mapped back to a
     * value. Items without a row use their stored value, or "" when it is null.
     */
    public HashMap<String, String> getInfoDataMap() {
        String val;
        HashMap<String, String> map = new HashMap<>();
        String tmp;
        for (VipMemberItemCommon item : this.memberItems) {
            if (this.inputViews.containsKey(item.getColumnName())) {
                CharSequence inputData = this.inputViews.get(item.getColumnName()).getInputView().getRealText();

                if (inputData != null) {
                    if (VipMemberItemCommon.TYPE.IDENTITY.toString().equals(item.getColumnName())) {
                        val = inputData.toString().toUpperCase();
                    } else if (VipMemberItemCommon.TYPE.CELLPHONE.toString().equals(item.getColumnName())) {
                        val = item.getValue();
                    } else if (NyConfigV2.isBirthdayWithoutDay() && VipMemberItemCommon.TYPE.BIRTHDAY.toString().equals(item.getColumnName())
                            && !TextUtils.isEmpty(inputData)) {
                        // Assumes the text has at least two parts; for example, "1990-05" becomes
                        // "1990-05-1".
                        String texts[] = inputData.toString().split("-");
                        val = this.buildBirthday(texts[0], texts[1]);
                    } else {
                        val = inputData.toString();
                    }
                } else {
                    val = "";
                }

                // Any item with a display, including the country, city and district pickers, is
                // sent as the entry value matched by getDropDownValue rather than as its shown
                // text.
                if (null != item.getDisplay()) {
                    tmp = MemberCardUtils.getDropDownValue(val, item);
                    val = tmp;
                }
            } else {
                tmp = item.getValue();
                val = tmp != null ? tmp : "";
            }

            map.put(item.getColumnName(), val);
        }
        return map;
    }

    public List<VipMemberItemCommon> getMemberItems() {
        return memberItems;
    }
}
