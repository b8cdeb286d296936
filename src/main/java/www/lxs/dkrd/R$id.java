package www.lxs.dkrd;

/**
 * Holds the view id constants for this package; every value packs a package byte, a type byte and
 * a 16-bit entry index as 0xPPTTEEEE. All values here share the prefix 0x7f08, so only the low 16
 * bits differ between entries. The numbers must match the ids recorded in the app's packaged
 * resource table. A value changed only here would no longer equal the id that inflated layouts
 * assign to their views, so findViewById and getId comparisons would silently stop matching.
 * Because each field is a static final int initialised with a constant, javac copies the value
 * into every class that reads it. Classes compiled against an older value keep using that older
 * value until they are recompiled.
 */
public final class R$id {
    /**
     * Entry index 0. Indices then rise by exactly one per field with no gaps, so the entry part of
     * any id equals its position in this list counted from zero.
     */
    public static final int ALT = 0x7f080000;
    /**
     * CENTER and the lowercase center further down are separate names with separate ids,
     * 0x7f080001 and 0x7f080092. Java identifiers are case sensitive, so swapping one for the
     * other compiles but refers to a different view id.
     */
    public static final int CENTER = 0x7f080001;
    public static final int CIRCLE = 0x7f080002;
    public static final int CTRL = 0x7f080003;
    public static final int FUNCTION = 0x7f080004;
    /**
     * The ordering is by raw character code, not dictionary order. Uppercase letters sort before
     * lowercase, so FixedBehind (F then i) comes after FUNCTION (F then U), because 'U' is 0x55
     * and 'i' is 0x69.
     */
    public static final int FixedBehind = 0x7f080005;
    public static final int FixedFront = 0x7f080006;
    public static final int LEFT = 0x7f080007;
    public static final int META = 0x7f080008;
    public static final int MatchLayout = 0x7f080009;
    public static final int NO_DEBUG = 0x7f08000a;
    public static final int RECT = 0x7f08000b;
    public static final int RIGHT = 0x7f08000c;
    public static final int SHIFT = 0x7f08000d;
    public static final int SHOW_ALL = 0x7f08000e;
    public static final int SHOW_PATH = 0x7f08000f;
    public static final int SHOW_PROGRESS = 0x7f080010;
    public static final int SYM = 0x7f080011;
    public static final int Scale = 0x7f080012;
    public static final int Translate = 0x7f080013;
    /**
     * This is the first name beginning with a lowercase letter. Every uppercase-initial name above
     * it has a smaller index, which follows from the character-code ordering.
     */
    public static final int accelerate = 0x7f080014;
    public static final int action0 = 0x7f080015;
    public static final int action_bar = 0x7f080016;
    public static final int action_bar_activity_content = 0x7f080017;
    public static final int action_bar_container = 0x7f080018;
    public static final int action_bar_root = 0x7f080019;
    public static final int action_bar_spinner = 0x7f08001a;
    public static final int action_bar_subtitle = 0x7f08001b;
    public static final int action_bar_title = 0x7f08001c;
    public static final int action_container = 0x7f08001d;
    public static final int action_context_bar = 0x7f08001e;
    public static final int action_divider = 0x7f08001f;
    public static final int action_image = 0x7f080020;
    public static final int action_menu_divider = 0x7f080021;
    public static final int action_menu_presenter = 0x7f080022;
    public static final int action_mode_bar = 0x7f080023;
    public static final int action_mode_bar_stub = 0x7f080024;
    public static final int action_mode_close_button = 0x7f080025;
    public static final int action_search = 0x7f080026;
    public static final int action_text = 0x7f080027;
    public static final int actions = 0x7f080028;
    public static final int activity_chooser_view_content = 0x7f080029;
    public static final int ad = 0x7f08002a;
    public static final int ad_close = 0x7f08002b;
    public static final int ad_info_space = 0x7f08002c;
    public static final int ad_source_logo_iv = 0x7f08002d;
    public static final int ad_source_logo_tv = 0x7f08002e;
    public static final int ad_view = 0x7f08002f;
    public static final int add = 0x7f080030;
    public static final int add_date = 0x7f080031;
    public static final int add_time = 0x7f080032;
    public static final int adlogo = 0x7f080033;
    /**
     * A trailing digit sorts after the bare name, so adlogo is 0x7f080033 and adlogo2 is
     * 0x7f080034. The same pattern gives bottom at 0x7f080078 and bottom2 at 0x7f080079.
     */
    public static final int adlogo2 = 0x7f080034;
    public static final int alertTitle = 0x7f080035;
    public static final int aligned = 0x7f080036;
    public static final int all = 0x7f080037;
    public static final int allcates = 0x7f080038;
    public static final int always = 0x7f080039;
    public static final int animateToEnd = 0x7f08003a;
    public static final int animateToStart = 0x7f08003b;
    public static final int appNameTV = 0x7f08003c;
    public static final int app_name = 0x7f08003d;
    public static final int app_ver = 0x7f08003e;
    /**
     * If these ids are used as keys for View.setTag(int, Object), they satisfy that method's rule
     * that a key must be an application resource id. The platform rejects keys whose top byte is
     * below 0x02, and 0x7f passes. Using them as keys also keeps them from clashing with tag keys
     * taken from another package's id range.
     */
    public static final int applog_tag_ignore = 0x7f08003f;
    public static final int applog_tag_view_id = 0x7f080040;
    public static final int applog_tag_view_name = 0x7f080041;
    public static final int asConfigured = 0x7f080042;
    public static final int async = 0x7f080043;
    public static final int auto = 0x7f080044;
    public static final int autoComplete = 0x7f080045;
    public static final int autoCompleteToEnd = 0x7f080046;
    public static final int autoCompleteToStart = 0x7f080047;
    public static final int avatar = 0x7f080048;
    public static final int back = 0x7f080049;
    public static final int badge = 0x7f08004a;
    public static final int baidu_content = 0x7f08004b;
    public static final int baiyuan = 0x7f08004c;
    public static final int banner_container = 0x7f08004d;
    public static final int banner_indicator = 0x7f08004e;
    public static final int barrier = 0x7f08004f;
    public static final int baseline = 0x7f080050;
    public static final int beginOnFirstDraw = 0x7f080051;
    public static final int beginning = 0x7f080052;
    public static final int beizi_ad_action = 0x7f080053;
    public static final int beizi_ad_container = 0x7f080054;
    public static final int beizi_ad_cover_image_container = 0x7f080055;
    public static final int beizi_ad_cover_image_container_parent = 0x7f080056;
    public static final int beizi_ad_logo = 0x7f080057;
    public static final int beizi_close = 0x7f080058;
    public static final int beizi_close_view = 0x7f080059;
    public static final int beizi_dislike_item_multi_one_title = 0x7f08005a;
    public static final int beizi_dislike_item_multi_two_recycleview = 0x7f08005b;
    public static final int beizi_dislike_item_multi_two_recycleview_item = 0x7f08005c;
    public static final int beizi_dislike_item_multi_two_title = 0x7f08005d;
    public static final int beizi_dislike_reasons_list_recycleview = 0x7f08005e;
    public static final int beizi_media_view = 0x7f08005f;
    public static final int beizi_right_view = 0x7f080060;
    public static final int beizi_root_container = 0x7f080061;
    public static final int beizi_twist_describe_text = 0x7f080062;
    public static final int beizi_twist_go_imageview = 0x7f080063;
    public static final int beizi_twist_right_first_image = 0x7f080064;
    public static final int beizi_twist_right_second_image = 0x7f080065;
    public static final int beizi_twist_right_third_image = 0x7f080066;
    public static final int beizi_twist_right_total_layout = 0x7f080067;
    public static final int beizi_twist_shake_total_layout = 0x7f080068;
    public static final int beizi_twist_title_text = 0x7f080069;
    public static final int beizi_twist_top_view = 0x7f08006a;
    public static final int beizi_twist_total_layout = 0x7f08006b;
    public static final int bg = 0x7f08006c;
    public static final int bg_line = 0x7f08006d;
    public static final int bg_line2 = 0x7f08006e;
    public static final int bind = 0x7f08006f;
    public static final int bindphone = 0x7f080070;
    public static final int bindphone_text = 0x7f080071;
    public static final int bindwx = 0x7f080072;
    public static final int bindwx_text = 0x7f080073;
    public static final int blocking = 0x7f080074;
    public static final int bold = 0x7f080075;
    public static final int bonus = 0x7f080076;
    public static final int border_left = 0x7f080077;
    public static final int bottom = 0x7f080078;
    public static final int bottom2 = 0x7f080079;
    /**
     * The digits in this name sort before letters, because '0' is 0x30 and is lower than any
     * letter. That is why bottom_00first_text comes before bottom_container_PitLocation and
     * bottom_first_text.
     */
    public static final int bottom_00first_text = 0x7f08007a;
    /**
     * A mixed-case suffix does not move the entry out of order. Comparison happens character by
     * character, and the names already differ at "c" versus "f" before the uppercase P is reached.
     */
    public static final int bottom_container_PitLocation = 0x7f08007b;
    public static final int bottom_container_adlogo = 0x7f08007c;
    public static final int bottom_container_mislike = 0x7f08007d;
    public static final int bottom_container_mislike2 = 0x7f08007e;
    public static final int bottom_first_text = 0x7f08007f;
    public static final int bottom_info_container = 0x7f080080;
    public static final int bottom_second_text = 0x7f080081;
    public static final int bottom_tip = 0x7f080082;
    public static final int bounce = 0x7f080083;
    public static final int btn = 0x7f080084;
    public static final int btn_action = 0x7f080085;
    public static final int btn_lingqu = 0x7f080086;
    public static final int btn_start_task = 0x7f080087;
    public static final int btn_submit = 0x7f080088;
    public static final int buttonPanel = 0x7f080089;
    public static final int bx = 0x7f08008a;
    public static final int cache_measures = 0x7f08008b;
    public static final int cancel_action = 0x7f08008c;
    public static final int cancel_tv = 0x7f08008d;
    public static final int caref_tip = 0x7f08008e;
    public static final int cates = 0x7f08008f;
    public static final int cc = 0x7f080090;
    public static final int ccc = 0x7f080091;
    public static final int center = 0x7f080092;
    public static final int centerBottom = 0x7f080093;
    public static final int centerBottomCrop = 0x7f080094;
    public static final int centerCrop = 0x7f080095;
    public static final int centerInside = 0x7f080096;
    public static final int centerTop = 0x7f080097;
    public static final int centerTopCrop = 0x7f080098;
    public static final int center_horizontal = 0x7f080099;
    public static final int center_vertical = 0x7f08009a;
    public static final int cg_btn = 0x7f08009b;
    public static final int cg_title = 0x7f08009c;
    public static final int cg_title_layout = 0x7f08009d;
    public static final int cg_tx = 0x7f08009e;
    public static final int chain = 0x7f08009f;
    public static final int chains = 0x7f0800a0;
    public static final int changgui = 0x7f0800a1;
    public static final int channel = 0x7f0800a2;
    public static final int checkbox = 0x7f0800a3;
    public static final int chronometer = 0x7f0800a4;
    public static final int clamp = 0x7f0800a5;
    public static final int clamp_heap = 0x7f0800a6;
    public static final int classtype = 0x7f0800a7;
    public static final int click_container = 0x7f0800a8;
    public static final int clip_horizontal = 0x7f0800a9;
    public static final int clip_vertical = 0x7f0800aa;
    public static final int close = 0x7f0800ab;
    public static final int close_ad = 0x7f0800ac;
    public static final int close_iv = 0x7f0800ad;
    public static final int code = 0x7f0800ae;
    public static final int collapseActionView = 0x7f0800af;
    public static final int color = 0x7f0800b0;
    public static final int con = 0x7f0800b1;
    public static final int confirm_tv = 0x7f0800b2;
    public static final int container = 0x7f0800b3;
    public static final int content = 0x7f0800b4;
    public static final int contentPanel = 0x7f0800b5;
    public static final int content_layout = 0x7f0800b6;
    public static final int content_line1 = 0x7f0800b7;
    public static final int content_status = 0x7f0800b8;
    public static final int content_text = 0x7f0800b9;
    public static final int coordinator = 0x7f0800ba;
    public static final int cos = 0x7f0800bb;
    public static final int count = 0x7f0800bc;
    public static final int cover = 0x7f0800bd;
    public static final int coverr = 0x7f0800be;
    public static final int cpu_video_container = 0x7f0800bf;
    public static final int cpv = 0x7f0800c0;
    public static final int cpv_content = 0x7f0800c1;
    public static final int cpv_hongbao = 0x7f0800c2;
    public static final int cpv_jinbi = 0x7f0800c3;
    public static final int csjad = 0x7f0800c4;
    public static final int custom = 0x7f0800c5;
    public static final int customPanel = 0x7f0800c6;
    public static final int custom_view = 0x7f0800c7;
    /**
     * The d1 to d7 entries and the dt1 to dt7 entries further down each occupy consecutive
     * indices. Code that computes an id as d1 + n would work only while no name is inserted
     * between them. No shown code relies on that, so such arithmetic depends entirely on this
     * ordering staying unchanged.
     */
    public static final int d1 = 0x7f0800c8;
    public static final int d2 = 0x7f0800c9;
    public static final int d3 = 0x7f0800ca;
    public static final int d4 = 0x7f0800cb;
    public static final int d5 = 0x7f0800cc;
    public static final int d6 = 0x7f0800cd;
    public static final int d7 = 0x7f0800ce;
    public static final int d7_jine = 0x7f0800cf;
    public static final int daitixian = 0x7f0800d0;
    public static final int dangqianyue = 0x7f0800d1;
    public static final int dash_line = 0x7f0800d2;
    public static final int date_line = 0x7f0800d3;
    public static final int day = 0x7f0800d4;
    public static final int day_num = 0x7f0800d5;
    public static final int decelerate = 0x7f0800d6;
    public static final int decelerateAndComplete = 0x7f0800d7;
    public static final int decor_content_parent = 0x7f0800d8;
    public static final int default_activity_button = 0x7f0800d9;
    public static final int deltaRelative = 0x7f0800da;
    public static final int dependency_ordering = 0x7f0800db;
    public static final int desc = 0x7f0800dc;
    public static final int design_bottom_sheet = 0x7f0800dd;
    public static final int design_menu_item_action_area = 0x7f0800de;
    public static final int design_menu_item_action_area_stub = 0x7f0800df;
    public static final int design_menu_item_text = 0x7f0800e0;
    public static final int design_navigation_view = 0x7f0800e1;
    public static final int details = 0x7f0800e2;
    public static final int dialog_view = 0x7f0800e3;
    public static final int dimensions = 0x7f0800e4;
    public static final int direct = 0x7f0800e5;
    public static final int disableHome = 0x7f0800e6;
    public static final int disablePostScroll = 0x7f0800e7;
    public static final int disableScroll = 0x7f0800e8;
    public static final int divider1 = 0x7f0800e9;
    public static final int divider2 = 0x7f0800ea;
    public static final int divider3 = 0x7f0800eb;
    public static final int down = 0x7f0800ec;
    public static final int download = 0x7f0800ed;
    public static final int download_confirm_close = 0x7f0800ee;
    public static final int download_confirm_confirm = 0x7f0800ef;
    public static final int download_confirm_content = 0x7f0800f0;
    public static final int download_confirm_holder = 0x7f0800f1;
    public static final int download_confirm_progress_bar = 0x7f0800f2;
    public static final int download_confirm_reload_button = 0x7f0800f3;
    public static final int download_confirm_root = 0x7f0800f4;
    public static final int download_container = 0x7f0800f5;
    public static final int dragDown = 0x7f0800f6;
    public static final int dragEnd = 0x7f0800f7;
    public static final int dragLeft = 0x7f0800f8;
    public static final int dragRight = 0x7f0800f9;
    public static final int dragStart = 0x7f0800fa;
    public static final int dragUp = 0x7f0800fb;
    public static final int drop = 0x7f0800fc;
    public static final int dsp = 0x7f0800fd;
    public static final int dt1 = 0x7f0800fe;
    public static final int dt2 = 0x7f0800ff;
    public static final int dt3 = 0x7f080100;
    public static final int dt4 = 0x7f080101;
    public static final int dt5 = 0x7f080102;
    public static final int dt6 = 0x7f080103;
    public static final int dt7 = 0x7f080104;
    public static final int dw = 0x7f080105;
    public static final int dy_8_copy_tv = 0x7f080106;
    public static final int dy_back_iv = 0x7f080107;
    public static final int dy_bottom_layout = 0x7f080108;
    public static final int dy_cancel_tv = 0x7f080109;
    public static final int dy_circle_loading_view = 0x7f08010a;
    public static final int dy_close_iv = 0x7f08010b;
    public static final int dy_confirm_tv = 0x7f08010c;
    public static final int dy_copy_tv = 0x7f08010d;
    public static final int dy_current_length_tv = 0x7f08010e;
    public static final int dy_exit_tv = 0x7f08010f;
    public static final int dy_game_icon_iv = 0x7f080110;
    public static final int dy_game_tv = 0x7f080111;
    public static final int dy_grid_view = 0x7f080112;
    public static final int dy_guide_layout = 0x7f080113;
    public static final int dy_helper_delete_at_here_layout = 0x7f080114;
    public static final int dy_helper_loading_iv = 0x7f080115;
    public static final int dy_helper_red_iv = 0x7f080116;
    public static final int dy_i_know_iv = 0x7f080117;
    public static final int dy_icon_iv = 0x7f080118;
    public static final int dy_join_num_tv = 0x7f080119;
    public static final int dy_little_game_top = 0x7f08011a;
    public static final int dy_loading_tv = 0x7f08011b;
    public static final int dy_message_tv = 0x7f08011c;
    public static final int dy_parent_layout = 0x7f08011d;
    public static final int dy_pbLarge = 0x7f08011e;
    public static final int dy_price_desc = 0x7f08011f;
    public static final int dy_progressBar = 0x7f080120;
    public static final int dy_progress_bar = 0x7f080121;
    public static final int dy_progress_bar_layout = 0x7f080122;
    public static final int dy_recommend_bg = 0x7f080123;
    public static final int dy_root_layout = 0x7f080124;
    public static final int dy_speed_tv = 0x7f080125;
    public static final int dy_splash_iv = 0x7f080126;
    public static final int dy_splash_layout = 0x7f080127;
    public static final int dy_status_tv = 0x7f080128;
    public static final int dy_swipe_refresh_layout = 0x7f080129;
    public static final int dy_tips_tv = 0x7f08012a;
    public static final int dy_title_bar_layout = 0x7f08012b;
    public static final int dy_title_tv = 0x7f08012c;
    public static final int dy_web_view = 0x7f08012d;
    public static final int dy_web_view_layout = 0x7f08012e;
    public static final int dymg_refresh_iv = 0x7f08012f;
    public static final int easeIn = 0x7f080130;
    public static final int easeInOut = 0x7f080131;
    public static final int easeOut = 0x7f080132;
    public static final int edit_query = 0x7f080133;
    public static final int enable_debug = 0x7f080134;
    public static final int end = 0x7f080135;
    public static final int endInside = 0x7f080136;
    public static final int end_padder = 0x7f080137;
    public static final int enterAlways = 0x7f080138;
    public static final int enterAlwaysCollapsed = 0x7f080139;
    public static final int et_input = 0x7f08013a;
    public static final int ewm = 0x7f08013b;
    public static final int exitUntilCollapsed = 0x7f08013c;
    public static final int expand_activities_button = 0x7f08013d;
    public static final int expanded_menu = 0x7f08013e;
    public static final int fade = 0x7f08013f;
    public static final int fanbei = 0x7f080140;
    public static final int fanbei_text = 0x7f080141;
    public static final int fangshi = 0x7f080142;
    public static final int feed_content = 0x7f080143;
    public static final int ff_ad = 0x7f080144;
    public static final int fill = 0x7f080145;
    public static final int fill_horizontal = 0x7f080146;
    public static final int fill_vertical = 0x7f080147;
    public static final int filled = 0x7f080148;
    public static final int fit = 0x7f080149;
    public static final int fitCenter = 0x7f08014a;
    public static final int fitEnd = 0x7f08014b;
    public static final int fitStart = 0x7f08014c;
    public static final int fitXY = 0x7f08014d;
    public static final int fixed = 0x7f08014e;
    public static final int fixed_height = 0x7f08014f;
    public static final int fixed_width = 0x7f080150;
    public static final int fl_comment = 0x7f080151;
    public static final int fl_container_mask = 0x7f080152;
    public static final int fl_event_container = 0x7f080153;
    public static final int fl_img_container = 0x7f080154;
    public static final int fl_logo = 0x7f080155;
    public static final int fl_submit_container = 0x7f080156;
    public static final int flip = 0x7f080157;
    public static final int forever = 0x7f080158;
    public static final int fragment_container = 0x7f080159;
    public static final int frameLayout = 0x7f08015a;
    public static final int frame_layout = 0x7f08015b;
    public static final int free_phone = 0x7f08015c;
    public static final int fudai = 0x7f08015d;
    public static final int fudai_state = 0x7f08015e;
    public static final int gaoe = 0x7f08015f;
    public static final int gaoe_leiji = 0x7f080160;
    public static final int gaoe_today = 0x7f080161;
    public static final int get_code = 0x7f080162;
    public static final int getquan = 0x7f080163;
    public static final int ghost_view = 0x7f080164;
    /**
     * As with the applog tag entries, this id is only valid as a setTag key because it lies in the
     * 0x7f range. A separate id with a similar name, jad_glide_custom_view_target_tag, appears at
     * 0x7f0801c0. Being distinct values, the two keys cannot overwrite each other's tag on the
     * same view.
     */
    public static final int glide_custom_view_target_tag = 0x7f080165;
    public static final int go = 0x7f080166;
    public static final int go_qiandao = 0x7f080167;
    public static final int go_wx = 0x7f080168;
    public static final int gone = 0x7f080169;
    public static final int gouxuan = 0x7f08016a;
    public static final int graph = 0x7f08016b;
    public static final int graph_wrap = 0x7f08016c;
    public static final int group_divider = 0x7f08016d;
    public static final int grouping = 0x7f08016e;
    public static final int groups = 0x7f08016f;
    public static final int guanghuan = 0x7f080170;
    public static final int guanyuwomen = 0x7f080171;
    public static final int guize = 0x7f080172;
    public static final int hand = 0x7f080173;
    public static final int has_count = 0x7f080174;
    public static final int hb_bg = 0x7f080175;
    public static final int hb_btn = 0x7f080176;
    public static final int hb_count = 0x7f080177;
    public static final int hb_img = 0x7f080178;
    public static final int hb_qy = 0x7f080179;
    public static final int hb_target = 0x7f08017a;
    public static final int hb_text = 0x7f08017b;
    public static final int hby = 0x7f08017c;
    public static final int hby_img = 0x7f08017d;
    public static final int hd_tx = 0x7f08017e;
    public static final int header = 0x7f08017f;
    public static final int help = 0x7f080180;
    public static final int hognbao = 0x7f080181;
    public static final int home = 0x7f080182;
    public static final int homeAsUp = 0x7f080183;
    public static final int hongbaoyu = 0x7f080184;
    public static final int honorRequest = 0x7f080185;
    public static final int horizontal = 0x7f080186;
    public static final int huan = 0x7f080187;
    public static final int huodong = 0x7f080188;
    public static final int iavatar = 0x7f080189;
    public static final int icon = 0x7f08018a;
    public static final int icon_group = 0x7f08018b;
    public static final int ifRoom = 0x7f08018c;
    public static final int ignore = 0x7f08018d;
    public static final int ignoreRequest = 0x7f08018e;
    public static final int image = 0x7f08018f;
    public static final int imageView = 0x7f080190;
    public static final int image_button = 0x7f080191;
    public static final int image_cc = 0x7f080192;
    public static final int image_left = 0x7f080193;
    public static final int image_mid = 0x7f080194;
    public static final int image_right = 0x7f080195;
    public static final int img = 0x7f080196;
    public static final int img_copy = 0x7f080197;
    public static final int img_empty = 0x7f080198;
    public static final int img_jb = 0x7f080199;
    public static final int img_qun = 0x7f08019a;
    public static final int img_task1 = 0x7f08019b;
    public static final int img_task2 = 0x7f08019c;
    public static final int info = 0x7f08019d;
    public static final int interval_view = 0x7f08019e;
    public static final int invisible = 0x7f08019f;
    public static final int italic = 0x7f0801a0;
    public static final int item = 0x7f0801a1;
    public static final int item_bottom = 0x7f0801a2;
    public static final int item_layout = 0x7f0801a3;
    public static final int item_sel = 0x7f0801a4;
    /**
     * Like the other tag-style ids, this one is stable only for a given build. No id in this class
     * should be stored persistently and compared across builds, because adding or removing any
     * earlier name shifts every later index by one.
     */
    public static final int item_touch_helper_previous_elevation = 0x7f0801a5;
    public static final int iusername = 0x7f0801a6;
    public static final int iv_app_icon = 0x7f0801a7;
    public static final int iv_arbitrament_icon = 0x7f0801a8;
    public static final int iv_browser = 0x7f0801a9;
    public static final int iv_close = 0x7f0801aa;
    public static final int iv_detail_back = 0x7f0801ab;
    public static final int iv_empty = 0x7f0801ac;
    public static final int iv_follow_up_bg = 0x7f0801ad;
    public static final int iv_guide = 0x7f0801ae;
    public static final int iv_icon = 0x7f0801af;
    public static final int iv_imageview = 0x7f0801b0;
    public static final int iv_moku_image = 0x7f0801b1;
    public static final int iv_no_surplus_num = 0x7f0801b2;
    public static final int iv_privacy_back = 0x7f0801b3;
    public static final int iv_sample = 0x7f0801b4;
    public static final int iv_save = 0x7f0801b5;
    public static final int iv_slide_down_arrow = 0x7f0801b6;
    public static final int iv_submit = 0x7f0801b7;
    public static final int iv_tag = 0x7f0801b8;
    public static final int iv_title_image = 0x7f0801b9;
    public static final int iv_upload_image = 0x7f0801ba;
    public static final int iv_we_chat = 0x7f0801bb;
    public static final int jad_ad = 0x7f0801bc;
    public static final int jad_banner_pointId = 0x7f0801bd;
    public static final int jad_close = 0x7f0801be;
    public static final int jad_download = 0x7f0801bf;
    public static final int jad_glide_custom_view_target_tag = 0x7f0801c0;
    public static final int jad_image = 0x7f0801c1;
    public static final int jad_logo = 0x7f0801c2;
    public static final int jad_native_insert_ad_img = 0x7f0801c3;
    public static final int jad_native_insert_ad_root = 0x7f0801c4;
    public static final int jad_source = 0x7f0801c5;
    public static final int jad_splash_click_area_container = 0x7f0801c6;
    public static final int jad_splash_container = 0x7f0801c7;
    public static final int jad_splash_image = 0x7f0801c8;
    public static final int jad_splash_skip_btn = 0x7f0801c9;
    public static final int jad_src = 0x7f0801ca;
    public static final int jad_title = 0x7f0801cb;
    public static final int jad_toolbar_back = 0x7f0801cc;
    public static final int jad_toolbar_title = 0x7f0801cd;
    public static final int jad_webView = 0x7f0801ce;
    public static final int jb = 0x7f0801cf;
    /**
     * Last entry, index 0x01d0 = 464, so the class defines 465 ids (0x7f080000 through
     * 0x7f0801d0). Any entry added with a name that sorts before an existing one renumbers all the
     * entries after it.
     */
    public static final int jd = 0x7f0801d0;
}
