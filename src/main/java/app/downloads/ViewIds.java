/*
 * Maps several hundred names to fixed int identifiers, one constant per name, with no methods and
 * no mutable state. Most constants get their value at the declaration, which makes them
 * compile-time constants that the Java compiler copies into any class that reads them. The rest
 * are blank finals that the static block assigns once, when the class is initialized. Taken
 * together, both groups form one ascending run of distinct values from 2131230720 to 2131231111,
 * with the static block filling the numbers the inline list skips. Because every field is final,
 * nothing can change a value after initialization.
 */
package app.downloads;

/**
 * The class is final, so it cannot be subclassed. With no explicit constructor, Java supplies a
 * public no-argument one, but every member shown is static and is reached through the class name.
 */
public final class ViewIds {
  /**
   * ALT through SYM hold the six consecutive values 2131230720 to 2131230725, the smallest in the
   * class. From here on, each inline value is larger than the one before it, so the declaration
   * order doubles as value order.
   */
  public static final int ALT = 2131230720;

  public static final int CTRL = 2131230721;

  public static final int FUNCTION = 2131230722;

  public static final int META = 2131230723;

  public static final int SHIFT = 2131230724;

  public static final int SYM = 2131230725;

  /**
   * Because this initializer is a constant expression, any class that reads action0 is compiled
   * with 2131230726 copied into it. Changing the number here does not reach such a class until
   * that class is recompiled too.
   */
  public static final int action0 = 2131230726;

  public static final int action_bar = 2131230727;

  public static final int action_bar_activity_content = 2131230728;

  public static final int action_bar_container = 2131230729;

  public static final int action_bar_root = 2131230730;

  public static final int action_bar_spinner = 2131230731;

  public static final int action_bar_subtitle = 2131230732;

  public static final int action_bar_title = 2131230733;

  public static final int action_container = 2131230734;

  public static final int action_context_bar = 2131230735;

  public static final int action_divider = 2131230736;

  public static final int action_image = 2131230737;

  public static final int action_menu_divider = 2131230738;

  public static final int action_menu_presenter = 2131230739;

  public static final int action_mode_bar = 2131230740;

  public static final int action_mode_bar_stub = 2131230741;

  public static final int action_mode_close_button = 2131230742;

  public static final int action_text = 2131230743;

  public static final int actions = 2131230744;

  public static final int activity_chooser_view_content = 2131230745;

  /**
   * The value jumps from 2131230745 to 2131230747 here, because 2131230746 belongs to adView,
   * which the static block assigns. A new inline value must not reuse a number held by a blank
   * final, or two names would share one identifier.
   */
  public static final int add = 2131230747;

  public static final int adjust_height = 2131230748;

  public static final int adjust_width = 2131230749;

  public static final int alertTitle = 2131230750;

  public static final int all = 2131230751;

  public static final int always = 2131230752;

  /**
   * ar has no initializer, so it is a blank final. Java requires the static block to assign it
   * exactly once. Its value, 2131230754, is read from this class at run time rather than copied
   * into the classes that use it.
   */
  public static final int ar;

  public static final int async = 2131230755;

  public static final int auto = 2131230756;

  /**
   * barrier resumes at 2131230763 after auto's 2131230756. The six numbers between, 2131230757 to
   * 2131230762, go to autoDownloadSwitch, autoPlayVideo, back, backg, background and
   * backgroundDownloads in the static block.
   */
  public static final int barrier = 2131230763;

  public static final int beginning = 2131230764;

  public static final int blocking = 2131230766;

  public static final int bold = 2131230767;

  public static final int bottom = 2131230768;

  public static final int bottom_navigation_container = 2131230770;

  public static final int bottom_navigation_item_icon = 2131230771;

  public static final int bottom_navigation_item_title = 2131230772;

  public static final int bottom_navigation_notification = 2131230773;

  public static final int bottom_navigation_small_container = 2131230774;

  public static final int bottom_navigation_small_item_icon = 2131230775;

  public static final int bottom_navigation_small_item_title = 2131230776;

  public static final int browser_actions_header_text = 2131230778;

  public static final int browser_actions_menu_item_icon = 2131230779;

  public static final int browser_actions_menu_item_text = 2131230780;

  public static final int browser_actions_menu_items = 2131230781;

  public static final int browser_actions_menu_view = 2131230782;

  public static final int buttonPanel = 2131230783;

  public static final int cancel_action = 2131230785;

  /**
   * center takes 2131230791, six above cancel_action's 2131230785. The five values between go in
   * order to caption, card, cardParent, cardView and cardView2 in the static block.
   */
  public static final int center = 2131230791;

  public static final int centerCrop = 2131230792;

  public static final int centerInside = 2131230793;

  public static final int center_horizontal = 2131230794;

  public static final int center_vertical = 2131230795;

  public static final int chains = 2131230796;

  public static final int checkbox = 2131230797;

  public static final int chronometer = 2131230798;

  public static final int clip_horizontal = 2131230799;

  public static final int clip_vertical = 2131230800;

  public static final int collapseActionView = 2131230801;

  public static final int container = 2131230804;

  public static final int content = 2131230805;

  public static final int contentPanel = 2131230806;

  public static final int coordinator = 2131230807;

  public static final int custom = 2131230808;

  public static final int customPanel = 2131230809;

  public static final int dark = 2131230810;

  public static final int decor_content_parent = 2131230812;

  public static final int default_activity_button = 2131230813;

  /**
   * design_bottom_sheet follows default_activity_button's 2131230813 at 2131230817. The numbers
   * 2131230814 to 2131230816 are held by delete, deleteTitle and des.
   */
  public static final int design_bottom_sheet = 2131230817;

  public static final int design_menu_item_action_area = 2131230818;

  public static final int design_menu_item_action_area_stub = 2131230819;

  public static final int design_menu_item_text = 2131230820;

  public static final int design_navigation_view = 2131230821;

  public static final int dimensions = 2131230823;

  public static final int direct = 2131230824;

  public static final int disableHome = 2131230825;

  public static final int edit_query = 2131230827;

  public static final int end = 2131230829;

  public static final int end_padder = 2131230830;

  public static final int enterAlways = 2131230831;

  public static final int enterAlwaysCollapsed = 2131230832;

  public static final int exitUntilCollapsed = 2131230834;

  /**
   * The names starting with exomedia_ occupy the unbroken run 2131230835 to 2131230854, twenty
   * values in all, with no static-block entry between them.
   */
  public static final int exomedia_controls_current_time = 2131230835;

  public static final int exomedia_controls_description = 2131230836;

  public static final int exomedia_controls_end_time = 2131230837;

  public static final int exomedia_controls_extra_container = 2131230838;

  public static final int exomedia_controls_fast_forward_btn = 2131230839;

  public static final int exomedia_controls_interactive_container = 2131230840;

  public static final int exomedia_controls_leanback_ripple = 2131230841;

  public static final int exomedia_controls_next_btn = 2131230842;

  public static final int exomedia_controls_parent = 2131230843;

  public static final int exomedia_controls_play_pause_btn = 2131230844;

  public static final int exomedia_controls_previous_btn = 2131230845;

  public static final int exomedia_controls_rewind_btn = 2131230846;

  public static final int exomedia_controls_sub_title = 2131230847;

  public static final int exomedia_controls_text_container = 2131230848;

  public static final int exomedia_controls_title = 2131230849;

  public static final int exomedia_controls_video_loading = 2131230850;

  public static final int exomedia_controls_video_progress = 2131230851;

  public static final int exomedia_controls_video_seek = 2131230852;

  public static final int exomedia_video_preview_image = 2131230853;

  public static final int exomedia_video_view = 2131230854;

  public static final int expand_activities_button = 2131230855;

  public static final int expanded_menu = 2131230856;

  /**
   * fill resumes at 2131230861 after expanded_menu's 2131230856. The four numbers between go to
   * fa, fabSave, fabSaveProfile and favSaveStory in the static block.
   */
  public static final int fill = 2131230861;

  public static final int fill_horizontal = 2131230862;

  public static final int fill_vertical = 2131230863;

  public static final int filled = 2131230864;

  public static final int fitCenter = 2131230865;

  public static final int fitXY = 2131230866;

  public static final int fixed = 2131230867;

  public static final int forever = 2131230868;

  public static final int ghost_view = 2131230873;

  public static final int glide_custom_view_target_tag = 2131230874;

  public static final int gone = 2131230875;

  public static final int group_divider = 2131230877;

  public static final int groups = 2131230878;

  public static final int home = 2131230882;

  public static final int homeAsUp = 2131230883;

  /**
   * icon sits seventeen above homeAsUp's 2131230883. The sixteen values between belong to howToUse
   * and the fields starting with ic that the static block assigns.
   */
  public static final int icon = 2131230900;

  public static final int icon_group = 2131230901;

  public static final int icon_only = 2131230902;

  public static final int ifRoom = 2131230903;

  public static final int image = 2131230907;

  public static final int indicator_container = 2131230910;

  public static final int info = 2131230911;

  public static final int invisible = 2131230913;

  public static final int italic = 2131230915;

  public static final int item_touch_helper_previous_elevation = 2131230916;

  public static final int labeled = 2131230917;

  public static final int largeLabel = 2131230919;

  public static final int light = 2131230922;

  public static final int line1 = 2131230923;

  public static final int line3 = 2131230924;

  public static final int listMode = 2131230925;

  public static final int list_item = 2131230926;

  public static final int masked = 2131230929;

  public static final int media_actions = 2131230930;

  public static final int message = 2131230931;

  public static final int middle = 2131230932;

  public static final int mini = 2131230933;

  public static final int mtrl_child_content_container = 2131230935;

  public static final int mtrl_internal_children_alpha_tag = 2131230936;

  public static final int multiply = 2131230937;

  public static final int navigation_header_container = 2131230939;

  public static final int never = 2131230940;

  /**
   * none takes 2131230948 after never's 2131230940. The seven numbers between are assigned in the
   * static block, from newFolder through no_tv.
   */
  public static final int none = 2131230948;

  public static final int normal = 2131230949;

  public static final int notification_background = 2131230950;

  public static final int notification_main_column = 2131230951;

  public static final int notification_main_column_container = 2131230952;

  public static final int outline = 2131230953;

  public static final int packed = 2131230955;

  public static final int parallax = 2131230956;

  public static final int parent = 2131230957;

  public static final int parentPanel = 2131230959;

  public static final int parent_matrix = 2131230960;

  public static final int percent = 2131230961;

  public static final int pin = 2131230962;

  /**
   * progress_circular follows pin's 2131230962 at 2131230982. The nineteen values between go to
   * placeholder through progressStory in the static block, the longest such stretch in the class.
   */
  public static final int progress_circular = 2131230982;

  public static final int progress_horizontal = 2131230983;

  public static final int radio = 2131230985;

  public static final int regular = 2131230987;

  public static final int right_icon = 2131230992;

  public static final int right_side = 2131230993;

  public static final int save_image_matrix = 2131231002;

  public static final int save_non_transition_alpha = 2131231003;

  public static final int save_scale_type = 2131231004;

  public static final int screen = 2131231007;

  public static final int scroll = 2131231009;

  public static final int scrollIndicatorDown = 2131231010;

  public static final int scrollIndicatorUp = 2131231011;

  public static final int scrollView = 2131231012;

  public static final int scrollable = 2131231014;

  public static final int search_badge = 2131231017;

  public static final int search_bar = 2131231018;

  public static final int search_button = 2131231020;

  public static final int search_close_btn = 2131231021;

  public static final int search_edit_frame = 2131231022;

  public static final int search_go_btn = 2131231023;

  public static final int search_mag_icon = 2131231024;

  public static final int search_plate = 2131231025;

  public static final int search_src_text = 2131231026;

  public static final int search_voice_btn = 2131231027;

  /**
   * select_dialog_listview takes 2131231030, leaving 2131231028 and 2131231029 for seekBar and
   * seekBarLayout.
   */
  public static final int select_dialog_listview = 2131231030;

  public static final int selected = 2131231031;

  public static final int shortcut = 2131231035;

  public static final int showCustom = 2131231036;

  public static final int showHome = 2131231037;

  public static final int showTitle = 2131231038;

  public static final int smallLabel = 2131231039;

  public static final int snackbar_action = 2131231040;

  public static final int snackbar_text = 2131231041;

  public static final int snap = 2131231042;

  public static final int snapMargins = 2131231043;

  public static final int spacer = 2131231044;

  public static final int split_action_bar = 2131231045;

  public static final int spread = 2131231046;

  public static final int spread_inside = 2131231047;

  public static final int src_atop = 2131231048;

  public static final int src_in = 2131231049;

  public static final int src_over = 2131231050;

  public static final int standard = 2131231051;

  public static final int start = 2131231052;

  public static final int status_bar_latest_event_content = 2131231053;

  /**
   * stretch jumps from 2131231053 to 2131231056 because story and storyPreview hold the two
   * numbers between.
   */
  public static final int stretch = 2131231056;

  public static final int submenuarrow = 2131231057;

  public static final int submit_area = 2131231058;

  public static final int tabMode = 2131231060;

  public static final int tag_transition_group = 2131231061;

  public static final int tag_unhandled_key_event_manager = 2131231062;

  public static final int tag_unhandled_key_listeners = 2131231063;

  /**
   * Because every value in the class is distinct, a switch or map keyed by these ints can resolve
   * any value back to exactly one field. Reusing a number would make two names collide there.
   */
  public static final int text = 2131231064;

  public static final int text2 = 2131231065;

  public static final int textSpacerNoButtons = 2131231066;

  public static final int textSpacerNoTitle = 2131231067;

  public static final int textStart = 2131231068;

  public static final int text_input_password_toggle = 2131231069;

  public static final int textinput_counter = 2131231070;

  public static final int textinput_error = 2131231071;

  public static final int textinput_helper_text = 2131231072;

  public static final int titleDividerNoCustom = 2131231075;

  public static final int title_container = 2131231078;

  public static final int title_template = 2131231079;

  public static final int top = 2131231083;

  public static final int topPanel = 2131231084;

  public static final int touch_outside = 2131231085;

  public static final int transition_current_scene = 2131231086;

  public static final int transition_layout_save = 2131231087;

  public static final int transition_position = 2131231088;

  public static final int transition_scene_layoutid_cache = 2131231089;

  public static final int transition_transform = 2131231090;

  public static final int uniform = 2131231091;

  public static final int unlabeled = 2131231092;

  public static final int up = 2131231093;

  public static final int useLogo = 2131231095;

  public static final int video_view_api_impl_stub = 2131231102;

  public static final int view_offset_helper = 2131231104;

  public static final int visible = 2131231105;

  public static final int wide = 2131231107;

  public static final int withText = 2131231108;

  public static final int wrap = 2131231109;

  /**
   * wrap_content, at 2131231110, is the largest inline value. zh takes the next number,
   * 2131231111, which is the largest in the class.
   */
  public static final int wrap_content = 2131231110;

  /**
   * zh is declared here but assigned last in the static block. Where a blank final is declared
   * does not affect its value; only its single assignment in the static block does.
   */
  public static final int zh;

  /**
   * From here on, every field is a blank final, declared in the same order in which its value
   * rises. None of them is a constant expression, so none can serve as a case label in a switch
   * statement, whereas the inline constants above can.
   */
  public static final int adView;

  public static final int app_bar;

  public static final int autoDownloadSwitch;

  public static final int autoPlayVideo;

  public static final int back;

  public static final int backg;

  public static final int background;

  public static final int backgroundDownloads;

  public static final int bio;

  public static final int bottomNavigation;

  public static final int bottombar;

  public static final int cancel;

  public static final int caption;

  public static final int card;

  public static final int cardParent;

  public static final int cardView;

  public static final int cardView2;

  public static final int confirm;

  public static final int confrim;

  public static final int darkTheme;

  public static final int delete;

  public static final int deleteTitle;

  public static final int des;

  public static final int detailViewPager;

  public static final int editLink;

  public static final int en;

  public static final int es;

  public static final int fa;

  public static final int fabSave;

  public static final int fabSaveProfile;

  public static final int favSaveStory;

  public static final int fr;

  public static final int fullName;

  public static final int fullView;

  public static final int get;

  public static final int gr;

  public static final int hashtag;

  public static final int hi;

  public static final int highlight;

  public static final int howToUse;

  public static final int icAccount;

  public static final int icBack;

  public static final int icCheck;

  public static final int icClear;

  public static final int icClose;

  public static final int icDelete;

  public static final int icInsta;

  public static final int icMore;

  public static final int icMultiple;

  public static final int icRepost;

  public static final int icSearch;

  public static final int icSelectAll;

  public static final int icShare;

  public static final int icStorage;

  public static final int icVideo;

  public static final int ignoreBatteryOptimizeLayout;

  public static final int ignoreBatteryOptimizeSwitch;

  public static final int igtv;

  public static final int indicator;

  public static final int indicatorView;

  public static final int instaIndicatorView;

  public static final int it;

  public static final int lang;

  public static final int layoutNoItem;

  public static final int left;

  public static final int logo;

  public static final int magicIndicator;

  public static final int miniPlayPause;

  public static final int name;

  public static final int newFolder;

  public static final int nextBtn;

  public static final int noItemDes;

  public static final int no_highlight;

  public static final int no_posts;

  public static final int no_story;

  public static final int no_tv;

  public static final int overlayColor;

  public static final int parentLayout;

  public static final int placeholder;

  public static final int playPause;

  public static final int postProgress;

  public static final int posts;

  public static final int postsViewPager;

  public static final int preview;

  public static final int previewViewPager;

  public static final int private_account;

  public static final int private_account_icon;

  public static final int private_account_title;

  public static final int profile;

  public static final int profilePic;

  public static final int profileProgress;

  public static final int profileViewPager;

  public static final int progress;

  public static final int progressHighlight;

  public static final int progressIg;

  public static final int progressPost;

  public static final int progressStory;

  public static final int pt;

  public static final int rate;

  public static final int removeAds;

  public static final int repost;

  public static final int retry;

  public static final int right;

  /**
   * The seven fields starting with rv, from rvFiles to rvTv, get the consecutive values 2131230994
   * to 2131231000 in the static block.
   */
  public static final int rvFiles;

  public static final int rvHighlight;

  public static final int rvItems;

  public static final int rvPosts;

  public static final int rvSearch;

  public static final int rvStories;

  public static final int rvTv;

  public static final int saveToGallery;

  public static final int saving_path;

  public static final int saving_path_title;

  public static final int screenshot;

  public static final int scroll_view;

  public static final int searchProgress;

  public static final int searchViewPager;

  public static final int search_box;

  public static final int seekBar;

  public static final int seekBarLayout;

  public static final int settings;

  public static final int share;

  public static final int shareApp;

  public static final int story;

  public static final int storyPreview;

  public static final int swipe;

  public static final int time;

  public static final int title;

  public static final int titleText;

  public static final int titleVideo;

  public static final int toolbar;

  public static final int toolbarSetting;

  public static final int toolbar_layout;

  public static final int url;

  public static final int username;

  public static final int vibrate;

  public static final int videoDuration;

  public static final int videoLayout;

  public static final int videoProgress;

  public static final int videoView;

  public static final int viewPager;

  public static final int vp;

  static  {
    // This block runs once, when the class is initialized, and executes in textual order. It must
    // assign every blank final declared above exactly once; leaving one out or assigning it twice
    // is a compile-time error. A read reached through circular class initialization before this
    // block finishes sees the default value 0.
    adView = 2131230746;
    app_bar = 2131230753;
    // ar is assigned here, in value order between app_bar and autoDownloadSwitch, even though it
    // is declared near the top of the class among the inline constants.
    ar = 2131230754;
    autoDownloadSwitch = 2131230757;
    autoPlayVideo = 2131230758;
    back = 2131230759;
    backg = 2131230760;
    background = 2131230761;
    backgroundDownloads = 2131230762;
    bio = 2131230765;
    bottomNavigation = 2131230769;
    bottombar = 2131230777;
    cancel = 2131230784;
    caption = 2131230786;
    card = 2131230787;
    cardParent = 2131230788;
    cardView = 2131230789;
    cardView2 = 2131230790;
    confirm = 2131230802;
    confrim = 2131230803;
    darkTheme = 2131230811;
    delete = 2131230814;
    deleteTitle = 2131230815;
    des = 2131230816;
    detailViewPager = 2131230822;
    editLink = 2131230826;
    en = 2131230828;
    es = 2131230833;
    fa = 2131230857;
    // fabSave takes 2131230858, right after fa's 2131230857. The static assignments keep rising by
    // one wherever the inline list has left a run of numbers free.
    fabSave = 2131230858;
    fabSaveProfile = 2131230859;
    favSaveStory = 2131230860;
    fr = 2131230869;
    fullName = 2131230870;
    fullView = 2131230871;
    get = 2131230872;
    gr = 2131230876;
    hashtag = 2131230879;
    hi = 2131230880;
    highlight = 2131230881;
    howToUse = 2131230884;
    icAccount = 2131230885;
    icBack = 2131230886;
    icCheck = 2131230887;
    icClear = 2131230888;
    icClose = 2131230889;
    icDelete = 2131230890;
    icInsta = 2131230891;
    icMore = 2131230892;
    icMultiple = 2131230893;
    icRepost = 2131230894;
    icSearch = 2131230895;
    icSelectAll = 2131230896;
    icShare = 2131230897;
    icStorage = 2131230898;
    icVideo = 2131230899;
    // ignoreBatteryOptimizeLayout's 2131230904 follows icVideo's 2131230899 after a gap. The four
    // numbers between belong to the inline icon, icon_group, icon_only and ifRoom.
    ignoreBatteryOptimizeLayout = 2131230904;
    ignoreBatteryOptimizeSwitch = 2131230905;
    igtv = 2131230906;
    indicator = 2131230908;
    indicatorView = 2131230909;
    instaIndicatorView = 2131230912;
    it = 2131230914;
    lang = 2131230918;
    layoutNoItem = 2131230920;
    left = 2131230921;
    logo = 2131230927;
    magicIndicator = 2131230928;
    miniPlayPause = 2131230934;
    name = 2131230938;
    newFolder = 2131230941;
    nextBtn = 2131230942;
    noItemDes = 2131230943;
    no_highlight = 2131230944;
    no_posts = 2131230945;
    no_story = 2131230946;
    no_tv = 2131230947;
    overlayColor = 2131230954;
    parentLayout = 2131230958;
    placeholder = 2131230963;
    playPause = 2131230964;
    postProgress = 2131230965;
    posts = 2131230966;
    postsViewPager = 2131230967;
    preview = 2131230968;
    previewViewPager = 2131230969;
    private_account = 2131230970;
    private_account_icon = 2131230971;
    private_account_title = 2131230972;
    profile = 2131230973;
    profilePic = 2131230974;
    profileProgress = 2131230975;
    profileViewPager = 2131230976;
    // progress through progressStory are assigned 2131230977 to 2131230981, ending the run that
    // began with placeholder at 2131230963.
    progress = 2131230977;
    progressHighlight = 2131230978;
    progressIg = 2131230979;
    progressPost = 2131230980;
    progressStory = 2131230981;
    pt = 2131230984;
    rate = 2131230986;
    removeAds = 2131230988;
    repost = 2131230989;
    retry = 2131230990;
    right = 2131230991;
    rvFiles = 2131230994;
    rvHighlight = 2131230995;
    rvItems = 2131230996;
    rvPosts = 2131230997;
    rvSearch = 2131230998;
    rvStories = 2131230999;
    rvTv = 2131231000;
    saveToGallery = 2131231001;
    // saving_path skips 2131231002 to 2131231004, which are held by the inline save_image_matrix,
    // save_non_transition_alpha and save_scale_type.
    saving_path = 2131231005;
    saving_path_title = 2131231006;
    screenshot = 2131231008;
    scroll_view = 2131231013;
    searchProgress = 2131231015;
    searchViewPager = 2131231016;
    search_box = 2131231019;
    seekBar = 2131231028;
    seekBarLayout = 2131231029;
    settings = 2131231032;
    share = 2131231033;
    shareApp = 2131231034;
    story = 2131231054;
    storyPreview = 2131231055;
    swipe = 2131231059;
    time = 2131231073;
    // title, at 2131231074, sits one above time. titleText follows at 2131231076 because
    // 2131231075 belongs to the inline titleDividerNoCustom.
    title = 2131231074;
    titleText = 2131231076;
    titleVideo = 2131231077;
    toolbar = 2131231080;
    toolbarSetting = 2131231081;
    toolbar_layout = 2131231082;
    url = 2131231094;
    // username starts the final run of static assignments, 2131231096 to 2131231101, which ends at
    // videoView. 2131231102 then belongs to the inline video_view_api_impl_stub.
    username = 2131231096;
    vibrate = 2131231097;
    videoDuration = 2131231098;
    videoLayout = 2131231099;
    videoProgress = 2131231100;
    videoView = 2131231101;
    viewPager = 2131231103;
    vp = 2131231106;
    // zh receives 2131231111, one above wrap_content, making it the largest value. The remaining
    // distance to Integer.MAX_VALUE, 2147483647, is 16252536, so further values in this sequence
    // still fit in an int.
    zh = 2131231111;
  }
}
