package com.torlanix;

// Generated resource identifiers; the nested id class holds integer view identifiers.
public final class R {

    public static final class id {
        public static int viewholder_product_delivery_deliverylayout = 0x7f0ac907;
        public static int viewholder_product_delivery_free_shipping_text_textview = 0x7f0ac908;
        public static int salepage_list_large_item_pic = 0x7f0ac900;
        public static int salepage_list_large_item_title_and_price_layout = 0x7f0ac901;
        public static int salepage_list_small_item_pic = 0x7f0ac902;
        public static int salepage_list_small_item_title_and_price_layout = 0x7f0ac903;
        public static int salepage_list_normal_item_pic = 0x7f0ac904;
        public static int salepage_list_normal_item_soldout = 0x7f0ac905;
        public static int salepage_list_normal_item_title_and_price_layout = 0x7f0ac906;
        public static int fanpage_relativeTop = 0x7f0a230a;
        public static int fanpage_img_author = 0x7f0a230b;
        public static int fanpage_author = 0x7f0a230c;
        public static int fanpage_time = 0x7f0a230d;
        public static int fanpage_middle_container = 0x7f0a230e;
        public static int fanpage_title = 0x7f0a230f;
        public static int fanpage_img = 0x7f0a2310;
        public static int fanpage_txt_name = 0x7f0a2311;
        public static int imgRelative = 0x7f0a2312;
        public static int FBShare = 0x7f0a2313;
        public static int fanpage_link_viewpager = 0x7f0a2314;
        public static int fanpage_playimg = 0x7f0a2315;
        public static int fanpage_photo_adapter_img = 0x7f0a2316;
        public static int fanpage_photo_adapter_title = 0x7f0a2317;
        public static int member_setting_fields = 0x7f0af240;
        public static int member_setting_save = 0x7f0af241;
        public static int activity_time = 0x7f0af242;
        public static int exchange_time = 0x7f0af243;
        public static int rewardpoint_number = 0x7f0af244;
        public static int bottom_text_layout = 0x7f0af245;
        public static int activity_time_name = 0x7f0af246;
        public static int sidebar_item_icon = 0x7f0a2300;
        public static int sidebar_item_title = 0x7f0a2301;
        public static int sidebar_item_selected_bar = 0x7f0a2302;
        public static int sidebar_item_arrow = 0x7f0a2303;
        public static int sidebar_item_badge = 0x7f0a2304;
        public static int sidebar_section_header_title = 0x7f0a2305;
        public static int sidebar_category_empty_title = 0x7f0a2306;
        public static int sidebar_frequently_used_item = 0x7f0a2307;
        public static int sidebar_item_selected_lang = 0x7f0a2308;
        public static int sidebar_item_selected_currency = 0x7f0a2309;
        public static int review_score_text_view = 0x7f0a5127;
        public static int review_count_text_view = 0x7f0a5126;
        public static int product_page_error = 0x7f0a5125;
        public static int product_page_first_screen = 0x7f0a5124;
        public static int viewholder_product_stock_textview = 0x7f0a5123;
        public static int viewholder_product_sold_amount_textview = 0x7f0a5122;
        public static int viewholder_product_points_pay_type = 0x7f0a5121;
        public static int viewholder_product_points_pay_title = 0x7f0a5120;
        public static int viewholder_product_pager_youtube_button = 0x7f0a511f;
        public static int viewholder_product_pager_title_textview = 0x7f0a511e;
        public static int viewholder_product_pager_tag_linearlayout = 0x7f0a511d;
        public static int viewholder_product_pager_shipping_type_textview = 0x7f0a511c;
        public static int viewholder_product_pager_shipping_info_textview = 0x7f0a511b;
        public static int viewholder_product_pager_purchase_extra_threshold_textview = 0x7f0a511a;
        public static int viewholder_product_pager_purchase_extra_threshold_layout = 0x7f0a5119;
        public static int viewholder_product_pager_price_layout = 0x7f0a5118;
        public static int viewholder_product_pager_pager = 0x7f0a5117;
        public static int viewholder_product_pager_onsale_textview = 0x7f0a5116;
        public static int viewholder_product_pager_onsale_container = 0x7f0a5115;
        public static int viewholder_product_pager_layout = 0x7f0a5114;
        public static int viewholder_product_pager_info_layout = 0x7f0a5113;
        public static int viewholder_product_pager_indicator = 0x7f0a5112;
        public static int viewholder_product_pager_headerview = 0x7f0a5111;
        public static int viewholder_product_pager_exclude_loyalty_point_textview = 0x7f0a5110;
        public static int viewholder_product_pager_exclude_loyalty_point_layout = 0x7f0a510f;
        public static int viewholder_product_pager_exclude_ecoupon_textview = 0x7f0a510e;
        public static int viewholder_product_pager_exclude_ecoupon_layout = 0x7f0a510d;
        public static int viewholder_product_pager_exclude_ecoupon_detail_textview = 0x7f0a510c;
        public static int viewholder_product_pager_exclude_ecoupon_detail_layout = 0x7f0a510b;
        public static int viewholder_product_pager_buyer_list_textview = 0x7f0a510a;
        public static int viewholder_product_pager_FavoritePopBox = 0x7f0a5109;
        public static int shipping_type_barrier = 0x7f0a5108;
        public static int sale_page_group_layout = 0x7f0a5107;
        public static int custom_virtual_product_description_view = 0x7f0a5106;
        public static int card_name_text = 0x7f0a8113;
        public static int radio_button_icon = 0x7f0a8112;
        public static int total_member_loyalty_point = 0x7f0a8111;
        public static int srl_pull_to_refresh = 0x7f0a8110;
        public static int rv_pull_to_refresh = 0x7f0a810f;
        public static int member_loyalty_point_expire_date = 0x7f0a810e;
        public static int member_loyalty_point_empty_text = 0x7f0a810d;
        public static int member_loyalty_point_empty_image = 0x7f0a810c;
        public static int member_loyalty_point_coupon_btn = 0x7f0a810b;
        public static int icon_down = 0x7f0a810a;
        public static int earliest_expire_date = 0x7f0a8109;
        public static int earliest_expiration_point = 0x7f0a8108;
        public static int card_info = 0x7f0a8107;
        public static int card_img = 0x7f0a8106;
        public static int invite_code_record_pager = 0x7f0a8105;
        public static int invite_code_record_tabs = 0x7f0a8104;
        public static int empty_view_text = 0x7f0a8103;
        public static int invite_code_record_recycler_view = 0x7f0a8102;
        public static int invite_code_record_empty_layout = 0x7f0a8101;
        public static int invite_code_item_go_to_detail_button = 0x7f0a8100;
        public static int setting_licenses_text = 0x7f0a2109;
        public static int setting_item_imageview = 0x7f0a2100;
        public static int setting_item_title_textview = 0x7f0a2101;
        public static int setting_item_summary_textview = 0x7f0a2102;
        public static int setting_item_checkbox = 0x7f0a2103;
        public static int setting_item_email_lang_title = 0x7f0a2104;
        public static int setting_item_divider_title = 0x7f0a2105;
        public static int setting_recyclerview = 0x7f0a2106;
        public static int info_module_progressbar = 0x7f0af800;
        public static int bottom_area = 0x7f0a2010;
        public static int bottom_area_normal_group = 0x7f0a2011;
        public static int bubble_hint = 0x7f0a2012;
        public static int checkout_hint = 0x7f0a2013;
        public static int confirm_btn = 0x7f0a2014;
        public static int confirm_checkout_btn = 0x7f0a2015;
        public static int coupon_discount = 0x7f0a2016;
        public static int coupon_group = 0x7f0a2017;
        public static int coupon_title = 0x7f0a2018;
        public static int edit_order_btn = 0x7f0a2019;
        public static int empty_view = 0x7f0a201a;
        public static int error_group = 0x7f0a201b;
        public static int error_icon = 0x7f0a201c;
        public static int error_message = 0x7f0a201d;
        public static int shipping_fee = 0x7f0a201e;
        public static int shipping_fee_discount = 0x7f0a201f;
        public static int shipping_fee_discount_group = 0x7f0a2020;
        public static int shipping_fee_discount_title = 0x7f0a2021;
        public static int shipping_fee_title = 0x7f0a2022;
        public static int total_payment = 0x7f0a2023;
        public static int total_payment_title = 0x7f0a2024;
        public static int total_price = 0x7f0a2025;
        public static int total_price_title = 0x7f0a2026;
        public static int trace_recyclerview = 0x7f0a2027;
        public static int trace_salepage_empty_view = 0x7f0a2028;
        public static int trace_salepage_progressbar = 0x7f0a2029;
        public static int viewholder_product_please_pull_up_layout = 0x7f0af200;
        public static int viewholder_product_hotsale_section_title_textview = 0x7f0af201;
        public static int viewholder_product_youtube_icon_imageview = 0x7f0af202;
        public static int viewholder_product_youtube_thumbnail_imageview = 0x7f0af203;
        public static int cms_item_view_carousel = 0x7f0af400;
        public static int cms_item_view_carousel_img_left = 0x7f0af401;
        public static int cms_item_view_carousel_img_right = 0x7f0af402;
        public static int change_password_button = 0x7f0ac164;
        public static int change_password_message = 0x7f0ac163;
        public static int change_password_confirm = 0x7f0ac162;
        public static int change_password_new = 0x7f0ac161;
        public static int change_password_old = 0x7f0ac2f0;
        public static int consume_item_value = 0x7f0ac159;
        public static int consume_item_title = 0x7f0ac158;
        public static int consume_list = 0x7f0ac156;
        public static int cancel_button = 0x7f0ac21e;
        public static int confirm_button = 0x7f0ac21d;
        public static int bg_inner = 0x7f0ac153;
        public static int bottom_view = 0x7f0ac142;
        public static int member_card = 0x7f0ac141;
        public static int my_trades_order_button = 0x7f0ac139;
        public static int delivery_count = 0x7f0ac138;
        public static int shipping_count = 0x7f0ac137;
        public static int wait_for_shipping_count = 0x7f0ac136;
        public static int compose_view = 0x7f0ac134;
        public static int close_button = 0x7f0ac132;
        public static int hint_text = 0x7f0ac131;
        public static int hint_layout = 0x7f0ac130;
        public static int dashboard_item_badge = 0x7f0ac12e;
        public static int dashboard_item_title = 0x7f0ac12d;
        public static int dashboard_item_image = 0x7f0ac12c;
        public static int dashboard_item_icon = 0x7f0ac12b;
        public static int item_container = 0x7f0ac129;
        public static int block_title = 0x7f0ac128;
        public static int divider = 0x7f0ac126;
        public static int category_arrow = 0x7f0ac125;
        public static int tag_view = 0x7f0ac124;
        public static int common_item_link = 0x7f0ac123;
        public static int common_item_subtitle = 0x7f0ac122;
        public static int common_item_title = 0x7f0ac121;
        public static int common_item_icon = 0x7f0ac120;
        public static int simple_member_info_area = 0x7f0ac11e;
        public static int member_level_title = 0x7f0ac115;
        public static int member_level_expire_date = 0x7f0ac114;
        public static int member_card_layout = 0x7f0ac113;
        public static int member_card_description_button = 0x7f0ac112;
        public static int member_card_description_area = 0x7f0ac111;
        public static int icon_barcode = 0x7f0ac110;
        public static int guide_line = 0x7f0ac10f;
        public static int decorate_bg = 0x7f0ac10e;
        public static int barcode_group = 0x7f0ac10d;
        public static int barcode_bg = 0x7f0ac10c;
        public static int accumulative_consumption_title = 0x7f0ac10b;
        public static int accumulative_consumption_progress_area = 0x7f0ac10a;
        public static int accumulative_consumption_progress = 0x7f0ac109;
        public static int accumulative_consumption_description_webview = 0x7f0ac108;
        public static int accumulative_consumption_description_layout_start_padding_view = 0x7f0ac107;
        public static int accumulative_consumption_description_layout = 0x7f0ac106;
        public static int accumulative_consumption_description_1 = 0x7f0ac105;
        public static int accumulative_consumption_description = 0x7f0ac104;
        public static int accumulative_consumption_area = 0x7f0ac103;
        public static int accumulative_consumption_amount_arrow = 0x7f0ac102;
        public static int accumulative_consumption_amount = 0x7f0ac101;
        public static int member_card_manager_toolbar = 0x7f0ac200;
        public static int card_name = 0x7f0ac201;
        public static int card_code = 0x7f0ac202;
        public static int action_icon = 0x7f0ac203;
        public static int footer = 0x7f0ac204;
        public static int status_icon = 0x7f0ac205;
        public static int status_text = 0x7f0ac206;
        public static int card_image = 0x7f0ac207;
        public static int barcode_icon = 0x7f0ac208;
        public static int barcode_button = 0x7f0ac209;
        public static int stored_value_layout = 0x7f0ac20a;
        public static int stored_value = 0x7f0ac20b;
        public static int point_layout = 0x7f0ac20c;
        public static int point_label = 0x7f0ac20d;
        public static int point_hint = 0x7f0ac20e;
        public static int point_worth = 0x7f0ac20f;
        public static int ico_radio_btn = 0x7f0ac210;
        public static int card_title = 0x7f0ac211;
        public static int iv_card_pic = 0x7f0ac212;
        public static int checkbox_icon = 0x7f0ac213;
        public static int member_card_expired_text_view = 0x7f0ac214;
        public static int member_card_title_text_view = 0x7f0ac215;
        public static int member_card_image_view = 0x7f0ac216;
        public static int bind_button = 0x7f0ac217;
        public static int forgotten_card_recycler_view = 0x7f0ac218;
        public static int send_verify_code = 0x7f0ac219;
        public static int bottom_text_container = 0x7f0ac21a;
        public static int description = 0x7f0a03a7;
        public static int value_text = 0x7f0ac21c;
        public static int verify_phone_progress = 0x7f0ac050;
        public static int verify_phone_button = 0x7f0ac04f;
        public static int verify_phone_hint = 0x7f0ac04e;
        public static int verify_phone_error_message = 0x7f0ac04d;
        public static int verify_phone_number = 0x7f0ac04c;
        public static int verify_phone_country_select_icon = 0x7f0ac04b;
        public static int verify_phone_country_code = 0x7f0ac04a;
        public static int verify_phone_only_fragment_container = 0x7f0ac049;
        public static int login_country_list_close = 0x7f0ac048;
        public static int login_country_list = 0x7f0ac047;
        public static int web_view = 0x7f0ac046;
        public static int delete_text = 0x7f0ac045;
        public static int gallery_text = 0x7f0ac044;
        public static int camera_text = 0x7f0ac043;
        public static int share_qrcode_layout = 0x7f0a200c;
        public static int share_app_qrcodeview = 0x7f0a200d;
        public static int share_app_shop_name = 0x7f0a200e;
        public static int textView1 = 0x7f0a200f;
        public static int actionbar_item_badge_freegift = 0x7f0a7018;
        public static int actionbar_item_badge = 0x7f0a7017;
        public static int text_view = 0x7f0a7016;
        public static int barcode_scanner_close_icon = 0x7f0ae01c;
        public static int camera_active_area = 0x7f0ae01b;
        public static int bg_common_rank = 0x7f0ae000;
        public static int photo_edit_cancel_btn = 0x7f0ac01c;
        public static int photo_edit_retake_btn = 0x7f0ac01b;
        public static int photo_edit_confirm_btn = 0x7f0ac01a;
        public static int photo_edit_image = 0x7f0ac019;
        public static int tv_title = 0x7f0ac018;
        public static int member_code_title = 0x7f0ac017;
        public static int member_code_text = 0x7f0ac016;
        public static int member_code_img = 0x7f0ac015;
        public static int member_card_manager_entry = 0x7f0ac014;
        public static int member_card_dialog_positive_btn = 0x7f0ac013;
        public static int member_card_dialog_negative_btn = 0x7f0ac012;
        public static int logo_img = 0x7f0ac011;
        public static int einvoice_carrier_progress = 0x7f0ac010;
        public static int einvoice_carrier_positive_btn = 0x7f0ac00f;
        public static int einvoice_carrier_negative_btn = 0x7f0ac00e;
        public static int einvoice_carrier_input = 0x7f0ac00d;
        public static int einvoice_carrier_error = 0x7f0ac00c;
        public static int einvoice_carrier_code_text = 0x7f0ac00b;
        public static int einvoice_carrier_code_img = 0x7f0ac00a;
        public static int btn_level_description = 0x7f0ac009;
        public static int bg_top_view = 0x7f0ac008;
        public static int positive_button = 0x7f0ac007;
        public static int negative_button = 0x7f0ac006;
        public static int message_text = 0x7f0ac005;
        public static int title_text = 0x7f0a0c5e;
        public static int line_binding_privacy_policy = 0x7f0ac004;
        public static int line_binding_dialog_title = 0x7f0ac003;
        public static int line_binding_dialog_positive_button = 0x7f0ac002;
        public static int line_binding_dialog_negative_button = 0x7f0ac001;
        public static int line_binding_dialog_message = 0x7f0ac000;
        public static int content_frame=0x7f0a7000;
        public static int bottom_navigation_view=0x7f0a7001;
        public static int center_container=0x7f0a7002;
        public static int left_container=0x7f0a7003;
        public static int right_container=0x7f0a7004;
        public static int bottom_navigation_view_item_badge=0x7f0a7005;
        public static int bottom_navigation_view_item_custom_icon=0x7f0a7006;
        public static int bottom_navigation_view_item_icon=0x7f0a7007;
        public static int bottom_navigation_view_item_text=0x7f0a7008;
        public static int top_bar_view=0x7f0a7009;
        public static int custom_icon_item_view=0x7f0a700a;
        public static int default_icon_item_view=0x7f0a700b;
        public static int icon_item_name_view=0x7f0a700c;
        public static int icon_item_view_badge=0x7f0a700d;
        public static int icon_custom=0x7f0a700e;
        public static int icon_default=0x7f0a700f;
        public static int top_bar_view_item_badge=0x7f0a7010;
        public static int custom_ui_shop_logo=0x7f0a7011;
        public static int custom_ui_top_bar_image_view=0x7f0a7012;
        public static int welcome_page_logo=0x7f0a7013;
        public static int shop_main_tabs=0x7f0a7014;
        public static int shop_main_pager=0x7f0a7015;

        public static int member_loyalty_point_expire_date_points=0x7f0a06d8;
        public static int member_loyalty_point_recoding_layout=0x7f0a06d9;
        public static int member_loyalty_point_swap_description=0x7f0a06da;
        public static int member_loyalty_point_swap_group=0x7f0a06db;
        public static int member_loyalty_point_swap_icon=0x7f0a06dc;
        public static int member_loyalty_point_swap_layout=0x7f0a06dd;
        public static int member_loyalty_point_swap_text=0x7f0a06de;
        public static int member_loyalty_point_tabs=0x7f0a06df;
        public static int member_loyalty_point_transaction_arrow_icon=0x7f0a06e0;
        public static int member_loyalty_point_transaction_description=0x7f0a06e1;
        public static int member_loyalty_point_transaction_points=0x7f0a06e2;
        public static int member_loyalty_point_transaction_shoppingcart_code=0x7f0a06e3;
        public static int member_loyalty_point_transaction_time=0x7f0a06e4;
        public static int member_loyalty_point_transaction_type=0x7f0a06e5;
        public static int member_loyalty_point_viewpager=0x7f0a06e6;
        public static int member_loyalty_top_area=0x7f0a06e7;
        public static int member_name=0x7f0a06e8;
        public static int member_name_default=0x7f0a06e9;
        public static int member_name_first=0x7f0a06ea;
        public static int member_photo=0x7f0a06eb;
        public static int member_photo_edit_area=0x7f0a06ec;
        public static int member_photo_edit_bg=0x7f0a06ed;
        public static int member_setting_header=0x7f0a06ee;
        public static int member_small_card=0x7f0a06ef;
        public static int member_writen_info_alone=0x7f0a06f0;
        public static int membercard_card_back_img=0x7f0a06f1;
        public static int membercard_card_back_layout=0x7f0a06f2;
        public static int membercard_card_background=0x7f0a06f3;
        public static int membercard_card_barcode_img=0x7f0a06f4;
        public static int membercard_card_barcode_text=0x7f0a06f5;
        public static int membercard_card_front_barcode_icon=0x7f0a06f6;
        public static int membercard_card_front_img=0x7f0a06f7;
        public static int membercard_card_front_layout=0x7f0a06f8;
        public static int membercard_card_front_loading=0x7f0a06f9;
        public static int memberzone_buydetail_arrow=0x7f0a06fa;
        public static int memberzone_buydetail_shop=0x7f0a06fb;
        public static int memberzone_buydetail_shop_consume=0x7f0a06fc;
        public static int memberzone_buydetail_shop_consume_subtitle=0x7f0a06fd;
        public static int memberzone_custom_consume=0x7f0a06fe;
        public static int memberzone_divider_line=0x7f0a06ff;
        public static int memberzone_item_icon=0x7f0a0700;
        public static int memberzone_item_notice=0x7f0a0701;
        public static int memberzone_item_sub_hint=0x7f0a0702;
        public static int memberzone_item_title=0x7f0a0703;
        public static int memberzone_memberright_privacy=0x7f0a0704;
        public static int memberzone_progressbar=0x7f0a0705;
        public static int memberzone_progressbar_current_condition=0x7f0a0706;
        public static int memberzone_progressbar_layout=0x7f0a0707;
        public static int memberzone_progressbar_title=0x7f0a0708;
        public static int memberzone_progressbar_upgrade_condition=0x7f0a0709;
        public static int memberzone_recyclerview=0x7f0a070a;
        public static int memberzone_scrollview=0x7f0a070b;
        public static int memberzone_scrollview_root=0x7f0a070c;
        public static int memberzone_store_consume=0x7f0a070d;
        public static int memberzzone_progressbar_progress=0x7f0a070e;
        public static int message=0x7f0a0713;
        public static int midRelative=0x7f0a0715;
        public static int minutes=0x7f0a0718;
        public static int mlpev_pull_to_refresh_empty_view=0x7f0a0719;
        public static int mobile_icon=0x7f0a071a;
        public static int more_verify_code_action_layout=0x7f0a0724;
        public static int must_buy_item_line=0x7f0a073e;
        public static int my_total_member_loyalty_point=0x7f0a0746;
        public static int mypoint_recyclerview=0x7f0a0747;
        public static int name=0x7f0a0748;
        public static int name_result=0x7f0a074d;
        public static int navigation=0x7f0a0750;
        public static int negative_btn=0x7f0a0758;
        public static int new_o2o_menu_item=0x7f0a0761;
        public static int next_step=0x7f0a0763;
        public static int next_step_btn=0x7f0a0764;
        public static int torlanix_input_edittext=0x7f0a0769;
        public static int torlanix_input_error=0x7f0a076a;
        public static int torlanix_input_title=0x7f0a076b;
        public static int note_wording=0x7f0a0772;
        public static int notification_information=0x7f0a0774;
        public static int notify_announcement_empty_view=0x7f0a0777;
        public static int notify_announcement_view=0x7f0a0778;
        public static int notify_empty_view=0x7f0a0779;
        public static int notify_list_item_content=0x7f0a077a;
        public static int notify_list_item_icon=0x7f0a077b;
        public static int notify_list_item_time=0x7f0a077c;
        public static int notify_list_item_title=0x7f0a077d;
        public static int notify_list_progressbar=0x7f0a077e;
        public static int notify_progressbar=0x7f0a077f;
        public static int notify_recyclerview=0x7f0a0780;
        public static int notify_tabs=0x7f0a0781;
        public static int notify_viewpager=0x7f0a0782;
        public static int o2o_bottom_title=0x7f0a0785;
        public static int o2o_detail_tag=0x7f0a0786;
        public static int o2o_empty_view=0x7f0a0787;
        public static int o2o_newstore_left_title=0x7f0a0788;
        public static int o2o_newstore_list_header=0x7f0a0789;
        public static int o2o_newstore_list_header_storecount=0x7f0a078a;
        public static int o2o_newstore_list_item_addr=0x7f0a078b;
        public static int o2o_newstore_list_item_dis=0x7f0a078c;
        public static int o2o_newstore_list_item_pic=0x7f0a078d;
        public static int o2o_newstore_list_item_tel=0x7f0a078e;
        public static int o2o_newstore_list_item_title=0x7f0a078f;
        public static int o2o_newstore_list_tag=0x7f0a0790;
        public static int o2o_refresh_layout=0x7f0a0791;
        public static int o2o_store_detail_addr=0x7f0a0792;
        public static int o2o_store_detail_bizhours_section=0x7f0a0793;
        public static int o2o_store_detail_header=0x7f0a0794;
        public static int o2o_store_detail_header_mobile=0x7f0a0795;
        public static int o2o_store_detail_header_pic=0x7f0a0796;
        public static int o2o_store_detail_header_tel=0x7f0a0797;
        public static int o2o_store_detail_header_title=0x7f0a0798;
        public static int o2o_store_detail_intro_section=0x7f0a0799;
        public static int o2o_store_detail_note_section=0x7f0a079a;
        public static int o2o_store_detail_section_blur_iv=0x7f0a079b;
        public static int o2o_store_detail_section_gallery=0x7f0a079c;
        public static int o2o_store_detail_section_open_time=0x7f0a079d;
        public static int o2o_store_detail_section_title=0x7f0a079e;
        public static int o2o_store_detail_section_wv=0x7f0a079f;
        public static int o2o_store_list_item_addr=0x7f0a07a0;
        public static int o2o_store_list_item_dis=0x7f0a07a1;
        public static int o2o_store_list_item_pic=0x7f0a07a2;
        public static int o2o_store_list_item_tel=0x7f0a07a3;
        public static int o2o_store_list_item_title=0x7f0a07a4;
        public static int offline_image=0x7f0a07a6;
        public static int offline_view=0x7f0a07a7;
        public static int ok_btn=0x7f0a07a8;
        public static int open_card_img=0x7f0a07af;
        public static int open_card_msg=0x7f0a07b0;
        public static int opencard_divider=0x7f0a07c9;
        public static int opencard_framelayout=0x7f0a07ca;
        public static int opencard_input_view=0x7f0a07cb;
        public static int order_btn=0x7f0a07cd;
        public static int order_info_scroll_view=0x7f0a07ce;
        public static int order_info_title=0x7f0a07cf;
        public static int overlay_view=0x7f0a07d9;
        public static int page_text=0x7f0a07e4;
        public static int passwd_length_rule=0x7f0a07f2;
        public static int passwd_rules_description=0x7f0a07f3;
        public static int pay_type=0x7f0a0811;
        public static int pay_type_divider=0x7f0a0812;
        public static int pay_type_title=0x7f0a0813;
        public static int paymentDescription=0x7f0a0814;
        public static int paymentExpandableContent=0x7f0a0815;
        public static int paymentExpandableIcon=0x7f0a0816;
        public static int paymentExpandableLayout=0x7f0a0817;
        public static int paymentImage=0x7f0a0818;
        public static int paymentImageLayout=0x7f0a0819;
        public static int paymentPromotionMessage=0x7f0a081a;
        public static int paymentPromotionTag=0x7f0a081b;
        public static int paymentTitle=0x7f0a081c;
        public static int phone_number=0x7f0a0825;
        public static int phone_number_error_message=0x7f0a0826;
        public static int phone_number_title=0x7f0a0827;
        public static int phone_number_title_required_icon=0x7f0a0828;
        public static int photo=0x7f0a0829;
        public static int pic=0x7f0a082a;
        public static int picker_left_image=0x7f0a082b;
        public static int picker_month=0x7f0a082c;
        public static int picker_right_image=0x7f0a082d;
        public static int picker_text=0x7f0a082e;
        public static int picker_title=0x7f0a082f;
        public static int picker_year=0x7f0a0830;
        public static int placeholder_sub_category=0x7f0a0832;
        public static int point=0x7f0a0834;
        public static int point_title=0x7f0a0835;
        public static int point_transfer_arrow=0x7f0a0836;
        public static int point_transfer_btn=0x7f0a0837;
        public static int point_transfer_layout=0x7f0a0838;
        public static int point_transform_value=0x7f0a0839;
        public static int positive_btn=0x7f0a083d;
        public static int price=0x7f0a0848;
        public static int price_barrier=0x7f0a0849;
        public static int price_discount_result=0x7f0a084a;
        public static int price_origin_result=0x7f0a084b;
        public static int product_activity_title=0x7f0a0851;
        public static int product_bottom_shadow=0x7f0a0852;
        public static int product_card_add_to_shopping_cart=0x7f0a0853;
        public static int product_card_comingsoon_label=0x7f0a0854;
        public static int product_card_delete_icon=0x7f0a0855;
        public static int product_card_fav_bg=0x7f0a0856;
        public static int product_card_fav_button=0x7f0a0857;
        public static int product_card_image=0x7f0a0858;
        public static int product_card_image_cover=0x7f0a0859;
        public static int product_card_image_cover_text=0x7f0a085a;
        public static int product_card_image_pager=0x7f0a085b;
        public static int product_card_image_pager_indicator=0x7f0a085c;
        public static int product_card_image_restricted_mask=0x7f0a085d;
        public static int product_card_nearby_stocks=0x7f0a085e;
        public static int product_card_price=0x7f0a085f;
        public static int product_card_price1=0x7f0a0860;
        public static int product_card_price2=0x7f0a0861;
        public static int product_card_price_label=0x7f0a0862;
        public static int product_card_product_img=0x7f0a0863;
        public static int product_card_sku_name=0x7f0a0864;
        public static int product_card_sold_out_text=0x7f0a0865;
        public static int product_card_soldout_cover=0x7f0a0866;
        public static int product_card_subscribed_date=0x7f0a0867;
        public static int product_card_suggest_price=0x7f0a0868;
        public static int product_card_title=0x7f0a0869;
        public static int product_comingsoon_label=0x7f0a086b;
        public static int product_count=0x7f0a086c;
        public static int product_custom_toolbar_view=0x7f0a086d;
        public static int product_delivery_layout=0x7f0a086e;
        public static int product_delivery_progressbar=0x7f0a086f;
        public static int product_disableview=0x7f0a0870;
        public static int product_display_layout=0x7f0a0871;
        public static int product_display_message=0x7f0a0872;
        public static int product_display_message_goto_icon=0x7f0a0873;
        public static int product_display_message_start_icon=0x7f0a0874;
        public static int product_filter_clear_filter_button=0x7f0a0875;
        public static int product_filter_close_icon=0x7f0a0876;
        public static int product_filter_confirm_button=0x7f0a0877;
        public static int product_filter_footer_layout=0x7f0a0878;
        public static int product_filter_lower_bound_edit_text=0x7f0a0879;
        public static int product_filter_lower_bound_title=0x7f0a087a;
        public static int product_filter_price_range_divider=0x7f0a087b;
        public static int product_filter_price_range_hint=0x7f0a087c;
        public static int product_filter_price_range_lower_bound_edit_layout=0x7f0a087d;
        public static int product_filter_price_range_lower_bound_title=0x7f0a087e;
        public static int product_filter_price_range_title=0x7f0a087f;
        public static int product_filter_price_range_upper_bound_title=0x7f0a0880;
        public static int product_filter_progressbar=0x7f0a0881;
        public static int product_filter_recycler_view=0x7f0a0882;
        public static int product_filter_show_more_divider=0x7f0a0883;
        public static int product_filter_show_more_group=0x7f0a0884;
        public static int product_filter_tag_chip_group=0x7f0a0885;
        public static int product_filter_tag_group_divider=0x7f0a0886;
        public static int product_filter_tag_group_more_icon=0x7f0a0887;
        public static int product_filter_tag_group_more_text=0x7f0a0888;
        public static int product_filter_tag_group_title=0x7f0a0889;
        public static int product_filter_tag_more_layout=0x7f0a088a;
        public static int product_filter_to_line=0x7f0a088b;
        public static int product_filter_upper_bound_edit_text=0x7f0a088c;
        public static int product_filter_upper_bound_price_edit_layout=0x7f0a088d;
        public static int product_filter_upper_bound_title=0x7f0a088e;
        public static int product_first_screen_framelayout=0x7f0a088f;
        public static int product_floating_toolbox=0x7f0a0890;
        public static int product_maskview=0x7f0a089a;
        public static int product_name=0x7f0a089b;
        public static int product_order_close_icon=0x7f0a089c;
        public static int product_order_type_description=0x7f0a089d;
        public static int product_page_divider=0x7f0a089e;
        public static int product_partial_pickup_limit_description=0x7f0a089f;
        public static int product_partial_pickup_limit_title=0x7f0a08a0;
        public static int product_plus_web_activity_blur_iv=0x7f0a08a1;
        public static int product_price=0x7f0a08a2;
        public static int product_price_price_textview=0x7f0a08a3;
        public static int product_price_suggest_price_textview=0x7f0a08a4;
        public static int product_product_page_bottom_button=0x7f0a08a5;
        public static int product_progress_bar=0x7f0a08a6;
        public static int product_progressbar=0x7f0a08a7;
        public static int product_regular_order_divider=0x7f0a08a8;
        public static int product_review_content=0x7f0a08a9;
        public static int product_review_content_more=0x7f0a08aa;
        public static int product_review_datetime=0x7f0a08ab;
        public static int product_review_footer_divider=0x7f0a08ac;
        public static int product_review_footer_icon=0x7f0a08ad;
        public static int product_review_footer_text=0x7f0a08ae;
        public static int product_review_header=0x7f0a08af;
        public static int product_review_header_reviews_qty=0x7f0a08b0;
        public static int product_review_header_star=0x7f0a08b1;
        public static int product_review_header_star_level=0x7f0a08b2;
        public static int product_review_no_review_title=0x7f0a08b3;
        public static int product_review_product_name=0x7f0a08b4;
        public static int product_review_sku_name=0x7f0a08b5;
        public static int product_review_star_level=0x7f0a08b6;
        public static int product_review_summary=0x7f0a08b7;
        public static int product_review_title=0x7f0a08b8;
        public static int product_review_user_name=0x7f0a08b9;
        public static int product_root_view=0x7f0a08ba;
        public static int product_salepage_add_shoppingcart_btn=0x7f0a08bb;
        public static int product_salepage_allstatus_btn=0x7f0a08bc;
        public static int product_salepage_buynow_btn=0x7f0a08bd;
        public static int product_salepage_large_picture_pager=0x7f0a08be;
        public static int product_salepage_product_spec_content=0x7f0a08bf;
        public static int product_salepage_product_spec_title=0x7f0a08c0;
        public static int product_second_screen_framelayout=0x7f0a08c1;
        public static int product_smart_tag=0x7f0a08c2;
        public static int product_staff_board_compose_view=0x7f0a08c3;
        public static int product_tag_filter_footer_layout=0x7f0a08c4;
        public static int product_tag_filter_title=0x7f0a08c5;
        public static int product_tag_filter_title_layout=0x7f0a08c6;
        public static int product_toolbar=0x7f0a08c7;
        public static int product_view_drag_layout=0x7f0a08c8;
        public static int product_what_is_this_order=0x7f0a08c9;
        public static int products_count=0x7f0a08cb;
        public static int products_divider=0x7f0a08cc;
        public static int products_info=0x7f0a08cd;
        public static int products_list=0x7f0a08ce;
        public static int progressBar=0x7f0a08d0;
        public static int progress_bar=0x7f0a08d1;
        public static int progress_view=0x7f0a08d4;
        public static int progressbar=0x7f0a08d5;
        public static int promotion_condition_title=0x7f0a091d;
        public static int promotion_discount=0x7f0a092c;
        public static int promotion_discount_title=0x7f0a093a;
        public static int promotion_group=0x7f0a0961;
        public static int promotion_item_add_shopping_cart=0x7f0a0966;
        public static int promotion_item_pic=0x7f0a0967;
        public static int promotion_item_price=0x7f0a0968;
        public static int promotion_item_suggest_price=0x7f0a0969;
        public static int promotion_item_title=0x7f0a096a;
        public static int promotion_more_title=0x7f0a096e;
        public static int promotion_title=0x7f0a0975;
        public static int protect_member_info_cover=0x7f0a0979;
        public static int ptr_layout=0x7f0a097a;
        public static int qa_env_edit=0x7f0a097b;
        public static int qa_env_message=0x7f0a097c;
        public static int qa_server_setting_button=0x7f0a097d;
        public static int qa_server_setting_connect_to=0x7f0a097e;
        public static int qa_server_setting_description=0x7f0a097f;
        public static int qa_server_setting_server_number=0x7f0a0980;
        public static int qr_code=0x7f0a0981;
        public static int question=0x7f0a0983;
        public static int quick_entry_container=0x7f0a0984;
        public static int quote=0x7f0a0985;
        public static int radio_btn=0x7f0a0989;
        public static int radio_group=0x7f0a098c;
        public static int receiver_group=0x7f0a0990;
        public static int recipient_address=0x7f0a0991;
        public static int recipient_divider=0x7f0a0992;
        public static int recipient_info_title=0x7f0a0993;
        public static int recipient_name=0x7f0a0994;
        public static int recipient_phone=0x7f0a0995;
        public static int recommandation_date=0x7f0a0996;
        public static int recommandation_description=0x7f0a0997;
        public static int recommandation_img=0x7f0a0998;
        public static int recommandation_title=0x7f0a0999;
        public static int recommandation_type_img=0x7f0a099a;
        public static int recommend_b_title=0x7f0a099b;
        public static int recommend_products=0x7f0a099c;
        public static int recommend_products_compose_view=0x7f0a099d;
        public static int record_list_datetime=0x7f0a099e;
        public static int record_list_item_divider=0x7f0a099f;
        public static int record_list_mission=0x7f0a09a0;
        public static int record_list_name_phone=0x7f0a09a1;
        public static int record_list_reward=0x7f0a09a2;
        public static int record_list_status=0x7f0a09a3;
        public static int recycler_view=0x7f0a09a7;
        public static int recyclerview=0x7f0a09a8;
        public static int referee_item_layout=0x7f0a09ae;
        public static int referee_location_list_item_text=0x7f0a09af;
        public static int referee_location_list_item_title=0x7f0a09b0;
        public static int referee_search=0x7f0a09b1;
        public static int registration_flow_text=0x7f0a09b2;
        public static int regular_order_buy_option=0x7f0a09b3;
        public static int regular_order_instruction_credit_card_content=0x7f0a09b4;
        public static int regular_order_instruction_credit_card_title=0x7f0a09b5;
        public static int regular_order_instruction_discount_content=0x7f0a09b6;
        public static int regular_order_instruction_discount_title=0x7f0a09b7;
        public static int regular_order_instruction_notification_content=0x7f0a09b8;
        public static int regular_order_instruction_notification_title=0x7f0a09b9;
        public static int regular_order_instruction_period_change_content=0x7f0a09ba;
        public static int regular_order_instruction_period_change_title=0x7f0a09bb;
        public static int regular_order_instruction_title=0x7f0a09bc;
        public static int regular_order_period_option=0x7f0a09bd;
        public static int regular_order_times_layout=0x7f0a09be;
        public static int related_category_compose_container=0x7f0a09c2;
        public static int related_category_item_title=0x7f0a09c3;
        public static int related_category_list=0x7f0a09c4;
        public static int related_category_more_arrow=0x7f0a09c5;
        public static int related_category_more_title=0x7f0a09c6;
        public static int related_category_title=0x7f0a09c7;
        public static int related_works_item=0x7f0a09c8;
        public static int renew_successfully_icon=0x7f0a09ca;
        public static int required_mark=0x7f0a09cc;
        public static int resend_verify_code_btn=0x7f0a09cd;
        public static int reservation_card_view=0x7f0a09ce;
        public static int reservation_content_text=0x7f0a09cf;
        public static int reservation_type_picker=0x7f0a09d0;
        public static int result_layout_fragment=0x7f0a09d5;
        public static int retail_store_name=0x7f0a09d6;
        public static int retail_store_select_area_recycler_view=0x7f0a09d7;
        public static int retail_store_select_area_retail_store_list_recycler_view=0x7f0a09d8;
        public static int retail_store_select_area_title=0x7f0a09d9;
        public static int retail_store_select_area_title_area=0x7f0a09da;
        public static int retail_store_select_area_title_arrow_1=0x7f0a09db;
        public static int retail_store_select_area_title_arrow_2=0x7f0a09dc;
        public static int retail_store_select_area_title_city=0x7f0a09dd;
        public static int retake_photo=0x7f0a09de;
        public static int reward_activity_date=0x7f0a09e0;
        public static int reward_activity_giftdate=0x7f0a09e1;
        public static int reward_activity_name=0x7f0a09e2;
        public static int reward_barcode_layout=0x7f0a09e3;
        public static int reward_barcodeimg=0x7f0a09e4;
        public static int reward_bottom_button=0x7f0a09e5;
        public static int reward_bottom_button_layout=0x7f0a09e6;
        public static int reward_can_exchange_text=0x7f0a09e7;
        public static int reward_detail_recyclerview=0x7f0a09e8;
        public static int reward_exchange_for_check=0x7f0a09e9;
        public static int reward_exchange_text=0x7f0a09ea;
        public static int reward_exchange_title=0x7f0a09eb;
        public static int reward_list_item_disable_mask=0x7f0a09ec;
        public static int reward_list_item_pic=0x7f0a09ed;
        public static int reward_location_gift_name=0x7f0a09ee;
        public static int reward_location_notice=0x7f0a09ef;
        public static int reward_location_wizard_img=0x7f0a09f0;
        public static int reward_memberCellPhone=0x7f0a09f1;
        public static int reward_memberCode=0x7f0a09f2;
        public static int reward_name_item_title=0x7f0a09f3;
        public static int reward_note_text=0x7f0a09f4;
        public static int reward_recyclerview=0x7f0a09f5;
        public static int reward_relativeTop=0x7f0a09f6;
        public static int reward_store_list=0x7f0a09f7;
        public static int rewarde_barcodetxt=0x7f0a09f8;
        public static int ad_image = 0x7f0a2000;
        public static int ad_image_layout = 0x7f0a2001;
        public static int close_btn = 0x7f0a2002;
        public static int countdown_layout = 0x7f0a2003;
        public static int countdown_sec_text = 0x7f0a2004;
        public static int countdown_time = 0x7f0a2005;
        public static int employee_code = 0x7f0a2006;
        public static int shop_logo = 0x7f0a2007;
        public static int title = 0x7f0a0c5a;
        public static int delivery_payment_close_icon = 0x7f0a2008;
        public static int delivery_payment_title = 0x7f0a2009;
        public static int layout_product_delivery_payment_delivery_linearlayout = 0x7f0a200a;
        public static int layout_product_delivery_progressbar = 0x7f0a200b;
        public static int arrow_icon = 0x7f0ad000;
        public static int button_notification_permission = 0x7f0ad001;
        public static int category_tree_item_dowm_arrow = 0x7f0ad002;
        public static int category_tree_item_title = 0x7f0ad003;
        public static int category_tree_item_title_child = 0x7f0ad004;
        public static int catering_reservation_order_card_brand = 0x7f0ad005;
        public static int catering_reservation_order_card_day = 0x7f0ad006;
        public static int catering_reservation_order_card_desc1 = 0x7f0ad007;
        public static int catering_reservation_order_card_desc2 = 0x7f0ad008;
        public static int catering_reservation_order_card_image = 0x7f0ad009;
        public static int catering_reservation_order_card_month = 0x7f0ad00a;
        public static int catering_reservation_order_card_state = 0x7f0ad00b;
        public static int catering_reservation_order_card_time = 0x7f0ad00c;
        public static int chip_group_sub_category_collapse = 0x7f0ad00d;
        public static int chip_group_sub_category_expand = 0x7f0ad00e;
        public static int cmsPromotionFooterLayout = 0x7f0ad00f;
        public static int cmsPromotionFooterText = 0x7f0ad010;
        public static int cmsPromotionItemViewPager = 0x7f0ad011;
        public static int cmsPromotionItemViewpagerIndicator = 0x7f0ad012;
        public static int cmsQuickEntryImageView = 0x7f0ad013;
        public static int cmsQuickEntryImageViewContainer = 0x7f0ad014;
        public static int cmsQuickEntryTitle = 0x7f0ad015;
        public static int cmsQuickEntryViewPager = 0x7f0ad016;
        public static int cmsQuickEntryViewPagerIndicator = 0x7f0ad017;
        public static int cms_blog_line = 0x7f0ad018;
        public static int cms_blog_youtube_icon = 0x7f0ad019;
        public static int cms_blog_youtube_img = 0x7f0ad01a;
        public static int cms_build_in_title = 0x7f0ad01b;
        public static int cms_buy_again_list = 0x7f0ad01c;
        public static int cms_catering_reservation_orders_list = 0x7f0ad01d;
        public static int cms_item_image_background = 0x7f0ad01e;
        public static int cms_item_view_background = 0x7f0ad01f;
        public static int cms_item_view_carousel_indicator = 0x7f0ad020;
        public static int cms_item_view_carousel_view = 0x7f0ad021;
        public static int cms_item_view_columns_columnsview = 0x7f0ad022;
        public static int cms_recommend_product_footer = 0x7f0ad023;
        public static int cms_reservation_view = 0x7f0ad024;
        public static int cms_search_module_text = 0x7f0ad025;
        public static int cms_staff_board_footer = 0x7f0ad026;
        public static int cms_timer = 0x7f0ad027;
        public static int cms_timer_days = 0x7f0ad028;
        public static int cms_timer_hours = 0x7f0ad029;
        public static int cms_timer_minutes = 0x7f0ad02a;
        public static int cms_timer_seconds = 0x7f0ad02b;
        public static int cms_top_msg_view = 0x7f0ad02c;
        public static int cms_view_recycler_view = 0x7f0ad02d;
        public static int cms_view_v2 = 0x7f0ad02e;
        public static int compose_container = 0x7f0ad02f;
        public static int copy_right = 0x7f0ad030;
        public static int custom_fields_area = 0x7f0ad031;
        public static int customer_icon = 0x7f0ad032;
        public static int entry_text = 0x7f0ad033;
        public static int fl_cms_blog = 0x7f0ad034;
        public static int icon_sub_category_collapse = 0x7f0ad035;
        public static int icon_sub_category_expand = 0x7f0ad036;
        public static int item_description = 0x7f0ad037;
        public static int item_message_content = 0x7f0ad038;
        public static int item_sub_title_content = 0x7f0ad039;
        public static int item_title = 0x7f0ad03a;
        public static int item_title_content = 0x7f0ad03b;
        public static int layout_product_points_pay_container = 0x7f0ad03c;
        public static int layout_product_regular_order_option_container = 0x7f0ad03d;
        public static int layout_product_sku_addcart_image = 0x7f0ad03e;
        public static int layout_product_sku_addcart_progress_bar = 0x7f0ad03f;
        public static int layout_product_sku_addcart_skuproperty_layout = 0x7f0ad040;
        public static int layout_product_sku_addcart_title = 0x7f0ad041;
        public static int layout_product_sku_confirm_btn = 0x7f0ad042;
        public static int layout_product_sku_option_container = 0x7f0ad043;
        public static int layout_product_sku_priceview = 0x7f0ad044;
        public static int layout_product_sku_qtylayout = 0x7f0ad045;
        public static int layout_product_sku_stock_qty = 0x7f0ad046;
        public static int layout_product_spec_chart = 0x7f0ad047;
        public static int ll_cms_blog_link = 0x7f0ad048;
        public static int max_height_scroll_view = 0x7f0ad049;
        public static int member_card_compose_view = 0x7f0ad04a;
        public static int sale_page_brand_tags = 0x7f0ad04b;
        public static int salepage_list_count_title = 0x7f0ad04c;
        public static int scrollable_sub_category_collapse = 0x7f0ad04d;
        public static int search_part_number = 0x7f0ad04e;
        public static int search_part_number_wording = 0x7f0ad04f;
        public static int see_all_text = 0x7f0ad050;
        public static int shop_intro_progress_bar = 0x7f0ad051;
        public static int shop_intro_tabs = 0x7f0ad052;
        public static int shop_intro_view_pager = 0x7f0ad053;
        public static int sku_option_title = 0x7f0ad054;
        public static int sku_options_chip_group = 0x7f0ad055;
        public static int sku_regular_order_padding = 0x7f0ad056;
        public static int sku_regular_order_period_times_alarm = 0x7f0ad057;
        public static int sku_regular_order_times_edit_text = 0x7f0ad058;
        public static int spec_chart_title = 0x7f0ad059;
        public static int star_level_view1 = 0x7f0ad05a;
        public static int star_level_view2 = 0x7f0ad05b;
        public static int star_level_view3 = 0x7f0ad05c;
        public static int star_level_view4 = 0x7f0ad05d;
        public static int star_level_view5 = 0x7f0ad05e;
        public static int store_tree_expandable_list = 0x7f0ad05f;
        public static int swipe_action_info = 0x7f0ad060;
        public static int swipe_layout = 0x7f0ad061;
        public static int trace_product_card = 0x7f0ad062;
        public static int trace_list_tab_container = 0x7f0a2e00;
        public static int product_filter_title = 0x7f0a2e01;
        public static int tv_cms_blog_content = 0x7f0ad063;
        public static int tv_cms_blog_link = 0x7f0ad064;
        public static int tv_cms_blog_tag = 0x7f0ad065;
        public static int tv_cms_blog_text_content = 0x7f0ad066;
        public static int tv_cms_blog_title = 0x7f0ad067;
        public static int viewholder_product_options_bar_title_textview = 0x7f0ad068;
        public static int search_header_title = 0x7f0ad069;
        public static int clear_history = 0x7f0ad06a;
        public static int search_history_title = 0x7f0ad06b;
        public static int search_hotsuggest_layout = 0x7f0ad06c;
        public static int search_more_title = 0x7f0ad06d;
        public static int icon_arrow = 0x7f0ad06e;
        public static int search_suggest_title = 0x7f0ad06f;
        public static int back_in_stock_alert_email = 0x7f0a1900;
        public static int back_in_stock_alert_confirm = 0x7f0a1901;
        public static int viewholder_product_webview = 0x7f0a1902;
        public static int viewholder_product_blur_iv = 0x7f0a1903;
        public static int product_page_toolbar = 0x7f0a1904;
        public static int viewholder_product_dotted_textview = 0x7f0a1905;
        public static int viewholder_product_applicable_activity_tag_textview = 0x7f0a1906;
        public static int viewholder_product_applicable_activity_title_textview = 0x7f0a1907;
        public static int viewholder_product_applicable_activity_gift_imageview = 0x7f0a1908;
        public static int viewholder_product_applicable_activity_gift_soldout_text = 0x7f0a1909;
        public static int tv_product_activity_viewholder_event_tag = 0x7f0a190a;
        public static int tv_product_activity_viewholder_event_name = 0x7f0a190b;
        public static int iv_product_activity_viewholder_gift_thumbnail = 0x7f0a190c;
        public static int tv_product_activity_viewholder_gift_soldout = 0x7f0a190d;
        public static int product_activity_close = 0x7f0a190e;
        public static int product_activity_list = 0x7f0a190f;
    }


    public static final class string {
        public static int product_salepage_startwith_dot = 0x7f13c718;
        public static int nextline = 0x7f13c719;
        public static int memberzone_setting_title = 0x7f13f240;
        public static int memberzone_setting_save = 0x7f13f241;
        public static int memberzone_fill_success = 0x7f13f242;
        public static int memberzone_filled_success_and_get_opencard = 0x7f13f243;
        public static int rewardpoint_bottom_text = 0x7f13f244;
        public static int rewardpoint_bottom_pointtext = 0x7f13f245;
        public static int back_in_stock_management_page_title = 0x7f132e00;
        public static int back_in_stock_management_page_info = 0x7f132e01;
        public static int back_in_stock_management_page_empty = 0x7f132e02;
        public static int back_in_stock_management_page_notification_setting = 0x7f132e03;
        public static int product_filter_clear = 0x7f132e04;
        public static int product_filter_select_limit = 0x7f132e05;
        public static int o2o_newlocation_header_left = 0x7f13230b;
        public static int floating_toolbox_more = 0x7f13230c;
        public static int o2o_shop_other_countries = 0x7f132300;
        public static int o2o_shop_map_distance_unit_km = 0x7f132301;
        public static int o2o_shop_map_distance_unit_m = 0x7f132302;
        public static int o2o_newlocation_more_stores = 0x7f132303;
        public static int o2o_tag_dealer = 0x7f132304;
        public static int o2o_tag_direct = 0x7f132305;
        public static int o2o_tag_pickup = 0x7f132306;
        public static int o2o_tag_credit_card = 0x7f132307;
        public static int o2o_tag_wifi = 0x7f132308;
        public static int o2o_tag_parking = 0x7f132309;
        public static int o2o_tag_travel_card = 0x7f13230a;
        public static int post_notification_to_setting_message = 0x7f131900;
        public static int post_notification_go_to_setting = 0x7f131901;
        public static int salepage_bundle_title = 0x7f131902;
        public static int salepage_bundle_viewing = 0x7f131903;
        public static int product_related_category_more = 0x7f131904;
        public static int product_applicable_activity_title = 0x7f131905;
        public static int search_history = 0x7f134300;
        public static int popular_keywords = 0x7f134301;
        public static int search_more_history = 0x7f134302;
        public static int search_less_history = 0x7f134303;
        public static int product_tag_nft = 0x7f13811a;
        public static int product_tag_e_voucher = 0x7f138119;
        public static int points = 0x7f130a89;
        public static int product_virtual_product_more = 0x7f135105;
        public static int product_review_count = 0x7f135104;
        public static int product_page_load_error = 0x7f135103;
        public static int member_loyalty_point_valid_point_empty = 0x7f138118;
        public static int member_loyalty_point_valid_point = 0x7f138117;
        public static int member_loyalty_point_transaction_empty = 0x7f138116;
        public static int member_loyalty_point_recording = 0x7f138115;
        public static int member_loyalty_point_permanent_validity = 0x7f138114;
        public static int member_loyalty_point_order_number = 0x7f138113;
        public static int member_loyalty_point_no_expire_point = 0x7f138112;
        public static int member_loyalty_point_invalid_date = 0x7f138111;
        public static int member_loyalty_point_expire_date = 0x7f138110;
        public static int member_loyalty_point_dialog_reload_btn = 0x7f13810f;
        public static int member_loyalty_point_dialog_error = 0x7f13810e;
        public static int member_loyalty_point_dialog_back_btn = 0x7f13810d;
        public static int invite_code_record_page_title = 0x7f13810c;
        public static int invite_code_record_complete_list_title = 0x7f13810b;
        public static int invite_code_record_processing_list_title = 0x7f13810a;
        public static int invite_code_record_complete_empty_view_hint = 0x7f138109;
        public static int invite_code_record_empty_view_hint = 0x7f138108;
        public static int invite_code_detail_page_title = 0x7f138107;
        public static int invite_code_record_mission_title = 0x7f138106;
        public static int invite_code_user_name_phone_format = 0x7f138105;
        public static int invite_code_record_status_cancel = 0x7f138104;
        public static int invite_code_record_status_complete = 0x7f138103;
        public static int invite_code_record_status = 0x7f138102;
        public static int invite_code_record_reward_none = 0x7f138101;
        public static int invite_code_record_reward_title = 0x7f138100;
        public static int setting_email_lang_notify_title = 0x7f132100;
        public static int setting_notify_title = 0x7f132101;
        public static int setting_promotion_title = 0x7f132102;
        public static int setting_promotion_msg = 0x7f132103;
        public static int setting_trades_order_title = 0x7f132104;
        public static int setting_trades_order_msg = 0x7f132105;
        public static int product_notification = 0x7f132106;
        public static int product_notification_wording = 0x7f132107;
        public static int setting_qa_title = 0x7f132108;
        public static int setting_qa_msg = 0x7f132109;
        public static int setting_ecoupon_title = 0x7f13210a;
        public static int setting_ecoupon_msg = 0x7f13210b;
        public static int setting_email_notify_title = 0x7f13210c;
        public static int setting_email_promotion_title = 0x7f13210d;
        public static int setting_email_trades_order_title = 0x7f13210e;
        public static int product_email = 0x7f13210f;
        public static int frontend_vip_member_email_notification_sms_subscribe = 0x7f132110;
        public static int frontend_vip_member_email_notification_promotion_sms = 0x7f132111;
        public static int setting_sms_promote_msg = 0x7f132112;
        public static int setting_other_title = 0x7f132113;
        public static int setting_version_title = 0x7f132114;
        public static int setting_update_check_title = 0x7f132115;
        public static int setting_rating_title = 0x7f132116;
        public static int setting_rating_msg = 0x7f132117;
        public static int setting_referee_msg1 = 0x7f132118;
        public static int setting_referee_msg3 = 0x7f132119;
        public static int setting_privacy_announcement = 0x7f13211a;
        public static int setting_service_announcement = 0x7f13211b;
        public static int setting_clear_temp_title = 0x7f13211c;
        public static int setting_3rd_party_sorfware_notice = 0x7f13211d;
        public static int referee_binding_succeed_title = 0x7f13c300;
        public static int memberzone_change_password_button = 0x7f13c15f;
        public static int memberzone_change_password_confirm_hint = 0x7f13c15e;
        public static int memberzone_change_password_new_hint = 0x7f13c15d;
        public static int memberzone_change_password_done = 0x7f13c15c;
        public static int memberzone_change_password_mismatch = 0x7f13c15b;
        public static int memberzone_change_password_empty = 0x7f13c15a;
        public static int memberzone_change_password_old_empty = 0x7f13c2f0;
        public static int memberzone_change_password_length = 0x7f13c2f1;
        public static int actionbar_title_memberzone = 0x7f13c154;
        public static int forget_member_card_verify_code_hint = 0x7f13c21e;
        public static int forget_member_card_verify_code_confirm = 0x7f13c21f;
        public static int forget_member_card_verify_code_by_voice = 0x7f13c220;
        public static int forget_member_card_verify_code_invalid = 0x7f13c221;
        public static int forget_member_card_verify_code_expired = 0x7f13c222;
        public static int forget_member_card_voice_call_sent = 0x7f13c223;
        public static int member_card_manager_card_code_hint = 0x7f13c224;
        public static int member_card_manager_forget_card = 0x7f13c225;
        public static int forget_member_card_bind_forgotten_popup_message = 0x7f13c21d;
        public static int memberzone_store_opengift = 0x7f13c14d;
        public static int memberzone_birthday_gift = 0x7f13c14c;
        public static int memberzone_not_completed = 0x7f13c14b;
        public static int memberzone_item_employee_referral_code = 0x7f13c14a;
        public static int memberzone_loyalty_point = 0x7f13c149;
        public static int memberzone_member_other_info = 0x7f13c148;
        public static int memberzone_customer_service_message_wording_v2 = 0x7f13c147;
        public static int memberzone_credit_card_common = 0x7f13c146;
        public static int my_store_credit = 0x7f13c145;
        public static int member_loyalty_point_my_point = 0x7f13c144;
        public static int member_stamp_point_unit = 0x7f13c143;
        public static int member_my_stamp_point = 0x7f13c13f;
        public static int memberzone_dashboard_header_online_shop_area = 0x7f13c13d;
        public static int memberzone_trades_history = 0x7f13c13c;
        public static int memberzone_dashboard_evoucher = 0x7f13c13b;
        public static int frontend_common_my_ecoupon = 0x7f13c11d;
        public static int memberzone_dashboard_header_all_channel_area = 0x7f13c11c;
        public static int memberzone_buydetail_lastupdate = 0x7f13c11b;
        public static int memberzone_point_swap_description = 0x7f13c11a;
        public static int memberzone_point_swap = 0x7f13c119;
        public static int memberzone_dashboard_nft = 0x7f13c118;
        public static int member_zone_reach_cost_gift_description = 0x7f13c117;
        public static int member_zone_reach_cost_gift = 0x7f13c116;
        public static int member_card_manager_bind_card = 0x7f13c21c;
        public static int member_card_manager_set_default_success = 0x7f13c213;
        public static int member_card_manager_system_maintaining = 0x7f13c214;
        public static int member_card_manager_remove_confirm = 0x7f13c215;
        public static int member_card_manager_unbind_success = 0x7f13c216;
        public static int member_card_manager_unbind_fail = 0x7f13c217;
        public static int member_card_manager_transfer_success = 0x7f13c218;
        public static int member_card_manager_transfer_success_message = 0x7f13c219;
        public static int member_card_manager_transfer_fail = 0x7f13c21a;
        public static int member_card_manager_transfer_title = 0x7f13c21b;
        public static int forget_member_card_proccess_interrupt = 0x7f13c200;
        public static int forget_member_card_title = 0x7f13c201;
        public static int forget_member_card_bind_forgotten_card_title = 0x7f13c202;
        public static int forget_member_card_no_unbind_card_popup_message = 0x7f13c203;
        public static int forget_member_card_only_online_card_popup_message = 0x7f13c204;
        public static int forget_member_card_verify_code_limit_popup_title = 0x7f13c205;
        public static int forget_member_card_verify_code_limit_popup_message = 0x7f13c206;
        public static int member_card_manager_bind_card_success_message = 0x7f13c207;
        public static int member_card_manager_bind_card_fail_popup_title = 0x7f13c208;
        public static int member_card_manager_bind_card_fail_popup_message = 0x7f13c209;
        public static int member_card_point_value = 0x7f13c20a;
        public static int forget_member_card_send_verify_code = 0x7f13c20c;
        public static int member_card_manager_default_card = 0x7f13c20d;
        public static int member_card_manager_point_hint = 0x7f13c20e;
        public static int member_card_manager_remove_card = 0x7f13c20f;
        public static int member_card_manager_barcode = 0x7f13c210;
        public static int forget_member_card_bind_button = 0x7f13c211;
        public static int member_card_manager_title = 0x7f13c212;
        public static int member_setting_option_terms = 0x7f13c09e;
        public static int member_setting_option_terms_error = 0x7f13c09d;
        public static int member_setting_option_sms = 0x7f13c09c;
        public static int member_setting_option_email = 0x7f13c09b;
        public static int member_setting_option_app_push = 0x7f13c09a;
        public static int torlanix_input_view_error_msg = 0x7f13c099;
        public static int phone_number_with_country_code_format = 0x7f13c098;
        public static int notification_email_language_title = 0x7f13c097;
        public static int membercard_card_typing_hint = 0x7f13c096;
        public static int membercard_card_picker_hint = 0x7f13c095;
        public static int membercard_card_pick_city_first = 0x7f13c094;
        public static int member_setting_profession = 0x7f13c093;
        public static int member_setting_outer_password = 0x7f13c092;
        public static int member_setting_outer_id = 0x7f13c091;
        public static int member_setting_outer_account = 0x7f13c090;
        public static int member_setting_marial_status = 0x7f13c08f;
        public static int member_setting_location_zip_code = 0x7f13c08e;
        public static int member_setting_location_state_state = 0x7f13c08d;
        public static int member_setting_location_state_region = 0x7f13c08c;
        public static int member_setting_location_state_oversea = 0x7f13c08b;
        public static int member_setting_location_state = 0x7f13c08a;
        public static int member_setting_location_postcode = 0x7f13c089;
        public static int member_setting_location_district_district = 0x7f13c088;
        public static int member_setting_location_district = 0x7f13c087;
        public static int member_setting_location_country = 0x7f13c086;
        public static int member_setting_location_address = 0x7f13c085;
        public static int member_setting_local_phone = 0x7f13c084;
        public static int member_setting_last_name = 0x7f13c083;
        public static int member_setting_identity_id = 0x7f13c082;
        public static int member_setting_gender = 0x7f13c081;
        public static int member_setting_full_name = 0x7f13c080;
        public static int member_setting_first_name = 0x7f13c07f;
        public static int member_setting_email = 0x7f13c07e;
        public static int member_setting_education = 0x7f13c07d;
        public static int member_setting_dependents = 0x7f13c07c;
        public static int member_setting_birthday = 0x7f13c07b;
        public static int member_setting_annual_income = 0x7f13c07a;
        public static int member_setting_address = 0x7f13c079;
        public static int last_name_out_bound_error_msg = 0x7f13c078;
        public static int first_name_out_bound_error_msg = 0x7f13c077;
        public static int anti_fraud_content = 0x7f13c076;
        public static int anti_fraud_head = 0x7f13c075;
        public static int member_setting_verify_phone_not_complete_error_message = 0x7f13c074;
        public static int member_zone_account_binding_verify = 0x7f13c073;
        public static int member_zone_account_binding_set_password = 0x7f13c072;
        public static int member_zone_account_binding_fb_bind_success = 0x7f13c071;
        public static int member_zone_account_binding_fb_bind_get_auth = 0x7f13c070;
        public static int member_zone_account_binding_fb_bind_fail_title = 0x7f13c06f;
        public static int member_zone_account_binding_fb_bind_fail_message = 0x7f13c06e;
        public static int member_zone_account_binding_fb_bind_fail_button = 0x7f13c06d;
        public static int member_zone_account_binding_bind = 0x7f13c06c;
        public static int member_zone_account_binding_already_verified = 0x7f13c06b;
        public static int member_setting_cellphone = 0x7f13c06a;
        public static int product_coming_soon_text = 0x7f132020;
        public static int salepage_coming_soon = 0x7f132021;
        public static int product_onsale_title = 0x7f132022;
        public static int shop_information_intro = 0x7f13201e;
        public static int shop_information_customer_service = 0x7f13201f;
        public static int shop_information_shopping = 0x7f13c069;
        public static int setting_referee_msg4 = 0x7f13c068;
        public static int setting_referee_msg2 = 0x7f13c067;
        public static int memberzone_vip_member_code = 0x7f13c066;
        public static int memberzone_reward_point_title = 0x7f13c065;
        public static int memberzone_regular_order = 0x7f13c064;
        public static int memberzone_question = 0x7f13c063;
        public static int memberzone_outer_member_code = 0x7f13c062;
        public static int memberzone_memberdata = 0x7f13c061;
        public static int memberzone_member_level_description = 0x7f13c060;
        public static int memberzone_location_book = 0x7f13c05f;
        public static int memberzone_item_notice_new = 0x7f13c05e;
        public static int memberzone_invoice_book = 0x7f13c05d;
        public static int memberzone_important = 0x7f13c05c;
        public static int memberzone_dashboard_order_wait_for_shipping = 0x7f13c05b;
        public static int memberzone_dashboard_order_shipping = 0x7f13c05a;
        public static int memberzone_dashboard_order_delivery = 0x7f13c059;
        public static int memberzone_dashboard_notify = 0x7f13c058;
        public static int memberzone_dashboard_history = 0x7f13c057;
        public static int memberzone_dashboard_ecoupon = 0x7f13c056;
        public static int memberzone_coupon_point_exchange = 0x7f13c055;
        public static int memberzone_change_password_title = 0x7f13c054;
        public static int membercard_card_name_non_crm = 0x7f13c053;
        public static int member_zone_member_level_infinity = 0x7f13c052;
        public static int member_zone_member_level_expired_date = 0x7f13c051;
        public static int member_zone_line_binding_hint_bind = 0x7f13c050;
        public static int member_zone_accumulative_consumption = 0x7f13c04f;
        public static int member_zone_account_binding_title = 0x7f13c04e;
        public static int member_zone_account_binding_already_bound = 0x7f13c04d;
        public static int member_level_detail_desc_title = 0x7f13c04c;
        public static int location_wizard_member_id = 0x7f13c04b;
        public static int frontend_vip_member_index_check_order = 0x7f13c04a;
        public static int e_invoice_carrier_title = 0x7f13c049;
        public static int custom_memberzone_see_more = 0x7f13c048;
        public static int custom_memberzone_points = 0x7f13c047;
        public static int custom_memberzone_notify_settings = 0x7f13c046;
        public static int custom_memberzone_coupon_count = 0x7f13c045;
        public static int action_memberright = 0x7f13c044;
        public static int action_logout = 0x7f13c043;
        public static int share_app_desc = 0x7f132019;
        public static int share_coupon_desc = 0x7f13201a;
        public static int share_ecoupon_desc = 0x7f13201b;
        public static int share_ecoupon_firstdownload_desc = 0x7f13201c;
        public static int action_share_qrcode = 0x7f13201d;
        public static int share = 0x7f13700b;
        public static int product_selling_event_description = 0x7f13700a;
        public static int product_selling_event_title = 0x7f137009;
        public static int force_logout_confirm = 0x7f137008;
        public static int price = 0x7f13e03d;
        public static int international_barcode = 0x7f13e03c;
        public static int online_store = 0x7f13e03b;
        public static int scan_result_hint = 0x7f13e03a;
        public static int product_information = 0x7f13e039;
        public static int camera_permission_allow_dialog_message = 0x7f13e038;
        public static int no_matching_listings = 0x7f13e037;
        public static int invite_code_member_zone_entrance_title = 0x7f13c040;
        public static int invite_code_member_zone_entrance_hint = 0x7f13c041;
        public static int memberzone_level_exclusive_promotion_title = 0x7f13c042;
        public static int go_to_play_store_for_download = 0x7f13c03f;
        public static int install_facebook_app = 0x7f13c03e;
        public static int shop_home_ecoupon_first_download_v2_dialog_login = 0x7f13e023;
        public static int shop_home_ecoupon_first_download_v2_dialog = 0x7f13e022;
        public static int shop_home_ecoupon_first_download_dialog_title_v3_coupon = 0x7f13e021;
        public static int shop_home_ecoupon_first_download_dialog_sub_title_v2 = 0x7f13e020;
        public static int shop_home_ecoupon_first_download_dialog_big_title_ecoupons = 0x7f13e01f;
        public static int shop_home_ecoupon_first_download_dialog_big_title_coupon = 0x7f13e01e;
        public static int shop_home_ecoupon_draw_out_dialog_title = 0x7f13e01d;
        public static int shop_home_ecoupon_draw_out_dialog_sub_title = 0x7f13e01c;
        public static int shop_home_dialog_right_btn_draw_out = 0x7f13e01b;
        public static int shop_home_dialog_right_btn = 0x7f13e01a;
        public static int installment_total_bank_count_with_interest = 0x7f13e019;
        public static int installment_creditcard_installment = 0x7f13e018;
        public static int delivery_cathay_pay = 0x7f13e017;
        public static int date_format_yyyy_mm_dd_t_hh_mm_ss = 0x7f13e016;
        public static int date_format_yyyy_mm_dd_hh_mm_ss = 0x7f1302c4;
        public static int date_format_yyyy_mm_dd_hh_mm_ss_1 = 0x7f1302c5;
        public static int date_format_yyyy_mm_dd_hh_mm = 0x7f13e015;
        public static int date_format_mm_dd = 0x7f1302bd;
        public static int date_format_yyyy_mm_dd = 0x7f1302bf;
        public static int currency_price_disclaimer_wording = 0x7f13e014;
        public static int credit_card_available_banks = 0x7f13e013;
        public static int coupon_unclaimed_coupon_count = 0x7f13e012;
        public static int coupon_type_unlimited = 0x7f13e011;
        public static int coupon_total_count = 0x7f13e010;
        public static int coupon_offline_dialog_unrecover_msg = 0x7f1301f9;
        public static int coupon_offline_dialog_ok = 0x7f1301f8;
        public static int coupon_offline_dialog_cancel = 0x7f1301f2;
        public static int coupon_list_alreadyuse = 0x7f13e00f;
        public static int coupon_already_out_of_ticket = 0x7f13e00e;
        public static int chat_bot_upload_dialog_photo = 0x7f132016;
        public static int chat_bot_upload_dialog_file = 0x7f132017;
        public static int chat_bot_upload_dialog_title = 0x7f132018;
        public static int fb_event_add_shopping_cart = 0x7f132010;
        public static int fb_event_shopping_cart_checkout = 0x7f132011;
        public static int fb_event_phone_login = 0x7f132012;
        public static int fb_event_fb_login = 0x7f132013;
        public static int fb_event_line_login = 0x7f132014;
        public static int fb_event_product = 0x7f132015;
        public static int shop_home_ecoupon_discount = 0x7f13e00d;
        public static int common_percent = 0x7f13e00c;
        public static int memberzone_level_description_title = 0x7f13c03d;
        public static int web_menu_share = 0x7f13c03c;
        public static int web_menu_reload = 0x7f13c03b;
        public static int shop_home_dialog_left_btn = 0x7f13e00b;
        public static int add_to_cart_alert_login_confirm = 0x7f13e00a;
        public static int add_to_cart_alert_login = 0x7f13e009;
        public static int add_to_cart_alert_content_multiple = 0x7f13e008;
        public static int add_to_cart_alert_content = 0x7f13e007;
        public static int add_to_cart_alert_title = 0x7f13e006;
        public static int add_cart_success = 0x7f13e005;
        public static int btn_label_soldout = 0x7f13e004;
        public static int salepage_not_start = 0x7f13e003;
        public static int salepage_not_available = 0x7f13e002;
        public static int share_to_buy_dialog_title = 0x7f13e001;
        public static int salepage_error_message = 0x7f13e000;
        public static int member_zone_photo_edit_confirm = 0x7f13c03a;
        public static int member_zone_photo_edit_retake = 0x7f13c039;
        public static int member_card_manager_entry_btn = 0x7f13c038;
        public static int memberzone_level_description_btn = 0x7f13c037;
        public static int set_e_invoice_carrier_btn = 0x7f13c036;
        public static int ok = 0x7f130a0b;
        public static int offline_network_disable_msg = 0x7f13c035;
        public static int memberzone_reset_password_deny_popup_title = 0x7f13c034;
        public static int memberzone_reset_password_deny_popup_message = 0x7f13c033;
        public static int memberzone_change_password_thirdparty_custom_alert = 0x7f13c032;
        public static int memberzone_change_password_thirdparty_alert = 0x7f13c031;
        public static int memberzone_cant_change_password = 0x7f13c030;
        public static int memberzone_actionbar_title = 0x7f13c02f;
        public static int member_zone_request_camera_permission_message = 0x7f13c02e;
        public static int member_zone_no_gallery_message = 0x7f13c02d;
        public static int member_zone_delete_photo_success = 0x7f13c02c;
        public static int member_zone_delete_photo_fail = 0x7f13c02b;
        public static int member_zone_delete_photo_confirm_title = 0x7f13c02a;
        public static int member_zone_connection_unstable = 0x7f13c029;
        public static int member_zone_connection_check_status = 0x7f13c028;
        public static int member_zone_cannot_open_camera = 0x7f13c027;
        public static int e_invoice_carrier_input_hint = 0x7f13c026;
        public static int e_invoice_carrier_update_finished_title = 0x7f13c025;
        public static int e_invoice_carrier_update_finished_message = 0x7f13c024;
        public static int e_invoice_carrier_update_failed = 0x7f13c023;
        public static int e_invoice_carrier_close_btn = 0x7f13c022;
        public static int cancel = 0x7f1300dd;
        public static int camera_permission_allow_dialog_title = 0x7f13c021;
        public static int camera_permission_allow_dialog_btn = 0x7f13c020;
        public static int bar_code_title = 0x7f13c01f;
        public static int bar_code_member_card_manager_title = 0x7f13c01e;
        public static int alert_system_busy = 0x7f13c01d;
        public static int memberzone_line_binding_privacy_agree = 0x7f13c01c;
        public static int memberzone_line_binding_privacy_decline = 0x7f13c01b;
        public static int memberzone_line_binding_privacy_policy = 0x7f13c01a;
        public static int memberzone_line_binding_privacy_message = 0x7f13c019;
        public static int memberzone_line_binding_privacy_title = 0x7f13c018;
        public static int memberzone_line_binding_go_bind_btn = 0x7f13c017;
        public static int memberzone_line_binding_cancel_btn = 0x7f13c016;
        public static int memberzone_line_binding_title_with_reward = 0x7f13c015;
        public static int memberzone_line_binding_title = 0x7f13c014;
        public static int memberzone_line_binding_success_toast = 0x7f13c013;
        public static int memberzone_line_binding_success_title = 0x7f13c012;
        public static int memberzone_line_binding_success_message = 0x7f13c011;
        public static int memberzone_line_binding_subtitle_with_reward = 0x7f13c010;
        public static int memberzone_line_binding_subtitle = 0x7f13c00f;
        public static int memberzone_line_binding_message_with_reward = 0x7f13c00e;
        public static int memberzone_line_binding_message = 0x7f13c00d;
        public static int memberzone_line_binding_hint_with_reward = 0x7f13c00c;
        public static int memberzone_line_binding_hint = 0x7f13c00b;
        public static int memberzone_line_binding_had_taken_coupon = 0x7f13c00a;
        public static int memberzone_line_binding_had_bound_before = 0x7f13c009;
        public static int memberzone_line_binding_error_title = 0x7f13c008;
        public static int memberzone_line_binding_error_msg = 0x7f13c007;
        public static int memberzone_line_binding_confirm_btn = 0x7f13c006;
        public static int memberzone_line_binding_button_with_reward = 0x7f13c005;
        public static int memberzone_line_binding_button = 0x7f13c004;
        public static int memberzone_line_binding_add_friend_title_when_no_campaign = 0x7f13c003;
        public static int memberzone_line_binding_add_friend_msg_when_no_campaign = 0x7f13c002;
        public static int memberzone_line_binding_add_friend_msg = 0x7f13c001;
        public static int memberzone_line_binding_add_friend_btn_when_no_campaign = 0x7f13c000;
        public static int alertdialog_message_login_and_fill_data=0x7f137000;
        public static int alertdialog_confirm=0x7f133100;
        public static int frontend_common_ecoupon=0x7f137001;
        public static int frontend_common_vip_member_zone=0x7f137002;
        public static int main_tab_home_whats_news=0x7f137003;
        public static int app_disabled_message=0x7f137004;
        public static int notify_tab_normal_message=0x7f137005;
        public static int notify_tab_member_message=0x7f137006;
        public static int notify_empty_message=0x7f137007;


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

        public static int alert_security_overlay_view = 0x7f130062;
        public static int product_mask_back_in_stock_alert = 0x7f132000;
        public static int salepage_order_c = 0x7f13d000;
        public static int salepage_order_s = 0x7f13d001;
        public static int salepage_order_p = 0x7f13d002;
        public static int search_order_c = 0x7f13d003;
        public static int search_order_n = 0x7f13d004;
        public static int search_order_l = 0x7f13d005;
        public static int search_order_h = 0x7f13d006;
        public static int actionbar_title_favgood = 0x7f13d007;
        public static int actionbar_title_switch_currency = 0x7f13d008;
        public static int actionbar_title_switch_lang = 0x7f13d009;
        public static int add_cart_choose_correct_prop_and_qty = 0x7f13d00a;
        public static int add_ons = 0x7f13d00b;
        public static int back_in_stock_management_page_remove_success = 0x7f13d00c;
        public static int back_in_stock_management_page_subscribe_string = 0x7f13d00d;
        public static int btn_back_in_stock_alert = 0x7f13d00e;
        public static int btn_cancel_back_in_stock_alert = 0x7f13d00f;
        public static int btn_label_sku_addtocart = 0x7f13d010;
        public static int btn_label_sku_checkout = 0x7f13d011;
        public static int category_chosen = 0x7f13d012;
        public static int category_filter_tree_title = 0x7f13d013;
        public static int channel_name = 0x7f1300e6;
        public static int cms_blog_default_article_intro = 0x7f13d014;
        public static int cms_blog_default_article_title = 0x7f13d015;
        public static int cms_blog_default_tag = 0x7f13d016;
        public static int cms_quick_entry_default_title = 0x7f13d017;
        public static int cms_search_bar_module_default_hint = 0x7f13d018;
        public static int colon = 0x7f13d019;
        public static int custom_view_tag_ecoupon = 0x7f13d01a;
        public static int data_error = 0x7f1302bb;
        public static int delivery_711 = 0x7f13d01b;
        public static int delivery_atm = 0x7f13d01c;
        public static int delivery_cash_on_delivery = 0x7f13d01d;
        public static int delivery_creditcard = 0x7f13d01e;
        public static int delivery_family = 0x7f13d01f;
        public static int delivery_line_pay = 0x7f13d020;
        public static int delivery_okmart = 0x7f13d021;
        public static int delivery_online_payment = 0x7f13d022;
        public static int delivery_store_credit = 0x7f13d023;
        public static int delivery_stripe_pay = 0x7f13d024;
        public static int eland_product_recommendation_title_may_like = 0x7f13d025;
        public static int estimated_delivery_time = 0x7f13d026;
        public static int estimated_pickup_time = 0x7f13d027;
        public static int format_error = 0x7f13d028;
        public static int frontend_common_not_yet_open_for_sale = 0x7f13d029;
        public static int goto_management = 0x7f13d02a;
        public static int hiddenpage_default_title = 0x7f13d02b;
        public static int hiddenpage_turn_back_dialog_message = 0x7f13d02c;
        public static int insider_product_recommendation_title_best_seller = 0x7f13d02d;
        public static int insider_product_recommendation_title_hot_product = 0x7f13d02e;
        public static int insider_product_recommendation_title_look_again = 0x7f13d02f;
        public static int insider_product_recommendation_title_may_like = 0x7f13d030;
        public static int insider_product_recommendation_title_most_valuable = 0x7f13d031;
        public static int insider_product_recommendation_title_new_product_recommend = 0x7f13d032;
        public static int insider_product_recommendation_title_newest_discount = 0x7f13d033;
        public static int insider_product_recommendation_title_popular_recommend = 0x7f13d034;
        public static int insider_product_recommendation_title_recommend_for_you = 0x7f13d035;
        public static int insider_product_recommendation_title_reference_other = 0x7f13d036;
        public static int insider_product_recommendation_title_reference_other_people_bought = 0x7f13d037;
        public static int invite_code_sidebar_entrance_item_title = 0x7f13d038;
        public static int invite_code_sidebar_entrance_section_title = 0x7f13d039;
        public static int login_and_open_notification = 0x7f13d03a;
        public static int main_new_act = 0x7f13d03b;
        public static int member_card_point = 0x7f13d03c;
        public static int member_card_point_unit_million = 0x7f13d03d;
        public static int member_card_point_unit_ten_thousand = 0x7f13d03e;
        public static int member_card_stored_value = 0x7f13d03f;
        public static int member_card_yearly_accumulative_consumption = 0x7f13d040;
        public static int memberzone_hello_welcom = 0x7f13d041;
        public static int network_error = 0x7f1309d6;
        public static int number_of_order = 0x7f13d042;
        public static int number_of_people_dining = 0x7f13d043;
        public static int o2o_newlocation_footer_oversea = 0x7f13d044;
        public static int order_state_accepted = 0x7f13d045;
        public static int order_state_accepted_info = 0x7f13d046;
        public static int order_state_delivered = 0x7f13d047;
        public static int order_state_driver_pickup_info = 0x7f13d048;
        public static int order_state_in_delivery = 0x7f13d049;
        public static int order_state_in_delivery_info = 0x7f13d04a;
        public static int order_state_new = 0x7f13d04b;
        public static int order_state_new_info = 0x7f13d04c;
        public static int order_state_pickedup = 0x7f13d04d;
        public static int order_state_ready = 0x7f13d04e;
        public static int order_state_ready_info = 0x7f13d04f;
        public static int order_status = 0x7f13d050;
        public static int order_type_delivery = 0x7f13d051;
        public static int order_type_pickup = 0x7f13d052;
        public static int over_limit_and_goto_management = 0x7f13d053;
        public static int pay_type_aftee = 0x7f13d054;
        public static int pay_type_alipayhk = 0x7f13d055;
        public static int pay_type_atome = 0x7f13d056;
        public static int pay_type_bocpay = 0x7f13d057;
        public static int pay_type_boost = 0x7f13d058;
        public static int pay_type_custom_offline = 0x7f13d059;
        public static int pay_type_easywallet = 0x7f13d05a;
        public static int pay_type_fami_pay = 0x7f13d05b;
        public static int pay_type_googlepay = 0x7f13d05c;
        public static int pay_type_grabpay = 0x7f13d05d;
        public static int pay_type_hilife = 0x7f13d05e;
        public static int pay_type_icashpay = 0x7f13d05f;
        public static int pay_type_jkopay = 0x7f13d060;
        public static int pay_type_online_bank = 0x7f13d061;
        public static int pay_type_openwallet = 0x7f13d062;
        public static int pay_type_payme = 0x7f13d063;
        public static int pay_type_pluspay = 0x7f13d064;
        public static int pay_type_poyapay = 0x7f13d065;
        public static int pay_type_pxpay = 0x7f13d066;
        public static int pay_type_pxpayplus = 0x7f13d067;
        public static int pay_type_razorpay = 0x7f13d068;
        public static int pay_type_tng = 0x7f13d069;
        public static int pay_type_union_pay = 0x7f13d06a;
        public static int pay_type_wechatpayhk = 0x7f13d06b;
        public static int product_already_sold = 0x7f13d06c;
        public static int product_annotaion_shippingInfo_for_type2 = 0x7f13d06d;
        public static int product_annotaion_shippingInfo_for_type3_not_set = 0x7f13d06e;
        public static int product_annotaion_shippingInfo_for_type3_or_type6 = 0x7f13d06f;
        public static int product_annotaion_shippingInfo_for_type4 = 0x7f13d070;
        public static int product_annotaion_shippingInfo_for_type5 = 0x7f13d071;
        public static int product_annotaion_shippingInfo_for_type6_not_set = 0x7f13d072;
        public static int product_annotation_purchase_extra_threshold = 0x7f13d073;
        public static int product_booking_date_by_early_description = 0x7f13d074;
        public static int product_booking_date_by_early_description_tomorrow = 0x7f13d075;
        public static int product_booking_date_by_range_description = 0x7f13d076;
        public static int product_brand_empty_subtitle = 0x7f13d077;
        public static int product_brand_empty_title = 0x7f13d078;
        public static int product_brand_invalid_title = 0x7f13d079;
        public static int product_deliver_desc_title = 0x7f13d07a;
        public static int product_delivery_payment_shipping_coupon_hint = 0x7f13d07b;
        public static int product_delivery_payment_shipping_coupon_tag = 0x7f13d07c;
        public static int product_e_voucher_direction_description = 0x7f13d07d;
        public static int product_filter_show_less = 0x7f13d07e;
        public static int product_filter_show_more = 0x7f13d07f;
        public static int product_nft_direction_description = 0x7f13d080;
        public static int product_partial_pickup_deadline_description_unlimit = 0x7f13d081;
        public static int product_partial_pickup_expire_description_has_sku = 0x7f13d082;
        public static int product_partial_pickup_expire_description_no_sku = 0x7f13d083;
        public static int product_partial_pickup_expire_title = 0x7f13d084;
        public static int product_partial_pickup_no_expired_date_no_sku_description = 0x7f13d085;
        public static int product_partial_pickup_refund_description = 0x7f13d086;
        public static int product_partial_pickup_refund_title = 0x7f13d087;
        public static int product_payment_desc_title = 0x7f13d088;
        public static int product_plus_exclude_promotion_and_ecoupon_when_is_point_pay_product = 0x7f13d089;
        public static int product_plus_exclude_promotion_when_is_point_pay_product = 0x7f13d08a;
        public static int product_plus_ga_screen_deliver = 0x7f13d08b;
        public static int product_regular_order_description = 0x7f13d08c;
        public static int product_regular_order_description_v2 = 0x7f13d08d;
        public static int product_related_category = 0x7f13d08e;
        public static int product_review_entry_login_to_review = 0x7f13d08f;
        public static int product_review_entry_review = 0x7f13d090;
        public static int product_salepage_review_show_more = 0x7f13d091;
        public static int product_select_sku = 0x7f13d092;
        public static int product_shipping_type_customize = 0x7f13d093;
        public static int product_shipping_type_pre_order = 0x7f13d094;
        public static int product_shipping_type_regular_order = 0x7f13d095;
        public static int product_shipping_type_specify = 0x7f13d096;
        public static int product_sku_regular_buy_option = 0x7f13d097;
        public static int product_sku_regular_buy_option_only_once = 0x7f13d098;
        public static int product_sku_regular_buy_option_regular = 0x7f13d099;
        public static int product_sku_regular_order_delivery_times_alarm = 0x7f13d09a;
        public static int product_sku_regular_period_option = 0x7f13d09b;
        public static int product_sku_regular_period_option_content = 0x7f13d09c;
        public static int product_status_suspended = 0x7f13d09d;
        public static int product_stock_qty = 0x7f13d09e;
        public static int product_unsale = 0x7f13d09f;
        public static int product_what_is_regular_order = 0x7f13d0a0;
        public static int promotion_type_gift = 0x7f13d0a1;
        public static int referee = 0x7f13d0a2;
        public static int required_input = 0x7f13d0a3;
        public static int reservation_info = 0x7f13d0a4;
        public static int sale_category_title = 0x7f13d0a5;
        public static int salepage_list_category_tree_title = 0x7f13d0a6;
        public static int salepage_paymentmethod_installment_bank_count = 0x7f13d0a7;
        public static int salepage_title = 0x7f13d0a8;
        public static int search_by_part_number = 0x7f13d0a9;
        public static int search_filter = 0x7f13d0aa;
        public static int search_filter_category_all = 0x7f13d0ab;
        public static int search_filter_pay_type = 0x7f13d0ac;
        public static int search_filter_shipping_type = 0x7f13d0ad;
        public static int search_price_range_1 = 0x7f13d0ae;
        public static int search_price_range_2 = 0x7f13d0af;
        public static int search_price_range_3 = 0x7f13d0b0;
        public static int search_salepage_count_end = 0x7f13d0b1;
        public static int search_salepage_count_head = 0x7f13d0b2;
        public static int seated = 0x7f13d0b3;
        public static int see_all = 0x7f13d0b4;
        public static int see_all_add_ons = 0x7f13d0b5;
        public static int select_retail_store_area_tile = 0x7f13d0b6;
        public static int select_way_to_buy = 0x7f13d0b7;
        public static int share_app_sidebar_title = 0x7f13d0b8;
        public static int shop_customer_line = 0x7f13d0b9;
        public static int shop_customer_other = 0x7f13d0ba;
        public static int shop_customer_phone = 0x7f13d0bb;
        public static int shop_customer_phone_ext = 0x7f13d0bc;
        public static int shop_customer_whatsapp = 0x7f13d0bd;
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

    public static final class layout {
        public static int viewholder_product_delivery = 0x7f0dc908;
        public static int product_deliverypayment_payment = 0x7f0dc904;
        public static int product_deliverypayment_payment_expandable = 0x7f0dc905;
        public static int product_deliverypayment_shipping_coupon_hint = 0x7f0dc906;
        public static int product_deliverypayment_shipping_oversea = 0x7f0dc907;
        public static int salepage_list_large_item = 0x7f0dc900;
        public static int salepage_list_small_item = 0x7f0dc901;
        public static int salepage_list_normal_item = 0x7f0dc902;
        public static int promotion_item_layout = 0x7f0dc903;
        public static int fanpage_status_layout = 0x7f0d230f;
        public static int fanpage_photo_layout = 0x7f0d2310;
        public static int fanpage_link_layout = 0x7f0d2311;
        public static int fanpage_video_full_layout = 0x7f0d2312;
        public static int fanpage_video_videolink = 0x7f0d2313;
        public static int fanpage_photo_adapter_item = 0x7f0d2314;
        public static int memberzone_setting = 0x7f0df240;
        public static int reward_point_recycleview_layout = 0x7f0df241;
        public static int reward_my_point_top_item = 0x7f0df242;
        public static int reward_my_point_bottom_text_item = 0x7f0df243;
        public static int category_tree_item = 0x7f0d230c;
        public static int category_tree_item_child = 0x7f0d230d;
        public static int store_tree_layout = 0x7f0d230e;
        public static int o2o_newstore_list_item = 0x7f0d2309;
        public static int o2o_newlocation_bottom_text = 0x7f0d230a;
        public static int o2o_store_detail = 0x7f0d230b;
        public static int sidebar_section_header = 0x7f0d2300;
        public static int sidebar_section_no_content = 0x7f0d2301;
        public static int sidebar_normal_item = 0x7f0d2302;
        public static int sidebar_categorylist_child_item = 0x7f0d2303;
        public static int sidebar_categorylist_grandchild_item = 0x7f0d2304;
        public static int sidebar_category_empty = 0x7f0d2305;
        public static int custom_ui_side_bar_frequently_used = 0x7f0d2306;
        public static int sidebar_switch_lang_item = 0x7f0d2307;
        public static int sidebar_switch_currency_item = 0x7f0d2308;
        public static int currency_price_disclaimer_layout = 0x7f0df215;
        public static int product_review_header = 0x7f0d5102;
        public static int activity_product_page = 0x7f0d5101;
        public static int viewholder_product_pager = 0x7f0d5100;
        public static int layout_product_sku = 0x7f0d1900;
        public static int sku_product_option_layout = 0x7f0d1901;
        public static int sku_product_option_item = 0x7f0d1902;
        public static int sku_regular_order_times_layout = 0x7f0d1903;
        public static int viewholder_product_options_bar = 0x7f0d1904;
        public static int viewholder_product_divider = 0x7f0d1905;
        public static int viewholder_product_brand_tag = 0x7f0d1906;
        public static int viewholder_product_compose = 0x7f0d1907;
        public static int add_ons_product_card = 0x7f0d1908;
        public static int viewholder_product_review_header = 0x7f0d1909;
        public static int viewholder_product_review_footer = 0x7f0d190a;
        public static int viewholder_product_review_entry = 0x7f0d190b;
        public static int viewholder_product_review_preview = 0x7f0d42c0;
        public static int viewholder_product_webview = 0x7f0d190c;
        public static int viewholder_product_related_category = 0x7f0d190d;
        public static int item_related_category = 0x7f0d190e;
        public static int viewholder_product_hotsale_section = 0x7f0d190f;
        public static int viewholder_product_smart_tag = 0x7f0d1910;
        public static int viewholder_product_staff_board = 0x7f0d1911;
        public static int viewholder_product_dotted_text = 0x7f0d1912;
        public static int viewholder_product_applicable_activity_header = 0x7f0d1913;
        public static int viewholder_product_applicable_activity_detail = 0x7f0d1914;
        public static int viewholder_product_applicable_activity_footer = 0x7f0d1915;
        public static int product_activity_viewholder = 0x7f0d1916;
        public static int product_activity_view = 0x7f0d1917;
        public static int fragment_regular_order_instruction = 0x7f0d4a41;
        public static int member_loyalty_point_fragment = 0x7f0d8108;
        public static int loyalty_point_switch_card_item = 0x7f0d8107;
        public static int view_pull_to_refresh_recycler_view = 0x7f0d8106;
        public static int member_loyalty_point_transaction_viewholder = 0x7f0d8105;
        public static int member_loyalty_point_transaction_footer = 0x7f0d8104;
        public static int member_loyalty_point_expire_date_viewholder = 0x7f0d8103;
        public static int salepage_list_header_item = 0x7f0d4200;
        public static int salepage_list_count_item = 0x7f0d4201;
        public static int salepage_list_recommend_product_a_item = 0x7f0d4202;
        public static int salepage_list_recommend_product_b_header_item = 0x7f0d4203;
        public static int salepage_list_recommend_product_b_footer_item = 0x7f0d4204;
        public static int salepage_list_recommend_product_b_loading_item = 0x7f0d4205;
        public static int salepage_sub_category_collapse_layout = 0x7f0d4206;
        public static int salepage_sub_category_collapse_layout_two_line = 0x7f0d4207;
        public static int salepage_sub_category_expand_layout = 0x7f0d4208;
        public static int salepage_category_chip = 0x7f0d4209;
        public static int cms_view_layout = 0x7f0d4100;
        public static int product_card_recommend_small = 0x7f0d4111;
        public static int cms_blog_view = 0x7f0d4101;
        public static int cms_blog_youtube_view = 0x7f0d4102;
        public static int cms_blog_text_view = 0x7f0d4103;
        public static int cms_countdown_timer_view = 0x7f0d4104;
        public static int cms_promotion = 0x7f0d4105;
        public static int staffboard_layout = 0x7f0d4106;
        public static int cms_staff_board_footer = 0x7f0d4107;
        public static int cms_quick_entry_module = 0x7f0d4108;
        public static int cms_quick_entry_item = 0x7f0d4109;
        public static int cms_search_module = 0x7f0d410a;
        public static int cms_buy_again_module = 0x7f0d410b;
        public static int cms_item_view_reservation = 0x7f0d410c;
        public static int cms_catering_reservation_orders_module = 0x7f0d410d;
        public static int cms_item_view_member_card = 0x7f0d410e;
        public static int cms_item_view_recommend_product_loading = 0x7f0d410f;
        public static int cms_item_view_recommend_product_footer = 0x7f0d4110;
        public static int invite_code_record_fragment = 0x7f0d8102;
        public static int invite_code_record_page = 0x7f0d8101;
        public static int invite_code_record_list_item = 0x7f0d8100;
        public static int setting_licenses = 0x7f0d2109;
        public static int referee_location_list_item_title = 0x7f0d2107;
        public static int referee_location_list_item = 0x7f0d2108;
        public static int setting_item_section = 0x7f0d2100;
        public static int setting_item_checkbox_preference = 0x7f0d2101;
        public static int setting_item_divider = 0x7f0d2102;
        public static int setting_item_function_two_line = 0x7f0d2103;
        public static int setting_item_function_single_line = 0x7f0d2104;
        public static int setting_item_email_lang = 0x7f0d2105;
        public static int setting_fragment = 0x7f0d2106;
        public static int infomodule_recommandation_image_item = 0x7f0df800;
        public static int quick_checkout_order_info_popup = 0x7f0d2007;
        public static int trace_salepage_list = 0x7f0d2008;
        public static int trace_salepage_list_item_v2_layout = 0x7f0d2e00;
        public static int product_card_back_in_stock_list = 0x7f0d2e01;
        public static int viewholder_trace_notification_header = 0x7f0d2e02;
        public static int product_filter_bottom_sheet = 0x7f0d2e03;
        public static int product_filter_tag_group_layout = 0x7f0d2e04;
        public static int product_filter_price_range_layout = 0x7f0d2e05;
        public static int product_filter_show_more_group_layout = 0x7f0d2e06;
        public static int tag_category_recommend_product_a_item = 0x7f0d2e07;
        public static int tag_category_recommend_product_b_header_item = 0x7f0d2e08;
        public static int tag_category_recommend_product_b_footer_item = 0x7f0d2e09;
        public static int cms_item_view_columns = 0x7f0df400;
        public static int cms_item_view_columns_img = 0x7f0df401;
        public static int cms_item_view_carousel = 0x7f0df402;
        public static int cms_item_view_carousel_with_two_img = 0x7f0df403;
        public static int product_tag_chip = 0x7f0df200;
        public static int product_salepage_product_spec_tablerow = 0x7f0df201;
        public static int shop_intro_tab_layout = 0x7f0dd200;
        public static int shop_info_customer_item = 0x7f0dd201;
        public static int shop_info_customer_send_message_item = 0x7f0dd202;
        public static int memberzone_change_password = 0x7f0dc160;
        public static int memberzone_consume_item = 0x7f0dc157;
        public static int memberzone_consume_list = 0x7f0dc155;
        public static int bind_forgotten_member_card_success_popup = 0x7f0dc207;
        public static int member_zone_big_member_card_item = 0x7f0dc140;
        public static int memberzone_simple_item = 0x7f0dc13e;
        public static int memberzone_member_setting_v2_item = 0x7f0dc13a;
        public static int member_zone_trades_order_item = 0x7f0dc135;
        public static int member_zone_loyalty_info_item = 0x7f0dc133;
        public static int memberzone_member_line_binding_hint_item = 0x7f0dc12f;
        public static int memberzone_dashboard_item_view = 0x7f0dc12a;
        public static int memberzone_dashboard_item = 0x7f0dc127;
        public static int memberzone_common_item = 0x7f0dc11f;
        public static int memberzone_small_card_item = 0x7f0dc100;
        public static int activity_member_card_manager = 0x7f0dc200;
        public static int member_card_manager_item = 0x7f0dc201;
        public static int member_card_point_transer_item = 0x7f0dc202;
        public static int forgotten_member_card_bind_item = 0x7f0dc203;
        public static int fragment_forgotten_member_card_bind = 0x7f0dc204;
        public static int fragment_forget_member_card = 0x7f0dc205;
        public static int member_custom_info_view = 0x7f0dc206;
        public static int opencarditem_layout = 0x7f0dc048;
        public static int membercard_setting_address_input_description_layout = 0x7f0dc047;
        public static int member_setting_verify_phone_number = 0x7f0dc046;
        public static int login_dialog_select_country = 0x7f0dc045;
        public static int fragment_member_card_privacy_policy = 0x7f0dc044;
        public static int member_zone_photo_edit_popup = 0x7f0dc043;
        public static int share_app_dialog = 0x7f0d2006;
        public static int alert_dialog = 0x7f0d700c;
        public static int sidebar_content = 0x7f0de001;
        public static int barcode_scanner_overlay_layout = 0x7f0de000;
        public static int login_country_list_item_selected = 0x7f0d2004;
        public static int login_country_list_item_unselected = 0x7f0d2005;
        public static int memberzone_fragment_v3 = 0x7f0dc008;
        public static int memberzone_photo_edit_activity = 0x7f0dc007;
        public static int memberzone_update_einvoice_carrier_dialog = 0x7f0dc006;
        public static int memberzone_einvoice_carrier_barcode_dialog = 0x7f0dc005;
        public static int dialog_member_barcode_view = 0x7f0dc004;
        public static int action_bar_member_zone = 0x7f0dc003;
        public static int member_zone_normal_custom_popup = 0x7f0dc002;
        public static int memberzone_line_binding_privacy_dialog = 0x7f0dc001;
        public static int memberzone_line_binding_entry_dialog = 0x7f0dc000;
        public static int custom_ui_top_bar_view = 0x7f0d7000;
        public static int custom_ui_bottom_bar_icon = 0x7f0d7001;
        public static int custom_ui_top_bar_icon = 0x7f0d7002;
        public static int custom_ui_top_bar_image = 0x7f0d7003;
        public static int custom_ui_shop_logo_view = 0x7f0d7004;
        public static int custom_ui_search_bar_view = 0x7f0d7005;
        public static int custom_ui_side_bar_icon = 0x7f0d7006;
        public static int activity_welcome_page = 0x7f0d7007;
        public static int activity_main = 0x7f0d7008;
        public static int activity_content_fragment_holder = 0x7f0d7009;
        public static int fragment_shop_main_v2 = 0x7f0d700a;
        public static int notify_tab_fragment = 0x7f0d700b;

        public static int dialog_fragment_main_page_ad = 0x7f0d2000;
        public static int employee_referral_code_popup = 0x7f0d2001;
        public static int product_deliverypayment_dialog = 0x7f0d2002;
        public static int product_deliverypayment_shipping = 0x7f0d2003;
        public static int search_viewholder_header = 0x7f0dd000;
        public static int search_viewholder_history = 0x7f0dd001;
        public static int search_viewholder_hotsuggest = 0x7f0dd002;
        public static int search_viewholder_suggest = 0x7f0dd003;
        public static int search_viewholder_more = 0x7f0dd004;
        public static int search_viewholder_part_number = 0x7f0dd005;
        public static int search_viewholder_part_number_history = 0x7f0dd006;
        public static int search_recommend_products_item = 0x7f0dd007;
        public static int star_level_view = 0x7f0dd008;
        public static int product_card_swipe_component_view = 0x7f0dd009;
        public static int catering_reservation_order_card_component = 0x7f0dd00a;
        public static int category_tree_bottom_sheet = 0x7f0dd00b;
    }

    public static final class drawable {
        public static int icon_delivery_home = 0x7f08c900;
        public static int icon_cart_conform = 0x7f08c718;
        public static int icon_cart_incompatible_state = 0x7f08c719;
        public static int icon_fans_fb = 0x7f082302;
        public static int reward_point_badge = 0x7f08f240;
        public static int search_hot_suggest_tag = 0x7f084300;
        public static int icon_common_sale = 0x7f082100;
        public static int icon_common_progress = 0x7f082101;
        public static int ic_icon_common_heart = 0x7f082102;
        public static int icon_common_qa = 0x7f082103;
        public static int icon_ecoupon_price = 0x7f082104;
        public static int icon_common_currentversion = 0x7f082105;
        public static int icon_upgrade = 0x7f082106;
        public static int icon_common_rate = 0x7f082107;
        public static int icon_common_recommend = 0x7f082108;
        public static int icon_common_privacy = 0x7f082109;
        public static int icon_common_service = 0x7f08210a;
        public static int icon_common_clean = 0x7f08210b;
        public static int icon_common_opensource = 0x7f08210c;
        public static int bg_product_tag_chip = 0x7f08f200;
        public static int bg_member_zone_accumulative_consumption_process_progressbar = 0x7f08c152;
        public static int bg_member_photo_edit_bg = 0x7f08c151;
        public static int bg_member_zone_common_item_bottom = 0x7f08c150;
        public static int bg_member_zone_common_item_top = 0x7f08c14f;
        public static int bg_member_zone_common_item = 0x7f08c14e;
        public static int bg_torlanix_input_line_error = 0x7f08c045;
        public static int renew_successfully = 0x7f08c044;
        public static int bg_round_dialog = 0x7f08c043;
        public static int icon_header_navi_arrow_state = 0x7f08700f;
        public static int cursor = 0x7f08700e;
        public static int btn_item_soldout = 0x7f08700d;
        public static int btn_item_share_fb_2_buy_disable = 0x7f08700c;
        public static int btn_item_share_fb_2_buy = 0x7f08700b;
        public static int no_result = 0x7f08e008;
        public static int no_coupon = 0x7f08e007;
        public static int info_reward = 0x7f08e006;
        public static int info_location = 0x7f08e005;
        public static int info_gift = 0x7f08e004;
        public static int icon_coupon_tick = 0x7f08e003;
        public static int btn_item_minus = 0x7f08e002;
        public static int btn_item_add = 0x7f08e001;
        public static int bg_round_corner_submit_btn = 0x7f08e000;
        public static int bg_member_zone_normal_dialog = 0x7f08c000;
        public static int logo_nav = 0x7f087000;
        public static int shoplogo_brand = 0x7f087001;
        public static int icon_custom_ui_error = 0x7f087002;
        public static int icon_member_news = 0x7f087003;
        public static int icon_member_coupon = 0x7f087004;
        public static int icon_member_winning = 0x7f087005;
        public static int icon_member_point = 0x7f087006;
        public static int icon_member_trade = 0x7f087007;
        public static int icon_member_pricedrop = 0x7f087008;
        public static int icon_member_customer = 0x7f087009;
        public static int ic_icon_loyalty_point = 0x7f08700a;
        public static int bg_no_retail_store_search_result = 0x7f08d000;
        public static int checkin = 0x7f08d001;
        public static int default_member_card = 0x7f08d002;
        public static int driver_on_the_way = 0x7f08d003;
        public static int ic_cms_nodata = 0x7f08d004;
        public static int ic_custom_offline_payment = 0x7f08d005;
        public static int ic_delivery_shipping_ok_mart = 0x7f08d006;
        public static int ic_icon_pay_tpye_fami = 0x7f08d007;
        public static int ic_icon_pay_type_payme = 0x7f08d008;
        public static int ic_staff_board_video = 0x7f08d009;
        public static int icon_barcode = 0x7f08d00a;
        public static int icon_delivery_711 = 0x7f08d00b;
        public static int icon_delivery_atm = 0x7f08d00c;
        public static int icon_delivery_cashondelivery = 0x7f08d00d;
        public static int icon_delivery_creditcard = 0x7f08d00e;
        public static int icon_delivery_ewallet = 0x7f08d00f;
        public static int icon_delivery_fami = 0x7f08d010;
        public static int icon_delivery_hilife = 0x7f08d011;
        public static int icon_delivery_staging = 0x7f08d012;
        public static int icon_delivery_store_credit = 0x7f08d013;
        public static int icon_delivery_zeropercent = 0x7f08d014;
        public static int icon_line = 0x7f08d015;
        public static int icon_other_customer_service = 0x7f08d016;
        public static int icon_pay_aftee = 0x7f08d017;
        public static int icon_pay_atome = 0x7f08d018;
        public static int icon_pay_type_alipayhk = 0x7f08d019;
        public static int icon_pay_type_boc = 0x7f08d01a;
        public static int icon_pay_type_boost = 0x7f08d01b;
        public static int icon_pay_type_easywallet = 0x7f08d01c;
        public static int icon_pay_type_googlepay = 0x7f08d01d;
        public static int icon_pay_type_grabpay = 0x7f08d01e;
        public static int icon_pay_type_icashpay = 0x7f08d01f;
        public static int icon_pay_type_jkopay = 0x7f08d020;
        public static int icon_pay_type_line = 0x7f08d021;
        public static int icon_pay_type_online_bank = 0x7f08d022;
        public static int icon_pay_type_openpointwallet = 0x7f08d023;
        public static int icon_pay_type_pluspay = 0x7f08d024;
        public static int icon_pay_type_poya = 0x7f08d025;
        public static int icon_pay_type_pxpay = 0x7f08d026;
        public static int icon_pay_type_pxpayplus = 0x7f08d027;
        public static int icon_pay_type_razer = 0x7f08d028;
        public static int icon_pay_type_tng = 0x7f08d029;
        public static int icon_pay_type_unionpay = 0x7f08d02a;
        public static int icon_pay_type_wechatpayhk = 0x7f08d02b;
        public static int icon_phone = 0x7f08d02c;
        public static int icon_wallet_error = 0x7f08d02d;
        public static int icon_whatsapp = 0x7f08d02e;
        public static int img_default = 0x7f08d02f;
        public static int img_empty_booking = 0x7f08d030;
        public static int line_listview_common = 0x7f08d031;
        public static int logo_default_brand = 0x7f08d032;
        public static int multi_layer_category_default = 0x7f08d033;
        public static int no_item = 0x7f08d034;
        public static int order_received = 0x7f08d035;
        public static int preparing = 0x7f08d036;
        public static int ready_for_pickup = 0x7f08d037;
        public static int see_all = 0x7f08d038;
        public static int waiting_accept = 0x7f08d039;
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f102000;
    }

    public static final class font {
        public static int custom_font = 0x7f09c043;
    }
    public static final class anim {
        public static int flipin = 0x7f012000;
        public static int flipout = 0x7f012001;
        public static int flipin_reverse = 0x7f012002;
        public static int flipout_reverse = 0x7f012003;
    }
    public static final class color {
        public static int product_red = 0x7f06f240;
        public static int shoppingcart_temperature_title = 0x7f063200;
        public static int shoppingcart_non_use_next_step = 0x7f063218;
        public static int white = 0x7f06e001;
        public static int black = 0x7f060034;
        public static int category_tree_child_background = 0x7f06d000;
        public static int sidebar_item_background = 0x7f06e100;
        public static int sidebar_item_selected_background = 0x7f06e101;
        public static int sidebar_first_layer_section = 0x7f06e102;
    }

    public static final class raw {
        public static int bg_sidebar_card = 0x7f12c100;
    }
}
