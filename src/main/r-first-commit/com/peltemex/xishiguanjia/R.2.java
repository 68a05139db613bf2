package com.peltemex.xishiguanjia;

public final class R {
	
	public static final class layout {
		public static final int abc_action_bar_decor = 0x7f030000;
		public static final int abc_action_bar_decor_include = 0x7f030001;
		public static final int abc_action_bar_decor_overlay = 0x7f030002;
		public static final int abc_action_bar_home = 0x7f030003;
		public static final int abc_action_bar_tab = 0x7f030004;
		public static final int abc_action_bar_tabbar = 0x7f030005;
		public static final int abc_action_bar_title_item = 0x7f030006;
		public static final int abc_action_bar_view_list_nav_layout = 0x7f030007;
		public static final int abc_action_menu_item_layout = 0x7f030008;
		public static final int abc_action_menu_layout = 0x7f030009;
		public static final int abc_action_mode_bar = 0x7f03000a;
		public static final int abc_action_mode_close_item = 0x7f03000b;
		public static final int abc_activity_chooser_view = 0x7f03000c;
		public static final int abc_activity_chooser_view_include = 0x7f03000d;
		public static final int abc_activity_chooser_view_list_item = 0x7f03000e;
		public static final int abc_expanded_menu_layout = 0x7f03000f;
		public static final int abc_list_menu_item_checkbox = 0x7f030010;
		public static final int abc_list_menu_item_icon = 0x7f030011;
		public static final int abc_list_menu_item_layout = 0x7f030012;
		public static final int abc_list_menu_item_radio = 0x7f030013;
		public static final int abc_popup_menu_item_layout = 0x7f030014;
		public static final int abc_search_dropdown_item_icons_2line = 0x7f030015;
		public static final int abc_search_view = 0x7f030016;
		public static final int abc_simple_decor = 0x7f030017;

		public static final int about_app = 0x7f030018;
		public static final int activity_album_video = 0x7f030019;
		public static final int activity_logon_v3 = 0x7f03001a;
		public static final int album_choose = 0x7f03001b;
		public static final int album_list = 0x7f03001c;
		public static final int album_list_blankpage = 0x7f03001d;
		public static final int album_list_header = 0x7f03001e;
		public static final int album_list_item = 0x7f03001f;
		public static final int album_list_item_list = 0x7f030020;
		public static final int album_type_choose_list = 0x7f030021;
		public static final int album_type_common_back_btn = 0x7f030022;
		public static final int album_type_list = 0x7f030023;
		public static final int album_type_list_item = 0x7f030024;
		public static final int album_type_write = 0x7f030025;
		public static final int album_viewer_bottom = 0x7f030026;
		public static final int app_msg = 0x7f030027;
		public static final int app_msg_sticky = 0x7f030028;
		public static final int app_msg_sticky_personal_self = 0x7f030029;
		public static final int app_msg_supply_write = 0x7f03002a;
		public static final int app_service_account_main = 0x7f03002b;
		public static final int app_service_account_main_item_bottom = 0x7f03002c;
		public static final int app_service_account_main_item_common = 0x7f03002d;
		public static final int app_service_account_main_item_common_has_bottom = 0x7f03002e;
		public static final int app_service_account_main_item_join = 0x7f03002f;
		public static final int app_service_account_main_item_official = 0x7f030030;
		public static final int app_service_account_main_item_supply = 0x7f030031;
		public static final int app_top_banner_item = 0x7f030032;
		public static final int app_top_header_view = 0x7f030033;
		public static final int app_top_layout_main = 0x7f030034;
		public static final int app_top_personal_item = 0x7f030035;
		public static final int assemble_detail_main = 0x7f030036;
		public static final int assemble_detail_main_other_item = 0x7f030037;
		public static final int assemble_detail_self_edit_record_item = 0x7f030038;
		public static final int assemble_list_main = 0x7f030039;
		public static final int assemble_list_main_item = 0x7f03003a;
		public static final int assemble_order_help = 0x7f03003b;
		public static final int assemble_write = 0x7f03003c;
		public static final int authenticate_cellphone_main = 0x7f03003d;
		public static final int authenticate_identity_main = 0x7f03003e;
		public static final int authenticate_result_main = 0x7f03003f;
		public static final int baidu_map_popwindow = 0x7f030040;
		public static final int baidu_nearby_main = 0x7f030041;
		public static final int baidu_nearby_poi_item = 0x7f030042;
		public static final int bottom_sheet_dialog = 0x7f030043;
		public static final int browserwebfragment_layout_v2 = 0x7f030044;
		public static final int browserwebfragment_layout_v2_bottom = 0x7f030045;
		public static final int bs_grid_entry = 0x7f030046;
		public static final int bs_list_divider = 0x7f030047;
		public static final int bs_list_entry = 0x7f030048;
		public static final int chat_activity_baidumap = 0x7f030049;
		public static final int chat_activity_chat = 0x7f03004a;
		public static final int chat_activity_group_details = 0x7f03004b;
		public static final int chat_activity_group_pick_contacts = 0x7f03004c;
		public static final int chat_activity_pick_contact_no_checkbox = 0x7f03004d;
		public static final int chat_activity_show_big_image = 0x7f03004e;
		public static final int chat_activity_show_file = 0x7f03004f;
		public static final int chat_alert_dialog = 0x7f030050;
		public static final int chat_context_menu_for_image = 0x7f030051;
		public static final int chat_context_menu_for_location = 0x7f030052;
		public static final int chat_context_menu_for_text = 0x7f030053;
		public static final int chat_context_menu_for_video = 0x7f030054;
		public static final int chat_context_menu_for_voice = 0x7f030055;
		public static final int chat_fragment_contact_list = 0x7f030056;
		public static final int chat_fragment_conversation_history = 0x7f030057;
		public static final int chat_group_grid = 0x7f030058;
		public static final int chat_neterror_item = 0x7f030059;
		public static final int chat_row_add_group = 0x7f03005a;
		public static final int chat_row_contact = 0x7f03005b;
		public static final int chat_row_contact_with_checkbox = 0x7f03005c;
		public static final int chat_row_group = 0x7f03005d;
		public static final int chat_row_history = 0x7f03005e;
		public static final int chat_row_received_file = 0x7f03005f;
		public static final int chat_row_received_location = 0x7f030060;
		public static final int chat_row_received_message = 0x7f030061;
		public static final int chat_row_received_picture = 0x7f030062;
		public static final int chat_row_received_video = 0x7f030063;
		public static final int chat_row_received_voice = 0x7f030064;
		public static final int chat_row_sent_file = 0x7f030065;
		public static final int chat_row_sent_location = 0x7f030066;
		public static final int chat_row_sent_message = 0x7f030067;
		public static final int chat_row_sent_picture = 0x7f030068;
		public static final int chat_row_sent_video = 0x7f030069;
		public static final int chat_row_sent_voice = 0x7f03006a;
		public static final int chat_search_bar_with_padding = 0x7f03006b;
		public static final int city_choose_layout_v2 = 0x7f03006c;
		public static final int city_choose_layout_v2_item_all_city = 0x7f03006d;
		public static final int city_choose_layout_v2_item_all_city_section = 0x7f03006e;
		public static final int city_choose_layout_v2_item_city_cell = 0x7f03006f;
		public static final int city_choose_layout_v2_item_history = 0x7f030070;
		public static final int city_choose_layout_v2_item_location = 0x7f030071;
		public static final int city_multi_choose_layout = 0x7f030072;
		public static final int city_multi_choose_layout_item = 0x7f030073;
		public static final int city_multi_choose_search_item = 0x7f030074;
		public static final int city_picker = 0x7f030075;
		public static final int common_events_dialog = 0x7f030076;
		public static final int common_headerbar = 0x7f030077;
		public static final int common_headerbar_back = 0x7f030078;
		public static final int common_loading_dialog = 0x7f030079;
		public static final int common_password_edit_main = 0x7f03007a;
		public static final int common_progress_bar_dialog = 0x7f03007b;
		public static final int common_tag_multi_choose = 0x7f03007c;
		public static final int common_text_edit_main = 0x7f03007d;
		public static final int common_url_textview = 0x7f03007e;
		public static final int contact_bind_list = 0x7f03007f;
		public static final int contact_bind_list_item = 0x7f030080;
		public static final int contact_bind_main = 0x7f030081;
		public static final int crop_image_main = 0x7f030082;
		public static final int cube_ptr_classic_default_header = 0x7f030083;
		public static final int cube_ptr_simple_loading = 0x7f030084;
		public static final int cube_views_load_more_default_footer = 0x7f030085;
		public static final int date_picker_dialog = 0x7f030086;
		public static final int date_picker_done_button = 0x7f030087;
		public static final int date_picker_header_view = 0x7f030088;
		public static final int date_picker_selected_date = 0x7f030089;
		public static final int date_picker_view_animator = 0x7f03008a;
		public static final int demand_detail_v2_main = 0x7f03008b;
		public static final int demand_detail_v2_main_aganist = 0x7f03008c;
		public static final int demand_detail_v2_main_bottom = 0x7f03008d;
		public static final int demand_detail_v2_main_header = 0x7f03008e;
		public static final int demand_detail_v2_main_item = 0x7f03008f;
		public static final int demand_detail_v2_main_item_not_self = 0x7f030090;
		public static final int demand_list_main = 0x7f030091;
		public static final int demand_list_main_filter_header = 0x7f030092;
		public static final int demand_list_main_item = 0x7f030093;
		public static final int demand_list_main_item_v2 = 0x7f030094;
		public static final int demand_list_my_main = 0x7f030095;
		public static final int demand_list_self_fragment = 0x7f030096;
		public static final int demand_write_result = 0x7f030097;
		public static final int demand_write_result_header = 0x7f030098;
		public static final int demand_write_result_item = 0x7f030099;
		public static final int dropdownmenu_menu_item = 0x7f03009a;
		public static final int dropdownmenu_menu_list_item = 0x7f03009b;
		public static final int dropdownmenu_popupwindow_menu = 0x7f03009c;
		public static final int edit_text_card = 0x7f03009d;
		public static final int edit_text_multi = 0x7f03009e;
		public static final int edit_text_select = 0x7f03009f;
		public static final int edit_text_select_multi = 0x7f0300a0;
		public static final int edit_text_v2 = 0x7f0300a1;
		public static final int favorits_type_item = 0x7f0300a2;
		public static final int follow_user_item = 0x7f0300a3;
		public static final int forget_password_layout_main = 0x7f0300a4;
		public static final int forgetpasswor_layout_step_phone = 0x7f0300a5;
		public static final int fragment_album_type_list = 0x7f0300a6;
		public static final int fragment_video = 0x7f0300a7;
		public static final int guide_group = 0x7f0300a8;
		public static final int guide_layout_item = 0x7f0300a9;
		public static final int help_tooltip = 0x7f0300aa;
		public static final int image_choose_ac_image_pager = 0x7f0300ab;
		public static final int image_choose_activity_default = 0x7f0300ac;
		public static final int image_choose_cmp_customer_actionbar = 0x7f0300ad;
		public static final int image_choose_fragment_multi_image = 0x7f0300ae;
		public static final int image_choose_item_pager_image = 0x7f0300af;
		public static final int image_choose_list_item_camera = 0x7f0300b0;
		public static final int image_choose_list_item_folder = 0x7f0300b1;
		public static final int image_choose_list_item_image = 0x7f0300b2;
		public static final int image_choose_pop_up = 0x7f0300b3;
		public static final int image_choose_pop_up_item = 0x7f0300b4;
		public static final int image_show_layut = 0x7f0300b5;
		public static final int item_tagview = 0x7f0300b6;
		public static final int layout_main = 0x7f0300b7;
		public static final int list_item_review = 0x7f0300b8;
		public static final int load_more = 0x7f0300b9;
		public static final int main_header_view = 0x7f0300ba;
		public static final int material_dialog = 0x7f0300bb;
		public static final int message_main = 0x7f0300bc;
		public static final int my_favorits_v2_main = 0x7f0300bd;
		public static final int my_follow_personal_info = 0x7f0300be;
		public static final int notification_download_app = 0x7f0300bf;
		public static final int order_assemble_item = 0x7f0300c0;
		public static final int order_deposit_cash_pay_main = 0x7f0300c1;
		public static final int order_detail_info_item = 0x7f0300c2;
		public static final int order_detail_info_main = 0x7f0300c3;
		public static final int order_evaluate_detail = 0x7f0300c4;
		public static final int order_evaluate_detail_look = 0x7f0300c5;
		public static final int order_evaluate_list_header = 0x7f0300c6;
		public static final int order_evaluate_list_item = 0x7f0300c7;
		public static final int order_evaluate_list_main = 0x7f0300c8;
		public static final int order_evaluate_write = 0x7f0300c9;
		public static final int order_judge_main = 0x7f0300ca;
		public static final int order_list = 0x7f0300cb;
		public static final int order_list_page_main = 0x7f0300cc;
		public static final int order_list_page_main_item = 0x7f0300cd;
		public static final int order_list_title_bar = 0x7f0300ce;
		public static final int order_piece_order_progress_info = 0x7f0300cf;
		public static final int order_remaining_pay_main = 0x7f0300d0;
		public static final int order_reserve = 0x7f0300d1;
		public static final int order_reserve_payment_choose = 0x7f0300d2;
		public static final int order_reserve_payment_choose_item_view = 0x7f0300d3;
		public static final int order_reserve_payment_main = 0x7f0300d4;
		public static final int order_reserve_payment_result = 0x7f0300d5;
		public static final int order_reserve_show_main = 0x7f0300d6;
		public static final int partner_choose_main = 0x7f0300d7;
		public static final int pay_result_recommend_personal_item = 0x7f0300d8;
		public static final int personal_info_authenticate = 0x7f0300d9;
		public static final int personal_info_center_head = 0x7f0300da;
		public static final int personal_info_center_main = 0x7f0300db;
		public static final int personal_info_self = 0x7f0300dc;
		public static final int personal_info_self_item = 0x7f0300dd;
		public static final int personal_information_edit = 0x7f0300de;
		public static final int personal_other_album = 0x7f0300df;
		public static final int personal_other_assemble = 0x7f0300e0;
		public static final int personal_other_contacts = 0x7f0300e1;
		public static final int personal_other_detail_info_v2 = 0x7f0300e2;
		public static final int personal_other_evaluate = 0x7f0300e3;
		public static final int personal_other_item_foot = 0x7f0300e4;
		public static final int personal_other_item_head = 0x7f0300e5;
		public static final int personal_other_item_schedule = 0x7f0300e6;
		public static final int personal_other_item_schedule_item = 0x7f0300e7;
		public static final int personal_other_main = 0x7f0300e8;
		public static final int personal_other_team = 0x7f0300e9;
		public static final int personal_other_video = 0x7f0300ea;
		public static final int personal_other_vocational = 0x7f0300eb;
		public static final int pics_fragment_main = 0x7f0300ec;
		public static final int pics_main = 0x7f0300ed;
		public static final int pop_text = 0x7f0300ee;
		public static final int profession_all_layout = 0x7f0300ef;
		public static final int record_dialog = 0x7f0300f0;
		public static final int register_layout_step_code = 0x7f0300f1;
		public static final int register_layout_step_main = 0x7f0300f2;
		public static final int register_layout_step_phone = 0x7f0300f3;
		public static final int register_layout_step_success = 0x7f0300f4;
		public static final int register_layout_step_userinfo = 0x7f0300f5;
		public static final int round_corner_layout = 0x7f0300f6;
		public static final int schedule_list = 0x7f0300f7;
		public static final int schedule_list_item = 0x7f0300f8;
		public static final int schedule_list_item_section = 0x7f0300f9;
		public static final int schedule_list_v2_effective_main = 0x7f0300fa;
		public static final int schedule_update_to_receive_red_packet_dialog = 0x7f0300fb;
		public static final int schedule_v2_calender_view = 0x7f0300fc;
		public static final int schedule_v2_detail = 0x7f0300fd;
		public static final int schedule_v2_event_item = 0x7f0300fe;
		public static final int schedule_v2_event_item_audio_dialog = 0x7f0300ff;
		public static final int schedule_v2_event_item_has_schedule = 0x7f030100;
		public static final int schedule_v2_fragment_main = 0x7f030101;
		public static final int schedule_v2_main = 0x7f030102;
		public static final int schedule_v2_time_paragraph = 0x7f030103;
		public static final int schedule_v2_voice_view = 0x7f030104;
		public static final int schedule_v2_write = 0x7f030105;
		public static final int schedule_v2_write_layout_event1 = 0x7f030106;
		public static final int schedule_v2_write_layout_event2 = 0x7f030107;
		public static final int schedule_v2_write_layout_event_voice = 0x7f030108;
		public static final int schedule_v2_write_partner_list_item = 0x7f030109;
		public static final int schedule_v3_list_header_bar = 0x7f03010a;
		public static final int search_history_item = 0x7f03010b;
		public static final int setting_v2_main = 0x7f03010c;
		public static final int setting_view_basic_item_h = 0x7f03010d;
		public static final int setting_view_basic_item_v = 0x7f03010e;
		public static final int setting_view_check_item_h = 0x7f03010f;
		public static final int setting_view_check_item_v = 0x7f030110;
		public static final int setting_view_image_item = 0x7f030111;
		public static final int setting_view_switch_item = 0x7f030112;
		public static final int share_detail_main_v2 = 0x7f030113;
		public static final int share_detail_main_v2_comment = 0x7f030114;
		public static final int share_detail_main_v2_footer = 0x7f030115;
		public static final int share_detail_main_v2_header = 0x7f030116;
		public static final int share_idea_v2_radiobar = 0x7f030117;
		public static final int share_my_main = 0x7f030118;
		public static final int share_v2_listview_item_layout = 0x7f030119;
		public static final int share_v2_main = 0x7f03011a;
		public static final int single_profession_list_layout = 0x7f03011b;
		public static final int smileypicker_gridview = 0x7f03011c;
		public static final int splash = 0x7f03011d;
		public static final int sqaure_headerbar = 0x7f03011e;
		public static final int square_list_search_result_item = 0x7f03011f;
		public static final int square_pop_price_item = 0x7f030120;
		public static final int square_search_bar = 0x7f030121;
		public static final int square_search_main_v3 = 0x7f030122;
		public static final int square_search_result_main_v2 = 0x7f030123;
		public static final int square_top_sprofession_item = 0x7f030124;
		public static final int support_simple_spinner_dropdown_item = 0x7f030125;
		public static final int team_album_v2_main = 0x7f030126;
		public static final int team_album_v2_main_item = 0x7f030127;
		public static final int team_info_detail = 0x7f030128;
		public static final int team_info_detail_member_item = 0x7f030129;
		public static final int team_rank_list_main = 0x7f03012a;
		public static final int team_rank_list_main_item = 0x7f03012b;
		public static final int team_transaction_record_item = 0x7f03012c;
		public static final int team_transaction_record_layout = 0x7f03012d;
		public static final int team_video_v2_main = 0x7f03012e;
		public static final int team_video_v2_main_item = 0x7f03012f;
		public static final int team_write_album = 0x7f030130;
		public static final int team_write_main = 0x7f030131;
		public static final int team_write_video = 0x7f030132;
		public static final int text_label_view = 0x7f030133;
		public static final int time_header_label = 0x7f030134;
		public static final int time_picker_dialog = 0x7f030135;
		public static final int toast_tip_show = 0x7f030136;
		public static final int toggle_button = 0x7f030137;
		public static final int user_info_init_layout_main = 0x7f030138;
		public static final int version_new_notify = 0x7f030139;
		public static final int video_v2_batch_main_item = 0x7f03013a;
		public static final int video_v2_main = 0x7f03013b;
		public static final int video_v2_main_item = 0x7f03013c;
		public static final int video_v2_main_item_default = 0x7f03013d;
		public static final int video_write = 0x7f03013e;
		public static final int view_empty_v2 = 0x7f03013f;
		public static final int view_error = 0x7f030140;
		public static final int view_loading = 0x7f030141;
		public static final int wallet_credit_alipay_bind_main = 0x7f030142;
		public static final int wallet_credit_card_bind_main = 0x7f030143;
		public static final int wallet_credit_card_show_main = 0x7f030144;
		public static final int wallet_main = 0x7f030145;
		public static final int wallet_transaction_list_item = 0x7f030146;
		public static final int wallet_transaction_list_main = 0x7f030147;
		public static final int wallet_withdraw_result = 0x7f030148;
		public static final int wallet_withdraw_write_main = 0x7f030149;
		public static final int widget_steps_view = 0x7f03014a;
		public static final int write_action_bar = 0x7f03014b;
		public static final int write_activity_smileypicker = 0x7f03014c;
		public static final int write_activity_smileypicker_item = 0x7f03014d;
		public static final int write_share_activity_layout = 0x7f03014e;
		public static final int write_supplydemand_activity_layout = 0x7f03014f;
		public static final int write_supplydemand_grid_view_item = 0x7f030150;
		public static final int year_label_text_view = 0x7f030151;
	}

	public static final class menu {

		public static final int chat_clear_message = 0x7f0f0000;

		public static final int chat_context_contact_list = 0x7f0f0001;
		public static final int chat_delete_message = 0x7f0f0002;

		public static final int chat_group_create = 0x7f0f0003;

		public static final int chat_map_menu = 0x7f0f0004;

		public static final int menu_album = 0x7f0f0005;

		public static final int menu_browser_demand = 0x7f0f0006;

		public static final int menu_invitation = 0x7f0f0007;

		public static final int menu_share_v2 = 0x7f0f0008;

		public static final int menu_team_album = 0x7f0f0009;

		public static final int menu_team_info_detail = 0x7f0f000a;

		public static final int menu_team_video = 0x7f0f000b;

		public static final int menu_video = 0x7f0f000c;

		public static final int menu_video_team = 0x7f0f000d;
	}

	public static final class integer {
		public static final int abc_max_action_buttons = 0x7f080005;

		public static final int album_memo_limit = 0x7f080006;

		public static final int animation_duration = 0x7f080007;
		public static final int assemble_write_image_count = 0x7f080008;
		public static final int assemble_write_memo_count = 0x7f080009;
		public static final int bs_grid_colum = 0x7f080002;
		public static final int bs_initial_grid_row = 0x7f080003;
		public static final int bs_initial_list_row = 0x7f080004;
		public static final int calendar_controls_animation_time = 0x7f08000a;
		public static final int default_circle_indicator_orientation = 0x7f08000b;
		public static final int emotion_size = 0x7f08000c;
		public static final int evaluation_max_score = 0x7f08000d;
		public static final int floating_text_size = 0x7f08000e;

		public static final int idea_filter_popup_duration = 0x7f08000f;

		public static final int max_image = 0x7f080010;

		public static final int memo_max_length = 0x7f080011;

		public static final int month_day_number_margin = 0x7f080012;

		public static final int nickname_max_length = 0x7f080013;

		public static final int password_max_length = 0x7f080014;

		public static final int password_min_length = 0x7f080015;

		public static final int phone_code_max_len = 0x7f080016;

		public static final int schedule_description = 0x7f080017;

		public static final int schedule_location = 0x7f080018;

		public static final int schedule_title = 0x7f080019;

		public static final int schedule_v2_event_item_anim_delay_time_2 = 0x7f08001a;

		public static final int schedule_v2_event_item_anim_delay_time_3 = 0x7f08001b;

		public static final int schedule_v2_event_item_anim_time = 0x7f08001c;

		public static final int schedule_v2_voice_length = 0x7f080000;

		public static final int schedule_v2_voice_min_length = 0x7f080001;

		public static final int schedule_v2_write_memo_length = 0x7f08001d;

		public static final int schedule_v2_write_title_length = 0x7f08001e;

		public static final int share_memo = 0x7f08001f;

		public static final int square_address = 0x7f080020;

		public static final int square_memo = 0x7f080021;

		public static final int square_price = 0x7f080022;

		public static final int team_memo_limit = 0x7f080023;

		public static final int text_size_event_title = 0x7f080024;

		public static final int text_size_month_number = 0x7f080025;

		public static final int title_max_length = 0x7f080026;

		public static final int translate_anim_interval = 0x7f080027;

		public static final int username_max_length = 0x7f080028;

		public static final int username_min_length = 0x7f080029;

		public static final int work_end_minutes = 0x7f08002a;

		public static final int work_start_minutes = 0x7f08002b;
	}

	public static final class plurals {
		public static final int N_remaining_events = 0x7f0e0000;

		public static final int Ndays = 0x7f0e0001;
		public static final int Nevents = 0x7f0e0002;
		public static final int Nhours = 0x7f0e0003;
		public static final int Nmins = 0x7f0e0004;

		public static final int Nminutes = 0x7f0e0005;
		public static final int month_more_events = 0x7f0e0006;

		public static final int weekN = 0x7f0e0007;
	}
}
