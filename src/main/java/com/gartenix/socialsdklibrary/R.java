package com.gartenix.socialsdklibrary;

public final class R {
	public static final class drawable {
		public static final int btn_dialog_whole_press_selector = 0x7f02007d;

		public static final int common_btn_b_friend = 0x7f020092;
		public static final int common_btn_b_qq = 0x7f020093;
		public static final int common_btn_b_wechat = 0x7f020094;
		public static final int common_btn_b_weibo = 0x7f020095;
		public static final int gradient = 0x7f0200c7;
		public static final int ic_logo = 0x7f0200de;
		public static final int layout_white_corner_shape = 0x7f020108;
		public static final int sina_web_default = 0x7f0201e0;

		public static final int umeng_socialize_action_back = 0x7f0201f7;
		public static final int umeng_socialize_action_back_normal = 0x7f0201f8;
		public static final int umeng_socialize_action_back_selected = 0x7f0201f9;
		public static final int umeng_socialize_at_button = 0x7f0201fa;
		public static final int umeng_socialize_at_normal = 0x7f0201fb;
		public static final int umeng_socialize_at_selected = 0x7f0201fc;
		public static final int umeng_socialize_back_icon = 0x7f0201fd;
		public static final int umeng_socialize_bind_bg = 0x7f0201fe;

		public static final int umeng_socialize_btn_bg = 0x7f0201ff;
		public static final int umeng_socialize_button_blue = 0x7f020200;
		public static final int umeng_socialize_button_grey = 0x7f020201;
		public static final int umeng_socialize_button_grey_blue = 0x7f020202;
		public static final int umeng_socialize_button_login = 0x7f020203;
		public static final int umeng_socialize_button_login_normal = 0x7f020204;
		public static final int umeng_socialize_button_login_pressed = 0x7f020205;
		public static final int umeng_socialize_button_red = 0x7f020206;
		public static final int umeng_socialize_button_red_blue = 0x7f020207;
		public static final int umeng_socialize_button_white = 0x7f020208;

		public static final int umeng_socialize_button_white_blue = 0x7f020209;
		public static final int umeng_socialize_copy = 0x7f02020a;
		public static final int umeng_socialize_copyurl = 0x7f02020b;
		public static final int umeng_socialize_default_avatar = 0x7f02020c;
		public static final int umeng_socialize_delete = 0x7f02020d;
		public static final int umeng_socialize_douban_off = 0x7f02020e;
		public static final int umeng_socialize_douban_on = 0x7f02020f;
		public static final int umeng_socialize_edit_bg = 0x7f020210;
		public static final int umeng_socialize_facebook = 0x7f020211;
		public static final int umeng_socialize_fav = 0x7f020212;

		public static final int umeng_socialize_fetch_image = 0x7f020213;
		public static final int umeng_socialize_follow_check = 0x7f020214;
		public static final int umeng_socialize_follow_off = 0x7f020215;
		public static final int umeng_socialize_follow_on = 0x7f020216;
		public static final int umeng_socialize_google = 0x7f020217;
		public static final int umeng_socialize_light_bar_bg = 0x7f020218;
		public static final int umeng_socialize_light_bar_bg_pad = 0x7f020219;
		public static final int umeng_socialize_location_ic = 0x7f02021a;
		public static final int umeng_socialize_location_off = 0x7f02021b;
		public static final int umeng_socialize_location_on = 0x7f02021c;

		public static final int umeng_socialize_menu_default = 0x7f02021d;
		public static final int umeng_socialize_more = 0x7f02021e;
		public static final int umeng_socialize_nav_bar_bg = 0x7f02021f;
		public static final int umeng_socialize_nav_bar_bg_pad = 0x7f020220;
		public static final int umeng_socialize_oauth_check = 0x7f020221;
		public static final int umeng_socialize_oauth_check_off = 0x7f020222;
		public static final int umeng_socialize_oauth_check_on = 0x7f020223;
		public static final int umeng_socialize_qq = 0x7f020224;
		public static final int umeng_socialize_qq_off = 0x7f020225;
		public static final int umeng_socialize_qq_on = 0x7f020226;

		public static final int umeng_socialize_qzone = 0x7f020227;
		public static final int umeng_socialize_qzone_off = 0x7f020228;
		public static final int umeng_socialize_qzone_on = 0x7f020229;
		public static final int umeng_socialize_refersh = 0x7f02022a;
		public static final int umeng_socialize_renren_off = 0x7f02022b;
		public static final int umeng_socialize_renren_on = 0x7f02022c;
		public static final int umeng_socialize_search_icon = 0x7f02022d;
		public static final int umeng_socialize_shape_solid_black = 0x7f02022e;
		public static final int umeng_socialize_shape_solid_grey = 0x7f02022f;
		public static final int umeng_socialize_share_music = 0x7f020230;

		public static final int umeng_socialize_share_pic = 0x7f020231;
		public static final int umeng_socialize_share_to_button = 0x7f020232;
		public static final int umeng_socialize_share_transparent_corner = 0x7f020233;
		public static final int umeng_socialize_share_video = 0x7f020234;
		public static final int umeng_socialize_share_web = 0x7f020235;
		public static final int umeng_socialize_shareboard_item_background = 0x7f020236;
		public static final int umeng_socialize_sidebar_normal = 0x7f020237;
		public static final int umeng_socialize_sidebar_selected = 0x7f020238;
		public static final int umeng_socialize_sidebar_selector = 0x7f020239;
		public static final int umeng_socialize_sina = 0x7f02023a;

		public static final int umeng_socialize_sina_off = 0x7f02023b;
		public static final int umeng_socialize_sina_on = 0x7f02023c;
		public static final int umeng_socialize_title_back_bt = 0x7f02023d;
		public static final int umeng_socialize_title_back_bt_normal = 0x7f02023e;
		public static final int umeng_socialize_title_back_bt_selected = 0x7f02023f;
		public static final int umeng_socialize_title_right_bt = 0x7f020240;
		public static final int umeng_socialize_title_right_bt_normal = 0x7f020241;
		public static final int umeng_socialize_title_right_bt_selected = 0x7f020242;
		public static final int umeng_socialize_title_tab_button_left = 0x7f020243;
		public static final int umeng_socialize_title_tab_button_right = 0x7f020244;

		public static final int umeng_socialize_title_tab_left_normal = 0x7f020245;
		public static final int umeng_socialize_title_tab_left_pressed = 0x7f020246;
		public static final int umeng_socialize_title_tab_right_normal = 0x7f020247;
		public static final int umeng_socialize_title_tab_right_pressed = 0x7f020248;
		public static final int umeng_socialize_twitter = 0x7f020249;
		public static final int umeng_socialize_tx_off = 0x7f02024a;
		public static final int umeng_socialize_tx_on = 0x7f02024b;
		public static final int umeng_socialize_wechat = 0x7f02024c;
		public static final int umeng_socialize_wechat_gray = 0x7f02024d;
		public static final int umeng_socialize_window_shadow_pad = 0x7f02024e;

		public static final int umeng_socialize_wxcircle = 0x7f02024f;
		public static final int umeng_socialize_wxcircle_gray = 0x7f020250;
		public static final int umeng_socialize_x_button = 0x7f020251;
		public static final int wechat_fav = 0x7f020264;
	}

	public static final class string {
		public static final int umeng_example_home_btn_plus = 0x7f09006f;
		public static final int umeng_socialize_cancel_btn_str = 0x7f090072;
		public static final int umeng_socialize_content_hint = 0x7f090073;
		public static final int umeng_socialize_female = 0x7f090074;
		public static final int umeng_socialize_mail = 0x7f090075;
		public static final int umeng_socialize_male = 0x7f090076;
		public static final int umeng_socialize_send_btn_str = 0x7f090077;
		public static final int umeng_socialize_share = 0x7f090078;
		public static final int umeng_socialize_sina = 0x7f090079;
		public static final int umeng_socialize_sms = 0x7f09007a;
		public static final int umeng_socialize_text_add_custom_platform = 0x7f09007b;
		public static final int umeng_socialize_text_alipay_key = 0x7f09007c;
		public static final int umeng_socialize_text_dingding_key = 0x7f09007d;
		public static final int umeng_socialize_text_douban_key = 0x7f09007e;
		public static final int umeng_socialize_text_dropbox_key = 0x7f09007f;
		public static final int umeng_socialize_text_evernote_key = 0x7f090080;
		public static final int umeng_socialize_text_facebook_key = 0x7f090081;
		public static final int umeng_socialize_text_facebookmessager_key = 0x7f090082;
		public static final int umeng_socialize_text_flickr_key = 0x7f090083;
		public static final int umeng_socialize_text_foursquare_key = 0x7f090084;
		public static final int umeng_socialize_text_googleplus_key = 0x7f090085;
		public static final int umeng_socialize_text_instagram_key = 0x7f090086;
		public static final int umeng_socialize_text_kakao_key = 0x7f090087;
		public static final int umeng_socialize_text_laiwangdynamic_key = 0x7f090088;
		public static final int umeng_socialize_text_line_key = 0x7f090089;
		public static final int umeng_socialize_text_linkedin_key = 0x7f09008a;
		public static final int umeng_socialize_text_more_key = 0x7f09008b;
		public static final int umeng_socialize_text_pinterest_key = 0x7f09008c;
		public static final int umeng_socialize_text_pocket_key = 0x7f09008d;
		public static final int umeng_socialize_text_qq_key = 0x7f09008e;
		public static final int umeng_socialize_text_qq_zone_key = 0x7f09008f;
		public static final int umeng_socialize_text_renren_key = 0x7f090090;
		public static final int umeng_socialize_text_sina_key = 0x7f090091;
		public static final int umeng_socialize_text_tencent_key = 0x7f090092;
		public static final int umeng_socialize_text_tumblr_key = 0x7f090093;
		public static final int umeng_socialize_text_twitter_key = 0x7f090094;
		public static final int umeng_socialize_text_vkontakte_key = 0x7f090095;
		public static final int umeng_socialize_text_waitting_share = 0x7f090096;
		public static final int umeng_socialize_text_weixin_circle_key = 0x7f090097;
		public static final int umeng_socialize_text_weixin_fav_key = 0x7f090098;
		public static final int umeng_socialize_text_weixin_key = 0x7f090099;
		public static final int umeng_socialize_text_wenxin_fav = 0x7f09009a;
		public static final int umeng_socialize_text_whatsapp_key = 0x7f09009b;
		public static final int umeng_socialize_text_ydnote_key = 0x7f09009c;
		public static final int umeng_socialize_text_yixin_key = 0x7f09009d;
		public static final int umeng_socialize_text_yixincircle_key = 0x7f09009e;
	}

	public static final class layout {
		public static final int umeng_socialize_oauth_dialog = 0x7f0400cc;
	}

	public static final class id {
		public static final int progress_bar_parent = 0x7f1003c7;

		public static final int umeng_back = 0x7f1003c2;

		public static final int umeng_share_btn = 0x7f1003c3;

		public static final int umeng_socialize_follow = 0x7f1003c4;
		public static final int umeng_socialize_follow_check = 0x7f1003c5;
		public static final int umeng_socialize_titlebar = 0x7f1003c0;
		public static final int umeng_title = 0x7f1003c1;

		public static final int webView = 0x7f1003c6;
	}

	public static final class color {
		public static final int umeng_socialize_color_group = 0x7f0e0071;
		public static final int umeng_socialize_comments_bg = 0x7f0e0072;
		public static final int umeng_socialize_divider = 0x7f0e0073;
		public static final int umeng_socialize_edit_bg = 0x7f0e0074;

		public static final int umeng_socialize_grid_divider_line = 0x7f0e0075;

		public static final int umeng_socialize_list_item_bgcolor = 0x7f0e0076;
		public static final int umeng_socialize_list_item_textcolor = 0x7f0e0077;
		public static final int umeng_socialize_shareactivity = 0x7f0e0078;
		public static final int umeng_socialize_shareactivitydefault = 0x7f0e0079;
		public static final int umeng_socialize_text_friends_list = 0x7f0e007a;
		public static final int umeng_socialize_text_share_content = 0x7f0e007b;
		public static final int umeng_socialize_text_time = 0x7f0e007c;
		public static final int umeng_socialize_text_title = 0x7f0e007d;
		public static final int umeng_socialize_text_ucenter = 0x7f0e007e;
		public static final int umeng_socialize_ucenter_bg = 0x7f0e007f;
		public static final int umeng_socialize_web_bg = 0x7f0e0080;
	}

	public static final class anim {
		public static final int push_bottom_in = 0x7f050019;
		public static final int push_bottom_out = 0x7f05001a;
		public static final int umeng_socialize_fade_in = 0x7f050027;
		public static final int umeng_socialize_fade_out = 0x7f050028;
		public static final int umeng_socialize_shareboard_animation_in = 0x7f050029;
		public static final int umeng_socialize_shareboard_animation_out = 0x7f05002a;
		public static final int umeng_socialize_slide_in_from_bottom = 0x7f05002b;
		public static final int umeng_socialize_slide_out_from_bottom = 0x7f05002c;
	}

	public static final class dimen {
		public static final int alphabet_size = 0x7f0a005c;

		public static final int umeng_socialize_pad_window_height = 0x7f0a04b1;
		public static final int umeng_socialize_pad_window_width = 0x7f0a04b2;
	}

	public static final class style {
		public static final int ACPLDialog = 0x7f0b00a1;

		public static final int BottomAnimationStyle = 0x7f0b00d7;
		public static final int MyDialogStyle = 0x7f0b00e3;
		public static final int Theme_UMDefault = 0x7f0b0137;
		public static final int Theme_UMDialog = 0x7f0b0138;

		public static final int umeng_socialize_action_bar_item_im = 0x7f0b01a2;

		public static final int umeng_socialize_action_bar_item_tv = 0x7f0b01a3;
		public static final int umeng_socialize_action_bar_itemlayout = 0x7f0b01a4;
		public static final int umeng_socialize_divider = 0x7f0b01a5;
		public static final int umeng_socialize_edit_padding = 0x7f0b01a6;
		public static final int umeng_socialize_list_item = 0x7f0b01a7;
		public static final int umeng_socialize_popup_dialog = 0x7f0b01a8;
	}
}
