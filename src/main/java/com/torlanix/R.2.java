package com.torlanix;

public final class R {

    public static final class string {

        public static int shopping_cart_price=2131955024;

        public static int shopping_cart_price_go_to_cart=2131955025;

        public static int shopping_cart_price_quick_checkout=2131955026;

        public static int shopping_cart_select_family=2131955053;

        public static int shopping_cart_select_hilife=2131955054;

        public static int shopping_cart_select_seven=2131955055;

        public static int shopping_price_with_service_type=2131955060;

        public static int shoppingcart_non_retail_same_cart_hint=2131955214;

        public static int shoppingcart_select_coupon_combination=2131955268;

        public static int shoppingcart_shipping_alfred_locker_pickup=2131955269;

        public static int shoppingcart_shipping_cash_on_delivery=2131955272;

        public static int shoppingcart_shipping_family=2131955274;

        public static int shoppingcart_shipping_family_pickup=2131955275;

        public static int shoppingcart_shipping_hilife=2131955280;

        public static int shoppingcart_shipping_hilife_pickup=2131955281;

        public static int shoppingcart_shipping_home=2131955282;

        public static int shoppingcart_shipping_location_pickup=2131955283;

        public static int shoppingcart_shipping_ok_pickup=2131955284;

        public static int shoppingcart_shipping_oversea=2131955285;

        public static int shoppingcart_shipping_partial_pickup=2131955286;

        public static int shoppingcart_shipping_retail_store_delivery=2131955288;

        public static int shoppingcart_shipping_retail_store_pickup=2131955289;

        public static int shoppingcart_shipping_seven=2131955290;

        public static int shoppingcart_shipping_seven_pickup=2131955291;

        public static int shoppingcart_shipping_seven_tcat_pickup=2131955292;

        public static int shoppingcart_shipping_sf_business_stores=2131955293;

        public static int shoppingcart_shipping_sf_convenience_stores=2131955294;

        public static int shoppingcart_shipping_sf_locker=2131955295;

        public static int shoppingcart_shipping_sf_others_stores=2131955296;

        public static int show_e_invoice_carrier_btn=2131955353;

        public static int show_member_code_barcode_title=2131955354;

        public static int sidebar_account=2131955357;

        public static int sidebar_badge_freegift=2131955358;

        public static int sidebar_badge_promote=2131955359;

        public static int sidebar_badge_promote_and_freegift=2131955360;

        public static int sidebar_badges_freegift=2131955361;

        public static int sidebar_badges_promote=2131955362;

        public static int sidebar_badges_promote_and_freegift=2131955363;

        public static int sidebar_badges_qrcode=2131955364;

        public static int sidebar_brand_recommend=2131955365;

        public static int sidebar_card_badge_txt_badge=2131955366;

        public static int sidebar_cart=2131955367;

        public static int sidebar_category_list_empty_message=2131955368;

        public static int sidebar_category_list_retail_store_not_support_message=2131955369;

        public static int sidebar_coupon_tag_freegift=2131955370;

        public static int sidebar_coupon_tag_new=2131955371;

        public static int sidebar_currency=2131955372;

        public static int sidebar_e_invoice_carrier_title=2131955373;

        public static int sidebar_fanpage=2131955374;

        public static int sidebar_go_to=2131955375;

        public static int sidebar_hottag_hotsale=2131955376;

        public static int sidebar_intro=2131955377;

        public static int sidebar_invoice_book=2131955378;

        public static int sidebar_item_aboutus=2131955379;

        public static int sidebar_item_addline=2131955380;

        public static int sidebar_item_announce=2131955381;

        public static int sidebar_item_announce_v2=2131955382;

        public static int sidebar_item_category_all=2131955383;

        public static int sidebar_item_couponlist=2131955384;

        public static int sidebar_item_crmcoupon=2131955385;

        public static int sidebar_item_custom_default=2131955386;

        public static int sidebar_item_ecoupon=2131955387;

        public static int sidebar_item_ecoupon_v2=2131955388;

        public static int sidebar_item_fanpage=2131955389;

        public static int sidebar_item_history=2131955390;

        public static int sidebar_item_home=2131955391;

        public static int sidebar_item_member_barcode=2131955392;

        public static int sidebar_item_members=2131955393;

        public static int sidebar_item_order_search=2131955394;

        public static int sidebar_item_physicalstore_info=2131955395;

        public static int sidebar_item_promotion=2131955396;

        public static int sidebar_item_promotion_v2=2131955397;

        public static int sidebar_item_rewardpoint=2131955398;

        public static int sidebar_item_settings=2131955399;

        public static int sidebar_item_wishlist=2131955400;

        public static int sidebar_language=2131955401;

        public static int sidebar_location_book=2131955402;

        public static int sidebar_logout=2131955403;

        public static int sidebar_mall_question=2131955404;

        public static int sidebar_mall_service_intro=2131955405;

        public static int sidebar_membercard_hello_welcome=2131955406;

        public static int sidebar_notify_announce=2131955407;

        public static int sidebar_physicalstore_info=2131955408;

        public static int sidebar_point=2131955409;

        public static int sidebar_recommendation=2131955410;

        public static int sidebar_referee=2131955411;

        public static int sidebar_search=2131955412;

        public static int sidebar_section_about=2131955413;

        public static int sidebar_section_activity_and_promotion=2131955414;

        public static int sidebar_section_category=2131955415;

        public static int sidebar_section_recommendation=2131955416;

        public static int sidebar_section_store=2131955417;

        public static int sidebar_setting=2131955418;

        public static int sidebar_shop_info_wording_v2=2131955419;

        public static int sidebar_trace_salepage=2131955420;

        public static int sku_please_select_first_level=2131955421;

        public static int sku_stock_qty=2131955422;

        public static int staff_board_detail_title=2131955470;

        public static int staff_board_list_count=2131955471;

        public static int staff_board_list_title=2131955472;

        public static int staff_board_related_works_title=2131955473;

        public static int staff_board_single_item_no_data=2131955474;

        public static int staff_board_single_item_title=2131955475;

        public static int staff_recommended_outfits=2131955476;

        public static int staffboard_module_footer_default=2131955477;

        public static int staffboard_no_data=2131955478;

        public static int stamp_point_activity_page_title=2131955479;

        public static int store_credit_management=2131955485;

        public static int store_information=2131955486;

        public static int store_intro=2131955487;

        public static int store_price=2131955488;

        public static int store_stock_no_result=2131955489;

        public static int store_stock_please_select_option=2131955490;

        public static int store_stock_query_button_title=2131955491;

        public static int store_stock_query_title=2131955492;

        public static int store_stock_select_area_placeholder=2131955493;

        public static int store_stock_select_city_placeholder=2131955494;

        public static int store_stock_store_title=2131955495;

        public static int store_stock_title=2131955496;

        public static int storedetail_business_type_dealer=2131955514;

        public static int storedetail_business_type_direct=2131955515;

        public static int storedetail_creditcard=2131955516;

        public static int storedetail_locationpickup=2131955517;

        public static int storedetail_parking=2131955518;

        public static int storedetail_travelcard=2131955519;

        public static int storedetail_wifi=2131955520;

        public static int subscribe_back_in_stock_alert=2131955890;

        public static int suggest_update_dialog_message=2131955891;

        public static int suggest_update_dialog_title=2131955892;

        public static int suggest_update_dialog_update_button=2131955893;

        public static int tab_back_in_stock_alert=2131955897;

        public static int table_reservation_now=2131955900;

        public static int table_reservation_service=2131955901;

        public static int table_reservation_store_title=2131955902;

        public static int tag_category_looking=2131955903;

        public static int takeout_or_delivery_now=2131955905;

        public static int takeout_or_delivery_service=2131955906;

        public static int takeout_or_delivery_store_title=2131955907;

        public static int tell_staff_your_phone_and_id=2131955908;

        public static int test_0906_1123=2131955910;

        public static int thirdparty_service_error=2131955911;

        public static int time_unit_day=2131955912;

        public static int time_unit_hour=2131955913;

        public static int time_unit_minute=2131955914;

        public static int time_unit_second=2131955915;

        public static int title_add_ons_area=2131955916;

        public static int title_add_ons_detail=2131955917;

        public static int toast_copy_success=2131955920;

        public static int toast_favorite_add_success=2131955921;

        public static int toast_favorite_cancel=2131955922;

        public static int toast_not_in_retail_store_delivery_area=2131955924;

        public static int today=2131955926;

        public static int trace_salepage_delete=2131955929;

        public static int trades_order_reminder_check_order_list=2131955932;

        public static int trades_order_reminder_check_order_list_with_count=2131955933;

        public static int trades_order_reminder_confirm=2131955934;

        public static int trades_order_reminder_contact_customer_service=2131955935;

        public static int trades_order_reminder_current_status=2131955936;

        public static int trades_order_reminder_delivery_address=2131955937;

        public static int trades_order_reminder_delivery_time=2131955938;

        public static int trades_order_reminder_establish_time=2131955939;

        public static int trades_order_reminder_status_cancel_description=2131955940;

        public static int trades_order_reminder_status_fail_contact_customer_service=2131955941;

        public static int trades_order_reminder_status_fail_description=2131955942;

        public static int trades_order_reminder_status_success_description=2131955943;

        public static int tw_staff_recommended_outfits=2131955944;

        public static int user_account_deletion_entry_description=2131955949;

        public static int user_confirm_logout=2131955950;

        public static int user_login_id_incorrect_alert=2131955953;

        public static int user_login_id_pwd_isnull=2131955954;

        public static int user_login_pwd_incorrect_alert=2131955955;

        public static int user_login_register_pwd_cfm_wrong_alert=2131955956;

        public static int verify_phone_only_page_verify_phone=2131955965;

        public static int video_error=2131955968;

        public static int wallet_current_unavailable=2131955970;

        public static int wallet_welcome_desc=2131955972;

        public static int wallet_welcome_next_step=2131955973;

        public static int wallet_welcome_title=2131955974;

        public static int web_flow_line_cancel=2131955976;

        public static int web_flow_line_confirm=2131955977;

        public static int web_flow_line_no_install_msg=2131955978;

        public static int web_flow_line_no_install_title=2131955979;

        public static int webview_downloading_hint=2131955981;

        public static int welcome_connection_error=2131955982;

        public static int welcome_error_page_data_error=2131955984;

        public static int welcome_error_page_data_error_error_code=2131955985;

        public static int welcome_reconnect=2131955986;

        public static int welcome_reconnect_or_reopen=2131955987;

        public static int welcome_show_membercard=2131955988;

        public static int widget_member_barcode_barcode_message=2131955990;

        public static int widget_member_barcode_no_barcode_description=2131955991;

        public static int widget_settings_member_barcode_description=2131955992;

        public static int widget_settings_member_barcode_title=2131955993;

    }

    public static final class style {

        public static int Animation=2132017154;

        public static int BackInStockTabButton=2132017168;

        public static int CircleShapeAppearance=2132017453;

        public static int Color_Theme_TorlaNix=2132017454;

        public static int DropDownListView_Torlanix=2132017465;

        public static int LocationWizard_Coupon_Transparent=2132017536;

        public static int MainChannelTabText=2132017537;

        public static int NewOrderRadioButtonStyle=2132017573;

        public static int TorlaNixBottomSheetDialogStyle=2132017574;

        public static int TorlaNixBottomSheetDialogStyleAnimation=2132017575;

        public static int NoAnimationTheme=2132017576;

        public static int NonAllCapsText=2132017577;

        public static int NormalSkuDialogAnimation=2132017578;

        public static int NyProgressBar=2132017579;

        public static int NyTheme=2132017581;

        public static int OrderRadioButtonStyle=2132017582;

        public static int PayTypeTitle=2132017585;

        public static int PopupMenu_Torlanix=2132017600;

        public static int ProductSalePageContent=2132017601;

        public static int RadioButtonGen=2132017607;

        public static int RewardGift_Detail_Toptext=2132017608;

        public static int RewardPointTime=2132017609;

        public static int RewardPoint_Bottom_Text=2132017610;

        public static int RewardPoint_Bottom_Total_Point=2132017611;

        public static int RewardPoint_pic=2132017612;

        public static int SalePageLargeItemTextStyle=2132017630;

        public static int SelectStoreViewPager=2132017631;

        public static int ShareApp_app_name=2132017694;

        public static int ShareApp_content=2132017695;

        public static int SlidingTabLayout_Home=2132017696;

        public static int Theme_TorlaNix=2132017979;

        public static int TraceTabButton=2132018097;

        public static int Widget_GifMoviewView=2132018188;

        public static int activityTheme=2132018488;

        public static int memberpoint_point_style=2132018500;

        public static int memberpoint_title_style=2132018501;

        public static int o2oStoreDetailSectionContent=2132018502;

        public static int o2o_txt_bold_333_15_style=2132018503;

        public static int o2o_txt_bold_666_15_style=2132018504;

        public static int o2o_txt_bold_black_18_style=2132018505;

        public static int o2o_txt_normal_333_13_style=2132018506;

        public static int o2o_txt_normal_666_12_style=2132018507;

        public static int product_deliver_pay_item=2132018508;

        public static int product_deliver_pay_item_desc=2132018509;

        public static int product_pager_viewpager_indicator_margin=2132018510;

        public static int referee_location_item=2132018511;

        public static int referee_location_item_title=2132018512;

    }

    public static final class styleable {

        public static int AutoResizeTextView_autoResize = 0;

        public static int AutoResizeTextView_maxTextSize = 1;

        public static int AutoResizeTextView_minTextSize = 2;

        public static int AutoResizeTextView_textSize = 3;

        public static int[] AutoResizeTextView = new int[] {
            2130968658, 2130969517, 2130969529, 2130969955

        };

        public static int CmsColumnsView_columnCount = 0;

        public static int CmsColumnsView_insideMargin = 1;

        public static int CmsColumnsView_rowCount = 2;

        public static int[] CmsColumnsView = new int[] {
            2130968932, 2130969273, 2130969722

        };

        public static int CustomTheme_gifMoviewViewStyle = 0;

        public static int[] CustomTheme = new int[] {
            2130969206

        };

        public static int DotTextView_badge_color = 0;

        public static int DotTextView_badge_isshow = 1;

        public static int DotTextView_badge_text = 2;

        public static int DotTextView_badge_textsize = 3;

        public static int[] DotTextView = new int[] {
            2130968697, 2130968698, 2130968699, 2130968700

        };

        public static int GifMoviewView_gif = 0;

        public static int GifMoviewView_paused = 1;

        public static int[] GifMoviewView = new int[] {
            2130969205, 2130969655

        };

        public static int MaxLimitedRelativeLayout_maxHeight = 0;

        public static int[] MaxLimitedRelativeLayout = new int[] {
            2130969512

        };

        public static int NYViewsForeground_ny_views_foreground = 0;

        public static int[] NYViewsForeground = new int[] {
            2130969621

        };

        public static int TorlaNixInputView_errorBackground = 0;

        public static int TorlaNixInputView_errorMsg = 1;

        public static int TorlaNixInputView_errorMsgColor = 2;

        public static int TorlaNixInputView_inputTextColor = 3;

        public static int TorlaNixInputView_inputTitle = 4;

        public static int TorlaNixInputView_normalBackground = 5;

        public static int TorlaNixInputView_normalIcon = 6;

        public static int[] TorlaNixInputView = new int[] {
            2130969099, 2130969105, 2130969106, 2130969270, 2130969271, 2130969595, 2130969596

        };

        public static int NyProductGapView_npgShowText = 0;

        public static int[] NyProductGapView = new int[] {
            2130969597

        };

        public static int NyProductPriceView_nppLabelPosition = 0;

        public static int NyProductPriceView_nppPriceTextSize = 1;

        public static int NyProductPriceView_nppSuggestPriceTextSize = 2;

        public static int[] NyProductPriceView = new int[] {
            2130969608, 2130969609, 2130969610

        };

        public static int ScrimInsetsView_insetForeground = 0;

        public static int[] ScrimInsetsView = new int[] {
            2130969272

        };

        public static int ServiceDescriptionChildView_childDescripString = 0;

        public static int ServiceDescriptionChildView_childHeadString = 1;

        public static int ServiceDescriptionChildView_childRefString = 2;

        public static int[] ServiceDescriptionChildView = new int[] {
            2130968812, 2130968813, 2130968814

        };

        public static int ServiceDescriptionHeadView_HeadString = 0;

        public static int[] ServiceDescriptionHeadView = new int[] {
            2130968576

        };

        public static int SquareImageView_accordingTo = 0;

        public static int[] SquareImageView = new int[] {
            2130968579

        };

        public static int TimerView_unitType = 0;

        public static int[] TimerView = new int[] {
            2130970053

        };

    }

    public static final class transition {

        public static int change_image_transform=2132148224;

    }

    public static final class xml {

        public static int file_provider_paths=2132213760;

        public static int invoice_carrier_widget_provider_info=2132213763;

        public static int member_barcode_widget_provider_info=2132213764;

        public static int network_security_config=2132213765;

        public static int searchable=2132213771;

    }

}
