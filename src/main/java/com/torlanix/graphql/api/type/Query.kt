/*
 * Describes the schema's root Query type for Apollo: one ObjectType named "Query" plus one
 * CompiledArgumentDefinition for each argument a root field accepts. Every value is built once,
 * when the companion object is initialized, and is then shared as a read-only property. Property
 * names follow __<field>_<argument>, so the arguments of a field sit together; for example,
 * __hotSaleRankingList_period and __hotSaleRankingList_maxCount both belong to hotSaleRankingList.
 * Each builder is given only the argument name, and nothing here ties an argument to its field or
 * to the type object beyond the property name.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

/**
 * Query holds no instance state. Callers use companion values such as Query.type or
 * Query.__salePage_shopId and never need an instance.
 */
class Query {
    companion object {
        /**
         * Every root field here declares its own shopId definition, even though the name string is
         * the same each time. For example, __activityList_shopId and __shopECouponList_shopId are
         * separate objects, so a change meant for one field's argument must be made on that
         * field's property.
         */
        val __activityList_shopId = CompiledArgumentDefinition.Builder(
            name = "shopId"
        ).build()

        val __shopECouponList_shopId = CompiledArgumentDefinition.Builder(
            name = "shopId"
        ).build()

        /**
         * hotSaleRankingList is described by three definitions: shopId, period and maxCount. Only
         * the field part of the property name groups them.
         */
        val __hotSaleRankingList_shopId = CompiledArgumentDefinition.Builder(
            name = "shopId"
        ).build()

        val __hotSaleRankingList_period = CompiledArgumentDefinition.Builder(
            name = "period"
        ).build()

        val __hotSaleRankingList_maxCount = CompiledArgumentDefinition.Builder(
            name = "maxCount"
        ).build()

        val __salePageList_shopId = CompiledArgumentDefinition.Builder(
            name = "shopId"
        ).build()

        val __salePageList_productIds = CompiledArgumentDefinition.Builder(
            name = "productIds"
        ).build()

        /**
         * The builder receives nothing but this string, so it must match the schema's spelling
         * exactly, including case. A rename here that the schema does not share would leave a
         * definition naming an argument the field does not have.
         */
        val __salePageList_includeSalePageGroup = CompiledArgumentDefinition.Builder(
            name = "includeSalePageGroup"
        ).build()

        val __shopCategory_shopId = CompiledArgumentDefinition.Builder(
            name = "shopId"
        ).build()

        val __shopCategory_categoryId = CompiledArgumentDefinition.Builder(
            name = "categoryId"
        ).build()

        val __shopCategory_serviceType = CompiledArgumentDefinition.Builder(
            name = "serviceType"
        ).build()

        val __shopCategory_locationId = CompiledArgumentDefinition.Builder(
            name = "locationId"
        ).build()

        /**
         * layoutTemplate has five argument definitions: shopId, layoutCode, templateCode,
         * targetType and targetId.
         */
        val __layoutTemplate_shopId = CompiledArgumentDefinition.Builder(
            name = "shopId"
        ).build()

        val __layoutTemplate_layoutCode = CompiledArgumentDefinition.Builder(
            name = "layoutCode"
        ).build()

        val __layoutTemplate_templateCode = CompiledArgumentDefinition.Builder(
            name = "templateCode"
        ).build()

        val __layoutTemplate_targetType = CompiledArgumentDefinition.Builder(
            name = "targetType"
        ).build()

        val __layoutTemplate_targetId = CompiledArgumentDefinition.Builder(
            name = "targetId"
        ).build()

        /**
         * shopCategoryList and shopCategoryListV2 share shopId, serviceType and locationId. V2
         * adds isMultiLayer and level, so the two groups must stay separate even where their names
         * overlap.
         */
        val __shopCategoryList_shopId = CompiledArgumentDefinition.Builder(
            name = "shopId"
        ).build()

        val __shopCategoryList_serviceType = CompiledArgumentDefinition.Builder(
            name = "serviceType"
        ).build()

        val __shopCategoryList_locationId = CompiledArgumentDefinition.Builder(
            name = "locationId"
        ).build()

        /**
         * cmsTheme takes four arguments and cmsSidebarInfo takes three. The sidebar set is the
         * theme set without pageId.
         */
        val __cmsTheme_shopId = CompiledArgumentDefinition.Builder(
            name = "shopId"
        ).build()

        val __cmsTheme_device = CompiledArgumentDefinition.Builder(
            name = "device"
        ).build()

        val __cmsTheme_pageName = CompiledArgumentDefinition.Builder(
            name = "pageName"
        ).build()

        val __cmsTheme_pageId = CompiledArgumentDefinition.Builder(
            name = "pageId"
        ).build()

        val __cmsSidebarInfo_shopId = CompiledArgumentDefinition.Builder(
            name = "shopId"
        ).build()

        val __cmsSidebarInfo_device = CompiledArgumentDefinition.Builder(
            name = "device"
        ).build()

        val __cmsSidebarInfo_pageName = CompiledArgumentDefinition.Builder(
            name = "pageName"
        ).build()

        val __editorPickList_shopId = CompiledArgumentDefinition.Builder(
            name = "shopId"
        ).build()

        val __couponList_shopId = CompiledArgumentDefinition.Builder(
            name = "shopId"
        ).build()

        val __couponList_type = CompiledArgumentDefinition.Builder(
            name = "type"
        ).build()

        val __shopIntroduction_shopId = CompiledArgumentDefinition.Builder(
            name = "shopId"
        ).build()

        val __favorite_shopId = CompiledArgumentDefinition.Builder(
            name = "shopId"
        ).build()

        /**
         * salePage has six argument definitions, more than any other field here: shopId,
         * salePageId, supportVersion, source, orderBy and sourcePage.
         */
        val __salePage_shopId = CompiledArgumentDefinition.Builder(
            name = "shopId"
        ).build()

        val __salePage_salePageId = CompiledArgumentDefinition.Builder(
            name = "salePageId"
        ).build()

        val __salePage_supportVersion = CompiledArgumentDefinition.Builder(
            name = "supportVersion"
        ).build()

        val __salePage_source = CompiledArgumentDefinition.Builder(
            name = "source"
        ).build()

        val __salePage_orderBy = CompiledArgumentDefinition.Builder(
            name = "orderBy"
        ).build()

        val __salePage_sourcePage = CompiledArgumentDefinition.Builder(
            name = "sourcePage"
        ).build()

        val __remoteConfig_shopId = CompiledArgumentDefinition.Builder(
            name = "shopId"
        ).build()

        val __remoteConfig_device = CompiledArgumentDefinition.Builder(
            name = "device"
        ).build()

        val __boardModule_shopId = CompiledArgumentDefinition.Builder(
            name = "shopId"
        ).build()

        val __work_shopId = CompiledArgumentDefinition.Builder(
            name = "shopId"
        ).build()

        val __work_workId = CompiledArgumentDefinition.Builder(
            name = "workId"
        ).build()

        val __appInfo_shopId = CompiledArgumentDefinition.Builder(
            name = "shopId"
        ).build()

        val __appInfo_device = CompiledArgumentDefinition.Builder(
            name = "device"
        ).build()

        val __backInStock_shopId = CompiledArgumentDefinition.Builder(
            name = "shopId"
        ).build()

        val __backInStock_memberCode = CompiledArgumentDefinition.Builder(
            name = "memberCode"
        ).build()

        val __notifySettings_shopId = CompiledArgumentDefinition.Builder(
            name = "shopId"
        ).build()

        val __notifySettings_guid = CompiledArgumentDefinition.Builder(
            name = "guid"
        ).build()

        val __customUI_shopId = CompiledArgumentDefinition.Builder(
            name = "shopId"
        ).build()

        val __customUI_appVersion = CompiledArgumentDefinition.Builder(
            name = "appVersion"
        ).build()

        val __customUI_screenType = CompiledArgumentDefinition.Builder(
            name = "screenType"
        ).build()

        /**
         * The V2 group repeats the three shopCategoryList names as new objects and then adds
         * isMultiLayer and level, giving five definitions in total.
         */
        val __shopCategoryListV2_shopId = CompiledArgumentDefinition.Builder(
            name = "shopId"
        ).build()

        val __shopCategoryListV2_serviceType = CompiledArgumentDefinition.Builder(
            name = "serviceType"
        ).build()

        val __shopCategoryListV2_locationId = CompiledArgumentDefinition.Builder(
            name = "locationId"
        ).build()

        val __shopCategoryListV2_isMultiLayer = CompiledArgumentDefinition.Builder(
            name = "isMultiLayer"
        ).build()

        val __shopCategoryListV2_level = CompiledArgumentDefinition.Builder(
            name = "level"
        ).build()

        val __catering_shopId = CompiledArgumentDefinition.Builder(
            name = "shopId"
        ).build()

        val __productBrandPage_shopId = CompiledArgumentDefinition.Builder(
            name = "shopId"
        ).build()

        val __productBrandPage_productBrandTagKey = CompiledArgumentDefinition.Builder(
            name = "productBrandTagKey"
        ).build()

        val __productBrandList_shopId = CompiledArgumentDefinition.Builder(
            name = "shopId"
        ).build()

        val __smartTag_shopId = CompiledArgumentDefinition.Builder(
            name = "shopId"
        ).build()

        val __rewardPointList_shopId = CompiledArgumentDefinition.Builder(
            name = "shopId"
        ).build()

        /**
         * The object type carries only its name. The argument definitions above are separate
         * companion properties and are not passed to this builder.
         */
        val type = ObjectType.Builder(
            name = "Query"
        ).build()
    }
}
