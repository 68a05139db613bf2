/*
 * Holds the integer IDs of the animation resources, one public static final int per name, for code
 * to pass wherever an animation ID is needed. Each value is a compile-time constant, so a class
 * that reads one has the number copied into it when built and keeps the old number until it is
 * rebuilt after a change here.
 */
package com.peltemex.xishiguanjia;

/**
 * 该类作用：定义应用的动画资源ID
 */
public final class R$anim {
    /**
     * All values share the high half 0x7f04 and rise by one in name order, from 0x0000 here to
     * 0x0022 at slide_out_right, so each of the 35 IDs is distinct and can serve as a switch case
     * label.
     */
    public static final int abc_fade_in = 0x7f040000;
    public static final int abc_fade_out = 0x7f040001;
    public static final int abc_slide_in_bottom = 0x7f040002;
    public static final int abc_slide_in_top = 0x7f040003;
    public static final int abc_slide_out_bottom = 0x7f040004;
    public static final int abc_slide_out_top = 0x7f040005;
    public static final int animation_in = 0x7f040006;
    public static final int animation_out = 0x7f040007;
    public static final int baidu_nearby_loading = 0x7f040008;
    public static final int bar_hide = 0x7f040009;
    public static final int bar_hide_bottom = 0x7f04000a;
    public static final int bar_show = 0x7f04000b;
    public static final int bar_show_bottom = 0x7f04000c;
    public static final int bs_list_item_in = 0x7f04000d;
    public static final int bs_list_layout_anim_in = 0x7f04000e;
    public static final int chat_add_contact_hide = 0x7f04000f;
    public static final int chat_add_contact_show = 0x7f040010;
    public static final int dock_bottom_enter = 0x7f040011;
    public static final int dock_bottom_exit = 0x7f040012;
    public static final int fade_in = 0x7f040013;
    public static final int fade_out = 0x7f040014;
    public static final int in_from_left = 0x7f040015;
    public static final int in_from_right = 0x7f040016;
    public static final int logon_head_anim = 0x7f040017;
    public static final int out_to_left = 0x7f040018;
    public static final int out_to_right = 0x7f040019;
    public static final int push_bottom_in = 0x7f04001a;
    public static final int push_bottom_out = 0x7f04001b;
    public static final int refresh = 0x7f04001c;
    public static final int schedule_v2_push_left_in = 0x7f04001d;
    public static final int schedule_v2_push_left_out = 0x7f04001e;
    public static final int schedule_v2_push_right_in = 0x7f04001f;
    public static final int schedule_v2_push_right_out = 0x7f040020;
    public static final int slide_in_right = 0x7f040021;
    public static final int slide_out_right = 0x7f040022;
}
