/*
 * Maps each string resource name to the int ID that Android resource lookups such as
 * Context.getString(int) and Resources.getText(int) accept. The class holds only public static
 * final int constants and has no instances, so callers read the fields directly and nothing is
 * shared or changed at run time. Every ID has top byte 0x7f and second byte 0x0f. The low 16 bits
 * count up by one per entry, in name order, from 0x0000 to 0x00f8. The numbers only resolve
 * correctly while they match the compiled resource table packaged with the app, so code should
 * always name the field rather than copy its hex value.
 */
package com.normeno.app.saas.pharmacist;

/**
 * Final with a private constructor, so the class serves only as a namespace of constants. Each
 * field is a compile-time constant, so javac copies its value into every class that reads it.
 * Changing a value here without recompiling those readers leaves them looking up the old ID.
 */
public final class R$string {
  /**
   * Worked decoding of one ID: 0x7f0f0000 splits into package byte 0x7f, type byte 0x0f and entry
   * index 0x0000, so this is entry 0 of the string table. The abc_ group runs through index
   * 0x0026, which makes 39 consecutive entries.
   */
  public static final int abc_action_bar_home_description = 0x7f0f0000;
  public static final int abc_action_bar_up_description = 0x7f0f0001;
  public static final int abc_action_menu_overflow_description = 0x7f0f0002;
  public static final int abc_action_mode_done = 0x7f0f0003;
  public static final int abc_activity_chooser_view_see_all = 0x7f0f0004;
  public static final int abc_activitychooserview_choose_application = 0x7f0f0005;
  public static final int abc_capital_off = 0x7f0f0006;
  public static final int abc_capital_on = 0x7f0f0007;
  /**
   * Despite font_family in their names, these keys are looked up like every other entry here, so
   * getString on one returns a String and not a font object.
   */
  public static final int abc_font_family_body_1_material = 0x7f0f0008;
  public static final int abc_font_family_body_2_material = 0x7f0f0009;
  public static final int abc_font_family_button_material = 0x7f0f000a;
  public static final int abc_font_family_caption_material = 0x7f0f000b;
  public static final int abc_font_family_display_1_material = 0x7f0f000c;
  public static final int abc_font_family_display_2_material = 0x7f0f000d;
  public static final int abc_font_family_display_3_material = 0x7f0f000e;
  public static final int abc_font_family_display_4_material = 0x7f0f000f;
  public static final int abc_font_family_headline_material = 0x7f0f0010;
  public static final int abc_font_family_menu_material = 0x7f0f0011;
  public static final int abc_font_family_subhead_material = 0x7f0f0012;
  public static final int abc_font_family_title_material = 0x7f0f0013;
  /**
   * The shortcut label keys take indices 0x14 through 0x1d. Their IDs follow name sorting and not
   * any order of use, so code must pick each one by field name rather than by adding an offset to
   * a neighbour.
   */
  public static final int abc_menu_alt_shortcut_label = 0x7f0f0014;
  public static final int abc_menu_ctrl_shortcut_label = 0x7f0f0015;
  public static final int abc_menu_delete_shortcut_label = 0x7f0f0016;
  public static final int abc_menu_enter_shortcut_label = 0x7f0f0017;
  public static final int abc_menu_function_shortcut_label = 0x7f0f0018;
  public static final int abc_menu_meta_shortcut_label = 0x7f0f0019;
  public static final int abc_menu_shift_shortcut_label = 0x7f0f001a;
  public static final int abc_menu_space_shortcut_label = 0x7f0f001b;
  public static final int abc_menu_sym_shortcut_label = 0x7f0f001c;
  public static final int abc_prepend_shortcut_label = 0x7f0f001d;
  public static final int abc_search_hint = 0x7f0f001e;
  public static final int abc_searchview_description_clear = 0x7f0f001f;
  public static final int abc_searchview_description_query = 0x7f0f0020;
  public static final int abc_searchview_description_search = 0x7f0f0021;
  public static final int abc_searchview_description_submit = 0x7f0f0022;
  public static final int abc_searchview_description_voice = 0x7f0f0023;
  public static final int abc_shareactionprovider_share_with = 0x7f0f0024;
  public static final int abc_shareactionprovider_share_with_application = 0x7f0f0025;
  public static final int abc_toolbar_collapse_description = 0x7f0f0026;
  /**
   * The agc_ keys carry long hexadecimal suffixes and must be referenced by their exact field
   * names. They take IDs 0x7f0f0027 to 0x7f0f003c, which is 22 entries. They sort between abc_ and
   * app_ because their names compare that way character by character.
   */
  public static final int agc_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F = 0x7f0f0027;
  public static final int agc_1DAF2070F644F3B6CEA88178D5DA98CE4A7A380B545F415B1A228519B1E134C8 = 0x7f0f0028;
  public static final int agc_1F79ACBA9BD8A7666759524C3052C88689CBB5873811854517CBBE65DC268EAA = 0x7f0f0029;
  public static final int agc_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E = 0x7f0f002a;
  public static final int agc_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 = 0x7f0f002b;
  public static final int agc_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 = 0x7f0f002c;
  public static final int agc_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3 = 0x7f0f002d;
  public static final int agc_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5 = 0x7f0f002e;
  public static final int agc_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E = 0x7f0f002f;
  public static final int agc_63F3255D837430EC4C799B2B5A8091A554A101C6FAC114907463E723AF33B544 = 0x7f0f0030;
  public static final int agc_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 = 0x7f0f0031;
  public static final int agc_6D239E4C2FF1354F6DBB62ED715B0B2A4058A2C1B368EB9F5FAF8B457ED28FA6 = 0x7f0f0032;
  public static final int agc_6DC2F1E7B3508CE97B8A34B184EAD19FADAAC83160422DE0BA2F78B0438C6A98 = 0x7f0f0033;
  public static final int agc_864E57EAF6D5DB70BE861700AFF6C17A93A9D202732BCB4048B0CDBB6EBF578F = 0x7f0f0034;
  public static final int agc_8CBEB54DD45F5D2D07C517A93D2C07AC37E088876F07FDDF2D74CEFF5500AE68 = 0x7f0f0035;
  public static final int agc_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B = 0x7f0f0036;
  public static final int agc_B1D468BFE76734080F76B2B7AFCD4E74561AE0CB6D3E48BC35857EFB95EA0BA0 = 0x7f0f0037;
  public static final int agc_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B = 0x7f0f0038;
  public static final int agc_B9EAB77AB7FDFB9A9577EEAC5B15C13D00CD198883FD8D2BCF6CD048B1DB8EAC = 0x7f0f0039;
  public static final int agc_C3DED0D7C90067F30C634C6CDEFFC61344FA2694CC52ECE824A3F70C8CDFA666 = 0x7f0f003a;
  public static final int agc_D96112F0F656550C8068DE16CF313478D253DDAF4E18EEE01F6D94CA6DD5013F = 0x7f0f003b;
  public static final int agc_F56D9E20C47154729D3F411FD73FA2BDDF0330EB0A9873ACC352CC371FC5A767 = 0x7f0f003c;
  /**
   * app_name and app_name_ are two distinct keys that differ only by the trailing underscore.
   * Their IDs are 0x7f0f003d (index 61) and 0x7f0f003e (index 62). Choosing the wrong one still
   * compiles but reads a different string.
   */
  public static final int app_name = 0x7f0f003d;
  public static final int app_name_ = 0x7f0f003e;
  /**
   * The keys ending in _behavior are plain string resources like the rest, so a lookup returns
   * their text, not an object.
   */
  public static final int appbar_scrolling_view_behavior = 0x7f0f003f;
  public static final int bottom_sheet_behavior = 0x7f0f0040;
  /**
   * The eight change_envir_ keys take indices 0x41 to 0x48 in alphabetical order. Code that
   * chooses among them by some setting needs an explicit mapping to each field, because the ID
   * order reflects only the names.
   */
  public static final int change_envir_beta = 0x7f0f0041;
  public static final int change_envir_des = 0x7f0f0042;
  public static final int change_envir_dev = 0x7f0f0043;
  public static final int change_envir_dialog_content = 0x7f0f0044;
  public static final int change_envir_prod = 0x7f0f0045;
  public static final int change_envir_stage = 0x7f0f0046;
  public static final int change_envir_title = 0x7f0f0047;
  public static final int change_envir_wait = 0x7f0f0048;
  /**
   * Index 0x4a is 74 in decimal. If a caller uses Resources.getString(int, Object...), the text is
   * formatted through String.format, and arguments whose types do not match the text's format
   * specifiers make that call throw.
   */
  public static final int character_counter_content_description = 0x7f0f0049;
  public static final int character_counter_pattern = 0x7f0f004a;
  /**
   * The customactivityoncrash_ keys, indices 0x4b to 0x53, form nine entries under one prefix. The
   * long names cost nothing at run time, since each is just an int here.
   */
  public static final int customactivityoncrash_error_activity_close_app = 0x7f0f004b;
  public static final int customactivityoncrash_error_activity_error_details = 0x7f0f004c;
  public static final int customactivityoncrash_error_activity_error_details_clipboard_label = 0x7f0f004d;
  public static final int customactivityoncrash_error_activity_error_details_close = 0x7f0f004e;
  public static final int customactivityoncrash_error_activity_error_details_copied = 0x7f0f004f;
  public static final int customactivityoncrash_error_activity_error_details_copy = 0x7f0f0050;
  public static final int customactivityoncrash_error_activity_error_details_title = 0x7f0f0051;
  public static final int customactivityoncrash_error_activity_error_occurred_explanation = 0x7f0f0052;
  public static final int customactivityoncrash_error_activity_restart_app = 0x7f0f0053;
  /**
   * Index 0x54 is 84 in decimal. Like every entry, it resolves to whatever text the packaged table
   * holds for this key.
   */
  public static final int customer_service_hotline = 0x7f0f0054;
  public static final int empty_network_error = 0x7f0f0055;
  public static final int fab_transformation_scrim_behavior = 0x7f0f0056;
  public static final int fab_transformation_sheet_behavior = 0x7f0f0057;
  public static final int hide_bottom_view_on_scroll_behavior = 0x7f0f0058;
  /**
   * The hms_ block covers indices 0x59 to 0x70, 24 entries. Its IDs are contiguous only because
   * the names sort together.
   */
  public static final int hms_abort = 0x7f0f0059;
  public static final int hms_abort_message = 0x7f0f005a;
  public static final int hms_bindfaildlg_message = 0x7f0f005b;
  public static final int hms_bindfaildlg_title = 0x7f0f005c;
  public static final int hms_cancel = 0x7f0f005d;
  public static final int hms_check_failure = 0x7f0f005e;
  public static final int hms_checking = 0x7f0f005f;
  public static final int hms_confirm = 0x7f0f0060;
  public static final int hms_download_failure = 0x7f0f0061;
  public static final int hms_download_no_space = 0x7f0f0062;
  public static final int hms_download_retry = 0x7f0f0063;
  public static final int hms_downloading_loading = 0x7f0f0064;
  public static final int hms_install = 0x7f0f0065;
  public static final int hms_install_message = 0x7f0f0066;
  public static final int hms_push_channel = 0x7f0f0067;
  public static final int hms_push_google = 0x7f0f0068;
  public static final int hms_push_vmall = 0x7f0f0069;
  public static final int hms_retry = 0x7f0f006a;
  public static final int hms_update = 0x7f0f006b;
  public static final int hms_update_continue = 0x7f0f006c;
  public static final int hms_update_message = 0x7f0f006d;
  public static final int hms_update_message_new = 0x7f0f006e;
  public static final int hms_update_nettype = 0x7f0f006f;
  public static final int hms_update_title = 0x7f0f0070;
  /**
   * The input_ keys take 0x71 to 0x76. input_phone and input_phone_empty are separate resources,
   * each resolved through its own ID.
   */
  public static final int input_code = 0x7f0f0071;
  public static final int input_name = 0x7f0f0072;
  public static final int input_phone = 0x7f0f0073;
  public static final int input_phone_empty = 0x7f0f0074;
  public static final int input_picture_code = 0x7f0f0075;
  public static final int input_pw = 0x7f0f0076;
  /**
   * The four jg_channel_name_p_ variants get IDs 0x77 to 0x7a from the alphabetical order default,
   * high, low, min. That order says nothing about any ranking a caller gives them.
   */
  public static final int jg_channel_name_p_default = 0x7f0f0077;
  public static final int jg_channel_name_p_high = 0x7f0f0078;
  public static final int jg_channel_name_p_low = 0x7f0f0079;
  public static final int jg_channel_name_p_min = 0x7f0f007a;
  public static final int loading = 0x7f0f007b;
  /**
   * As a string resource, login_pwd_digits yields text. Any code that treats it as a count or a
   * character set has to work from that returned String.
   */
  public static final int login_pwd_digits = 0x7f0f007c;
  public static final int login_service = 0x7f0f007d;
  public static final int login_to_register = 0x7f0f007e;
  public static final int main_tab_main = 0x7f0f007f;
  public static final int main_tab_mine = 0x7f0f0080;
  /**
   * The md_ labels run from 0x81 to 0x88, eight entries in name order.
   */
  public static final int md_back_label = 0x7f0f0081;
  public static final int md_cancel_label = 0x7f0f0082;
  public static final int md_choose_label = 0x7f0f0083;
  public static final int md_custom_label = 0x7f0f0084;
  public static final int md_done_label = 0x7f0f0085;
  public static final int md_error_label = 0x7f0f0086;
  public static final int md_presets_label = 0x7f0f0087;
  public static final int md_storage_perm_error = 0x7f0f0088;
  public static final int mine_ca_authentication = 0x7f0f0089;
  public static final int mine_ca_authentication_status = 0x7f0f008a;
  public static final int mine_fadada_authentication = 0x7f0f008b;
  public static final int mine_prescription_manager = 0x7f0f008c;
  /**
   * The mo_ywx_module_cert_ keys take ten indices, 0x8d to 0x96. Code going through them cannot
   * rely on any order beyond name sorting.
   */
  public static final int mo_ywx_module_cert_bottom = 0x7f0f008d;
  public static final int mo_ywx_module_cert_content = 0x7f0f008e;
  public static final int mo_ywx_module_cert_explain = 0x7f0f008f;
  public static final int mo_ywx_module_cert_issue = 0x7f0f0090;
  public static final int mo_ywx_module_cert_name = 0x7f0f0091;
  public static final int mo_ywx_module_cert_sex = 0x7f0f0092;
  public static final int mo_ywx_module_cert_time_end = 0x7f0f0093;
  public static final int mo_ywx_module_cert_time_start = 0x7f0f0094;
  public static final int mo_ywx_module_cert_type = 0x7f0f0095;
  public static final int mo_ywx_module_cert_unit = 0x7f0f0096;
  public static final int mtrl_chip_close_icon_content_description = 0x7f0f0097;
  /**
   * Index 0x98 is 152 in decimal.
   */
  public static final int n_seconds_send = 0x7f0f0098;
  public static final int new_folder = 0x7f0f0099;
  public static final int new_splash_need_permission = 0x7f0f009a;
  public static final int password_toggle_content_description = 0x7f0f009b;
  /**
   * The path_password_ keys, 0x9c to 0x9f, are string resources, so getString returns their stored
   * text.
   */
  public static final int path_password_eye = 0x7f0f009c;
  public static final int path_password_eye_mask_strike_through = 0x7f0f009d;
  public static final int path_password_eye_mask_visible = 0x7f0f009e;
  public static final int path_password_strike_through = 0x7f0f009f;
  public static final int please_open_storage_permission = 0x7f0f00a0;
  public static final int please_wait = 0x7f0f00a1;
  public static final int privacy_service = 0x7f0f00a2;
  public static final int push_cat_body = 0x7f0f00a3;
  public static final int push_cat_head = 0x7f0f00a4;
  public static final int reply_send = 0x7f0f00a5;
  public static final int search_menu_title = 0x7f0f00a6;
  public static final int service_agreement = 0x7f0f00a7;
  /**
   * The srl_ keys span 0xa8 to 0xb8, 17 entries. Name sorting groups them into component, content,
   * footer and header runs.
   */
  public static final int srl_component_falsify = 0x7f0f00a8;
  public static final int srl_content_empty = 0x7f0f00a9;
  public static final int srl_footer_failed = 0x7f0f00aa;
  public static final int srl_footer_finish = 0x7f0f00ab;
  public static final int srl_footer_loading = 0x7f0f00ac;
  public static final int srl_footer_nothing = 0x7f0f00ad;
  public static final int srl_footer_pulling = 0x7f0f00ae;
  public static final int srl_footer_refreshing = 0x7f0f00af;
  public static final int srl_footer_release = 0x7f0f00b0;
  public static final int srl_header_failed = 0x7f0f00b1;
  public static final int srl_header_finish = 0x7f0f00b2;
  public static final int srl_header_loading = 0x7f0f00b3;
  public static final int srl_header_pulling = 0x7f0f00b4;
  public static final int srl_header_refreshing = 0x7f0f00b5;
  public static final int srl_header_release = 0x7f0f00b6;
  public static final int srl_header_secondary = 0x7f0f00b7;
  public static final int srl_header_update = 0x7f0f00b8;
  public static final int status_bar_notification_info_overflow = 0x7f0f00b9;
  public static final int storage_permission_name = 0x7f0f00ba;
  /**
   * The str_ keys take 0xbb to 0xc9, 15 entries. A key like
   * str_ca_authentication_contract_lock_linkurl is still just a string ID whose text is read with
   * getString.
   */
  public static final int str_ca_authentication_content = 0x7f0f00bb;
  public static final int str_ca_authentication_contract_lock_content = 0x7f0f00bc;
  public static final int str_ca_authentication_contract_lock_linkurl = 0x7f0f00bd;
  public static final int str_ca_authentication_contract_lock_toast = 0x7f0f00be;
  public static final int str_ca_authentication_got_it = 0x7f0f00bf;
  public static final int str_ca_authentication_ok = 0x7f0f00c0;
  public static final int str_ca_authentication_title = 0x7f0f00c1;
  /**
   * The four str_dialog_ca_fail_ keys sort as call_phone, cancel, content, title, which fixes IDs
   * 0xc2 to 0xc5.
   */
  public static final int str_dialog_ca_fail_call_phone = 0x7f0f00c2;
  public static final int str_dialog_ca_fail_cancel = 0x7f0f00c3;
  public static final int str_dialog_ca_fail_content = 0x7f0f00c4;
  public static final int str_dialog_ca_fail_title = 0x7f0f00c5;
  public static final int str_fadada_authentication_content = 0x7f0f00c6;
  public static final int str_fadada_authentication_ok = 0x7f0f00c7;
  public static final int str_pause_dialog_content = 0x7f0f00c8;
  public static final int str_splash_des = 0x7f0f00c9;
  public static final int system_default_channel = 0x7f0f00ca;
  /**
   * The text_ keys run from 0xcb to 0xd6, 12 entries.
   */
  public static final int text_authentication = 0x7f0f00cb;
  public static final int text_code = 0x7f0f00cc;
  public static final int text_hotline = 0x7f0f00cd;
  public static final int text_login = 0x7f0f00ce;
  public static final int text_logout = 0x7f0f00cf;
  public static final int text_phone = 0x7f0f00d0;
  public static final int text_picture_code = 0x7f0f00d1;
  public static final int text_pw = 0x7f0f00d2;
  public static final int text_send_code = 0x7f0f00d3;
  public static final int text_service = 0x7f0f00d4;
  public static final int text_setting = 0x7f0f00d5;
  public static final int text_version = 0x7f0f00d6;
  public static final int title_mine = 0x7f0f00d7;
  public static final int tv_commit = 0x7f0f00d8;
  public static final int tv_name = 0x7f0f00d9;
  public static final int tv_register = 0x7f0f00da;
  /**
   * The upsdk_ block covers 0xdb to 0xf2, 24 entries in name order.
   */
  public static final int upsdk_app_download_info_new = 0x7f0f00db;
  public static final int upsdk_app_download_installing = 0x7f0f00dc;
  public static final int upsdk_app_size = 0x7f0f00dd;
  public static final int upsdk_app_version = 0x7f0f00de;
  public static final int upsdk_appstore_install = 0x7f0f00df;
  public static final int upsdk_apptouch_store_url = 0x7f0f00e0;
  public static final int upsdk_cancel = 0x7f0f00e1;
  public static final int upsdk_checking_update_prompt = 0x7f0f00e2;
  public static final int upsdk_choice_update = 0x7f0f00e3;
  public static final int upsdk_detail = 0x7f0f00e4;
  public static final int upsdk_getting_message_fail_prompt_toast = 0x7f0f00e5;
  public static final int upsdk_mobile_dld_warn = 0x7f0f00e6;
  public static final int upsdk_no_available_network_prompt_toast = 0x7f0f00e7;
  public static final int upsdk_ota_app_name = 0x7f0f00e8;
  public static final int upsdk_ota_cancel = 0x7f0f00e9;
  public static final int upsdk_ota_force_cancel_new = 0x7f0f00ea;
  public static final int upsdk_ota_notify_updatebtn = 0x7f0f00eb;
  public static final int upsdk_ota_title = 0x7f0f00ec;
  public static final int upsdk_storage_utils = 0x7f0f00ed;
  public static final int upsdk_store_url = 0x7f0f00ee;
  public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 0x7f0f00ef;
  public static final int upsdk_third_app_dl_install_failed = 0x7f0f00f0;
  public static final int upsdk_third_app_dl_sure_cancel_download = 0x7f0f00f1;
  public static final int upsdk_update_check_no_new_version = 0x7f0f00f2;
  /**
   * The six ywq_remember_ keys occupy 0xf3 to 0xf8.
   */
  public static final int ywq_remember_day_one = 0x7f0f00f3;
  public static final int ywq_remember_day_seven = 0x7f0f00f4;
  public static final int ywq_remember_not_tip = 0x7f0f00f5;
  public static final int ywq_remember_remember = 0x7f0f00f6;
  public static final int ywq_remember_sure = 0x7f0f00f7;
  /**
   * This last ID, 0x7f0f00f8, has entry index 248, so the table spans 249 string entries from
   * index 0 to 248.
   */
  public static final int ywq_remember_title = 0x7f0f00f8;

  /**
   * Private, so no instance can be created, and all access goes through the static fields.
   */
  private R$string() {}
}
