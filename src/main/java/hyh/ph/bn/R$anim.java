/*
 * Holds named integer constants, one per animation resource, so other code can refer to an
 * animation by field name instead of by raw number. Each field is a static final int initialised
 * with a literal, so Java inlines its value into any class that reads it; changing a value
 * therefore takes effect only where the reading classes are recompiled.
 */
package hyh.ph.bn;

/**
 * The values climb by one across runs of fields but do not form one unbroken range, so no code
 * should derive one identifier by adding an offset to another.
 */
public final class R$anim {
    /**
     * Fields appear in alphabetical order, and each value is larger than the one before it, so
     * name order and value order agree throughout the class.
     */
    public static final int abc_fade_in = 2130771968;
    public static final int abc_fade_out = 2130771969;
    public static final int abc_grow_fade_in_from_bottom = 2130771970;
    public static final int abc_popup_enter = 2130771971;
    public static final int abc_popup_exit = 2130771972;
    public static final int abc_shrink_fade_out_from_bottom = 2130771973;
    public static final int abc_slide_in_bottom = 2130771974;
    public static final int abc_slide_in_top = 2130771975;
    public static final int abc_slide_out_bottom = 2130771976;
    public static final int abc_slide_out_top = 2130771977;
    public static final int abc_tooltip_enter = 2130771978;
    public static final int abc_tooltip_exit = 2130771979;
    public static final int anim_bottom_in = 2130771980;
    public static final int anim_bottom_out = 2130771981;
    public static final int anim_notication_top_in = 2130771982;
    public static final int anim_notication_top_out = 2130771983;
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771984;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771985;
    public static final int btn_checkbox_to_checked_icon_null_animation = 2130771986;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771987;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771988;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771989;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771990;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771991;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771992;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130771993;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130771994;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130771995;
    public static final int design_bottom_sheet_slide_in = 2130771996;
    public static final int design_bottom_sheet_slide_out = 2130771997;
    public static final int design_snackbar_in = 2130771998;
    public static final int design_snackbar_out = 2130771999;
    public static final int fade_enter = 2130772000;
    public static final int fade_in = 2130772001;
    public static final int fade_out = 2130772002;
    public static final int fragment_fast_out_extra_slow_in = 2130772003;
    public static final int in_lefttoright = 2130772004;
    public static final int mtrl_bottom_sheet_slide_in = 2130772005;
    public static final int mtrl_bottom_sheet_slide_out = 2130772006;
    public static final int mtrl_card_lowers_interpolator = 2130772007;
    /**
     * The value jumps from 2130772007 to 2130772012, leaving the four numbers 2130772008 through
     * 2130772011 without a field.
     */
    public static final int out_righttoleft = 2130772012;
    public static final int pickerview_dialog_scale_in = 2130772013;
    public static final int pickerview_dialog_scale_out = 2130772014;
    public static final int pickerview_slide_in_bottom = 2130772015;
    public static final int pickerview_slide_out_bottom = 2130772016;
    public static final int push_bottom_in = 2130772017;
    public static final int push_bottom_out = 2130772018;
    /**
     * A second gap of four: 2130772018 is followed by 2130772023, skipping 2130772019 through
     * 2130772022.
     */
    public static final int slide_in_from_bottom = 2130772023;
    public static final int slide_in_from_left = 2130772024;
    public static final int slide_out_to_bottom = 2130772025;
    public static final int slide_out_to_left = 2130772026;
    public static final int udesk_audio_exit_anim = 2130772027;
    public static final int udesk_pop_enter_anim = 2130772028;
    public static final int udesk_pop_exit_anim = 2130772029;

    /**
     * The private constructor blocks instantiation, so the fields are read statically, as in
     * R$anim.fade_in.
     */
    private R$anim() {
    }
}
