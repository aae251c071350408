/*
 * Declares one final holder class of 431 public static final int constants, each a distinct
 * identifier value that other code reads as a plain number through R$id.NAME. There is no logic,
 * no state that changes and no required call order: the fields are compile-time constants, so Java
 * copies each value into every class that reads it when that class is compiled. The values run
 * from 0x7f090ad0 in steps of one, in the order the fields appear. Two fields never share a value.
 */
package com.melnorix.mktapp;

/**
 * The class is final and its constructor is private, so it can be neither subclassed nor
 * instantiated from outside, and its only use is reading the static fields. Because every field is
 * a constant expression, any field can serve as a case label in a switch. If two fields ever held
 * the same value, a switch listing both would fail to compile with a duplicate label. Editing a
 * value here changes only classes compiled afterwards, because earlier-compiled readers keep the
 * inlined number.
 */
public final class R$id {
  /**
   * This is the lowest value in the class. Each later field is exactly one higher than the field
   * before it, so the field at zero-based position k holds 0x7f090ad0 + k. For example, the field
   * at position 3, udesk_check_box, holds 0x7f090ad3. In decimal this first value is 2131296256 +
   * 2768 = 2131299024.
   */
  public static final int udesk_cancel = 0x7f090ad0;
  
  public static final int udesk_change_status_info = 0x7f090ad1;
  
  public static final int udesk_check = 0x7f090ad2;
  
  /**
   * The names udesk_check_box and udesk_checkbox differ only by an underscore, yet they are
   * separate constants with separate values, 0x7f090ad3 and 0x7f090ad4. A lookup by one will never
   * match an element registered under the other.
   */
  public static final int udesk_check_box = 0x7f090ad3;
  
  public static final int udesk_checkbox = 0x7f090ad4;
  
  public static final int udesk_clear = 0x7f090ad5;
  
  public static final int udesk_close = 0x7f090ad6;
  
  public static final int udesk_commit_root = 0x7f090ad7;
  
  public static final int udesk_confirm_pop_content = 0x7f090ad8;
  
  public static final int udesk_confirm_pop_negative = 0x7f090ad9;
  
  public static final int udesk_confirm_pop_panel = 0x7f090ada;
  
  public static final int udesk_confirm_pop_positive = 0x7f090adb;
  
  /**
   * The udesk_container_ names sit next to each other and take the 15 consecutive values
   * 0x7f090adc through 0x7f090aea. That adjacency comes only from the order of the declarations,
   * and no code here guarantees it.
   */
  public static final int udesk_container_audio = 0x7f090adc;
  
  public static final int udesk_container_classify = 0x7f090add;
  
  public static final int udesk_container_file = 0x7f090ade;
  
  public static final int udesk_container_flow = 0x7f090adf;
  
  public static final int udesk_container_img = 0x7f090ae0;
  
  public static final int udesk_container_img_txt = 0x7f090ae1;
  
  public static final int udesk_container_leaveMsg = 0x7f090ae2;
  
  public static final int udesk_container_link = 0x7f090ae3;
  
  public static final int udesk_container_reply_product = 0x7f090ae4;
  
  public static final int udesk_container_rich = 0x7f090ae5;
  
  public static final int udesk_container_smallvideo = 0x7f090ae6;
  
  public static final int udesk_container_struct = 0x7f090ae7;
  
  public static final int udesk_container_table = 0x7f090ae8;
  
  public static final int udesk_container_txt = 0x7f090ae9;
  
  public static final int udesk_container_video = 0x7f090aea;
  
  /**
   * From here the values continue in declaration order. udesk_content is at position 27, so it
   * holds 0x7f090ad0 + 0x1b = 0x7f090aeb.
   */
  public static final int udesk_content = 0x7f090aeb;
  
  public static final int udesk_content_ll = 0x7f090aec;
  
  public static final int udesk_conversation = 0x7f090aed;
  
  public static final int udesk_demo_activity = 0x7f090aee;
  
  public static final int udesk_duration = 0x7f090aef;
  
  public static final int udesk_edit = 0x7f090af0;
  
  public static final int udesk_emoji_img = 0x7f090af1;
  
  public static final int udesk_emoji_picture = 0x7f090af2;
  
  public static final int udesk_emotion_view = 0x7f090af3;
  
  public static final int udesk_event = 0x7f090af4;
  
  public static final int udesk_express_img = 0x7f090af5;
  
  public static final int udesk_express_root = 0x7f090af6;
  
  public static final int udesk_file_name = 0x7f090af7;
  
  public static final int udesk_file_operater = 0x7f090af8;
  
  public static final int udesk_file_size = 0x7f090af9;
  
  public static final int udesk_file_view = 0x7f090afa;
  
  public static final int udesk_fragment_container = 0x7f090afb;
  
  public static final int udesk_get_more_progress = 0x7f090afc;
  
  public static final int udesk_get_more_tips = 0x7f090afd;
  
  public static final int udesk_help_content_webview = 0x7f090afe;
  
  /**
   * This is the last value below 0x7f090b00. The next field rolls the low digits from 0x0aff to
   * 0x0b00, which is still a step of exactly one.
   */
  public static final int udesk_helper_list = 0x7f090aff;
  
  /**
   * udesk_helper_search is at position 48, so its value is 0x7f090ad0 + 0x30 = 0x7f090b00.
   */
  public static final int udesk_helper_search = 0x7f090b00;
  
  public static final int udesk_helper_search_button = 0x7f090b01;
  
  public static final int udesk_helper_search_input = 0x7f090b02;
  
  public static final int udesk_im_commondity_link = 0x7f090b03;
  
  public static final int udesk_im_commondity_subtitle = 0x7f090b04;
  
  public static final int udesk_im_commondity_thumbnail = 0x7f090b05;
  
  public static final int udesk_im_commondity_title = 0x7f090b06;
  
  public static final int udesk_im_content = 0x7f090b07;
  
  public static final int udesk_im_image = 0x7f090b08;
  
  public static final int udesk_im_img_txt_des = 0x7f090b09;
  
  public static final int udesk_im_img_txt_img = 0x7f090b0a;
  
  public static final int udesk_im_img_txt_title = 0x7f090b0b;
  
  public static final int udesk_im_item_record_duration = 0x7f090b0c;
  
  public static final int udesk_im_item_record_play = 0x7f090b0d;
  
  public static final int udesk_im_ll_ok = 0x7f090b0e;
  
  public static final int udesk_im_smallvideo_image = 0x7f090b0f;
  
  public static final int udesk_im_wait = 0x7f090b10;
  
  public static final int udesk_image = 0x7f090b11;
  
  public static final int udesk_image_close = 0x7f090b12;
  
  public static final int udesk_img_audio = 0x7f090b13;
  
  public static final int udesk_img_fold = 0x7f090b14;
  
  public static final int udesk_img_text_top = 0x7f090b15;
  
  public static final int udesk_info_one = 0x7f090b16;
  
  public static final int udesk_info_three = 0x7f090b17;
  
  public static final int udesk_info_two = 0x7f090b18;
  
  public static final int udesk_item_audio = 0x7f090b19;
  
  public static final int udesk_item_event = 0x7f090b1a;
  
  public static final int udesk_item_flow = 0x7f090b1b;
  
  public static final int udesk_item_img = 0x7f090b1c;
  
  public static final int udesk_item_img_text = 0x7f090b1d;
  
  public static final int udesk_item_leave_msg = 0x7f090b1e;
  
  public static final int udesk_item_link = 0x7f090b1f;
  
  public static final int udesk_item_location = 0x7f090b20;
  
  public static final int udesk_item_news = 0x7f090b21;
  
  public static final int udesk_item_product = 0x7f090b22;
  
  public static final int udesk_item_queue = 0x7f090b23;
  
  public static final int udesk_item_redirect = 0x7f090b24;
  
  public static final int udesk_item_reply_product = 0x7f090b25;
  
  public static final int udesk_item_rich = 0x7f090b26;
  
  public static final int udesk_item_smallvideo = 0x7f090b27;
  
  public static final int udesk_item_struct = 0x7f090b28;
  
  public static final int udesk_item_struct_table = 0x7f090b29;
  
  public static final int udesk_item_template_msg = 0x7f090b2a;
  
  public static final int udesk_item_txt = 0x7f090b2b;
  
  public static final int udesk_item_video = 0x7f090b2c;
  
  /**
   * Readers must spell each identifier exactly as declared, since Java matches field names
   * character for character and case-sensitively. This applies to names such as udesk_iv_cancle
   * here and udesk_must_reamrk_tips below.
   */
  public static final int udesk_iv_cancle = 0x7f090b2d;
  
  public static final int udesk_iv_head = 0x7f090b2e;
  
  public static final int udesk_iv_photo = 0x7f090b2f;
  
  public static final int udesk_iv_picture = 0x7f090b30;
  
  public static final int udesk_iv_status = 0x7f090b31;
  
  public static final int udesk_leave_msg = 0x7f090b32;
  
  public static final int udesk_leaveing_msg = 0x7f090b33;
  
  public static final int udesk_link_img = 0x7f090b34;
  
  public static final int udesk_link_title = 0x7f090b35;
  
  public static final int udesk_listviewcontain_view = 0x7f090b36;
  
  public static final int udesk_ll_body = 0x7f090b37;
  
  public static final int udesk_ll_head = 0x7f090b38;
  
  public static final int udesk_loading = 0x7f090b39;
  
  public static final int udesk_loading_txt = 0x7f090b3a;
  
  public static final int udesk_location_image = 0x7f090b3b;
  
  public static final int udesk_mic = 0x7f090b3c;
  
  public static final int udesk_more_img = 0x7f090b3d;
  
  public static final int udesk_more_layout = 0x7f090b3e;
  
  public static final int udesk_multi_horizontal_item = 0x7f090b3f;
  
  /**
   * Same spelling rule as above. A reference under any other spelling is a compile error rather
   * than a lookup that fails at runtime.
   */
  public static final int udesk_must_reamrk_tips = 0x7f090b40;
  
  public static final int udesk_name = 0x7f090b41;
  
  public static final int udesk_navi_may_search_fail = 0x7f090b42;
  
  public static final int udesk_navi_to_im = 0x7f090b43;
  
  public static final int udesk_news = 0x7f090b44;
  
  public static final int udesk_nick_name = 0x7f090b45;
  
  public static final int udesk_options_listview = 0x7f090b46;
  
  public static final int udesk_original_photos = 0x7f090b47;
  
  public static final int udesk_panel_zoom_imageview = 0x7f090b48;
  
  public static final int udesk_picture_recycler = 0x7f090b49;
  
  public static final int udesk_pre = 0x7f090b4a;
  
  public static final int udesk_precent = 0x7f090b4b;
  
  public static final int udesk_press_speak = 0x7f090b4c;
  
  public static final int udesk_product_icon = 0x7f090b4d;
  
  public static final int udesk_product_img = 0x7f090b4e;
  
  public static final int udesk_product_mid = 0x7f090b4f;
  
  public static final int udesk_product_msg = 0x7f090b50;
  
  public static final int udesk_progress = 0x7f090b51;
  
  public static final int udesk_progressbar = 0x7f090b52;
  
  public static final int udesk_queue_context = 0x7f090b53;
  
  public static final int udesk_redirect_msg = 0x7f090b54;
  
  public static final int udesk_rejept = 0x7f090b55;
  
  public static final int udesk_rejept_img = 0x7f090b56;
  
  public static final int udesk_remark_et = 0x7f090b57;
  
  public static final int udesk_remark_rl = 0x7f090b58;
  
  public static final int udesk_retry = 0x7f090b59;
  
  public static final int udesk_rl_bottom = 0x7f090b5a;
  
  public static final int udesk_robot_img = 0x7f090b5b;
  
  public static final int udesk_robot_img_struc_brand = 0x7f090b5c;
  
  public static final int udesk_robot_item_que_classify = 0x7f090b5d;
  
  public static final int udesk_robot_item_struc_brand = 0x7f090b5e;
  
  public static final int udesk_robot_item_txt = 0x7f090b5f;
  
  public static final int udesk_robot_ll_associate = 0x7f090b60;
  
  public static final int udesk_robot_ll_struc_brand = 0x7f090b61;
  
  public static final int udesk_robot_ll_struc_brand_img = 0x7f090b62;
  
  public static final int udesk_robot_ll_struc_brand_look = 0x7f090b63;
  
  public static final int udesk_robot_ll_useful = 0x7f090b64;
  
  public static final int udesk_robot_que_group_arrow = 0x7f090b65;
  
  public static final int udesk_robot_que_group_title = 0x7f090b66;
  
  public static final int udesk_robot_rv_associate = 0x7f090b67;
  
  public static final int udesk_robot_rv_struc_brand = 0x7f090b68;
  
  public static final int udesk_robot_transfer_agent = 0x7f090b69;
  
  public static final int udesk_robot_tv = 0x7f090b6a;
  
  public static final int udesk_robot_tv_msg = 0x7f090b6b;
  
  public static final int udesk_robot_tv_que_child = 0x7f090b6c;
  
  public static final int udesk_robot_tv_que_title = 0x7f090b6d;
  
  public static final int udesk_robot_tv_recommend = 0x7f090b6e;
  
  public static final int udesk_robot_txt_struc_brand = 0x7f090b6f;
  
  public static final int udesk_robot_txt_struc_brand_title = 0x7f090b70;
  
  public static final int udesk_robot_view_struc_brand = 0x7f090b71;
  
  /**
   * udesk_root, udesk_root_view and udesk_root_view_album_items are three distinct constants,
   * 0x7f090b72 through 0x7f090b74. Sharing a prefix gives them no grouping or hierarchy.
   */
  public static final int udesk_root = 0x7f090b72;
  
  public static final int udesk_root_view = 0x7f090b73;
  
  public static final int udesk_root_view_album_items = 0x7f090b74;
  
  public static final int udesk_rv_photos = 0x7f090b75;
  
  public static final int udesk_select_checkbox = 0x7f090b76;
  
  public static final int udesk_select_folder = 0x7f090b77;
  
  public static final int udesk_send = 0x7f090b78;
  
  public static final int udesk_size = 0x7f090b79;
  
  public static final int udesk_star_img = 0x7f090b7a;
  
  public static final int udesk_status = 0x7f090b7b;
  
  public static final int udesk_struct_btn_container = 0x7f090b7c;
  
  public static final int udesk_struct_des = 0x7f090b7d;
  
  public static final int udesk_struct_img = 0x7f090b7e;
  
  public static final int udesk_struct_img_container = 0x7f090b7f;
  
  public static final int udesk_struct_table_change = 0x7f090b80;
  
  public static final int udesk_struct_table_line = 0x7f090b81;
  
  public static final int udesk_struct_table_rv = 0x7f090b82;
  
  public static final int udesk_struct_table_title = 0x7f090b83;
  
  public static final int udesk_struct_text_container = 0x7f090b84;
  
  public static final int udesk_struct_title = 0x7f090b85;
  
  public static final int udesk_subject = 0x7f090b86;
  
  public static final int udesk_survy_cancle = 0x7f090b87;
  
  public static final int udesk_survy_desc = 0x7f090b88;
  
  public static final int udesk_tag_text = 0x7f090b89;
  
  public static final int udesk_template_container = 0x7f090b8a;
  
  public static final int udesk_template_content = 0x7f090b8b;
  
  public static final int udesk_template_line = 0x7f090b8c;
  
  public static final int udesk_template_title = 0x7f090b8d;
  
  public static final int udesk_time = 0x7f090b8e;
  
  public static final int udesk_title = 0x7f090b8f;
  
  public static final int udesk_title_root = 0x7f090b90;
  
  public static final int udesk_titlebar_middle_bottom = 0x7f090b91;
  
  public static final int udesk_titlebar_middle_linear = 0x7f090b92;
  
  public static final int udesk_titlebar_middle_top = 0x7f090b93;
  
  public static final int udesk_titlebar_right = 0x7f090b94;
  
  public static final int udesk_titlebar_right_linear = 0x7f090b95;
  
  public static final int udesk_transfer_agent = 0x7f090b96;
  
  public static final int udesk_tv_flow = 0x7f090b97;
  
  public static final int udesk_tv_fold = 0x7f090b98;
  
  public static final int udesk_tv_msg = 0x7f090b99;
  
  public static final int udesk_tv_rich_msg = 0x7f090b9a;
  
  public static final int udesk_tv_time = 0x7f090b9b;
  
  public static final int udesk_useful = 0x7f090b9c;
  
  public static final int udesk_useless = 0x7f090b9d;
  
  public static final int udesk_v_selector = 0x7f090b9e;
  
  public static final int udesk_video_msg = 0x7f090b9f;
  
  public static final int udesk_video_view = 0x7f090ba0;
  
  public static final int udesk_view_struc_list_brand = 0x7f090ba1;
  
  public static final int udesk_view_struc_table_brand = 0x7f090ba2;
  
  public static final int udesk_wait = 0x7f090ba3;
  
  public static final int udesk_webview_root = 0x7f090ba4;
  
  public static final int udesk_xphoto_view = 0x7f090ba5;
  
  public static final int udesk_zoom_imageview = 0x7f090ba6;
  
  public static final int udesk_zoom_save = 0x7f090ba7;
  
  /**
   * udesktitlebar has no underscore after the prefix but is an ordinary field like the rest. It
   * takes 0x7f090ba8, the value right after udesk_zoom_save.
   */
  public static final int udesktitlebar = 0x7f090ba8;
  
  public static final int udesl_robot_rl_fold = 0x7f090ba9;
  
  /**
   * The udesk_ names end at 0x7f090ba9, and the numbering carries on unbroken into unrelated
   * names. The value gives no hint of where a name group begins or ends.
   */
  public static final int unchecked = 0x7f090baa;
  
  public static final int underline = 0x7f090bab;
  
  public static final int uniform = 0x7f090bac;
  
  public static final int unit = 0x7f090bad;
  
  public static final int unlabeled = 0x7f090bae;
  
  public static final int up = 0x7f090baf;
  
  /**
   * update_layout1 through update_layout4 hold 0x7f090bb0 through 0x7f090bb3, so update_layout1 +
   * 2 equals update_layout3 numerically. That arithmetic holds only because these four
   * declarations sit next to each other.
   */
  public static final int update_layout1 = 0x7f090bb0;
  
  public static final int update_layout2 = 0x7f090bb1;
  
  public static final int update_layout3 = 0x7f090bb2;
  
  public static final int update_layout4 = 0x7f090bb3;
  
  public static final int upload_back_layout = 0x7f090bb4;
  
  public static final int upload_content_1 = 0x7f090bb5;
  
  public static final int upload_content_2 = 0x7f090bb6;
  
  public static final int upload_part = 0x7f090bb7;
  
  public static final int useLogo = 0x7f090bb8;
  
  public static final int use_coupon_layout = 0x7f090bb9;
  
  public static final int use_coupon_title = 0x7f090bba;
  
  /**
   * Names mix camelCase and snake_case. Ordering by value follows declaration order, so
   * userBackInfoFragment1 (0x7f090bbb) comes before user_btn (0x7f090bc0) in value.
   */
  public static final int userBackInfoFragment1 = 0x7f090bbb;
  
  public static final int userBackInfoFragment2 = 0x7f090bbc;
  
  public static final int userBackListFragment = 0x7f090bbd;
  
  public static final int userCardFragment1 = 0x7f090bbe;
  
  public static final int userInfoInputFragment = 0x7f090bbf;
  
  /**
   * user_btn through user_view_layout run from 0x7f090bc0 to 0x7f090bd4, 21 consecutive values.
   */
  public static final int user_btn = 0x7f090bc0;
  
  public static final int user_check_value = 0x7f090bc1;
  
  public static final int user_content_layout = 0x7f090bc2;
  
  public static final int user_divider = 0x7f090bc3;
  
  public static final int user_icon = 0x7f090bc4;
  
  public static final int user_info_layout = 0x7f090bc5;
  
  public static final int user_info_result_layout = 0x7f090bc6;
  
  public static final int user_info_view = 0x7f090bc7;
  
  public static final int user_layout = 0x7f090bc8;
  
  public static final int user_level_icon = 0x7f090bc9;
  
  public static final int user_login_layout = 0x7f090bca;
  
  public static final int user_login_text = 0x7f090bcb;
  
  public static final int user_login_tips = 0x7f090bcc;
  
  public static final int user_points = 0x7f090bcd;
  
  public static final int user_points_usd = 0x7f090bce;
  
  public static final int user_points_value = 0x7f090bcf;
  
  public static final int user_task_layout = 0x7f090bd0;
  
  public static final int user_title = 0x7f090bd1;
  
  public static final int user_type_level = 0x7f090bd2;
  
  public static final int user_type_rule = 0x7f090bd3;
  
  public static final int user_view_layout = 0x7f090bd4;
  
  public static final int userhelp_page = 0x7f090bd5;
  
  public static final int userinfo_layout = 0x7f090bd6;
  
  public static final int username_content_clean = 0x7f090bd7;
  
  public static final int username_layout = 0x7f090bd8;
  
  public static final int v_address = 0x7f090bd9;
  
  public static final int v_bg = 0x7f090bda;
  
  public static final int v_btn1 = 0x7f090bdb;
  
  public static final int v_btn2 = 0x7f090bdc;
  
  public static final int v_btn3 = 0x7f090bdd;
  
  public static final int v_btn4 = 0x7f090bde;
  
  public static final int v_count_time = 0x7f090bdf;
  
  public static final int v_count_time2 = 0x7f090be0;
  
  public static final int v_count_tips = 0x7f090be1;
  
  /**
   * valid_now_button is at position 274 = 0x112, giving 0x7f090ad0 + 0x112 = 0x7f090be2.
   */
  public static final int valid_now_button = 0x7f090be2;
  
  public static final int value_day = 0x7f090be3;
  
  public static final int value_hour = 0x7f090be4;
  
  public static final int value_min5 = 0x7f090be5;
  
  public static final int value_second_view = 0x7f090be6;
  
  public static final int value_view = 0x7f090be7;
  
  public static final int verify_content_part = 0x7f090be8;
  
  public static final int version_list = 0x7f090be9;
  
  public static final int vertical = 0x7f090bea;
  
  public static final int viceAnim = 0x7f090beb;
  
  public static final int vice_chart_view = 0x7f090bec;
  
  public static final int video_img = 0x7f090bed;
  
  public static final int video_preview = 0x7f090bee;
  
  public static final int video_receive_view = 0x7f090bef;
  
  public static final int video_tip = 0x7f090bf0;
  
  public static final int video_upload_bar = 0x7f090bf1;
  
  public static final int video_view = 0x7f090bf2;
  
  /**
   * A field named simply view is legal and clashes with nothing, because this class declares no
   * other member of that name. It holds 0x7f090bf3.
   */
  public static final int view = 0x7f090bf3;
  
  public static final int viewAnswersSelect = 0x7f090bf4;
  
  public static final int viewExpiredSelect = 0x7f090bf5;
  
  public static final int viewMyQuestionSelect = 0x7f090bf6;
  
  public static final int viewSelect1 = 0x7f090bf7;
  
  public static final int viewSelect3 = 0x7f090bf8;
  
  public static final int viewSelect4 = 0x7f090bf9;
  
  public static final int viewTimeSelect = 0x7f090bfa;
  
  public static final int viewUnusedSelect = 0x7f090bfb;
  
  public static final int viewUsedSelect = 0x7f090bfc;
  
  public static final int view_all_pro_name = 0x7f090bfd;
  
  public static final int view_all_pro_name_layout = 0x7f090bfe;
  
  /**
   * view_all_pro_under holds 0x7f090bff. The next field, view_btn1, rolls over to 0x7f090c00.
   */
  public static final int view_all_pro_under = 0x7f090bff;
  
  public static final int view_btn1 = 0x7f090c00;
  
  public static final int view_btn2 = 0x7f090c01;
  
  public static final int view_btn3 = 0x7f090c02;
  
  public static final int view_btn4 = 0x7f090c03;
  
  public static final int view_calendar = 0x7f090c04;
  
  public static final int view_date_tab_new = 0x7f090c05;
  
  public static final int view_divide = 0x7f090c06;
  
  public static final int view_divider = 0x7f090c07;
  
  public static final int view_id = 0x7f090c08;
  
  public static final int view_index = 0x7f090c09;
  
  public static final int view_message = 0x7f090c0a;
  
  public static final int view_offset_helper = 0x7f090c0b;
  
  public static final int view_page = 0x7f090c0c;
  
  /**
   * view_pager (0x7f090c0d) and viewpager further down (0x7f090c16) are different constants, so
   * code that uses one cannot find an element tagged with the other.
   */
  public static final int view_pager = 0x7f090c0d;
  
  public static final int view_position = 0x7f090c0e;
  
  public static final int view_second_bottom = 0x7f090c0f;
  
  public static final int view_second_top = 0x7f090c10;
  
  public static final int view_stub_change = 0x7f090c11;
  
  public static final int view_tips = 0x7f090c12;
  
  /**
   * The three view_tree_ constants take 0x7f090c13 to 0x7f090c15. Like every field here, they are
   * just int values. Any meaning comes from the code that passes them to the platform, for example
   * as keys in View.setTag(int, Object).
   */
  public static final int view_tree_lifecycle_owner = 0x7f090c13;
  
  public static final int view_tree_saved_state_registry_owner = 0x7f090c14;
  
  public static final int view_tree_view_model_store_owner = 0x7f090c15;
  
  public static final int viewpager = 0x7f090c16;
  
  public static final int viewpager_self = 0x7f090c17;
  
  public static final int visible = 0x7f090c18;
  
  public static final int visible_removing_fragment_view_tag = 0x7f090c19;
  
  public static final int volumeTitle = 0x7f090c1a;
  
  public static final int vpEmotioin = 0x7f090c1b;
  
  public static final int vp_images = 0x7f090c1c;
  
  public static final int vt_money = 0x7f090c1d;
  
  public static final int wallet_auto_layout = 0x7f090c1e;
  
  public static final int warn_set = 0x7f090c1f;
  
  public static final int warn_set1 = 0x7f090c20;
  
  public static final int warn_type_layout = 0x7f090c21;
  
  public static final int warn_type_message = 0x7f090c22;
  
  public static final int warn_type_push = 0x7f090c23;
  
  public static final int warn_type_tel = 0x7f090c24;
  
  public static final int warn_view = 0x7f090c25;
  
  public static final int warning_position_type1 = 0x7f090c26;
  
  public static final int warning_position_type2 = 0x7f090c27;
  
  public static final int warning_view_position = 0x7f090c28;
  
  public static final int warning_view_price = 0x7f090c29;
  
  public static final int warp_title_bar_line = 0x7f090c2a;
  
  public static final int warp_title_bar_menu = 0x7f090c2b;
  
  public static final int warp_title_bar_txt = 0x7f090c2c;
  
  public static final int wave1_view = 0x7f090c2d;
  
  public static final int webBackImage = 0x7f090c2e;
  
  public static final int webProgressbar = 0x7f090c2f;
  
  /**
   * web_view and webview are adjacent but distinct, 0x7f090c30 and 0x7f090c31.
   */
  public static final int web_view = 0x7f090c30;
  
  public static final int webview = 0x7f090c31;
  
  public static final int wednesday = 0x7f090c32;
  
  public static final int week = 0x7f090c33;
  
  public static final int week_recycle_view = 0x7f090c34;
  
  public static final int week_value = 0x7f090c35;
  
  public static final int welacome_layout = 0x7f090c36;
  
  public static final int wfgj_bottom_navigation = 0x7f090c37;
  
  public static final int win_price1 = 0x7f090c38;
  
  public static final int win_price2 = 0x7f090c39;
  
  public static final int withText = 0x7f090c3a;
  
  public static final int withinBounds = 0x7f090c3b;
  
  /**
   * wrap and wrap_content are ordinary identifier constants, 0x7f090c3c and 0x7f090c3d. Like every
   * field in this class, they are unrelated to any layout size value.
   */
  public static final int wrap = 0x7f090c3c;
  
  public static final int wrap_content = 0x7f090c3d;
  
  public static final int wvPopwin = 0x7f090c3e;
  
  public static final int wv_content = 0x7f090c3f;
  
  public static final int wv_trade_forced_supplement = 0x7f090c40;
  
  /**
   * The xhsb_ fields form the longest run after the udesk_ group: 31 consecutive values from
   * 0x7f090c41 (position 369) to 0x7f090c5f (position 399).
   */
  public static final int xhsb_default_header = 0x7f090c41;
  
  public static final int xhsb_default_spinner = 0x7f090c42;
  
  public static final int xhsb_forget_mobile_input = 0x7f090c43;
  
  public static final int xhsb_forget_mobile_part = 0x7f090c44;
  
  public static final int xhsb_forget_pin_input = 0x7f090c45;
  
  public static final int xhsb_forget_send_pin = 0x7f090c46;
  
  public static final int xhsb_login_agreement_checkbox = 0x7f090c47;
  
  public static final int xhsb_login_mobile_input = 0x7f090c48;
  
  public static final int xhsb_login_mobile_part = 0x7f090c49;
  
  public static final int xhsb_login_password_input = 0x7f090c4a;
  
  public static final int xhsb_login_password_part = 0x7f090c4b;
  
  public static final int xhsb_login_password_show = 0x7f090c4c;
  
  public static final int xhsb_login_submit_btn = 0x7f090c4d;
  
  public static final int xhsb_login_submit_part = 0x7f090c4e;
  
  public static final int xhsb_register_agreement_checkbox = 0x7f090c4f;
  
  public static final int xhsb_register_mobile_input = 0x7f090c50;
  
  public static final int xhsb_register_mobile_part = 0x7f090c51;
  
  public static final int xhsb_register_password_input = 0x7f090c52;
  
  public static final int xhsb_register_password_part = 0x7f090c53;
  
  public static final int xhsb_register_password_show = 0x7f090c54;
  
  public static final int xhsb_register_pin_divider = 0x7f090c55;
  
  public static final int xhsb_register_pin_input = 0x7f090c56;
  
  public static final int xhsb_register_pin_part = 0x7f090c57;
  
  public static final int xhsb_register_send_pin = 0x7f090c58;
  
  public static final int xhsb_register_submit_btn = 0x7f090c59;
  
  public static final int xhsb_register_submit_part = 0x7f090c5a;
  
  public static final int xhsb_reset_first_password_eye = 0x7f090c5b;
  
  public static final int xhsb_reset_first_password_input = 0x7f090c5c;
  
  public static final int xhsb_reset_first_password_part = 0x7f090c5d;
  
  public static final int xhsb_reset_second_password_eye = 0x7f090c5e;
  
  public static final int xhsb_reset_second_password_input = 0x7f090c5f;
  
  /**
   * The xlistview_ fields take the eight values 0x7f090c60 through 0x7f090c67.
   */
  public static final int xlistview_footer_content = 0x7f090c60;
  
  public static final int xlistview_footer_hint_textview = 0x7f090c61;
  
  public static final int xlistview_footer_progressbar = 0x7f090c62;
  
  public static final int xlistview_header_arrow = 0x7f090c63;
  
  public static final int xlistview_header_hint_textview = 0x7f090c64;
  
  public static final int xlistview_header_progressbar = 0x7f090c65;
  
  public static final int xlistview_header_text = 0x7f090c66;
  
  public static final int xlistview_header_time = 0x7f090c67;
  
  public static final int xrHistoryContent = 0x7f090c68;
  
  public static final int year = 0x7f090c69;
  
  public static final int yjgt_date_picker = 0x7f090c6a;
  
  /**
   * alteto_default_header breaks alphabetical order, yet its value 0x7f090c6b still follows
   * yjgt_date_picker at 0x7f090c6a. Values track declaration order, not name order, so sorting
   * fields by name does not sort them by value.
   */
  public static final int alteto_default_header = 0x7f090c6b;
  
  public static final int zero_corner_chip = 0x7f090c6c;
  
  public static final int zldg_default_back = 0x7f090c6d;
  
  public static final int zldg_default_header = 0x7f090c6e;
  
  public static final int zldg_default_header_view = 0x7f090c6f;
  
  public static final int zldg_default_icon = 0x7f090c70;
  
  public static final int zldg_default_title = 0x7f090c71;
  
  /**
   * The zxing_ fields take the final 13 values, 0x7f090c72 through 0x7f090c7e.
   */
  public static final int zxing_back_button = 0x7f090c72;
  
  public static final int zxing_barcode_scanner = 0x7f090c73;
  
  public static final int zxing_barcode_surface = 0x7f090c74;
  
  public static final int zxing_camera_closed = 0x7f090c75;
  
  public static final int zxing_camera_error = 0x7f090c76;
  
  public static final int zxing_decode = 0x7f090c77;
  
  public static final int zxing_decode_failed = 0x7f090c78;
  
  public static final int zxing_decode_succeeded = 0x7f090c79;
  
  public static final int zxing_possible_result_points = 0x7f090c7a;
  
  public static final int zxing_preview_failed = 0x7f090c7b;
  
  public static final int zxing_prewiew_size_ready = 0x7f090c7c;
  
  public static final int zxing_status_view = 0x7f090c7d;
  
  /**
   * This is the highest value in the class, 0x7f090ad0 + 430 = 0x7f090c7e, so the 431 fields fill
   * 0x7f090ad0 to 0x7f090c7e with no gaps. All values stay below 0x7fffffff, so they are positive
   * ints and compare the same way as signed or as hex. A new field added after this one would take
   * 0x7f090c7f only if numbering continued this pattern; nothing in this class enforces that.
   */
  public static final int zxing_viewfinder_view = 0x7f090c7e;
  
  /**
   * The private no-argument constructor suppresses the default public one, so no code outside this
   * class can create an instance. The fields are read statically, so no instance is needed.
   */
  private R$id() {}
}
