/*
 * Maps 540 names to fixed int constants between 0x7f010000 and 0x7f01021b, so other code can refer
 * to each value by name instead of by number. There are no methods and no mutable state: every
 * field is public, static and final with a literal initializer, which makes it a compile-time
 * constant that Java copies into each class reading it, so a changed value reaches those classes
 * only when they are recompiled. Fields appear in character-code order of their names, so
 * uppercase letters sort before lowercase and before underscore. Beyond the first run of values,
 * value order departs from name order, so fields listed side by side are often far apart in value.
 * Names differing only by case or underscore, such as subTitle and subtitle, hold different
 * values.
 */
package com.peltemex.xishiguanjia;

/**
 * The dollar sign is an ordinary character in this type's name, so code must write R$attr to reach
 * these constants. Being final with only static members, it needs no instance for reads. Because
 * every field is a constant variable, any of them can serve as a switch case label; two fields
 * sharing a value could not both label cases in one switch.
 */
public final class R$attr
{

    /**
     * Holds the lowest value, 0x7f010000, and its capital S sorts it ahead of every lowercase
     * name. From here up to web at 0x7f01006c, values rise in the same order as names, each 0x01
     * above the previous field in that run, 109 fields in all.
     */
    public static final int SwipeBackLayoutStyle = 0x7f010000;
    /**
     * Already outside that run: abnormalView takes 0x7f0100fd, next to loadingView 0xfa, emptyView
     * 0xfb and errorView 0xfc, so fields adjacent in value can sit far apart by name.
     */
    public static final int abnormalView = 0x7f0100fd;
    /**
     * actionBarDivider through actionOverflowButtonStyle, skipping actionDropDownStyle and
     * actionLayout, take the 26 consecutive values 0x7f010001 to 0x7f01001a, since 0x1a − 0x01 + 1
     * = 26.
     */
    public static final int actionBarDivider = 0x7f010001;
    public static final int actionBarItemBackground = 0x7f010002;
    public static final int actionBarSize = 0x7f010003;
    public static final int actionBarSplitStyle = 0x7f010004;
    public static final int actionBarStyle = 0x7f010005;
    public static final int actionBarTabBarStyle = 0x7f010006;
    public static final int actionBarTabStyle = 0x7f010007;
    public static final int actionBarTabTextStyle = 0x7f010008;
    public static final int actionBarWidgetTheme = 0x7f010009;
    public static final int actionButtonStyle = 0x7f01000a;
    /**
     * Sorted among the run above yet valued 0x7f010200: 0x7f010200 − 0x7f01000a = 0x1f6, or 502
     * above actionButtonStyle listed just before it, so name order here says nothing about value
     * order.
     */
    public static final int actionDropDownStyle = 0x7f010200;
    /**
     * actionLayout (0x132), actionViewClass (0x133) and actionProviderClass (0x134) share a block
     * with showAsAction at 0x131, which is listed much further down.
     */
    public static final int actionLayout = 0x7f010132;
    public static final int actionMenuTextAppearance = 0x7f01000b;
    public static final int actionMenuTextColor = 0x7f01000c;
    public static final int actionModeBackground = 0x7f01000d;
    public static final int actionModeCloseButtonStyle = 0x7f01000e;
    public static final int actionModeCloseDrawable = 0x7f01000f;
    public static final int actionModeCopyDrawable = 0x7f010010;
    public static final int actionModeCutDrawable = 0x7f010011;
    public static final int actionModeFindDrawable = 0x7f010012;
    public static final int actionModePasteDrawable = 0x7f010013;
    public static final int actionModePopupWindowStyle = 0x7f010014;
    public static final int actionModeSelectAllDrawable = 0x7f010015;
    public static final int actionModeShareDrawable = 0x7f010016;
    public static final int actionModeSplitBackground = 0x7f010017;
    public static final int actionModeStyle = 0x7f010018;
    public static final int actionModeWebSearchDrawable = 0x7f010019;
    public static final int actionOverflowButtonStyle = 0x7f01001a;
    public static final int actionProviderClass = 0x7f010134;
    /**
     * The actionSheet, cancelButton and otherButton fields together fill 0x7f010087 to 0x7f010093,
     * thirteen values (0x93 − 0x87 + 1), though name order scatters them over three places.
     */
    public static final int actionSheetBackground = 0x7f010087;
    public static final int actionSheetPadding = 0x7f01008f;
    public static final int actionSheetStyle = 0x7f010093;
    public static final int actionSheetTextSize = 0x7f010092;
    public static final int actionViewClass = 0x7f010133;
    public static final int activityChooserViewStyle = 0x7f01001b;
    public static final int allowWidthFull = 0x7f010148;
    /**
     * Ends the run 0x7f010210 to 0x7f010215 formed with color_pressed, color_unpressed,
     * ripple_color, ripple_alpha and ripple_duration: six values, 0x215 − 0x210 + 1.
     */
    public static final int alpha_pressed = 0x7f010215;
    public static final int animAlphaStart = 0x7f01010c;
    public static final int animDuration = 0x7f01010b;
    public static final int animate = 0x7f0100e5;
    public static final int animationVelocity = 0x7f0101d6;
    public static final int arrow = 0x7f010198;
    public static final int at = 0x7f01001c;
    /**
     * Every atg_ field lies in 0x7f0101dd to 0x7f0101ef; 0x1ef − 0x1dd = 18, so the block holds 19
     * values, matching the 19 atg_ fields, with atg_isAppendMode lowest and atg_verticalPadding
     * highest.
     */
    public static final int atg_backgroundColor = 0x7f0101e1;
    public static final int atg_borderColor = 0x7f0101df;
    public static final int atg_borderStrokeWidth = 0x7f0101ea;
    public static final int atg_checkedBackgroundColor = 0x7f0101e8;
    public static final int atg_checkedBorderColor = 0x7f0101e5;
    public static final int atg_checkedMarkerColor = 0x7f0101e7;
    public static final int atg_checkedTextColor = 0x7f0101e6;
    public static final int atg_dashBorderColor = 0x7f0101e2;
    public static final int atg_horizontalPadding = 0x7f0101ee;
    public static final int atg_horizontalSpacing = 0x7f0101ec;
    public static final int atg_inputHint = 0x7f0101de;
    public static final int atg_inputHintColor = 0x7f0101e3;
    public static final int atg_inputTextColor = 0x7f0101e4;
    public static final int atg_isAppendMode = 0x7f0101dd;
    public static final int atg_pressedBackgroundColor = 0x7f0101e9;
    public static final int atg_textColor = 0x7f0101e0;
    public static final int atg_textSize = 0x7f0101eb;
    public static final int atg_verticalPadding = 0x7f0101ef;
    public static final int atg_verticalSpacing = 0x7f0101ed;
    /**
     * background, backgroundStacked and backgroundSplit take 0x77, 0x78 and 0x79 inside the run
     * 0x7f01006d to 0x7f010086 that hlv_stackFromRight opens and windowFixedHeightMajor closes;
     * backgroundColor, listed next, is elsewhere at 0xb7.
     */
    public static final int background = 0x7f010077;
    public static final int backgroundColor = 0x7f0100b7;
    public static final int backgroundColorValue = 0x7f0100c9;
    public static final int backgroundSplit = 0x7f010079;
    public static final int backgroundStacked = 0x7f010078;
    /**
     * The eight badge_ fields use 0x7f010096 to 0x7f01009d; by value the order is bgColor,
     * textColor, textSize, verticalMargin, horizontalMargin, padding, gravity, dragable.
     */
    public static final int badge_bgColor = 0x7f010096;
    public static final int badge_dragable = 0x7f01009d;
    public static final int badge_gravity = 0x7f01009c;
    public static final int badge_horizontalMargin = 0x7f01009a;
    public static final int badge_padding = 0x7f01009b;
    public static final int badge_textColor = 0x7f010097;
    public static final int badge_textSize = 0x7f010098;
    public static final int badge_verticalMargin = 0x7f010099;
    public static final int behindOffset = 0x7f0101a0;
    public static final int behindScrollScale = 0x7f0101a2;
    public static final int behindWidth = 0x7f0101a1;
    /**
     * borderColor (0x18c) and border_color (0xb9) are separate constants, as are borderWidth
     * (0x18a) and border_width (0xb8); the wrong spelling yields a different valid int, which the
     * compiler cannot flag.
     */
    public static final int borderColor = 0x7f01018c;
    public static final int borderRadius = 0x7f01018b;
    public static final int borderWidth = 0x7f01018a;
    public static final int border_color = 0x7f0100b9;
    public static final int border_width = 0x7f0100b8;
    /**
     * bottomSheetStyle at 0x7f01009e comes right before the eleven bs_ fields at 0x7f01009f to
     * 0x7f0100a9 (0xa9 − 0x9f + 1 = 11), which run from bs_dialogBackground to
     * bs_collapseListIcons.
     */
    public static final int bottomSheetStyle = 0x7f01009e;
    public static final int browser_weibo_detail_background_color = 0x7f01001d;
    public static final int bs_closeDrawable = 0x7f0100a8;
    public static final int bs_collapseListIcons = 0x7f0100a9;
    public static final int bs_dialogBackground = 0x7f01009f;
    public static final int bs_dividerColor = 0x7f0100a1;
    public static final int bs_gridItemTitleTextAppearance = 0x7f0100a5;
    public static final int bs_listItemTitleTextAppearance = 0x7f0100a4;
    public static final int bs_listStyle = 0x7f0100a0;
    public static final int bs_moreDrawable = 0x7f0100a6;
    public static final int bs_moreText = 0x7f0100a7;
    public static final int bs_numColumns = 0x7f0100a2;
    public static final int bs_titleTextAppearance = 0x7f0100a3;
    public static final int buttonBarButtonStyle = 0x7f01001e;
    public static final int buttonBarStyle = 0x7f01001f;
    public static final int cancelButtonBackground = 0x7f010088;
    public static final int cancelButtonMarginTop = 0x7f010091;
    public static final int cancelButtonTextColor = 0x7f01008d;
    /**
     * The six card fields take 0x7f0100aa to 0x7f0100af and the five contentPadding fields
     * continue at 0x7f0100b0 to 0x7f0100b4, eleven unbroken values; cb_color and
     * cb_pressedRingWidth follow at 0xb5 and 0xb6.
     */
    public static final int cardBackgroundColor = 0x7f0100aa;
    public static final int cardCornerRadius = 0x7f0100ab;
    public static final int cardElevation = 0x7f0100ac;
    public static final int cardMaxElevation = 0x7f0100ad;
    public static final int cardPreventCornerOverlap = 0x7f0100af;
    public static final int cardUseCompatPadding = 0x7f0100ae;
    public static final int cb_color = 0x7f0100b5;
    public static final int cb_pressedRingWidth = 0x7f0100b6;
    public static final int centered = 0x7f010020;
    public static final int cfillColor = 0x7f0100c7;
    public static final int check = 0x7f010021;
    public static final int checkBoxSize = 0x7f0100e1;
    public static final int checked = 0x7f01019b;
    public static final int checkedButton = 0x7f01015b;
    public static final int circle_width = 0x7f010130;
    public static final int clickAfterRipple = 0x7f0100e7;
    public static final int clickable = 0x7f01019a;
    public static final int clickable_flag = 0x7f010022;
    public static final int close = 0x7f010023;
    public static final int collapseDrawable = 0x7f01010e;
    public static final int color_pressed = 0x7f010210;
    public static final int color_unpressed = 0x7f010211;
    /**
     * The four coloredRatingBarStyle variants are consecutive at 0x7f0100cd to 0x7f0100d0, and the
     * eight commonTitle_ fields continue straight after at 0x7f0100d1 to 0x7f0100d8.
     */
    public static final int coloredRatingBarStyle = 0x7f0100cd;
    public static final int coloredRatingBarStyleIndicator = 0x7f0100ce;
    public static final int coloredRatingBarStyleSmall = 0x7f0100cf;
    public static final int coloredRatingBarStyleSmallIndicator = 0x7f0100d0;
    /**
     * columnWidth, numColumns (0x20e), column_count (0x1b7) and bs_numColumns (0xa2) are four
     * distinct constants; columnWidth, rowHeight, numColumns and numRows share the run 0x7f01020c
     * to 0x7f01020f.
     */
    public static final int columnWidth = 0x7f01020c;
    public static final int column_count = 0x7f0101b7;
    public static final int column_count_landscape = 0x7f0101b9;
    public static final int column_count_portrait = 0x7f0101b8;
    public static final int comment = 0x7f010024;
    public static final int commonTitle_isChangeColor = 0x7f0100d7;
    public static final int commonTitle_leftText = 0x7f0100d4;
    public static final int commonTitle_middleText = 0x7f0100d6;
    public static final int commonTitle_rightText = 0x7f0100d5;
    public static final int commonTitle_showBack = 0x7f0100d1;
    public static final int commonTitle_showLeft = 0x7f0100d3;
    public static final int commonTitle_showRight = 0x7f0100d2;
    public static final int commonTitle_showRightImage = 0x7f0100d8;
    public static final int content = 0x7f01015d;
    public static final int contentPadding = 0x7f0100b0;
    public static final int contentPaddingBottom = 0x7f0100b4;
    public static final int contentPaddingLeft = 0x7f0100b1;
    public static final int contentPaddingRight = 0x7f0100b2;
    public static final int contentPaddingTop = 0x7f0100b3;
    public static final int copy = 0x7f010025;
    public static final int ctitleColor = 0x7f0100c5;
    public static final int ctitleSize = 0x7f0100c1;
    public static final int customNavigationLayout = 0x7f01007a;
    public static final int disableChildrenWhenDisabled = 0x7f0101ae;
    public static final int disableTensileSlidingBlock = 0x7f01014a;
    public static final int disableViewPager = 0x7f010149;
    public static final int displayOptions = 0x7f010070;
    public static final int divider = 0x7f010076;
    public static final int dividerHorizontal = 0x7f010026;
    public static final int dividerPadding = 0x7f01012f;
    public static final int dividerVertical = 0x7f010027;
    /**
     * dividerWidth (0x12c) and hlv_dividerWidth (0x126) differ by 6. dividerWidth opens the
     * unbroken run 0x7f01012c to 0x7f01013e, which continues through showDividers, dividerPadding,
     * showAsAction and the action class fields up to isEnable.
     */
    public static final int dividerWidth = 0x7f01012c;
    /**
     * The eleven donut_ fields cover 0x7f0100e9 to 0x7f0100f3, with donut_progress lowest and
     * donut_background_color, listed first, highest.
     */
    public static final int donut_background_color = 0x7f0100f3;
    public static final int donut_finished_color = 0x7f0100ec;
    public static final int donut_finished_stroke_width = 0x7f0100ed;
    public static final int donut_max = 0x7f0100ea;
    public static final int donut_prefix_text = 0x7f0100f1;
    public static final int donut_progress = 0x7f0100e9;
    public static final int donut_suffix_text = 0x7f0100f2;
    public static final int donut_text_color = 0x7f0100f0;
    public static final int donut_text_size = 0x7f0100ef;
    public static final int donut_unfinished_color = 0x7f0100eb;
    public static final int donut_unfinished_stroke_width = 0x7f0100ee;
    public static final int drawable = 0x7f010197;
    public static final int dropDownListViewStyle = 0x7f010028;
    /**
     * dropdownListPreferredItemHeight (0x201) and dropDownListViewStyle (0x28) differ by one
     * letter's case and by value; the first belongs to the unbroken run 0x200 to 0x21b that
     * actionDropDownStyle opens.
     */
    public static final int dropdownListPreferredItemHeight = 0x7f010201;
    public static final int edge_flag = 0x7f0101c4;
    public static final int edge_size = 0x7f0101c3;
    /**
     * el_headerLayout, el_contentLayout and el_duration take 0x107, 0x108 and 0x109, directly
     * after hlv_childIndicatorPaddingTop at 0x106.
     */
    public static final int el_contentLayout = 0x7f010108;
    public static final int el_duration = 0x7f010109;
    public static final int el_headerLayout = 0x7f010107;
    public static final int emoticon = 0x7f010029;
    public static final int emptyView = 0x7f0100fb;
    public static final int enable_default_hint = 0x7f0100da;
    public static final int errorView = 0x7f0100fc;
    public static final int expandActivityOverflowButtonDrawable = 0x7f010095;
    public static final int expandDrawable = 0x7f01010d;
    /**
     * fab_ fields occupy 0x7f010112 to 0x7f010118, floating_button_text_ fields 0x119 to 0x11e and
     * floating_edit_text_ fields 0x11f to 0x125: twenty values in one run, 0x125 − 0x112 + 1.
     */
    public static final int fab_colorDisabled = 0x7f010113;
    public static final int fab_colorNormal = 0x7f010114;
    public static final int fab_colorPressed = 0x7f010112;
    public static final int fab_icon = 0x7f010115;
    public static final int fab_size = 0x7f010116;
    public static final int fab_stroke_visible = 0x7f010118;
    public static final int fab_title = 0x7f010117;
    public static final int fadeDegree = 0x7f0101a8;
    public static final int fadeEnabled = 0x7f0101a7;
    public static final int fav_en = 0x7f01002a;
    public static final int fav_un = 0x7f01002b;
    public static final int fillColor = 0x7f0100ba;
    public static final int fillRadius = 0x7f0100c4;
    public static final int floating_button_text_color = 0x7f01011a;
    public static final int floating_button_text_error_color = 0x7f01011c;
    public static final int floating_button_text_highlighted_color = 0x7f01011b;
    public static final int floating_button_text_hint_scale = 0x7f010119;
    public static final int floating_button_text_underline_height = 0x7f01011d;
    public static final int floating_button_text_underline_highlighted_height = 0x7f01011e;
    public static final int floating_edit_text_color = 0x7f010120;
    public static final int floating_edit_text_error_color = 0x7f010122;
    public static final int floating_edit_text_highlighted_color = 0x7f010121;
    public static final int floating_edit_text_hint_scale = 0x7f01011f;
    public static final int floating_edit_text_size = 0x7f010125;
    public static final int floating_edit_text_underline_height = 0x7f010123;
    public static final int floating_edit_text_underline_highlighted_height = 0x7f010124;
    public static final int gravity = 0x7f01002c;
    public static final int gridViewStyle = 0x7f01002d;
    public static final int grid_paddingBottom = 0x7f0101be;
    public static final int grid_paddingLeft = 0x7f0101bb;
    public static final int grid_paddingRight = 0x7f0101bc;
    public static final int grid_paddingTop = 0x7f0101bd;
    public static final int header = 0x7f010173;
    public static final int headerHeight = 0x7f010174;
    public static final int headerVisibleHeight = 0x7f010175;
    public static final int height = 0x7f01002e;
    /**
     * hlv_ fields are not contiguous in value: four at 0x2f to 0x32, two at 0x6d and 0x6e, nine at
     * 0xfe to 0x106 and six at 0x126 to 0x12b, 21 in all.
     */
    public static final int hlv_absHListViewStyle = 0x7f01002f;
    public static final int hlv_childDivider = 0x7f010100;
    public static final int hlv_childIndicator = 0x7f010102;
    public static final int hlv_childIndicatorGravity = 0x7f0100ff;
    public static final int hlv_childIndicatorPaddingLeft = 0x7f010105;
    public static final int hlv_childIndicatorPaddingTop = 0x7f010106;
    public static final int hlv_dividerWidth = 0x7f010126;
    public static final int hlv_expandableListViewStyle = 0x7f010030;
    public static final int hlv_footerDividersEnabled = 0x7f010128;
    public static final int hlv_groupIndicator = 0x7f010101;
    public static final int hlv_headerDividersEnabled = 0x7f010127;
    public static final int hlv_indicatorGravity = 0x7f0100fe;
    public static final int hlv_indicatorPaddingLeft = 0x7f010103;
    public static final int hlv_indicatorPaddingTop = 0x7f010104;
    public static final int hlv_listPreferredItemWidth = 0x7f010031;
    public static final int hlv_listViewStyle = 0x7f010032;
    public static final int hlv_measureWithChild = 0x7f01012b;
    public static final int hlv_overScrollFooter = 0x7f01012a;
    public static final int hlv_overScrollHeader = 0x7f010129;
    public static final int hlv_stackFromRight = 0x7f01006d;
    public static final int hlv_transcriptMode = 0x7f01006e;
    public static final int homeAsUpIndicator = 0x7f010033;
    public static final int homeLayout = 0x7f01007b;
    public static final int horizontalSpacing = 0x7f010209;
    public static final int hoverColor = 0x7f01018d;
    /**
     * Sorts after hoverColor and before icon because capital O has a lower character code than
     * lowercase c.
     */
    public static final int iOSStyle = 0x7f010190;
    public static final int icon = 0x7f010074;
    public static final int iconDrawable = 0x7f0100e3;
    public static final int iconSize = 0x7f0100e4;
    public static final int iconifiedByDefault = 0x7f01018e;
    public static final int image = 0x7f010199;
    public static final int indeterminateProgressStyle = 0x7f01007d;
    public static final int indicator = 0x7f0100ca;
    public static final int init_lazy_item_offset = 0x7f01012d;
    public static final int initialActivityCount = 0x7f010094;
    /**
     * insetLeft, insetRight, insetTop and insetBottom take 0x1d9 to 0x1dc in that order, closing
     * the run 0x7f0101c8 to 0x7f0101dc that onDrawable opens and the thumb, onColor, offColor,
     * switchRadius and measureFactor fields fill.
     */
    public static final int insetBottom = 0x7f0101dc;
    public static final int insetLeft = 0x7f0101d9;
    public static final int insetRight = 0x7f0101da;
    public static final int insetTop = 0x7f0101db;
    public static final int isEnable = 0x7f01013e;
    public static final int isFinished = 0x7f0100e8;
    public static final int isLightTheme = 0x7f010034;
    public static final int isRecommend = 0x7f010159;
    public static final int isSingleLine = 0x7f0101fc;
    public static final int itemNumber = 0x7f01013a;
    public static final int itemPadding = 0x7f01007f;
    public static final int item_margin = 0x7f0101ba;
    /**
     * multi_label and its size take 0xf4 and 0xf5, selectLabel and its size 0xf6 and 0xf7, and
     * label and label_size 0xf8 and 0xf9; personal_label and personal_label_size are apart at
     * 0x15e and 0x15f.
     */
    public static final int label = 0x7f0100f8;
    public static final int label_size = 0x7f0100f9;
    public static final int lineColor = 0x7f01013b;
    public static final int lineMargin = 0x7f0101f0;
    public static final int link_color = 0x7f010035;
    public static final int link_pressed_background_color = 0x7f010036;
    public static final int listChoiceBackgroundIndicator = 0x7f010205;
    public static final int listPopupWindowStyle = 0x7f010037;
    public static final int listPreferredItemHeight = 0x7f010038;
    public static final int listPreferredItemHeightLarge = 0x7f010039;
    public static final int listPreferredItemHeightSmall = 0x7f01003a;
    public static final int listPreferredItemPaddingLeft = 0x7f01003b;
    public static final int listPreferredItemPaddingRight = 0x7f01003c;
    public static final int listview_card_bg = 0x7f01003d;
    public static final int listview_checked_color = 0x7f01003e;
    public static final int listview_item_background_selector = 0x7f01003f;
    public static final int listview_item_bg = 0x7f010040;
    public static final int listview_text_color = 0x7f010041;
    public static final int loadingView = 0x7f0100fa;
    public static final int location = 0x7f010042;
    public static final int location_icon = 0x7f010043;
    public static final int logo = 0x7f010075;
    public static final int maskHight = 0x7f01013c;
    /**
     * The ten matProg_ fields fill 0x7f010160 to 0x7f010169 and the nine ptr_ fields follow at
     * 0x16a to 0x172; header, headerHeight and headerVisibleHeight at 0x173 to 0x175 lead into the
     * rc fields.
     */
    public static final int matProg_barColor = 0x7f010161;
    public static final int matProg_barSpinCycleTime = 0x7f010165;
    public static final int matProg_barWidth = 0x7f010168;
    public static final int matProg_circleRadius = 0x7f010166;
    public static final int matProg_fillRadius = 0x7f010167;
    public static final int matProg_linearProgress = 0x7f010169;
    public static final int matProg_progressIndeterminate = 0x7f010160;
    public static final int matProg_rimColor = 0x7f010162;
    public static final int matProg_rimWidth = 0x7f010163;
    public static final int matProg_spinSpeed = 0x7f010164;
    /**
     * max (0x44) and min (0xde) are far apart, and neither equals donut_max (0xea) or rcMax
     * (0x179).
     */
    public static final int max = 0x7f010044;
    /**
     * maxCollapsedLines, animDuration, animAlphaStart, expandDrawable, collapseDrawable and the
     * three scrollBarPanel fields carry on from el_duration, taking 0x10a to 0x111 just before
     * fab_colorPressed at 0x112.
     */
    public static final int maxCollapsedLines = 0x7f01010a;
    public static final int measureFactor = 0x7f0101d8;
    public static final int message_detail_comments_reposts_category_color_selected = 0x7f010045;
    public static final int message_detail_comments_reposts_category_color_unselected = 0x7f010046;
    public static final int min = 0x7f0100de;
    public static final int mode = 0x7f01019d;
    public static final int multi_label = 0x7f0100f4;
    public static final int multi_label_size = 0x7f0100f5;
    public static final int navigationMode = 0x7f01006f;
    public static final int noEmpty = 0x7f01013d;
    public static final int normalTextColor = 0x7f010135;
    public static final int normalTextSize = 0x7f010136;
    public static final int numColumns = 0x7f01020e;
    public static final int numOfSteps = 0x7f0101bf;
    public static final int numRows = 0x7f01020f;
    public static final int numberProgressBarStyle = 0x7f010206;
    public static final int offColor = 0x7f0101d3;
    public static final int offDrawable = 0x7f0101c9;
    public static final int onColor = 0x7f0101d2;
    public static final int onDrawable = 0x7f0101c8;
    public static final int otherButtonBottomBackground = 0x7f01008b;
    public static final int otherButtonMiddleBackground = 0x7f01008a;
    public static final int otherButtonSingleBackground = 0x7f01008c;
    public static final int otherButtonSpacing = 0x7f010090;
    public static final int otherButtonTextColor = 0x7f01008e;
    public static final int otherButtonTopBackground = 0x7f010089;
    /**
     * paddingStart (0x218) is one below paddingEnd (0x219) although End sorts first by name.
     */
    public static final int paddingEnd = 0x7f010219;
    public static final int paddingStart = 0x7f010218;
    public static final int pageColor = 0x7f0100bb;
    public static final int panelMenuListTheme = 0x7f010204;
    public static final int panelMenuListWidth = 0x7f010203;
    /**
     * pay_title, pay_logo and pay_checked rise through 0x156, 0x157 and 0x158, the reverse of
     * their listed order; isRecommend, radio and checkedButton continue at 0x159 to 0x15b.
     */
    public static final int pay_checked = 0x7f010158;
    public static final int pay_logo = 0x7f010157;
    public static final int pay_title = 0x7f010156;
    public static final int personal_label = 0x7f01015e;
    public static final int personal_label_size = 0x7f01015f;
    public static final int phone_icon = 0x7f010047;
    public static final int popupMenuStyle = 0x7f010202;
    public static final int popupPromptView = 0x7f0101ad;
    public static final int progress = 0x7f010048;
    public static final int progressBarPadding = 0x7f01007e;
    public static final int progressBarStyle = 0x7f01007c;
    /**
     * The eight progress_ fields fill 0x7f01013f to 0x7f010146, starting at
     * progress_unreached_color; progress itself (0x48), progressBarStyle (0x7c) and
     * progressBarPadding (0x7e) lie outside that block.
     */
    public static final int progress_reached_bar_height = 0x7f010141;
    public static final int progress_reached_color = 0x7f010140;
    public static final int progress_text_color = 0x7f010144;
    public static final int progress_text_offset = 0x7f010145;
    public static final int progress_text_size = 0x7f010143;
    public static final int progress_text_visibility = 0x7f010146;
    public static final int progress_unreached_bar_height = 0x7f010142;
    public static final int progress_unreached_color = 0x7f01013f;
    public static final int prompt = 0x7f0101ab;
    /**
     * The eleven psts fields fill 0x7f01014b to 0x7f010155, with pstsIndicatorColor lowest and
     * pstsTextAllCaps highest; the latter is a different constant from textAllCaps at 0xd9.
     */
    public static final int pstsDividerColor = 0x7f01014d;
    public static final int pstsDividerPadding = 0x7f010150;
    public static final int pstsIndicatorColor = 0x7f01014b;
    public static final int pstsIndicatorHeight = 0x7f01014e;
    public static final int pstsScrollOffset = 0x7f010152;
    public static final int pstsShouldExpand = 0x7f010154;
    public static final int pstsTabBackground = 0x7f010153;
    public static final int pstsTabPaddingLeftRight = 0x7f010151;
    public static final int pstsTextAllCaps = 0x7f010155;
    public static final int pstsUnderlineColor = 0x7f01014c;
    public static final int pstsUnderlineHeight = 0x7f01014f;
    public static final int ptr_content = 0x7f01016c;
    public static final int ptr_duration_to_close = 0x7f01016f;
    public static final int ptr_duration_to_close_header = 0x7f010170;
    public static final int ptr_header = 0x7f01016b;
    public static final int ptr_keep_header_when_refresh = 0x7f010172;
    public static final int ptr_pull_to_fresh = 0x7f010171;
    public static final int ptr_ratio_of_header_height_to_refresh = 0x7f01016e;
    public static final int ptr_resistance = 0x7f01016d;
    public static final int ptr_rotate_ani_time = 0x7f01016a;
    /**
     * iconifiedByDefault (0x18e) and queryHint (0x18f) sit in the unbroken run from
     * round_view_radius at 0x189 to mode at 0x19d, which also holds the border, title, subTitle
     * and stitle fields.
     */
    public static final int queryHint = 0x7f01018f;
    public static final int radio = 0x7f01015a;
    public static final int radius = 0x7f0100bc;
    public static final int rating = 0x7f0100cb;
    /**
     * The nineteen rc fields fill 0x7f010176 to 0x7f010188 (0x188 − 0x176 = 18, plus one);
     * rcProgress is lowest and rcSecondaryProgressColor highest, while rcAutoTextChange, first by
     * name, sits at 0x186.
     */
    public static final int rcAutoTextChange = 0x7f010186;
    public static final int rcBackgroundColor = 0x7f01017f;
    public static final int rcBackgroundPadding = 0x7f010177;
    public static final int rcBackgroundRadius = 0x7f010178;
    public static final int rcHeaderColor = 0x7f01017d;
    public static final int rcIconPadding = 0x7f01017c;
    public static final int rcIconSize = 0x7f01017b;
    public static final int rcIconSrc = 0x7f01017a;
    public static final int rcMax = 0x7f010179;
    public static final int rcProgress = 0x7f010176;
    public static final int rcProgressColor = 0x7f01017e;
    public static final int rcSecondaryProgress = 0x7f010187;
    public static final int rcSecondaryProgressColor = 0x7f010188;
    public static final int rcTextProgress = 0x7f010181;
    public static final int rcTextProgressColor = 0x7f010180;
    public static final int rcTextProgressPadding = 0x7f010185;
    public static final int rcTextProgressSize = 0x7f010183;
    public static final int rcTextProgressUnit = 0x7f010182;
    public static final int rcTextProgressWidth = 0x7f010184;
    public static final int refresh = 0x7f010049;
    public static final int repost = 0x7f01004a;
    public static final int ringWidth = 0x7f0100e0;
    public static final int rippleBorderRadius = 0x7f0100e6;
    /**
     * rippleColor (0xdb) and ripple_color (0x212) are distinct, as are the radius-named fields:
     * radius 0xbc, rippleBorderRadius 0xe6, round_view_radius 0x189, borderRadius 0x18b,
     * switchRadius 0x1d7 and ui_radius 0x216.
     */
    public static final int rippleColor = 0x7f0100db;
    public static final int rippleSpeed = 0x7f0100dc;
    public static final int ripple_alpha = 0x7f010213;
    public static final int ripple_color = 0x7f010212;
    public static final int ripple_duration = 0x7f010214;
    public static final int round_view_radius = 0x7f010189;
    public static final int rowHeight = 0x7f01020d;
    public static final int sbackground = 0x7f01019c;
    public static final int scrollBarPanel = 0x7f01010f;
    public static final int scrollBarPanelInAnimation = 0x7f010110;
    public static final int scrollBarPanelOutAnimation = 0x7f010111;
    public static final int scrollDirectionLandscape = 0x7f010208;
    public static final int scrollDirectionPortrait = 0x7f010207;
    public static final int search = 0x7f01004b;
    public static final int searchDropdownBackground = 0x7f01004c;
    public static final int searchResultListItemHeight = 0x7f01004d;
    public static final int searchViewAutoCompleteTextView = 0x7f01004e;
    public static final int searchViewCloseIcon = 0x7f01004f;
    public static final int searchViewEditQuery = 0x7f010050;
    public static final int searchViewEditQueryBackground = 0x7f010051;
    public static final int searchViewGoIcon = 0x7f010052;
    public static final int searchViewSearchIcon = 0x7f010053;
    public static final int searchViewTextField = 0x7f010054;
    public static final int searchViewTextFieldRight = 0x7f010055;
    public static final int searchViewVoiceIcon = 0x7f010056;
    /**
     * selecredTextColor and selecredTextSize take 0x137 and 0x138, directly after normalTextColor
     * and normalTextSize at 0x135 and 0x136.
     */
    public static final int selecredTextColor = 0x7f010137;
    public static final int selecredTextSize = 0x7f010138;
    public static final int selectLabel = 0x7f0100f6;
    public static final int selectLabelSize = 0x7f0100f7;
    public static final int selectableItemBackground = 0x7f010057;
    public static final int selectedColor = 0x7f010058;
    public static final int selectorDrawable = 0x7f0101aa;
    public static final int selectorEnabled = 0x7f0101a9;
    /**
     * shadowDrawable (0x1a5) and shadowWidth (0x1a6) lie in the run 0x19e to 0x1aa with viewAbove,
     * viewBehind, the behind and touchMode fields, fadeEnabled, fadeDegree and the selector
     * fields; shadow_left, shadow_right and shadow_bottom are apart at 0x1c5 to 0x1c7.
     */
    public static final int shadowDrawable = 0x7f0101a5;
    public static final int shadowWidth = 0x7f0101a6;
    public static final int shadow_bottom = 0x7f0101c7;
    public static final int shadow_left = 0x7f0101c5;
    public static final int shadow_right = 0x7f0101c6;
    public static final int shape_type = 0x7f010217;
    public static final int share = 0x7f010059;
    public static final int showAsAction = 0x7f010131;
    public static final int showDividers = 0x7f01012e;
    public static final int showNumberIndicator = 0x7f0100dd;
    /**
     * The eight si fields fill 0x7f0101af to 0x7f0101b6 from siTextColor; column_count and its two
     * variants, item_margin and the four grid_padding fields carry on at 0x1b7 to 0x1be.
     */
    public static final int siIndicatorColor = 0x7f0101b3;
    public static final int siIndicatorColors = 0x7f0101b4;
    public static final int siRadiusMax = 0x7f0101b5;
    public static final int siRadiusMin = 0x7f0101b6;
    public static final int siSelectedTextColor = 0x7f0101b0;
    public static final int siTextBg = 0x7f0101b1;
    public static final int siTextColor = 0x7f0101af;
    public static final int siTextSize = 0x7f0101b2;
    public static final int slidingBlock = 0x7f010147;
    public static final int snap = 0x7f0100bd;
    public static final int spinnerDropDownItemStyle = 0x7f01005a;
    public static final int spinnerMode = 0x7f0101ac;
    public static final int spinnerStyle = 0x7f01005b;
    public static final int split_line_between_content_and_bottom_button_panel = 0x7f01005c;
    public static final int statusnewactivity_camera = 0x7f01005d;
    public static final int statusnewactivity_send = 0x7f01005e;
    public static final int stitle = 0x7f010191;
    public static final int stretchMode = 0x7f01020b;
    public static final int strokeColor = 0x7f0100be;
    public static final int strokeColorValue = 0x7f0100c8;
    public static final int strokeWidth = 0x7f01005f;
    public static final int strokeWidthSize = 0x7f0100c3;
    public static final int stuckShadowDrawable = 0x7f0101c1;
    public static final int stuckShadowHeight = 0x7f0101c0;
    public static final int stuckTopOffset = 0x7f0101c2;
    /**
     * subTitle (0x192) and subtitle (0x71) differ only in case, as do subTitleColor (0x194)
     * against subtitleColor (0xc6) and subTitleSize (0x196) against subtitleSize (0xc2); Java
     * names are case-sensitive, so each spelling names exactly one field.
     */
    public static final int subTitle = 0x7f010192;
    public static final int subTitleColor = 0x7f010194;
    public static final int subTitleSize = 0x7f010196;
    public static final int subtitle = 0x7f010071;
    public static final int subtitleColor = 0x7f0100c6;
    public static final int subtitleSize = 0x7f0100c2;
    public static final int subtitleText = 0x7f0100c0;
    public static final int subtitleTextStyle = 0x7f010073;
    public static final int switchRadius = 0x7f0101d7;
    /**
     * Sits at 0x1f6 after lineMargin, tagMargin and the four textPadding fields (0x1f0 to 0x1f5),
     * before the view fields that run from viewTitle at 0x1f7 to viewContentTextSize at 0x1ff.
     */
    public static final int tagGroupStyle = 0x7f0101f6;
    public static final int tagMargin = 0x7f0101f1;
    public static final int textAllCaps = 0x7f0100d9;
    /**
     * Holds 0x7f01021b, the highest value here, while the other textAppearance fields sit at 0x60
     * to 0x65.
     */
    public static final int textAppearanceFinish = 0x7f01021b;
    public static final int textAppearanceLargePopupMenu = 0x7f010060;
    public static final int textAppearanceListItem = 0x7f010061;
    public static final int textAppearanceListItemSmall = 0x7f010062;
    public static final int textAppearanceSearchResultSubtitle = 0x7f010063;
    public static final int textAppearanceSearchResultTitle = 0x7f010064;
    public static final int textAppearanceSmallPopupMenu = 0x7f010065;
    public static final int textColorSearchUrl = 0x7f010066;
    public static final int textPaddingBottom = 0x7f0101f5;
    public static final int textPaddingLeft = 0x7f0101f2;
    public static final int textPaddingRight = 0x7f0101f3;
    public static final int textPaddingTop = 0x7f0101f4;
    public static final int thumbColor = 0x7f0101d4;
    public static final int thumbDrawable = 0x7f0101ca;
    public static final int thumbPressedColor = 0x7f0101d5;
    /**
     * thumbSize is at 0xe2 in the run 0x7f0100db to 0x7f0100e8 that rippleColor opens, not near
     * thumb_width, thumb_height or thumbColor around 0x1d0, so a shared prefix is no guide to
     * value.
     */
    public static final int thumbSize = 0x7f0100e2;
    public static final int thumb_height = 0x7f0101d1;
    public static final int thumb_margin = 0x7f0101cb;
    public static final int thumb_marginBottom = 0x7f0101cd;
    public static final int thumb_marginLeft = 0x7f0101ce;
    public static final int thumb_marginRight = 0x7f0101cf;
    public static final int thumb_marginTop = 0x7f0101cc;
    public static final int thumb_width = 0x7f0101d0;
    public static final int timeline_comment_flag = 0x7f010067;
    public static final int timeline_reply_to_comment = 0x7f010068;
    public static final int timeline_repost_flag = 0x7f010069;
    /**
     * title (0x6a), titleText (0xbf) and titletext (0x15c) are three distinct constants; uppercase
     * T sorts titleText and titleTextStyle (0x72) ahead of titletext.
     */
    public static final int title = 0x7f01006a;
    public static final int titleColor = 0x7f010193;
    public static final int titleSize = 0x7f010195;
    public static final int titleText = 0x7f0100bf;
    public static final int titleTextStyle = 0x7f010072;
    public static final int titletext = 0x7f01015c;
    public static final int touchModeAbove = 0x7f0101a3;
    public static final int touchModeBehind = 0x7f0101a4;
    public static final int type = 0x7f0100cc;
    public static final int ui_radius = 0x7f010216;
    public static final int unitHight = 0x7f010139;
    public static final int unselectedColor = 0x7f01006b;
    public static final int value = 0x7f0100df;
    public static final int verticalSpacing = 0x7f01020a;
    public static final int viewAbove = 0x7f01019e;
    public static final int viewBehind = 0x7f01019f;
    public static final int viewContent = 0x7f0101fa;
    public static final int viewContentColor = 0x7f0101fb;
    public static final int viewContentTextSize = 0x7f0101ff;
    public static final int viewHeight = 0x7f0101fd;
    public static final int viewStatus = 0x7f0101f8;
    public static final int viewTitle = 0x7f0101f7;
    public static final int viewTitleColor = 0x7f0101f9;
    public static final int viewTitleTextSize = 0x7f0101fe;
    public static final int vpiCirclePageIndicatorStyle = 0x7f01021a;
    public static final int web = 0x7f01006c;
    public static final int windowActionBar = 0x7f010080;
    public static final int windowActionBarOverlay = 0x7f010081;
    public static final int windowFixedHeightMajor = 0x7f010086;
    public static final int windowFixedHeightMinor = 0x7f010084;
    public static final int windowFixedWidthMajor = 0x7f010083;
    public static final int windowFixedWidthMinor = 0x7f010085;
    /**
     * windowActionBar through windowFixedHeightMajor take 0x80 to 0x86, closing the 0x6d to 0x86
     * run; windowSplitActionBar, listed last, holds 0x82.
     */
    public static final int windowSplitActionBar = 0x7f010082;
}
