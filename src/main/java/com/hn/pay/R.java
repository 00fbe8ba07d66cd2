package com.hn.pay;

public final class R {

    public static final class drawable {
        public static final int alipay_d = 2130837504;
        public static final int alipay_n = 2130837505;
        public static final int close_d = 2130837506;
        public static final int close_n = 2130837507;
        public static final int common_bg = 2130837526;
        public static final int ic_launcher = 2130837527;
        public static final int iv_back_style = 2130837529;
        public static final int pay_bg = 2130837539;
        public static final int pay_title = 2130837540;
        public static final int unionpay_d = 2130837541;
        public static final int unionpay_n = 2130837542;
        public static final int wchat_d = 2130837543;
        public static final int wchat_n = 2130837544;
        public static final int weixin = 2130837545;
        public static final int yinlian = 2130837546;
        public static final int zhifubao = 2130837547;
    }

    public static final class layout {
        public static final int activity_hnpay;
        public static final int activity_main;

        static {
            activity_hnpay = 2130903040;
            activity_main = 2130903041;
        }
    }

    public static final class menu {
        public static final int main = 2131230720;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131034112;
        public static final int activity_vertical_margin = 2131034113;
    }

    public static final class id {
        public static final int action_settings = 2131296289;
        public static final int button;
        public static final int imageView_Alipay;
        public static final int imageView_Back;
        public static final int imageView_UnionPay;
        public static final int imageView_WeChat;
        public static final int textView2 = 2131296280;
        public static final int textView_product_description;
        public static final int textView_product_money;

        static {
            button = 2131296260;
            imageView_Alipay = 2131296277;
            imageView_Back = 2131296274;
            imageView_UnionPay = 2131296279;
            imageView_WeChat = 2131296278;
            textView_product_description = 2131296275;
            textView_product_money = 2131296276;
        }
    }

    public static final class string {
        public static final int Button_ALIPAY = 2130968593;
        public static final int Button_WECHAT = 2130968594;
        public static final int action_settings = 2130968595;
        public static final int app_name = 2130968596;
        public static final int hello_world = 2130968598;
        public static final int string_customer_service_phone = 2130968599;
        public static final int string_products_des = 2130968600;
        public static final int string_products_money = 2130968601;
    }

    public static final class color {
        public static final int white = 2131099661;
        public static final int yellow = 2131099662;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131165184;
        public static final int AppTheme = 2131165185;
    }
}
