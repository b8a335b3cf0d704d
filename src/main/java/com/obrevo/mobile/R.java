package com.obrevo.mobile;

public final class R {
    public static final class array {
        public static final int obrevo_game_definition_array =
                com.obrevo.dialog.R.array.obrevo_game_definition_array;
        public static final int obrevo_game_list_dialog =
                com.obrevo.dialog.R.array.obrevo_game_list_dialog;
    }
    public static final class string {
        public static final int obrevo_zennorio_menu_close_gamepad =
                com.obrevo.dialog.R.string.obrevo_zennorio_menu_close_gamepad;
        public static final int obrevo_game_allot_host_error =
                com.obrevo.dialog.R.string.obrevo_game_allot_host_error;
        public static final int obrevo_game_allot_host_error1 =
                com.obrevo.dialog.R.string.obrevo_game_allot_host_error1;
        public static final int obrevo_game_allot_host_error10 =
                com.obrevo.dialog.R.string.obrevo_game_allot_host_error10;
        public static final int obrevo_game_allot_host_error11 =
                com.obrevo.dialog.R.string.obrevo_game_allot_host_error11;
        public static final int obrevo_game_allot_host_error2 =
                com.obrevo.dialog.R.string.obrevo_game_allot_host_error2;
        public static final int obrevo_game_allot_host_error3 =
                com.obrevo.dialog.R.string.obrevo_game_allot_host_error3;
        public static final int obrevo_game_allot_host_error4 =
                com.obrevo.dialog.R.string.obrevo_game_allot_host_error4;
        public static final int obrevo_game_allot_host_error5 =
                com.obrevo.dialog.R.string.obrevo_game_allot_host_error5;
        public static final int obrevo_game_allot_host_error6 =
                com.obrevo.dialog.R.string.obrevo_game_allot_host_error6;
        public static final int obrevo_game_allot_host_error7 =
                com.obrevo.dialog.R.string.obrevo_game_allot_host_error7;
        public static final int obrevo_game_allot_host_error8 =
                com.obrevo.dialog.R.string.obrevo_game_allot_host_error8;
        public static final int obrevo_game_allot_host_error9 =
                com.obrevo.dialog.R.string.obrevo_game_allot_host_error9;
        public static final int obrevo_game_allot_host_error_because =
                com.obrevo.dialog.R.string.obrevo_game_allot_host_error_because;
        public static final int obrevo_game_allot_host_error_default =
                com.obrevo.dialog.R.string.obrevo_game_allot_host_error_default;
        public static final int obrevo_game_any_key_enter =
                com.obrevo.dialog.R.string.obrevo_game_any_key_enter;
        public static final int obrevo_game_auth_success =
                com.obrevo.dialog.R.string.obrevo_game_auth_success;
        public static final int obrevo_game_auto_exit =
                com.obrevo.dialog.R.string.obrevo_game_auto_exit;
        public static final int obrevo_game_btn_cancel =
                com.obrevo.dialog.R.string.obrevo_game_btn_cancel;
        public static final int obrevo_game_btn_kaitong_level =
                com.obrevo.dialog.R.string.obrevo_game_btn_kaitong_level;
        public static final int obrevo_game_btn_leave_game =
                com.obrevo.dialog.R.string.obrevo_game_btn_leave_game;
        public static final int obrevo_game_btn_ok =
                com.obrevo.dialog.R.string.obrevo_game_btn_ok;
        public static final int obrevo_game_btn_open =
                com.obrevo.dialog.R.string.obrevo_game_btn_open;
        public static final int obrevo_game_btn_surplus_game =
                com.obrevo.dialog.R.string.obrevo_game_btn_surplus_game;
        public static final int obrevo_game_buffer_error =
                com.obrevo.dialog.R.string.obrevo_game_buffer_error;
        public static final int obrevo_game_cellent_text =
                com.obrevo.dialog.R.string.obrevo_game_cellent_text;
        public static final int obrevo_game_change =
                com.obrevo.dialog.R.string.obrevo_game_change;
        public static final int obrevo_game_connect_db_error =
                com.obrevo.dialog.R.string.obrevo_game_connect_db_error;
        public static final int obrevo_game_connect_gsm_error =
                com.obrevo.dialog.R.string.obrevo_game_connect_gsm_error;
        public static final int obrevo_game_connect_host =
                com.obrevo.dialog.R.string.obrevo_game_connect_host;
        public static final int obrevo_game_connect_host_fail =
                com.obrevo.dialog.R.string.obrevo_game_connect_host_fail;
        public static final int obrevo_game_connect_success =
                com.obrevo.dialog.R.string.obrevo_game_connect_success;
        public static final int obrevo_game_current_version =
                com.obrevo.dialog.R.string.obrevo_game_current_version;
        public static final int obrevo_game_cusompad_menu_text =
                com.obrevo.dialog.R.string.obrevo_game_cusompad_menu_text;
        public static final int obrevo_game_custompad_cancel =
                com.obrevo.dialog.R.string.obrevo_game_custompad_cancel;
        public static final int obrevo_game_custompad_default =
                com.obrevo.dialog.R.string.obrevo_game_custompad_default;
        public static final int obrevo_game_custompad_save =
                com.obrevo.dialog.R.string.obrevo_game_custompad_save;
        public static final int obrevo_game_dialog_title =
                com.obrevo.dialog.R.string.obrevo_game_dialog_title;
        public static final int obrevo_game_disconnect_error =
                com.obrevo.dialog.R.string.obrevo_game_disconnect_error;
        public static final int obrevo_game_disconnect_host =
                com.obrevo.dialog.R.string.obrevo_game_disconnect_host;
        public static final int obrevo_game_disconnect_host_throw =
                com.obrevo.dialog.R.string.obrevo_game_disconnect_host_throw;
        public static final int obrevo_game_disconnect_net =
                com.obrevo.dialog.R.string.obrevo_game_disconnect_net;
        public static final int obrevo_game_disconnect_net1 =
                com.obrevo.dialog.R.string.obrevo_game_disconnect_net1;
        public static final int obrevo_game_disconnect_title =
                com.obrevo.dialog.R.string.obrevo_game_disconnect_title;
        public static final int obrevo_game_display_ratio =
                com.obrevo.dialog.R.string.obrevo_game_display_ratio;
        public static final int obrevo_game_downlod_view_tiltle =
                com.obrevo.dialog.R.string.obrevo_game_downlod_view_tiltle;
        public static final int obrevo_game_encode_error =
                com.obrevo.dialog.R.string.obrevo_game_encode_error;
        public static final int obrevo_game_enter_any_key_to_back =
                com.obrevo.dialog.R.string.obrevo_game_enter_any_key_to_back;
        public static final int obrevo_game_enter_any_key_to_main =
                com.obrevo.dialog.R.string.obrevo_game_enter_any_key_to_main;
        public static final int obrevo_game_enter_any_key_to_retry =
                com.obrevo.dialog.R.string.obrevo_game_enter_any_key_to_retry;
        public static final int obrevo_game_forbidden =
                com.obrevo.dialog.R.string.obrevo_game_forbidden;
        public static final int obrevo_game_game_config =
                com.obrevo.dialog.R.string.obrevo_game_game_config;
        public static final int obrevo_game_game_exist_mokuai =
                com.obrevo.dialog.R.string.obrevo_game_game_exist_mokuai;
        public static final int obrevo_game_game_not_exist =
                com.obrevo.dialog.R.string.obrevo_game_game_not_exist;
        public static final int obrevo_game_game_not_found =
                com.obrevo.dialog.R.string.obrevo_game_game_not_found;
        public static final int obrevo_game_game_not_open =
                com.obrevo.dialog.R.string.obrevo_game_game_not_open;
        public static final int obrevo_game_game_proc_exit =
                com.obrevo.dialog.R.string.obrevo_game_game_proc_exit;
        public static final int obrevo_game_game_starting_tishi =
                com.obrevo.dialog.R.string.obrevo_game_game_starting_tishi;
        public static final int obrevo_game_game_time_lack =
                com.obrevo.dialog.R.string.obrevo_game_game_time_lack;
        public static final int obrevo_game_get_data_error =
                com.obrevo.dialog.R.string.obrevo_game_get_data_error;
        public static final int obrevo_game_get_game =
                com.obrevo.dialog.R.string.obrevo_game_get_game;
        public static final int obrevo_game_host_decline_login =
                com.obrevo.dialog.R.string.obrevo_game_host_decline_login;
        public static final int obrevo_game_host_is_user =
                com.obrevo.dialog.R.string.obrevo_game_host_is_user;
        public static final int obrevo_game_ingameprompt =
                com.obrevo.dialog.R.string.obrevo_game_ingameprompt;
        public static final int obrevo_game_init_io =
                com.obrevo.dialog.R.string.obrevo_game_init_io;
        public static final int obrevo_game_invalid_login =
                com.obrevo.dialog.R.string.obrevo_game_invalid_login;
        public static final int obrevo_game_joystick_hide =
                com.obrevo.dialog.R.string.obrevo_game_joystick_hide;
        public static final int obrevo_game_joystick_show =
                com.obrevo.dialog.R.string.obrevo_game_joystick_show;
        public static final int obrevo_game_later_start_game =
                com.obrevo.dialog.R.string.obrevo_game_later_start_game;
        public static final int obrevo_game_linking_GS =
                com.obrevo.dialog.R.string.obrevo_game_linking_GS;
        public static final int obrevo_game_linking_GSM =
                com.obrevo.dialog.R.string.obrevo_game_linking_GSM;
        public static final int obrevo_game_load_location_lib_fail =
                com.obrevo.dialog.R.string.obrevo_game_load_location_lib_fail;
        public static final int obrevo_game_login_fail_not_support_client =
                com.obrevo.dialog.R.string.obrevo_game_login_fail_not_support_client;
        public static final int obrevo_game_login_host_fail =
                com.obrevo.dialog.R.string.obrevo_game_login_host_fail;
        public static final int obrevo_game_login_host_success =
                com.obrevo.dialog.R.string.obrevo_game_login_host_success;
        public static final int obrevo_game_login_restart_game =
                com.obrevo.dialog.R.string.obrevo_game_login_restart_game;
        public static final int obrevo_game_login_selectserver =
                com.obrevo.dialog.R.string.obrevo_game_login_selectserver;
        public static final int obrevo_game_menu_close_gamepad =
                com.obrevo.dialog.R.string.obrevo_game_menu_close_gamepad;
        public static final int obrevo_game_menu_custom_feedback =
                com.obrevo.dialog.R.string.obrevo_game_menu_custom_feedback;
        public static final int obrevo_game_menu_custom_gamepad =
                com.obrevo.dialog.R.string.obrevo_game_menu_custom_gamepad;
        public static final int obrevo_game_menu_custom_input =
                com.obrevo.dialog.R.string.obrevo_game_menu_custom_input;
        public static final int obrevo_game_menu_custom_padinfo =
                com.obrevo.dialog.R.string.obrevo_game_menu_custom_padinfo;
        public static final int obrevo_game_menu_definition =
                com.obrevo.dialog.R.string.obrevo_game_menu_definition;
        public static final int obrevo_game_menu_exit =
                com.obrevo.dialog.R.string.obrevo_game_menu_exit;
        public static final int obrevo_game_menu_text =
                com.obrevo.dialog.R.string.obrevo_game_menu_text;
        public static final int obrevo_game_net_bad =
                com.obrevo.dialog.R.string.obrevo_game_net_bad;
        public static final int obrevo_game_net_bad_1 =
                com.obrevo.dialog.R.string.obrevo_game_net_bad_1;
        public static final int obrevo_game_newversion =
                com.obrevo.dialog.R.string.obrevo_game_newversion;
        public static final int obrevo_game_no_start_gaming =
                com.obrevo.dialog.R.string.obrevo_game_no_start_gaming;
        public static final int obrevo_game_no_suport_game_mode =
                com.obrevo.dialog.R.string.obrevo_game_no_suport_game_mode;
        public static final int obrevo_game_no_support_client =
                com.obrevo.dialog.R.string.obrevo_game_no_support_client;
        public static final int obrevo_game_not_open_method =
                com.obrevo.dialog.R.string.obrevo_game_not_open_method;
        public static final int obrevo_game_not_qesr_please_update =
                com.obrevo.dialog.R.string.obrevo_game_not_qesr_please_update;
        public static final int obrevo_game_not_quer_game_list =
                com.obrevo.dialog.R.string.obrevo_game_not_quer_game_list;
        public static final int obrevo_game_notexist =
                com.obrevo.dialog.R.string.obrevo_game_notexist;
        public static final int obrevo_game_now_start_game =
                com.obrevo.dialog.R.string.obrevo_game_now_start_game;
        public static final int obrevo_game_nowifinetinfo =
                com.obrevo.dialog.R.string.obrevo_game_nowifinetinfo;
        public static final int obrevo_game_paly_demo_time =
                com.obrevo.dialog.R.string.obrevo_game_paly_demo_time;
        public static final int obrevo_game_pay_success =
                com.obrevo.dialog.R.string.obrevo_game_pay_success;
        public static final int obrevo_game_pay_success1 =
                com.obrevo.dialog.R.string.obrevo_game_pay_success1;
        public static final int obrevo_game_pay_success2 =
                com.obrevo.dialog.R.string.obrevo_game_pay_success2;
        public static final int obrevo_game_play_video_erro =
                com.obrevo.dialog.R.string.obrevo_game_play_video_erro;
        public static final int obrevo_game_player_name =
                com.obrevo.dialog.R.string.obrevo_game_player_name;
        public static final int obrevo_game_query_error =
                com.obrevo.dialog.R.string.obrevo_game_query_error;
        public static final int obrevo_game_quit =
                com.obrevo.dialog.R.string.obrevo_game_quit;
        public static final int obrevo_game_sava_upload =
                com.obrevo.dialog.R.string.obrevo_game_sava_upload;
        public static final int obrevo_game_spend_fail =
                com.obrevo.dialog.R.string.obrevo_game_spend_fail;
        public static final int obrevo_game_spend_not_enough =
                com.obrevo.dialog.R.string.obrevo_game_spend_not_enough;
        public static final int obrevo_game_start_game_error =
                com.obrevo.dialog.R.string.obrevo_game_start_game_error;
        public static final int obrevo_game_start_game_success =
                com.obrevo.dialog.R.string.obrevo_game_start_game_success;
        public static final int obrevo_game_start_pause_error =
                com.obrevo.dialog.R.string.obrevo_game_start_pause_error;
        public static final int obrevo_game_startgaming =
                com.obrevo.dialog.R.string.obrevo_game_startgaming;
        public static final int obrevo_game_surce_text =
                com.obrevo.dialog.R.string.obrevo_game_surce_text;
        public static final int obrevo_game_sure_exit =
                com.obrevo.dialog.R.string.obrevo_game_sure_exit;
        public static final int obrevo_game_test_net_tips =
                com.obrevo.dialog.R.string.obrevo_game_test_net_tips;
        public static final int obrevo_game_trial_time_no_over_buylevel =
                com.obrevo.dialog.R.string.obrevo_game_trial_time_no_over_buylevel;
        public static final int obrevo_game_trial_time_over =
                com.obrevo.dialog.R.string.obrevo_game_trial_time_over;
        public static final int obrevo_game_un_bind =
                com.obrevo.dialog.R.string.obrevo_game_un_bind;
        public static final int obrevo_game_unkonw_error =
                com.obrevo.dialog.R.string.obrevo_game_unkonw_error;
        public static final int obrevo_game_unkonw_stop_host =
                com.obrevo.dialog.R.string.obrevo_game_unkonw_stop_host;
        public static final int obrevo_game_update_is_run =
                com.obrevo.dialog.R.string.obrevo_game_update_is_run;
        public static final int obrevo_game_user_exit =
                com.obrevo.dialog.R.string.obrevo_game_user_exit;
        public static final int obrevo_game_user_id =
                com.obrevo.dialog.R.string.obrevo_game_user_id;
        public static final int obrevo_game_verify_data =
                com.obrevo.dialog.R.string.obrevo_game_verify_data;
        public static final int obrevo_game_verify_online =
                com.obrevo.dialog.R.string.obrevo_game_verify_online;
        public static final int obrevo_game_verify_parm =
                com.obrevo.dialog.R.string.obrevo_game_verify_parm;
        public static final int obrevo_game_verify_tokey =
                com.obrevo.dialog.R.string.obrevo_game_verify_tokey;
        public static final int obrevo_game_volume =
                com.obrevo.dialog.R.string.obrevo_game_volume;
        public static final int obrevo_game_web_verify_failed =
                com.obrevo.dialog.R.string.obrevo_game_web_verify_failed;
        public static final int obrevo_game_x_a_exit =
                com.obrevo.dialog.R.string.obrevo_game_x_a_exit;
    }

}
