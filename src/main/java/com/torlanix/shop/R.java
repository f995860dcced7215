package com.torlanix.shop;

public final class R {

    public static final class string {
        public static int com_google_firebase_crashlytics_mapping_file_id = 2131951881;
        public static int default_web_client_id = 2131952338;
        public static int firebase_database_url = 2131952882;
        public static int gcm_defaultSenderId = 2131953251;
        public static int google_api_key = 2131953282;
        public static int google_app_id = 2131953283;
        public static int google_crash_reporting_api_key = 2131953284;
        public static int google_storage_bucket = 2131953286;
        public static int project_id = 2131954456;
        public static int screenshot_album_module = 2131954778;
        public static int screenshot_article_module = 2131954779;
        public static int screenshot_category_tree = 2131954780;
        public static int screenshot_fan = 2131954782;
        public static int screenshot_home_custom_tab = 2131954783;
        public static int screenshot_home_main_tab = 2131954784;
        public static int screenshot_login = 2131954785;
        public static int screenshot_product = 2131954786;
        public static int screenshot_sale_page_category = 2131954787;
        public static int screenshot_sidebar = 2131954788;
        public static int screenshot_video_module = 2131954789;
    }
}
