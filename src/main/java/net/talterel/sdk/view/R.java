package net.talterel.sdk.view;

public final class R {
	public static final class anim {
		public static final int talterel_activity_close_enter = 0x7f040000;
		public static final int talterel_activity_close_exit = 0x7f040001;
		public static final int talterel_activity_open_enter = 0x7f040002;
		public static final int talterel_activity_open_exit = 0x7f040003;
	}
	public static final class color {
		public static final int talterel_background_color = 0x7f080000;
		public static final int talterel_selected_color = 0x7f080001;
		public static final int talterel_text_color = 0x7f080002;
		public static final int talterel_button_text_color = 0x7f080003;
		public static final int talterel_header_footer_text_color = 0x7f080004;
	}
	public static final class drawable {
		public static final int talterel_arrow_down = 0x7f020000;
		public static final int talterel_arrow_up = 0x7f020001;
		public static final int talterel_background = 0x7f020002;
		public static final int talterel_blank_icon = 0x7f020003;
		public static final int talterel_detail_close_button = 0x7f020004;
		public static final int talterel_icon = 0x7f020005;
		public static final int talterel_install_button = 0x7f020006;
		public static final int talterel_installed_button = 0x7f020007;
		public static final int talterel_list_item = 0x7f020008;
		public static final int talterel_money = 0x7f020009;
		public static final int talterel_point = 0x7f02000a;
		public static final int talterel_selected_background = 0x7f02000b;
	}
	public static final class id {
		public static final int talterel_detail_view_appIcon = 0x7f0c003d;
		public static final int talterel_detail_view_appName = 0x7f0c003e;
		public static final int talterel_detail_view_category = 0x7f0c0040;
		public static final int talterel_detail_view_marketName = 0x7f0c003f;
		public static final int talterel_detail_view_install_button = 0x7f0c0041;
		public static final int talterel_detail_view_price_imageView = 0x7f0c0042;
		public static final int talterel_detail_view_price = 0x7f0c0045;
		public static final int talterel_detail_view_point_imageView = 0x7f0c0046;
		public static final int talterel_detail_view_point = 0x7f0c0047;
		public static final int talterel_detail_view_conversion_title_label = 0x7f0c0048;
		public static final int talterel_detail_view_conversionEditText = 0x7f0c0049;
		public static final int talterel_detail_view_description_title_label = 0x7f0c004a;
		public static final int talterel_detail_view_descriptionEditText = 0x7f0c004b;
		public static final int talterel_detail_view_detail_title_label = 0x7f0c004c;
		public static final int talterel_detail_view_detailEditText = 0x7f0c004d;
		public static final int talterel_detail_view_close_button = 0x7f0c004e;
		public static final int talterel_list_view_footer = 0x7f0c004f;
		public static final int talterel_list_view_FooterTextView = 0x7f0c0050;
		public static final int talterel_list_view_footer_progressbar = 0x7f0c0051;
		public static final int talterel_list_view_header = 0x7f0c0052;
		public static final int talterel_list_view_HeaderTextView = 0x7f0c0053;
		public static final int talterel_list_view_header_progressbar = 0x7f0c0054;
		public static final int talterel_list_view = 0x7f0c0055;
		public static final int talterel_list_view_appIcon = 0x7f0c0056;
		public static final int talterel_list_view_appName = 0x7f0c0057;
		public static final int talterel_list_view_description = 0x7f0c0058;
		public static final int talterel_list_view_price_icon = 0x7f0c0059;
		public static final int talterel_list_view_price = 0x7f0c005a;
		public static final int talterel_list_view_arrow_up = 0x7f0c005b;
		public static final int talterel_list_view_arrow_down = 0x7f0c005c;
		public static final int talterel_list_view_install_button = 0x7f0c005d;
		public static final int talterel_detail_view_arrow_up = 0x7f0c0043;
		public static final int talterel_detail_view_arrow_down = 0x7f0c0044;
	}
	public static final class layout {
		public static final int talterel_view_detail = 0x7f030000;
		public static final int talterel_view_footer = 0x7f030001;
		public static final int talterel_view_header = 0x7f030002;
		public static final int talterel_view_list = 0x7f030003;
	}
	public static final class string {
		public static final int talterel_appname = 0x7f060017;
		public static final int talterel_list_view_header_text_view = 0x7f060018;
		public static final int talterel_list_view_footer_text_view = 0x7f060019;
		public static final int talterel_list_view_footer_text_view_no_data = 0x7f06001a;
		public static final int talterel_list_view_price_text_view = 0x7f06001b;
		public static final int talterel_list_view_price_text_view_free = 0x7f06001c;
		public static final int talterel_list_view_point_text_view = 0x7f06001d;
		public static final int talterel_list_view_install_button = 0x7f06001e;
		public static final int talterel_list_view_installed_button = 0x7f06001f;
		public static final int talterel_list_view_error_dialog_title = 0x7f060020;
		public static final int talterel_list_view_error_dialog_msg_init_network = 0x7f060021;
		public static final int talterel_list_view_error_dialog_msg_network = 0x7f060022;
		public static final int talterel_list_view_error_dialog_msg_security = 0x7f060023;
		public static final int talterel_detail_view_conversion_title_label = 0x7f060024;
		public static final int talterel_detail_view_description_title_label = 0x7f060025;
		public static final int talterel_detail_view_detail_title_label = 0x7f060026;
		public static final int talterel_detail_view_close_button = 0x7f060027;
		public static final int talterel_activity_animation_duration = 0x7f060028;
	}
	public static final class style {
		/** 
 Animation
         */
		public static final int talterel_Animation = 0x7f070005;
		/** 
 Activity slide animation style
         */
		public static final int talterel_Animation_UpDownActivity = 0x7f070006;
		/** 
 Up down theme style
         */
		public static final int talterel_updown_theme = 0x7f070007;
	}
}
