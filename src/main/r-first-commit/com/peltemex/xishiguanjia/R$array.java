/*
 * Holds the integer IDs of the array resources as compile-time constants, so readers get the
 * numbers fixed into their own code when built. The names sort alphabetically, the values rise
 * with them, and all share the high half 0x7f0b.
 */
package com.peltemex.xishiguanjia;

/**
 * 该类作用：定义应用的数组资源ID
 */
public final class R$array {
    /**
     * Values run from 0x0000 here to 0x002f at weeks_2 with no gaps or repeats, 48 in all. A new
     * entry needs a value not yet used, since two equal constants could not both appear as case
     * labels in one switch.
     */
    public static final int activity_theme = 0x7f0b0000;
    public static final int album_choose_type = 0x7f0b0001;
    public static final int assemble_ratio_label = 0x7f0b0002;
    public static final int assemble_ratio_value = 0x7f0b0003;
    public static final int bank_name = 0x7f0b0004;
    public static final int chinese_month = 0x7f0b0005;
    public static final int default_color_choice_values = 0x7f0b0006;
    public static final int demand_list_sort_filter = 0x7f0b0007;
    /**
     * font and font_value are two separate IDs, 0x0008 and 0x0009, and nothing in this class ties
     * one to the other, so any pairing of them lives in the code that reads them.
     */
    public static final int font = 0x7f0b0008;
    public static final int font_value = 0x7f0b0009;
    public static final int frequency = 0x7f0b000a;
    public static final int frequency_value = 0x7f0b000b;
    public static final int indicator_colors = 0x7f0b000c;
    public static final int list_avatar_mode = 0x7f0b000d;
    public static final int list_avatar_mode_value = 0x7f0b000e;
    public static final int list_pic_mode = 0x7f0b000f;
    public static final int list_pic_mode_value = 0x7f0b0010;
    public static final int main_page = 0x7f0b0011;
    public static final int main_page_value = 0x7f0b0012;
    public static final int notification_days = 0x7f0b0013;
    public static final int notification_days_value = 0x7f0b0014;
    public static final int order_status_buy = 0x7f0b0015;
    public static final int order_status_progress = 0x7f0b0016;
    public static final int order_status_progress_has_bonded = 0x7f0b0017;
    public static final int order_status_progress_has_payabled = 0x7f0b0018;
    public static final int order_status_progress_not_payable = 0x7f0b0019;
    public static final int order_status_progress_refuse = 0x7f0b001a;
    public static final int order_status_sold = 0x7f0b001b;
    public static final int prefession_type = 0x7f0b001c;
    public static final int prefession_type_all_filter = 0x7f0b001d;
    public static final int price_list = 0x7f0b001e;
    public static final int price_list_filter = 0x7f0b001f;
    public static final int prices = 0x7f0b0020;
    public static final int sex = 0x7f0b0021;
    public static final int single_profession_price_list = 0x7f0b0022;
    public static final int single_profession_sort = 0x7f0b0023;
    public static final int square_search_sort = 0x7f0b0024;
    public static final int square_search_type = 0x7f0b0025;
    public static final int square_top_radio = 0x7f0b0026;
    public static final int supply_demand_type = 0x7f0b0027;
    public static final int tags = 0x7f0b0028;
    public static final int team_transaction_records_order_mode = 0x7f0b0029;
    public static final int upload_pic_quality = 0x7f0b002a;
    public static final int upload_pic_quality_value = 0x7f0b002b;
    public static final int visibility_album = 0x7f0b002c;
    public static final int visibility_me = 0x7f0b002d;
    /**
     * weeks and weeks_2 are distinct IDs one apart (0x002e and 0x002f), so swapping the two names
     * in calling code would select the other array without any error.
     */
    public static final int weeks = 0x7f0b002e;
    public static final int weeks_2 = 0x7f0b002f;
}
