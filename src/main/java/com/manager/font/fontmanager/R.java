package com.manager.font.fontmanager;

/** Central registry of resource identifiers.
  */
@SuppressWarnings("all")
public final class R {

    private R() {}

    /**
     * Nested class for the attributes defined by this library.
     */
    public static final class attr {

        /**
         * Attribute for the name of the font referenced in the same XML tag.
         * @attr ref com.manager.font.fontmanager.R.styleable#FontFamilyFont_font
         */
        public static final int font = 2130903593;

        /**
         * Attribute used to designate the root authority of the Font Provider to whitelist for the
         * application.
         * <p>Must be a URL pointing to a valid font provider.
         * @attr ref com.manager.font.fontmanager.R.styleable#FontFamily_fontProviderAuthority
         */
        public static final int fontProviderAuthority = 2130903595;

        /**
         * Attribute for the set of string arrays to be used for fonts requests that the Font
         * Provider should fetch, used to prove app's authenticity to the provider.
         * <p>Must be an array resource.
         * @attr ref com.manager.font.fontmanager.R.styleable#FontFamily_fontProviderCerts
         */
        public static final int fontProviderCerts = 2130903596;

        /**
         * Attribute used to require the Font Provider fetch resources to be loaded from a blocking
         * service or a non-blocking service.
         * <p>If set to blocking True value is assumed, else False value is assumed.
         * @attr ref com.manager.font.fontmanager.R.styleable#FontFamily_fontProviderFetchStrategy
         */
        public static final int fontProviderFetchStrategy = 2130903597;

        /**
         * Attribute for the Font Provider request timeout, used to customize the timeout duration for
         * downloadable fonts request.
         * <p>Must be an int integer, value in milliseconds.
         * @attr ref com.manager.font.fontmanager.R.styleable#FontFamily_fontProviderFetchTimeout
         */
        public static final int fontProviderFetchTimeout = 2130903598;

        /**
         * Attribute used to designate the package indicating which Font Provider to use for the
         * application.
         * <p>Must be a string corresponding to the package of a valid Font Provider.
         * @attr ref com.manager.font.fontmanager.R.styleable#FontFamily_fontProviderPackage
         */
        public static final int fontProviderPackage = 2130903599;

        /**
         * Attribute used to specify the necessary parameters for the Font Provider to uniquely
         * identify the font family to download.
         * <p>Must be a string.
         * @attr ref com.manager.font.fontmanager.R.styleable#FontFamily_fontProviderQuery
         */
        public static final int fontProviderQuery = 2130903600;

        /**
         * Attribute for the value of the file name style parameter for the font query to be used to
         * specify the desired font variation settings to be used for the Font Provider request
         * @attr ref com.manager.font.fontmanager.R.styleable#FontFamilyFont_fontStyle
         */
        public static final int fontStyle = 2130903602;

        /**
         * Attribute for the value of the file name weight parameter for the font query to be used to
         * specify the desired font variation settings to be used for the Font Provider request
         * @attr ref com.manager.font.fontmanager.R.styleable#FontFamilyFont_fontWeight
         */
        public static final int fontWeight = 2130903604;

        private attr() {}

    }

    /**
     * Nested class for the boolean resources defined by this library.
     */
    public static final class bool {

        public static final int abc_action_bar_embed_tabs = 2130968576;

        public static final int enable_system_alarm_service_default = 2130968578;

        public static final int enable_system_job_service_default = 2130968580;

        public static final int workmanager_test_configuration = 2130968582;

        private bool() {}

    }

    /**
     * Nested class for the color resources defined by this library.
     */
    public static final class color {

        public static final int notification_action_color_filter = 2131034765;

        public static final int notification_icon_bg_color = 2131034766;

        public static final int ripple_material_light = 2131034791;

        public static final int secondary_text_default_material_light = 2131034793;

        private color() {}

    }

    /**
     * Nested class for the dimen resources defined by this library.
     */
    public static final class dimen {

        public static final int compat_button_inset_horizontal_material = 2131099737;

        public static final int compat_button_inset_vertical_material = 2131099738;

        public static final int compat_button_padding_horizontal_material = 2131099739;

        public static final int compat_button_padding_vertical_material = 2131099740;

        public static final int compat_control_corner_material = 2131099741;

        public static final int notification_action_icon_size = 2131100345;

        public static final int notification_action_text_size = 2131100346;

        public static final int notification_big_circle_margin = 2131100347;

        public static final int notification_content_margin_start = 2131100348;

        public static final int notification_large_icon_height = 2131100349;

        public static final int notification_large_icon_width = 2131100350;

        public static final int notification_main_column_padding_top = 2131100351;

        public static final int notification_media_narrow_margin = 2131100352;

        public static final int notification_right_icon_size = 2131100353;

        public static final int notification_right_side_padding_top = 2131100354;

        public static final int notification_small_icon_background_padding = 2131100355;

        public static final int notification_small_icon_size_as_large = 2131100356;

        public static final int notification_subtext_size = 2131100357;

        public static final int notification_top_pad = 2131100358;

        public static final int notification_top_pad_large_text = 2131100359;

        private dimen() {}

    }

    /**
     * Nested class for the drawable resources defined by this library.
     */
    public static final class drawable {

        public static final int ic_accusoft = 2131165606;

        public static final int notification_action_background = 2131165709;

        public static final int notification_bg = 2131165710;

        public static final int notification_bg_low = 2131165711;

        public static final int notification_bg_low_normal = 2131165712;

        public static final int notification_bg_low_pressed = 2131165713;

        public static final int notification_bg_normal = 2131165714;

        public static final int notification_bg_normal_pressed = 2131165715;

        public static final int notification_icon_background = 2131165716;

        public static final int notification_template_icon_bg = 2131165717;

        public static final int notification_template_icon_low_bg = 2131165718;

        public static final int notification_tile_bg = 2131165719;

        public static final int notify_panel_notification_icon_bg = 2131165720;

        private drawable() {}

    }

    /**
     * Nested class for the id resources defined by this library.
     */
    public static final class id {

        public static final int action_container = 2131230862;

        public static final int action_divider = 2131230864;

        public static final int action_image = 2131230865;

        public static final int action_text = 2131230871;

        public static final int actions = 2131230872;

        public static final int async = 2131230894;

        public static final int blocking = 2131230905;

        public static final int chronometer = 2131230949;

        public static final int forever = 2131231093;

        public static final int icon = 2131231119;

        public static final int icon_group = 2131231120;

        public static final int info = 2131231134;

        public static final int italic = 2131231144;

        public static final int line1 = 2131231164;

        public static final int line3 = 2131231165;

        public static final int normal = 2131231273;

        public static final int notification_background = 2131231278;

        public static final int notification_main_column = 2131231280;

        public static final int notification_main_column_container = 2131231281;

        public static final int right_icon = 2131231352;

        public static final int right_side = 2131231353;

        public static final int text = 2131231468;

        public static final int text2 = 2131231469;

        public static final int time = 2131231499;

        public static final int title = 2131231506;

        private id() {}

    }

    /**
     * Nested class for the integer resources defined by this library.
     */
    public static final class integer {

        public static final int status_bar_notification_info_maxnum = 2131296316;

        private integer() {}

    }

    /**
     * Nested class for the layout resources defined by this library.
     */
    public static final class layout {

        public static final int notification_action = 2131427468;

        public static final int notification_action_tombstone = 2131427469;

        public static final int notification_template_custom_big = 2131427476;

        public static final int notification_template_icon_group = 2131427477;

        public static final int notification_template_part_chronometer = 2131427481;

        public static final int notification_template_part_time = 2131427482;

        private layout() {}

    }

    /**
     * Nested class for the string resources defined by this library.
     */
    public static final class string {

        public static final int status_bar_notification_info_overflow = 2131755376;

        private string() {}

    }

    /**
     * Nested class for the style resources defined by this library.
     */
    public static final class style {

        public static final int TextAppearance_Compat_Notification = 2131820989;

        public static final int TextAppearance_Compat_Notification_Info = 2131820990;

        public static final int TextAppearance_Compat_Notification_Line2 = 2131820992;

        public static final int TextAppearance_Compat_Notification_Time = 2131820995;

        public static final int TextAppearance_Compat_Notification_Title = 2131820997;

        public static final int Widget_Compat_NotificationActionContainer = 2131821353;

        public static final int Widget_Compat_NotificationActionText = 2131821354;

        private style() {}

    }

    /**
     * Nested class for the attr styleable resources defined by this library.
     */
    public static final class styleable {

        /**
         * Used to specify a font family. For example:
         * <pre>
         *   &lt;font-family&gt;
         *     &lt;font app:font="myfont.ttf" /&gt;
         *   &lt;/font-family&gt;
         * </pre>
         */
        public static final int[] FontFamily = { 2130903595, 2130903596, 2130903597, 2130903598, 2130903599, 2130903600, 2130903601 };

        /**
         * Attribute used to designate the root authority of the Font Provider to whitelist for the
         * application.
         * <p>Must be a URL pointing to a valid font provider.
         * @attr name com.manager.font.fontmanager:fontProviderAuthority
         */
        public static final int FontFamily_fontProviderAuthority = 0;

        /**
         * Attribute for the set of string arrays to be used for fonts requests that the Font
         * Provider should fetch, used to prove app's authenticity to the provider.
         * <p>Must be an array resource.
         * @attr name com.manager.font.fontmanager:fontProviderCerts
         */
        public static final int FontFamily_fontProviderCerts = 1;

        /**
         * Attribute used to require the Font Provider fetch resources to be loaded from a blocking
         * service or a non-blocking service.
         * <p>If set to blocking True value is assumed, else False value is assumed.
         * @attr name com.manager.font.fontmanager:fontProviderFetchStrategy
         */
        public static final int FontFamily_fontProviderFetchStrategy = 2;

        /**
         * Attribute for the Font Provider request timeout, used to customize the timeout duration for
         * downloadable fonts request.
         * <p>Must be an int integer, value in milliseconds.
         * @attr name com.manager.font.fontmanager:fontProviderFetchTimeout
         */
        public static final int FontFamily_fontProviderFetchTimeout = 3;

        /**
         * Attribute used to designate the package indicating which Font Provider to use for the
         * application.
         * <p>Must be a string corresponding to the package of a valid Font Provider.
         * @attr name com.manager.font.fontmanager:fontProviderPackage
         */
        public static final int FontFamily_fontProviderPackage = 4;

        /**
         * Attribute used to specify the necessary parameters for the Font Provider to uniquely
         * identify the font family to download.
         * <p>Must be a string.
         * @attr name com.manager.font.fontmanager:fontProviderQuery
         */
        public static final int FontFamily_fontProviderQuery = 5;

        /**
         * Attribute for the Font Provider system font family name, used in fontProviderQuery to
         * identify a system font family to be used.
         * <p>Must be a string.
         * @attr name com.manager.font.fontmanager:fontProviderSystemFontFamily
         */
        public static final int FontFamily_fontProviderSystemFontFamily = 6;

        /**
         * Used to specify a downloadable font.If the font is an OTF or a non-var TTF, you can include
         * font variation settings. See fontWeight and fontStyle below.
         *
         * <pre>
         * &lt;font-family&gt;
         *     &lt;font app:font="a.otf"/&gt;
         *     &lt;font android:font="@font/b" android:fontWeight="900" android:fontStyle="italic"/&gt;
         *     &lt;font android:font="@font/b" android:fontWeight="200" android:fontStyle="normal"/&gt;
         * &lt;/font-family&gt;
         * </pre>
         */
        public static final int[] FontFamilyFont = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130903593, 2130903602, 2130903603, 2130903604, 2130904338 };

        public static final int FontFamilyFont_android_font = 0;

        public static final int FontFamilyFont_android_fontWeight = 1;

        public static final int FontFamilyFont_android_fontStyle = 2;

        public static final int FontFamilyFont_android_ttcIndex = 3;

        public static final int FontFamilyFont_android_fontVariationSettings = 4;

        /**
         * Attribute for the font file name, must be a font file zip resource.
         * @attr name com.manager.font.fontmanager:font
         */
        public static final int FontFamilyFont_font = 5;

        /**
         * the value of the file name style parameter for the font query to be used to specify the
         * desired font variation settings to be used for the Font Provider request
         * @attr name com.manager.font.fontmanager:fontStyle
         */
        public static final int FontFamilyFont_fontStyle = 6;

        /**
         * the value of the file name variation settings for the font query to be used to specify the
         * desired font variation settings to be used for the Font Provider request
         * @attr name com.manager.font.fontmanager:fontVariationSettings
         */
        public static final int FontFamilyFont_fontVariationSettings = 7;

        /**
         * the value of the file name weight parameter for the font query to be used to specify the
         * desired font variation settings to be used for the Font Provider request
         * @attr name com.manager.font.fontmanager:fontWeight
         */
        public static final int FontFamilyFont_fontWeight = 8;

        /**
         * Attribute for the index of a font collection entry.
         * <p>Non-negative integer. Default to 0
         * @attr name com.manager.font.fontmanager:ttcIndex
         */
        public static final int FontFamilyFont_ttcIndex = 9;

        private styleable() {}

    }

}
