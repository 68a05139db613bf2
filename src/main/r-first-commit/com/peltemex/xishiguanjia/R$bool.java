/*
 * Holds the integer IDs of the boolean resources as compile-time constants that share the high
 * half 0x7f09.
 */
package com.peltemex.xishiguanjia;

/**
 * 该类作用：定义布尔资源ID
 */
public final class R$bool {
    /**
     * The six abc_ entries are not numbered in name order: they take 0x0000 to 0x0005 as 0, 3, 4,
     * 1, 5, 2. The remaining ten follow as 0x0006 to 0x000f, so an ID cannot be worked out from a
     * name's position.
     */
    public static final int abc_action_bar_embed_tabs_pre_jb = 0x7f090000;
    public static final int abc_action_bar_expanded_action_views_exclusive = 0x7f090003;
    public static final int abc_config_actionMenuItemAllCaps = 0x7f090004;
    public static final int abc_config_allowActionMenuItemTextWithIcon = 0x7f090001;
    public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 0x7f090005;
    public static final int abc_split_action_bar_is_narrow = 0x7f090002;
    public static final int agenda_show_event_info_full_screen = 0x7f090006;
    public static final int default_circle_indicator_centered = 0x7f090007;
    public static final int default_circle_indicator_snap = 0x7f090008;
    public static final int multiple_pane_config = 0x7f090009;
    public static final int show_agenda_with_month = 0x7f09000a;
    public static final int show_calendar_controls = 0x7f09000b;
    public static final int show_details_in_month = 0x7f09000c;
    public static final int show_event_details_with_agenda = 0x7f09000d;
    public static final int show_event_info_full_screen = 0x7f09000e;
    public static final int tablet_config = 0x7f09000f;
}
