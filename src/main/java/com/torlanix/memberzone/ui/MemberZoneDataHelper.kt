/*
 * Edits a member's profile item list in place, where each item is identified by a columnName
 * compared with TYPE names, and null lists turn most calls into no-ops. findAddressItemIndex and
 * removeAddressItems locate and drop address items. insertAddressItems puts a city, detail and
 * zipcode trio at a given index, taking their values from an earlier item list through
 * copyValuesByColumnName. addCountryAliasCode appends one alias-code item only when none exists
 * yet.
 */
package com.torlanix.memberzone.ui

import com.torlanix.data.model.memberzone.CountryCityEntity
import com.torlanix.data.model.memberzone.VipMemberItemCommon

/**
 * 會員資料處理輔助物件
 * 負責處理會員資料轉換、新增和更新的邏輯
 */
object MemberZoneDataHelper {

    /**
     * 檢查項目是否為地址相關項目
     */
    fun isAddressItem(it: VipMemberItemCommon): Boolean {
        // ADDRESS_NEW_CITY and ADDRESS_DISTRICT also count here, so removeAddressItems drops them
        // even though insertAddressItems never adds them back.
        return VipMemberItemCommon.TYPE.ADDRESS_CITY.toString() == it.columnName ||
                VipMemberItemCommon.TYPE.ADDRESS_NEW_CITY.toString() == it.columnName ||
                VipMemberItemCommon.TYPE.ADDRESS_DISTRICT.toString() == it.columnName ||
                VipMemberItemCommon.TYPE.ADDRESS_ZIPCODE.toString() == it.columnName ||
                VipMemberItemCommon.TYPE.ADDRESS_DETAIL.toString() == it.columnName
    }

    /**
     * 新增地址相關項目到會員資料列表中
     */
    fun insertAddressItems(
        locationInfoStartIndex: Int,
        countryCityEntity: CountryCityEntity,
        originalItems: List<VipMemberItemCommon>,
        vipMemberData: MutableList<VipMemberItemCommon>?,
    ) {
        // Each row reuses the country's addressForm entry for that column when one exists;
        // otherwise it falls back to a default item that is in use, unbound, optional and
        // editable.
        val addressRow2 = countryCityEntity.addressForm?.find { it.columnName == VipMemberItemCommon.TYPE.ADDRESS_DETAIL.toString() } ?: VipMemberItemCommon().apply {
            columnName = VipMemberItemCommon.TYPE.ADDRESS_DETAIL.toString()
            isUsing = true
            isBound = false
            isRequire = false
            isReadOnly = false
        }
        val addressRow3 = countryCityEntity.addressForm?.find { it.columnName == VipMemberItemCommon.TYPE.ADDRESS_CITY.toString() } ?: VipMemberItemCommon().apply {
            columnName = VipMemberItemCommon.TYPE.ADDRESS_CITY.toString()
            isUsing = true
            isBound = false
            isRequire = false
            isReadOnly = false
        }
        val addressRow4 = countryCityEntity.addressForm?.find { it.columnName == VipMemberItemCommon.TYPE.ADDRESS_ZIPCODE.toString() } ?: VipMemberItemCommon().apply {
            columnName = VipMemberItemCommon.TYPE.ADDRESS_ZIPCODE.toString()
            isUsing = true
            isBound = false
            isRequire = false
            isReadOnly = false
        }
        // This order places the rows as city, detail, zipcode, starting at locationInfoStartIndex.
        val addressItems = listOf(
            addressRow3,
            addressRow2,
            addressRow4,
        )
        // Values are written into the chosen objects themselves, so any addressForm entries taken
        // from countryCityEntity are changed and then held by both that entity and vipMemberData.
        copyValuesByColumnName(addressItems, originalItems)
        // Existing items from the index onward shift right by three; the index must lie within
        // 0..size or addAll throws.
        vipMemberData?.addAll(locationInfoStartIndex, addressItems)
    }

    /**
     * 檢查是否已存在國家代碼項目
     */
    fun hasCountryAliasCode(vipMemberData: List<VipMemberItemCommon>?): Boolean {
        // A null list yields false.
        return vipMemberData?.any {
            VipMemberItemCommon.TYPE.COUNTRY_ALIAS_CODE.toString() == it.columnName
        } ?: false
    }

    /**
     * 從國家城市列表中根據別名代碼查找對應的國家城市實體
     */
    fun findCountryCityByAliasCode(
        countryCityList: List<CountryCityEntity>?,
        aliasCode: String,
    ): CountryCityEntity? {
        // The match ignores case, and the first match wins when several entries share an alias
        // code.
        return countryCityList?.find {
            it.aliasCode.equals(aliasCode, ignoreCase = true)
        }
    }

    /**
     * 從國家城市列表中根據城市名稱查找對應的國家城市實體
     */
    fun findCountryCityByName(countryCityList: List<CountryCityEntity>?, name: String): CountryCityEntity? {
        return countryCityList?.find {
            it.displayName.equals(name, ignoreCase = true)
        }
    }

    /**
     * 查找地址項目在會員資料列表中的插入位置
     *
     * @param vipMemberData 會員資料項目列表，用於查找地址相關項目的位置
     * @return 地址相關項目在列表中的索引位置，如果沒有找到則返回 -1，列表為 null 時返回 0
     */
    fun findAddressItemIndex(vipMemberData: List<VipMemberItemCommon>?): Int {
        // Because this uses isAddressItem, a district or new-city item can also mark the position,
        // unlike filterAddressItems.
        return vipMemberData?.indexOfFirst {
            isAddressItem(it)
        } ?: 0
    }

    /**
     * 過濾出預設地址項目
     */
    fun filterAddressItems(vipMemberData: List<VipMemberItemCommon>?): List<VipMemberItemCommon>? {
        return vipMemberData?.filter {
            // Only the three columns that insertAddressItems builds are kept, in the source list's
            // order; new-city and district items are left out.
            VipMemberItemCommon.TYPE.ADDRESS_CITY.toString() == it.columnName ||
                    VipMemberItemCommon.TYPE.ADDRESS_ZIPCODE.toString() == it.columnName ||
                    VipMemberItemCommon.TYPE.ADDRESS_DETAIL.toString() == it.columnName
        }
    }

    /**
     * 新增國家代碼到列表中
     */
    fun addCountryAliasCode(memberDataList: MutableList<VipMemberItemCommon>?, aliasCode: String?) {
        // Once any alias-code item exists, its value is left unchanged even if aliasCode differs,
        // so repeated calls add nothing. A null list passes this check, but then nothing is added.
        if (!hasCountryAliasCode(memberDataList)) {
            val tempItem = VipMemberItemCommon().apply {
                columnName = VipMemberItemCommon.TYPE.COUNTRY_ALIAS_CODE.toString()
                value = aliasCode
            }
            memberDataList?.add(tempItem)
        }
    }

    /**
     * 移除地址相關資料
     */
    fun removeAddressItems(vipMemberData: MutableList<VipMemberItemCommon>?) {
        // Removes in place, including new-city and district items.
        vipMemberData?.removeIf { isAddressItem(it) }
    }

    /**
     * 根據 columnName 的匹配，將來源資料的值複製到目標資料中
     *
     * 此函式會遍歷來源資料中的每個項目，並在目標資料中尋找
     * 具有相同 columnName 的項目，然後將其值複製到目標資料中。
     *
     * @param currentItems 要更新的目標資料列表
     * @param originalItems 作為值來源的原始資料列表
     */
    fun copyValuesByColumnName(
        currentItems: List<VipMemberItemCommon>,
        originalItems: List<VipMemberItemCommon>,
    ) {
        // Every matching target gets the value, and a later source item overwrites an earlier one
        // with the same columnName. For example, source [CITY="A", CITY="B"] leaves the target
        // CITY as "B". Targets with no match keep their old value.
        for (newItem in originalItems) {
            for (oldItem in currentItems) {
                if (oldItem.columnName == newItem.columnName) {
                    oldItem.value = newItem.value
                }
            }
        }
    }
}
