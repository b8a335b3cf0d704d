/*
 * Maps resource names to int ids, with one nested class for each kind of resource: attributes,
 * colors, dimensions, drawables, view ids, layouts, strings and styleable positions. Every field
 * is a static final int with a literal initializer, so each is a compile-time constant that can
 * appear in switch case labels and annotation arguments. javac copies the value into each class
 * that reads it. Within each resource class the values rise by one in declaration order, and the
 * ranges of different classes do not overlap. The styleable class instead holds positions 0 to 6.
 * No method runs and no state changes; the file only pairs names with numbers.
 */
package com.obrevo.gamecontrol.view;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.annotation.StyleableRes;

/**
 * Callers reach values as R2.kind.name, for example R2.id.add_btn. Because the values are inlined
 * constants, changing a number here leaves the old number in any class that is not recompiled.
 */
public final class R2 {

    /**
     * Seven attribute ids, 2130968577 to 2130968583, all prefixed JoystickView_. They are declared
     * in the same order as the styleable positions at the end of this file, so the attribute at
     * position i is 2130968577 + i. For example, bar_stroke_ratio is at position 3, and 2130968577
     * + 3 gives 2130968580.
     */
    public static final class attr {
        @AttrRes
        public static final int JoystickView_background_color = 2130968577;
        @AttrRes
        public static final int JoystickView_bar_background_color = 2130968578;
        @AttrRes
        public static final int JoystickView_bar_stroke_color = 2130968579;
        @AttrRes
        public static final int JoystickView_bar_stroke_ratio = 2130968580;
        @AttrRes
        public static final int JoystickView_bar_stroke_width = 2130968581;
        /**
         * stroke_color (2130968582) and stroke_width (2130968583) are separate entries from
         * bar_stroke_color (2130968579) and bar_stroke_width (2130968581), so each name must be
         * read or styled on its own.
         */
        @AttrRes
        public static final int JoystickView_stroke_color = 2130968582;
        @AttrRes
        public static final int JoystickView_stroke_width = 2130968583;
    }

    /**
     * Seventeen color ids, 2131099649 to 2131099665. The first thirteen share the obrevo_zennorio_
     * prefix and the last four start with obrevo_ alone, so a lookup that builds names from a
     * single prefix reaches only one of the two groups.
     */
    public static final class color {
        @ColorRes
        public static final int obrevo_zennorio_Black = 2131099649;
        @ColorRes
        public static final int obrevo_zennorio_White = 2131099650;
        @ColorRes
        public static final int obrevo_zennorio_colorAccent = 2131099651;
        @ColorRes
        public static final int obrevo_zennorio_colorPrimary = 2131099652;
        @ColorRes
        public static final int obrevo_zennorio_colorPrimaryDark = 2131099653;
        @ColorRes
        public static final int obrevo_zennorio_dialog_background = 2131099654;
        /**
         * The int alone does not tell whether the resource is a single color or a state list.
         * Check the resource itself before choosing between getColor and getColorStateList for any
         * _selector entry here.
         */
        @ColorRes
        public static final int obrevo_zennorio_list_green_selector = 2131099655;
        @ColorRes
        public static final int obrevo_zennorio_mengsong_color = 2131099656;
        /**
         * obrevo_zennorio_sendbtn (2131099657) and obrevo_zennorio_sendbtn_no (2131099658) are two
         * independent ids. Any choice between them is made by the caller, not here.
         */
        @ColorRes
        public static final int obrevo_zennorio_sendbtn = 2131099657;
        @ColorRes
        public static final int obrevo_zennorio_sendbtn_no = 2131099658;
        @ColorRes
        public static final int obrevo_zennorio_shizi_touch_color = 2131099659;
        @ColorRes
        public static final int obrevo_zennorio_textcolor2 = 2131099660;
        @ColorRes
        public static final int obrevo_zennorio_transparent = 2131099661;
        /**
         * obrevo_game_mouse_btn_text_selector (2131099662) and obrevo_mouse_btn_text_selector
         * (2131099663) differ only by the game_ segment and are distinct resources.
         */
        @ColorRes
        public static final int obrevo_game_mouse_btn_text_selector = 2131099662;
        @ColorRes
        public static final int obrevo_mouse_btn_text_selector = 2131099663;
        /**
         * Down (2131099664) is declared before up (2131099665). The numbers follow the names and
         * say nothing about press order.
         */
        @ColorRes
        public static final int obrevo_text_btn_down_color = 2131099664;
        @ColorRes
        public static final int obrevo_text_btn_up_color = 2131099665;
    }

    /**
     * Sixty-one dimension ids, 2131165185 to 2131165245. Each one resolves through
     * Resources.getDimension or getDimensionPixelSize, which scale the stored size for the display
     * density. The int here is never a pixel count itself.
     */
    public static final class dimen {
        @DimenRes
        public static final int obrevo_button_shizi_item_margin = 2131165185;
        /**
         * obrevo_button_shizi_leftright_item_height (2131165186) and the next entry, ending in
         * heights (2131165187), differ only by the trailing s. They are separate resources, so a
         * one-letter slip picks the other size.
         */
        @DimenRes
        public static final int obrevo_button_shizi_leftright_item_height = 2131165186;
        @DimenRes
        public static final int obrevo_button_shizi_leftright_item_heights = 2131165187;
        @DimenRes
        public static final int obrevo_button_shizi_leftright_item_width = 2131165188;
        @DimenRes
        public static final int obrevo_button_shizi_updown_item_height = 2131165189;
        @DimenRes
        public static final int obrevo_button_shizi_updown_item_width = 2131165190;
        @DimenRes
        public static final int obrevo_game_button_abxy_margin = 2131165191;
        /**
         * Two right_yaogan margins exist. One is this marginright (2131165192) under game_button.
         * The other is marginleft (2131165215) under gamejoystick_button, spelled rightyaogan with
         * no underscore. Match the exact name when looking either one up.
         */
        @DimenRes
        public static final int obrevo_game_button_right_yaogan_marginright = 2131165192;
        @DimenRes
        public static final int obrevo_game_button_shizi_width = 2131165193;
        @DimenRes
        public static final int obrevo_game_button_wsad_width = 2131165194;
        @DimenRes
        public static final int obrevo_game_button_y_margintop = 2131165195;
        @DimenRes
        public static final int obrevo_game_custompad_item_menu_width = 2131165196;
        @DimenRes
        public static final int obrevo_game_custompad_item_textsize = 2131165197;
        @DimenRes
        public static final int obrevo_game_custompad_menu_title_size = 2131165198;
        /**
         * The spelling widdth is part of the resource name, so a by-name lookup has to use it
         * exactly. The same holds for widht in obrevo_game_login_view_btn_widht (2131165234).
         */
        @DimenRes
        public static final int obrevo_game_dialog_close_btn_widdth = 2131165199;
        @DimenRes
        public static final int obrevo_game_dialog_info_layout_height = 2131165200;
        @DimenRes
        public static final int obrevo_game_dialog_info_layout_margintop = 2131165201;
        @DimenRes
        public static final int obrevo_game_dialog_info_layout_width = 2131165202;
        @DimenRes
        public static final int obrevo_game_dialog_list_text_size = 2131165203;
        @DimenRes
        public static final int obrevo_game_dialog_view_btn_height = 2131165204;
        @DimenRes
        public static final int obrevo_game_dialog_view_height = 2131165205;
        @DimenRes
        public static final int obrevo_game_dialog_view_info_text_size = 2131165206;
        @DimenRes
        public static final int obrevo_game_dialog_view_title_text_size = 2131165207;
        @DimenRes
        public static final int obrevo_game_dialog_view_width = 2131165208;
        @DimenRes
        public static final int obrevo_game_download_view_title_marginTop = 2131165209;
        @DimenRes
        public static final int obrevo_game_download_view_title_size = 2131165210;
        @DimenRes
        public static final int obrevo_game_game_config_right_width = 2131165211;
        @DimenRes
        public static final int obrevo_game_game_config_width = 2131165212;
        /**
         * The gamejoystick margin-top entries run lbrb, lt, then rt (2131165213, 2131165214,
         * 2131165216), with rightyaogan_marginleft (2131165215) placed between lt and rt.
         */
        @DimenRes
        public static final int obrevo_game_gamejoystick_button_lbrb_margintop = 2131165213;
        @DimenRes
        public static final int obrevo_game_gamejoystick_button_lt_margintop = 2131165214;
        @DimenRes
        public static final int obrevo_game_gamejoystick_button_rightyaogan_marginleft = 2131165215;
        @DimenRes
        public static final int obrevo_game_gamejoystick_button_rt_margintop = 2131165216;
        @DimenRes
        public static final int obrevo_game_gameleft_dialog_gamename_text_size = 2131165217;
        @DimenRes
        public static final int obrevo_game_input_tanmu_layout_height = 2131165218;
        @DimenRes
        public static final int obrevo_game_joystick_button_abxy = 2131165219;
        @DimenRes
        public static final int obrevo_game_joystick_button_left_yaogan = 2131165220;
        @DimenRes
        public static final int obrevo_game_joystick_button_menu_height = 2131165221;
        @DimenRes
        public static final int obrevo_game_joystick_button_mouse = 2131165222;
        @DimenRes
        public static final int obrevo_game_joystick_button_right_yaogan = 2131165223;
        /**
         * rtlt_height (2131165224) and rtlt_width (2131165225) sit next to each other. Changing
         * one does not change the other.
         */
        @DimenRes
        public static final int obrevo_game_joystick_button_rtlt_height = 2131165224;
        @DimenRes
        public static final int obrevo_game_joystick_button_rtlt_width = 2131165225;
        @DimenRes
        public static final int obrevo_game_joystick_button_shizi = 2131165226;
        @DimenRes
        public static final int obrevo_game_joystick_button_start_width = 2131165227;
        @DimenRes
        public static final int obrevo_game_left_yaogan_margintop = 2131165228;
        @DimenRes
        public static final int obrevo_game_live_stop_width = 2131165229;
        @DimenRes
        public static final int obrevo_game_login_btn_text_size = 2131165230;
        @DimenRes
        public static final int obrevo_game_login_textsize = 2131165231;
        @DimenRes
        public static final int obrevo_game_login_title_textsize = 2131165232;
        @DimenRes
        public static final int obrevo_game_login_view_btn_height = 2131165233;
        @DimenRes
        public static final int obrevo_game_login_view_btn_widht = 2131165234;
        @DimenRes
        public static final int obrevo_game_login_view_height = 2131165235;
        @DimenRes
        public static final int obrevo_game_login_view_width = 2131165236;
        @DimenRes
        public static final int obrevo_game_mouse_text_size = 2131165237;
        @DimenRes
        public static final int obrevo_game_nav_text_size = 2131165238;
        @DimenRes
        public static final int obrevo_game_popwindow_btn_height = 2131165239;
        @DimenRes
        public static final int obrevo_game_shizijian_margintop = 2131165240;
        @DimenRes
        public static final int obrevo_game_tanmu_btn_width = 2131165241;
        @DimenRes
        public static final int obrevo_game_tanmu_input_layout_height = 2131165242;
        /**
         * This is the last id of the unbroken obrevo_game_ run, 2131165185 through 2131165243. The
         * two dimens after it drop the game_ segment.
         */
        @DimenRes
        public static final int obrevo_game_tanmu_send_btn_width = 2131165243;
        /**
         * Apart from the missing "game_" segment, this name and
         * obrevo_game_joystick_button_left_yaogan share a suffix. They are separate ids
         * (2131165244 against 2131165220).
         */
        @DimenRes
        public static final int obrevo_joystick_button_left_yaogan = 2131165244;
        /**
         * The right-hand counterpart with the same suffix is
         * obrevo_game_joystick_button_right_yaogan (2131165223), 22 below this id of 2131165245.
         */
        @DimenRes
        public static final int obrevo_joystick_button_right_yaogan = 2131165245;
    }

    /**
     * Drawable ids from 0x7F080001 (2131230721) to 0x7F080089 (2131230857), 137 entries. Many
     * images come as a plain entry plus an _on or _select entry with the next number. For example,
     * obrevo_game_pad_button_a is 2131230790 and obrevo_game_pad_button_a_on is 2131230791.
     */
    public static final class drawable {
        /**
         * The first three drawables have no obrevo_ prefix. server_btn_backgroud_selector
         * (2131230722) and server_btn_backgroud_selectors (2131230723) differ only by the trailing
         * s.
         */
        @DrawableRes
        public static final int popuplist_default_arrow = 2131230721;
        @DrawableRes
        public static final int server_btn_backgroud_selector = 2131230722;
        @DrawableRes
        public static final int server_btn_backgroud_selectors = 2131230723;
        @DrawableRes
        public static final int obrevo_button_empty = 2131230724;
        /**
         * The obrevo_game_btn_*_selector entries run to obrevo_game_btn_y_selector (2131230760),
         * each without an _on partner. The plain and _on image pairs named in the class comment
         * come later, under obrevo_game_mouse_button_* and obrevo_game_pad_button_*.
         */
        @DrawableRes
        public static final int obrevo_game_btn_a_selector = 2131230725;
        @DrawableRes
        public static final int obrevo_game_btn_b_selector = 2131230726;
        @DrawableRes
        public static final int obrevo_game_btn_closed = 2131230727;
        @DrawableRes
        public static final int obrevo_game_btn_custom_cancel_selector = 2131230728;
        @DrawableRes
        public static final int obrevo_game_btn_custom_default_selector = 2131230729;
        @DrawableRes
        public static final int obrevo_game_btn_custom_feedback_selector = 2131230730;
        @DrawableRes
        public static final int obrevo_game_btn_custom_gamepad_selector = 2131230731;
        @DrawableRes
        public static final int obrevo_game_btn_custom_gamepadinfo_selector = 2131230732;
        @DrawableRes
        public static final int obrevo_game_btn_custom_input_selector = 2131230733;
        @DrawableRes
        public static final int obrevo_game_btn_custom_save_selector = 2131230734;
        @DrawableRes
        public static final int obrevo_game_btn_custom_show_gamepad_selector = 2131230735;
        @DrawableRes
        public static final int obrevo_game_btn_definition_selector = 2131230736;
        @DrawableRes
        public static final int obrevo_game_btn_edittext_selector = 2131230737;
        @DrawableRes
        public static final int obrevo_game_btn_game_exit_selector = 2131230738;
        @DrawableRes
        public static final int obrevo_game_btn_hideorshow_joystick_button_selector = 2131230739;
        @DrawableRes
        public static final int obrevo_game_btn_lb_selector = 2131230740;
        @DrawableRes
        public static final int obrevo_game_btn_ls_selector = 2131230741;
        @DrawableRes
        public static final int obrevo_game_btn_lt_selector = 2131230742;
        @DrawableRes
        public static final int obrevo_game_btn_menu_selector = 2131230743;
        @DrawableRes
        public static final int obrevo_game_btn_mouse_left_selector = 2131230744;
        @DrawableRes
        public static final int obrevo_game_btn_mouse_middle_selector = 2131230745;
        /**
         * The selector names use slidedown and slideup. The mouse images at 2131230785 to
         * 2131230788 use slidedown and upslide, and the string names use downslide and
         * middle_upslide. Each family must be looked up by its own spelling.
         */
        @DrawableRes
        public static final int obrevo_game_btn_mouse_middle_slidedown_selector = 2131230746;
        @DrawableRes
        public static final int obrevo_game_btn_mouse_middle_slideup_selector = 2131230747;
        @DrawableRes
        public static final int obrevo_game_btn_mouse_right_selector = 2131230748;
        @DrawableRes
        public static final int obrevo_game_btn_rb_selector = 2131230749;
        @DrawableRes
        public static final int obrevo_game_btn_rs_selector = 2131230750;
        @DrawableRes
        public static final int obrevo_game_btn_rt_selector = 2131230751;
        @DrawableRes
        public static final int obrevo_game_btn_select_selector = 2131230752;
        /**
         * These four shizi selectors are named down, left, right, up, so their numbers 2131230753
         * to 2131230756 follow that name order and do not follow a rotation on screen.
         */
        @DrawableRes
        public static final int obrevo_game_btn_shizi_down_selector = 2131230753;
        @DrawableRes
        public static final int obrevo_game_btn_shizi_left_selector = 2131230754;
        @DrawableRes
        public static final int obrevo_game_btn_shizi_right_selector = 2131230755;
        @DrawableRes
        public static final int obrevo_game_btn_shizi_up_selector = 2131230756;
        @DrawableRes
        public static final int obrevo_game_btn_start_selector = 2131230757;
        @DrawableRes
        public static final int obrevo_game_btn_text_backgroud_selector = 2131230758;
        @DrawableRes
        public static final int obrevo_game_btn_x_selector = 2131230759;
        @DrawableRes
        public static final int obrevo_game_btn_y_selector = 2131230760;
        @DrawableRes
        public static final int obrevo_game_button_empty = 2131230761;
        @DrawableRes
        public static final int obrevo_game_dialog_background = 2131230762;
        @DrawableRes
        public static final int obrevo_game_dialog_btn_backgroud_selector = 2131230763;
        @DrawableRes
        public static final int obrevo_game_dialog_btn_text_selector = 2131230764;
        @DrawableRes
        public static final int obrevo_game_gloud_toast_bk = 2131230765;
        @DrawableRes
        public static final int obrevo_game_icon_logout = 2131230766;
        /**
         * obrevo_game_joystick_bk (2131230768) and obrevo_game_joystick_select_bk (2131230769) are
         * a pair. Here the select word sits inside the name, not at the end.
         */
        @DrawableRes
        public static final int obrevo_game_joy_stick_bar = 2131230767;
        @DrawableRes
        public static final int obrevo_game_joystick_bk = 2131230768;
        @DrawableRes
        public static final int obrevo_game_joystick_select_bk = 2131230769;
        @DrawableRes
        public static final int obrevo_game_menu_custom_feedback = 2131230770;
        @DrawableRes
        public static final int obrevo_game_menu_custom_feedback_select = 2131230771;
        @DrawableRes
        public static final int obrevo_game_menu_custom_gamepad = 2131230772;
        @DrawableRes
        public static final int obrevo_game_menu_custom_gamepad_select = 2131230773;
        @DrawableRes
        public static final int obrevo_game_menu_custom_gamepadinfo = 2131230774;
        @DrawableRes
        public static final int obrevo_game_menu_custom_gamepadinfo_select = 2131230775;
        @DrawableRes
        public static final int obrevo_game_menu_custom_input = 2131230776;
        @DrawableRes
        public static final int obrevo_game_menu_custom_input_select = 2131230777;
        /**
         * This _select entry (2131230778) has no plain obrevo_game_menu_showgamepad. The similar
         * plain name is obrevo_game_pad_game_menu_showgamepad (2131230854), which in turn has no
         * _select partner, so the two do not pair by number.
         */
        @DrawableRes
        public static final int obrevo_game_menu_showgamepad_select = 2131230778;
        @DrawableRes
        public static final int obrevo_game_mouse_button_left = 2131230779;
        @DrawableRes
        public static final int obrevo_game_mouse_button_left_on = 2131230780;
        @DrawableRes
        public static final int obrevo_game_mouse_button_middle = 2131230781;
        @DrawableRes
        public static final int obrevo_game_mouse_button_middle_on = 2131230782;
        @DrawableRes
        public static final int obrevo_game_mouse_button_right = 2131230783;
        @DrawableRes
        public static final int obrevo_game_mouse_button_right_on = 2131230784;
        @DrawableRes
        public static final int obrevo_game_mouse_button_slidedown = 2131230785;
        @DrawableRes
        public static final int obrevo_game_mouse_button_slidedown_on = 2131230786;
        @DrawableRes
        public static final int obrevo_game_mouse_button_upslide = 2131230787;
        @DrawableRes
        public static final int obrevo_game_mouse_button_upslide_on = 2131230788;
        @DrawableRes
        public static final int obrevo_game_new_dialog_btn_backgroud_selector = 2131230789;
        @DrawableRes
        public static final int obrevo_game_pad_button_a = 2131230790;
        @DrawableRes
        public static final int obrevo_game_pad_button_a_on = 2131230791;
        @DrawableRes
        public static final int obrevo_game_pad_button_b = 2131230792;
        @DrawableRes
        public static final int obrevo_game_pad_button_b_on = 2131230793;
        /**
         * This pair breaks the _on pattern. The plain delete (2131230794) is followed by
         * delete_normal (2131230795), and the edit pair that comes next uses _no (2131230800) and
         * _select (2131230801).
         */
        @DrawableRes
        public static final int obrevo_game_pad_button_delete = 2131230794;
        @DrawableRes
        public static final int obrevo_game_pad_button_delete_normal = 2131230795;
        /**
         * The four directiion_*_new images (2131230796 to 2131230799) have no pressed partner. The
         * doubled i is part of each name and has to be kept in lookups.
         */
        @DrawableRes
        public static final int obrevo_game_pad_button_directiion_down_new = 2131230796;
        @DrawableRes
        public static final int obrevo_game_pad_button_directiion_left_new = 2131230797;
        @DrawableRes
        public static final int obrevo_game_pad_button_directiion_right_new = 2131230798;
        @DrawableRes
        public static final int obrevo_game_pad_button_directiion_up_new = 2131230799;
        @DrawableRes
        public static final int obrevo_game_pad_button_edit_no = 2131230800;
        @DrawableRes
        public static final int obrevo_game_pad_button_edit_select = 2131230801;
        /**
         * obrevo_game_pad_button_l_jyaogan (2131230802) and obrevo_game_pad_button_r_yaogan
         * (2131230811) both stand alone without _on. Their names differ by more than l and r, so
         * swapping only that letter in a built name does not reach the other one.
         */
        @DrawableRes
        public static final int obrevo_game_pad_button_l_jyaogan = 2131230802;
        @DrawableRes
        public static final int obrevo_game_pad_button_lb = 2131230803;
        @DrawableRes
        public static final int obrevo_game_pad_button_lb_on = 2131230804;
        @DrawableRes
        public static final int obrevo_game_pad_button_ls = 2131230805;
        @DrawableRes
        public static final int obrevo_game_pad_button_ls_on = 2131230806;
        @DrawableRes
        public static final int obrevo_game_pad_button_lt = 2131230807;
        @DrawableRes
        public static final int obrevo_game_pad_button_lt_on = 2131230808;
        @DrawableRes
        public static final int obrevo_game_pad_button_menu = 2131230809;
        @DrawableRes
        public static final int obrevo_game_pad_button_menu_on = 2131230810;
        @DrawableRes
        public static final int obrevo_game_pad_button_r_yaogan = 2131230811;
        @DrawableRes
        public static final int obrevo_game_pad_button_rb = 2131230812;
        @DrawableRes
        public static final int obrevo_game_pad_button_rb_on = 2131230813;
        @DrawableRes
        public static final int obrevo_game_pad_button_rs = 2131230814;
        @DrawableRes
        public static final int obrevo_game_pad_button_rs_on = 2131230815;
        @DrawableRes
        public static final int obrevo_game_pad_button_rt = 2131230816;
        @DrawableRes
        public static final int obrevo_game_pad_button_rt_on = 2131230817;
        @DrawableRes
        public static final int obrevo_game_pad_button_select = 2131230818;
        @DrawableRes
        public static final int obrevo_game_pad_button_select_on = 2131230819;
        /**
         * Three shizi backgrounds have similar names: shizi_bg with _on (2131230820, 2131230821),
         * shizixiao_bg with _on (2131230830, 2131230831), and obrevo_game_shizi_bg (2131230856)
         * without the pad_button segment.
         */
        @DrawableRes
        public static final int obrevo_game_pad_button_shizi_bg = 2131230820;
        @DrawableRes
        public static final int obrevo_game_pad_button_shizi_bg_on = 2131230821;
        @DrawableRes
        public static final int obrevo_game_pad_button_shizi_down = 2131230822;
        @DrawableRes
        public static final int obrevo_game_pad_button_shizi_down_on = 2131230823;
        @DrawableRes
        public static final int obrevo_game_pad_button_shizi_left = 2131230824;
        @DrawableRes
        public static final int obrevo_game_pad_button_shizi_left_on = 2131230825;
        @DrawableRes
        public static final int obrevo_game_pad_button_shizi_right = 2131230826;
        @DrawableRes
        public static final int obrevo_game_pad_button_shizi_right_on = 2131230827;
        @DrawableRes
        public static final int obrevo_game_pad_button_shizi_up = 2131230828;
        @DrawableRes
        public static final int obrevo_game_pad_button_shizi_up_on = 2131230829;
        @DrawableRes
        public static final int obrevo_game_pad_button_shizixiao_bg = 2131230830;
        @DrawableRes
        public static final int obrevo_game_pad_button_shizixiao_bg_on = 2131230831;
        @DrawableRes
        public static final int obrevo_game_pad_button_start = 2131230832;
        @DrawableRes
        public static final int obrevo_game_pad_button_start_on = 2131230833;
        @DrawableRes
        public static final int obrevo_game_pad_button_x = 2131230834;
        @DrawableRes
        public static final int obrevo_game_pad_button_x_on = 2131230835;
        @DrawableRes
        public static final int obrevo_game_pad_button_y = 2131230836;
        @DrawableRes
        public static final int obrevo_game_pad_button_y_on = 2131230837;
        @DrawableRes
        public static final int obrevo_game_pad_button_yidong_bg = 2131230838;
        @DrawableRes
        public static final int obrevo_game_pad_button_yidong_bg_on = 2131230839;
        /**
         * The custompad images pair _normal with _select: cancel at 2131230840 and 2131230841,
         * default at 2131230842 and 2131230843, save at 2131230844 and 2131230845.
         */
        @DrawableRes
        public static final int obrevo_game_pad_custompad_cancel_normal = 2131230840;
        @DrawableRes
        public static final int obrevo_game_pad_custompad_cancel_select = 2131230841;
        @DrawableRes
        public static final int obrevo_game_pad_custompad_default_normal = 2131230842;
        @DrawableRes
        public static final int obrevo_game_pad_custompad_default_select = 2131230843;
        @DrawableRes
        public static final int obrevo_game_pad_custompad_save_normal = 2131230844;
        @DrawableRes
        public static final int obrevo_game_pad_custompad_save_select = 2131230845;
        @DrawableRes
        public static final int obrevo_game_pad_game_hide_button = 2131230846;
        @DrawableRes
        public static final int obrevo_game_pad_game_hide_button_on = 2131230847;
        @DrawableRes
        public static final int obrevo_game_pad_game_menu_definition = 2131230848;
        @DrawableRes
        public static final int obrevo_game_pad_game_menu_definition_select = 2131230849;
        @DrawableRes
        public static final int obrevo_game_pad_game_menu_exit = 2131230850;
        @DrawableRes
        public static final int obrevo_game_pad_game_menu_exit_select = 2131230851;
        @DrawableRes
        public static final int obrevo_game_pad_game_menu_keyboard = 2131230852;
        @DrawableRes
        public static final int obrevo_game_pad_game_menu_keyboard_select = 2131230853;
        @DrawableRes
        public static final int obrevo_game_pad_game_menu_showgamepad = 2131230854;
        /**
         * The last three drawables (2131230855 to 2131230857) each stand alone, with no partner
         * entry.
         */
        @DrawableRes
        public static final int obrevo_game_progress_small = 2131230855;
        @DrawableRes
        public static final int obrevo_game_shizi_bg = 2131230856;
        @DrawableRes
        public static final int obrevo_game_zhonggao = 2131230857;
    }

    /**
     * Sixty-one view ids, 2131427329 to 2131427389. findViewById returns null when no view in the
     * searched hierarchy carries the id, so an id declared here does not by itself mean a given
     * layout contains that view.
     */
    public static final class id {
        @IdRes
        public static final int add_btn = 2131427329;
        @IdRes
        public static final int default_btn = 2131427330;
        @IdRes
        public static final int fangxiang_view = 2131427331;
        @IdRes
        public static final int layout_xianxia = 2131427332;
        @IdRes
        public static final int message = 2131427333;
        @IdRes
        public static final int mouse_right_btn = 2131427334;
        @IdRes
        public static final int pointPos = 2131427335;
        @IdRes
        public static final int save_btn = 2131427336;
        @IdRes
        public static final int title_dia = 2131427337;
        @IdRes
        public static final int tv_delete = 2131427338;
        /**
         * The direction ids below sort by name, so the diagonals sit between the straight
         * directions. obrevo_button_shizi_down is 2131427339 and obrevo_button_shizi_downleft is
         * 2131427340. Do not assume numeric order follows any on-screen layout.
         */
        @IdRes
        public static final int obrevo_button_shizi_down = 2131427339;
        @IdRes
        public static final int obrevo_button_shizi_downleft = 2131427340;
        @IdRes
        public static final int obrevo_button_shizi_downright = 2131427341;
        /**
         * obrevo_button_shizi_layout (2131427342) and obrevo_button_shizi_line (2131427344) sort
         * into the middle of the direction run. A loop from 2131427339 to 2131427348 therefore
         * also visits these two ids, whose names carry no direction.
         */
        @IdRes
        public static final int obrevo_button_shizi_layout = 2131427342;
        @IdRes
        public static final int obrevo_button_shizi_left = 2131427343;
        @IdRes
        public static final int obrevo_button_shizi_line = 2131427344;
        @IdRes
        public static final int obrevo_button_shizi_right = 2131427345;
        @IdRes
        public static final int obrevo_button_shizi_up = 2131427346;
        @IdRes
        public static final int obrevo_button_shizi_upleft = 2131427347;
        @IdRes
        public static final int obrevo_button_shizi_upright = 2131427348;
        /**
         * The same name, obrevo_zennorio_button_wsad, appears in both id (2131427349) and string
         * (2132017184). Static imports of both classes would clash on it, so refer to it through
         * its class. It is also distinct from obrevo_game_button_wsad (2131427381).
         */
        @IdRes
        public static final int obrevo_zennorio_button_wsad = 2131427349;
        /**
         * Each obrevo_game_btn_mouse_* suffix matches the suffix of a
         * obrevo_zennorio_button_mouse_* string. For example, Ctrl is 2131427350 here and
         * 2132017167 among the strings. They are paired by name only; the numbers have no relation
         * to each other.
         */
        @IdRes
        public static final int obrevo_game_btn_mouse_Ctrl = 2131427350;
        @IdRes
        public static final int obrevo_game_btn_mouse_E = 2131427351;
        @IdRes
        public static final int obrevo_game_btn_mouse_Enter = 2131427352;
        @IdRes
        public static final int obrevo_game_btn_mouse_Esc = 2131427353;
        @IdRes
        public static final int obrevo_game_btn_mouse_F = 2131427354;
        @IdRes
        public static final int obrevo_game_btn_mouse_R = 2131427355;
        @IdRes
        public static final int obrevo_game_btn_mouse_Space = 2131427356;
        @IdRes
        public static final int obrevo_game_btn_mouse_T = 2131427357;
        @IdRes
        public static final int obrevo_game_btn_mouse_X = 2131427358;
        @IdRes
        public static final int obrevo_game_btn_mouse_Y = 2131427359;
        /**
         * Mouse view ids use two prefixes. The key buttons and middle_upslide use
         * obrevo_game_btn_mouse_ (2131427350 to 2131427360), while downslide, left, middle and
         * right use obrevo_game_button_mouse_ (2131427375 to 2131427378). Code that builds these
         * names needs both.
         */
        @IdRes
        public static final int obrevo_game_btn_mouse_middle_upslide = 2131427360;
        /**
         * obrevo_game_button_A to obrevo_game_button_Y have the same suffixes as the
         * obrevo_zennorio_button_* strings. obrevo_game_button_A (2131427361) goes with
         * obrevo_zennorio_button_A (2132017153) by name alone.
         */
        @IdRes
        public static final int obrevo_game_button_A = 2131427361;
        @IdRes
        public static final int obrevo_game_button_B = 2131427362;
        @IdRes
        public static final int obrevo_game_button_BACK = 2131427363;
        @IdRes
        public static final int obrevo_game_button_LB = 2131427364;
        @IdRes
        public static final int obrevo_game_button_LS = 2131427365;
        @IdRes
        public static final int obrevo_game_button_LT = 2131427366;
        @IdRes
        public static final int obrevo_game_button_RB = 2131427367;
        @IdRes
        public static final int obrevo_game_button_RS = 2131427368;
        @IdRes
        public static final int obrevo_game_button_RT = 2131427369;
        @IdRes
        public static final int obrevo_game_button_START = 2131427370;
        @IdRes
        public static final int obrevo_game_button_X = 2131427371;
        @IdRes
        public static final int obrevo_game_button_Y = 2131427372;
        /**
         * The view ids for left_yaogan (2131427373) and right_yaogan (2131427379) have string
         * namesakes obrevo_zennorio_button_left_yaogan (2132017165) and
         * obrevo_zennorio_button_right_yaogan (2132017182).
         */
        @IdRes
        public static final int obrevo_game_button_left_yaogan = 2131427373;
        @IdRes
        public static final int obrevo_game_button_menu = 2131427374;
        @IdRes
        public static final int obrevo_game_button_mouse_downslide = 2131427375;
        @IdRes
        public static final int obrevo_game_button_mouse_left = 2131427376;
        @IdRes
        public static final int obrevo_game_button_mouse_middle = 2131427377;
        @IdRes
        public static final int obrevo_game_button_mouse_right = 2131427378;
        @IdRes
        public static final int obrevo_game_button_right_yaogan = 2131427379;
        /**
         * obrevo_game_button_shizi (2131427380) and the obrevo_button_shizi_* ids earlier in this
         * class are separate entries, without the game_ segment.
         */
        @IdRes
        public static final int obrevo_game_button_shizi = 2131427380;
        @IdRes
        public static final int obrevo_game_button_wsad = 2131427381;
        @IdRes
        public static final int obrevo_game_center_layout = 2131427382;
        @IdRes
        public static final int obrevo_game_center_line = 2131427383;
        @IdRes
        public static final int obrevo_game_download_view_update_info = 2131427384;
        @IdRes
        public static final int obrevo_game_isShowButton = 2131427385;
        /**
         * obrevo_game_no_btn (2131427386) and obrevo_game_yes_btn (2131427389) are not adjacent.
         * root_layout and view_right sit between them, so neither can be derived from the other by
         * adding one.
         */
        @IdRes
        public static final int obrevo_game_no_btn = 2131427386;
        @IdRes
        public static final int obrevo_game_root_layout = 2131427387;
        @IdRes
        public static final int obrevo_game_view_right = 2131427388;
        @IdRes
        public static final int obrevo_game_yes_btn = 2131427389;
    }

    /**
     * Seven layout ids, 2131623937 to 2131623943. Each is passed to LayoutInflater.inflate or
     * setContentView to build the matching view tree.
     */
    public static final class layout {
        @LayoutRes
        public static final int layout_dialog_family = 2131623937;
        @LayoutRes
        public static final int layout_pop = 2131623938;
        /**
         * The edit layout view_game_edit_joystick_gamepad (2131623939) and
         * view_game_joystick_gamepad (2131623940) are separate files, so a change to one does not
         * carry over to the other.
         */
        @LayoutRes
        public static final int view_game_edit_joystick_gamepad = 2131623939;
        @LayoutRes
        public static final int view_game_joystick_gamepad = 2131623940;
        @LayoutRes
        public static final int view_game_mouse_view = 2131623941;
        @LayoutRes
        public static final int view_game_shiziview = 2131623942;
        @LayoutRes
        public static final int obrevo_mouse_view_test_text = 2131623943;
    }

    /**
     * Thirty-two string ids, 2132017153 to 2132017184. getString resolves each one for the current
     * locale. The int is not the text, so putting it straight into a message shows the number.
     */
    public static final class string {
        @StringRes
        public static final int obrevo_zennorio_button_A = 2132017153;
        @StringRes
        public static final int obrevo_zennorio_button_B = 2132017154;
        @StringRes
        public static final int obrevo_zennorio_button_BACK = 2132017155;
        @StringRes
        public static final int obrevo_zennorio_button_LB = 2132017156;
        @StringRes
        public static final int obrevo_zennorio_button_LS = 2132017157;
        @StringRes
        public static final int obrevo_zennorio_button_LT = 2132017158;
        @StringRes
        public static final int obrevo_zennorio_button_RB = 2132017159;
        @StringRes
        public static final int obrevo_zennorio_button_RS = 2132017160;
        @StringRes
        public static final int obrevo_zennorio_button_RT = 2132017161;
        @StringRes
        public static final int obrevo_zennorio_button_START = 2132017162;
        @StringRes
        public static final int obrevo_zennorio_button_X = 2132017163;
        @StringRes
        public static final int obrevo_zennorio_button_Y = 2132017164;
        /**
         * The left_yaogan string (2132017165) and the right_yaogan string (2132017182) are 17
         * apart because the mouse entries sort between them.
         */
        @StringRes
        public static final int obrevo_zennorio_button_left_yaogan = 2132017165;
        @StringRes
        public static final int obrevo_zennorio_button_menu = 2132017166;
        @StringRes
        public static final int obrevo_zennorio_button_mouse_Ctrl = 2132017167;
        @StringRes
        public static final int obrevo_zennorio_button_mouse_E = 2132017168;
        @StringRes
        public static final int obrevo_zennorio_button_mouse_Enter = 2132017169;
        @StringRes
        public static final int obrevo_zennorio_button_mouse_Esc = 2132017170;
        @StringRes
        public static final int obrevo_zennorio_button_mouse_F = 2132017171;
        @StringRes
        public static final int obrevo_zennorio_button_mouse_R = 2132017172;
        @StringRes
        public static final int obrevo_zennorio_button_mouse_Space = 2132017173;
        @StringRes
        public static final int obrevo_zennorio_button_mouse_T = 2132017174;
        @StringRes
        public static final int obrevo_zennorio_button_mouse_X = 2132017175;
        @StringRes
        public static final int obrevo_zennorio_button_mouse_Y = 2132017176;
        /**
         * Of the mouse-wheel names, this one is obrevo_zennorio_button_mouse_downslide, while the
         * other is obrevo_zennorio_button_mouse_middle_upslide. Look them up by these exact
         * names; the two are not symmetric.
         */
        @StringRes
        public static final int obrevo_zennorio_button_mouse_downslide = 2132017177;
        @StringRes
        public static final int obrevo_zennorio_button_mouse_left = 2132017178;
        @StringRes
        public static final int obrevo_zennorio_button_mouse_middle = 2132017179;
        @StringRes
        public static final int obrevo_zennorio_button_mouse_middle_upslide = 2132017180;
        @StringRes
        public static final int obrevo_zennorio_button_mouse_right = 2132017181;
        @StringRes
        public static final int obrevo_zennorio_button_right_yaogan = 2132017182;
        /**
         * obrevo_zennorio_button_shizi (2132017183) and obrevo_zennorio_button_wsad (2132017184)
         * are the last two strings. A new string would take 2132017185 only if it is added after
         * them.
         */
        @StringRes
        public static final int obrevo_zennorio_button_shizi = 2132017183;
        @StringRes
        public static final int obrevo_zennorio_button_wsad = 2132017184;
    }

    /**
     * Seven positions, 0 to 6, not resource ids. Each name is JoystickView_ followed by the
     * matching attr name, so JoystickView_background_color becomes
     * JoystickView_JoystickView_background_color.
     */
    public static final class styleable {
        /**
         * Position 0 is a real entry here, pairing with attr 2130968577, so 0 cannot mark an
         * absent attribute in code that reads these values.
         */
        @StyleableRes
        public static final int JoystickView_JoystickView_background_color = 0;
        @StyleableRes
        public static final int JoystickView_JoystickView_bar_background_color = 1;
        @StyleableRes
        public static final int JoystickView_JoystickView_bar_stroke_color = 2;
        /**
         * bar_stroke_ratio is at position 3, and attr 2130968577 + 3 gives
         * JoystickView_bar_stroke_ratio (2130968580). This is the same order as in the attr class.
         */
        @StyleableRes
        public static final int JoystickView_JoystickView_bar_stroke_ratio = 3;
        @StyleableRes
        public static final int JoystickView_JoystickView_bar_stroke_width = 4;
        @StyleableRes
        public static final int JoystickView_JoystickView_stroke_color = 5;
        /**
         * stroke_width is the last position (6). No position 7 or above is declared, so a reader
         * using these constants stops at 6.
         */
        @StyleableRes
        public static final int JoystickView_JoystickView_stroke_width = 6;
    }
}
