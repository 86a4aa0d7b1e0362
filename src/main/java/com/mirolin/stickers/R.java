package com.mirolin.stickers;

public final class R {

    public static final class anim {
        public static final int slide_up = 2130837548;

        private anim() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131623936;
        public static final int ic_launcher_background = 2131623937;
        public static final int ic_launcher_foreground = 2131623938;
        public static final int ic_launcher_round = 2131623939;

        private mipmap() {
        }
    }

    public static final class raw {
        public static final int loader = 2131820545;

        private raw() {
        }
    }

    private R() {
    }

    public static final class color {
        public static final int black = 2131034145;
        public static final int colorAccent = 2131034162;
        public static final int colorPrimary = 2131034163;
        public static final int colorPrimaryDark = 2131034164;
        public static final int green = 2131034232;
        public static final int green_br = 2131034233;
        public static final int green_done = 2131034234;
        public static final int ic_launcher_background = 2131034237;
        public static final int pure_white = 2131034734;
        public static final int purple_200 = 2131034735;
        public static final int purple_500 = 2131034736;
        public static final int purple_700 = 2131034737;
        public static final int teal_200 = 2131034750;
        public static final int teal_700 = 2131034751;
        public static final int textColor = 2131034752;
        public static final int white = 2131034755;
        public static final int white_top_bottom = 2131034756;

        private color() {
        }
    }

    public static final class drawable {
        public static final int _image_tick = 2131165233;
        public static final int add_icon = 2131165313;
        public static final int add_sticker = 2131165314;
        public static final int add_sticker1 = 2131165315;
        public static final int add_sticker_drawable = 2131165316;
        public static final int add_to_device = 2131165317;
        public static final int add_vector = 2131165318;
        public static final int afghan = 2131165321;
        public static final int africa = 2131165322;
        public static final int albanian = 2131165323;
        public static final int amharic = 2131165324;
        public static final int arabic = 2131165325;
        public static final int azerbaijani = 2131165328;
        public static final int back = 2131165329;
        public static final int basque = 2131165340;
        public static final int belarusian = 2131165341;
        public static final int bengali = 2131165342;
        public static final int bg_1 = 2131165343;
        public static final int bg_2 = 2131165344;
        public static final int bg_3 = 2131165345;
        public static final int bg_4 = 2131165346;
        public static final int bg_5 = 2131165347;
        public static final int bg_premium = 2131165348;
        public static final int bosnian = 2131165349;
        public static final int bottom = 2131165350;
        public static final int brush = 2131165351;
        public static final int bulgarian = 2131165360;
        public static final int catalan = 2131165361;
        public static final int category = 2131165362;
        public static final int category1 = 2131165363;
        public static final int checkbox_selector = 2131165364;
        public static final int chichewa = 2131165365;
        public static final int chinese = 2131165366;
        public static final int circle_checkbox = 2131165368;
        public static final int circle_crop_btn = 2131165369;
        public static final int cont = 2131165389;
        public static final int corner_bg = 2131165390;
        public static final int corner_btn = 2131165391;
        public static final int corner_btn_3 = 2131165392;
        public static final int corsican = 2131165393;
        public static final int crop_rect = 2131165397;
        public static final int crown = 2131165398;
        public static final int crown2 = 2131165399;
        public static final int czech = 2131165400;
        public static final int danish = 2131165401;
        public static final int dutch = 2131165408;
        public static final int edit_text_drawable = 2131165409;
        public static final int emoji = 2131165410;
        public static final int emoji1 = 2131165411;
        public static final int erase_email = 2131165413;
        public static final int esperanto = 2131165414;
        public static final int estonian = 2131165415;
        public static final int et_bg = 2131165416;
        public static final int et_bg2 = 2131165417;
        public static final int flip_icon = 2131165419;
        public static final int french = 2131165420;
        public static final int frrisian = 2131165421;
        public static final int fvrt_bg = 2131165422;
        public static final int fvrt_disabled = 2131165423;
        public static final int fvrt_enabled = 2131165424;
        public static final int galician = 2131165425;
        public static final int georigin = 2131165426;
        public static final int german = 2131165427;
        public static final int globe = 2131165428;
        public static final int greek = 2131165433;
        public static final int green = 2131165434;
        public static final int gujrati = 2131165435;
        public static final int hausa = 2131165436;
        public static final int hawaiian = 2131165437;
        public static final int ic_alert = 2131165440;
        public static final int ic_baseline_add_24 = 2131165443;
        public static final int ic_baseline_check_circle_24 = 2131165444;
        public static final int ic_baseline_close = 2131165445;
        public static final int ic_baseline_close_24 = 2131165446;
        public static final int ic_baseline_info_24 = 2131165447;
        public static final int ic_baseline_warning_24 = 2131165448;
        public static final int ic_categories = 2131165449;
        public static final int ic_check_off = 2131165450;
        public static final int ic_checkbox_checked = 2131165451;
        public static final int ic_checkbox_unchecked = 2131165452;
        public static final int ic_contact = 2131165454;
        public static final int ic_favourite = 2131165457;
        public static final int ic_icon_menu = 2131165459;
        public static final int ic_launcher_background = 2131165461;
        public static final int ic_launcher_foreground = 2131165462;
        public static final int ic_mystickers = 2131165470;
        public static final int ic_new = 2131165471;
        public static final int ic_popular = 2131165474;
        public static final int icelandic = 2131165477;
        public static final int india = 2131165478;
        public static final int irish = 2131165479;
        public static final int italian = 2131165480;
        public static final int japanese = 2131165481;
        public static final int javanese = 2131165482;
        public static final int kannada = 2131165483;
        public static final int kazakh = 2131165484;
        public static final int khmer = 2131165485;
        public static final int kinyar = 2131165486;
        public static final int kirghiz = 2131165487;
        public static final int korean = 2131165488;
        public static final int kurdistan = 2131165489;
        public static final int lang = 2131165490;
        public static final int lao = 2131165491;
        public static final int latin = 2131165492;
        public static final int latvian = 2131165493;
        public static final int lithuanian = 2131165494;
        public static final int logo = 2131165495;
        public static final int macedonian = 2131165504;
        public static final int malagsy = 2131165505;
        public static final int malay = 2131165506;
        public static final int maltese = 2131165507;
        public static final int maori = 2131165508;
        public static final int mo_my_st = 2131165519;
        public static final int mongolian = 2131165520;
        public static final int nepali = 2131165559;
        public static final int new_checked = 2131165560;
        public static final int new_selector = 2131165561;
        public static final int new_sticker = 2131165562;
        public static final int new_sticker1 = 2131165563;
        public static final int new_unchecked = 2131165564;
        public static final int next_icon = 2131165565;
        public static final int nigerian = 2131165566;
        public static final int no_ads_ic = 2131165567;
        public static final int no_fav_icon = 2131165568;
        public static final int no_my_st = 2131165569;
        public static final int norwegian = 2131165570;
        public static final int notebook = 2131165571;
        public static final int pak = 2131165584;
        public static final int pay_1 = 2131165585;
        public static final int pay_2 = 2131165586;
        public static final int pay_3 = 2131165587;
        public static final int persian = 2131165588;
        public static final int polish = 2131165589;
        public static final int pop_checked = 2131165590;
        public static final int pop_unchecked = 2131165591;
        public static final int portguese = 2131165592;
        public static final int premium_bg = 2131165593;
        public static final int premium_get_ic = 2131165594;
        public static final int progressdrawable = 2131165595;
        public static final int ratingbar_selector = 2131165596;
        public static final int ripple_bg = 2131165597;
        public static final int ripple_drawable = 2131165598;
        public static final int romanian = 2131165599;
        public static final int rotate_icon = 2131165600;
        public static final int round2_background = 2131165601;
        public static final int round_background = 2131165602;
        public static final int round_shape = 2131165603;
        public static final int russian = 2131165604;
        public static final int s_categories = 2131165605;
        public static final int s_favourite = 2131165606;
        public static final int s_mystickers = 2131165607;
        public static final int s_new = 2131165608;
        public static final int s_popular = 2131165609;
        public static final int sample_img_ = 2131165610;
        public static final int save_pack = 2131165611;
        public static final int search_bg = 2131165612;
        public static final int search_icon = 2131165613;
        public static final int serbian = 2131165614;
        public static final int setting = 2131165615;
        public static final int share = 2131165616;
        public static final int shield = 2131165617;
        public static final int shield2 = 2131165618;
        public static final int shona = 2131165619;
        public static final int sinhla = 2131165620;
        public static final int slovak = 2131165621;
        public static final int slovenain = 2131165622;
        public static final int small_white_crown = 2131165623;
        public static final int somali = 2131165624;
        public static final int spanish = 2131165625;
        public static final int splash_rocket = 2131165626;
        public static final int splash_rocket1 = 2131165627;
        public static final int star = 2131165628;
        public static final int star_emp = 2131165629;
        public static final int star_fill = 2131165630;
        public static final int star_gray = 2131165631;
        public static final int star_green = 2131165632;
        public static final int sticker_image_bg = 2131165633;
        public static final int support_ic = 2131165634;
        public static final int swahii = 2131165635;
        public static final int swedish = 2131165636;
        public static final int tab_selector = 2131165637;
        public static final int tajik = 2131165638;
        public static final int tatar = 2131165639;
        public static final int text_logo = 2131165641;
        public static final int text_logo2 = 2131165642;
        public static final int text_logo_2 = 2131165643;
        public static final int thai = 2131165644;
        public static final int tick = 2131165645;
        public static final int top_corner_bg = 2131165648;
        public static final int trash = 2131165649;
        public static final int turkish = 2131165650;
        public static final int turkmen = 2131165651;
        public static final int uighur = 2131165652;
        public static final int uk = 2131165653;
        public static final int ukrainian = 2131165654;
        public static final int uzbek = 2131165655;
        public static final int vietnamese = 2131165656;
        public static final int welsh = 2131165657;
        public static final int whatsapp_btn = 2131165658;
        public static final int xhosa = 2131165659;
        public static final int yiddish = 2131165660;
        public static final int yoruba = 2131165661;
        public static final int zulu = 2131165662;

        private drawable() {
        }
    }

    public static final class id {
        public static final int Descroption = 2131230729;
        public static final int Detail = 2131230730;
        public static final int DisplaySimpleRatingBar = 2131230731;
        public static final int Email = 2131230733;
        public static final int Send = 2131230751;
        public static final int SplashLayout = 2131230752;
        public static final int action_contactUsFragment_to_dashboardFragment = 2131230804;
        public static final int action_dashboardFragment_to_contactUsFragment = 2131230807;
        public static final int action_dashboardFragment_to_mainFragment = 2131230808;
        public static final int action_dashboardFragment_to_privacyFragment = 2131230809;
        public static final int action_dashboardFragment_to_settingsFragment = 2131230810;
        public static final int action_dashboardFragment_to_stickerMakerFragment = 2131230811;
        public static final int action_mainFragment_to_dashboardFragment = 2131230815;
        public static final int action_mainFragment_to_stickerCatFragment = 2131230816;
        public static final int action_mainFragment_to_stickerCatFragment2 = 2131230817;
        public static final int action_mainFragment_to_stickerMakerFragment = 2131230818;
        public static final int action_mainFragment_to_stickersDetailFragment = 2131230819;
        public static final int action_privacyFragment_to_dashboardFragment = 2131230825;
        public static final int action_settingsFragment_to_contactUsFragment = 2131230826;
        public static final int action_settingsFragment_to_dashboardFragment = 2131230827;
        public static final int action_stickerCatFragment_to_mainFragment = 2131230828;
        public static final int action_stickerCatFragment_to_stickersDetailFragment = 2131230829;
        public static final int action_stickerMakerFragment_to_dashboardFragment = 2131230830;
        public static final int action_stickerMakerFragment_to_mainFragment = 2131230831;
        public static final int action_stickersDetailFragment_to_stickerCatFragment = 2131230832;
        public static final int adView = 2131230836;
        public static final int add = 2131230838;
        public static final int addLayout = 2131230839;
        public static final int addStk = 2131230840;
        public static final int addToFavourite = 2131230841;
        public static final int addToTelegram = 2131230842;
        public static final int addToWhatsApp = 2131230843;
        public static final int add_image = 2131230844;
        public static final int add_pack_image = 2131230845;
        public static final int add_to_whatsapp_button = 2131230846;
        public static final int addedTime = 2131230847;
        public static final int alert_text = 2131230851;
        public static final int already_added_text = 2131230855;
        public static final int animationView = 2131230860;
        public static final int author = 2131230866;
        public static final int back_btn = 2131230872;
        public static final int background = 2131230873;
        public static final int bottomLayout = 2131230882;
        public static final int bottom_navigation = 2131230883;
        public static final int bottom_text = 2131230884;
        public static final int cache = 2131230899;
        public static final int cancel = 2131230902;
        public static final int cat_name = 2131230905;
        public static final int categoryLayout = 2131230906;
        public static final int category_RecyclerView = 2131230907;
        public static final int category_dr = 2131230908;
        public static final int circleCrop = 2131230920;
        public static final int clearCache = 2131230922;
        public static final int close = 2131230927;
        public static final int close_icon = 2131230928;
        public static final int close_search = 2131230929;
        public static final int constraintLayout = 2131230935;
        public static final int contact = 2131230936;
        public static final int contactUs = 2131230937;
        public static final int contactUsFragment = 2131230938;
        public static final int count1 = 2131230946;
        public static final int count1cale = 2131230947;
        public static final int count2 = 2131230948;
        public static final int count2Scale = 2131230949;
        public static final int count3 = 2131230950;
        public static final int count3Scale = 2131230951;
        public static final int count4 = 2131230952;
        public static final int count4Scale = 2131230953;
        public static final int count5 = 2131230954;
        public static final int count5Scale = 2131230955;
        public static final int country_name = 2131230957;
        public static final int crop = 2131230959;
        public static final int cropImageView = 2131230960;
        public static final int dashboardFragment = 2131230973;
        public static final int delete = 2131230979;
        public static final int deleteStk = 2131230980;
        public static final int detail = 2131230988;
        public static final int dialog_text = 2131230990;
        public static final int divider = 2131230998;
        public static final int downloads = 2131230999;
        public static final int drawerLayout = 2131231008;
        public static final int eraseEmail = 2131231021;
        public static final int fab = 2131231025;
        public static final int fav_dr = 2131231027;
        public static final int fea = 2131231028;
        public static final int flag = 2131231040;
        public static final int flip = 2131231041;
        public static final int fragment_name = 2131231046;
        public static final int got_it = 2131231057;
        public static final int horizontal = 2131231072;
        public static final int icon1 = 2131231080;
        public static final int icon2 = 2131231081;
        public static final int icon3 = 2131231082;
        public static final int icon4 = 2131231083;
        public static final int image = 2131231089;
        public static final int imageView = 2131231090;
        public static final int img1 = 2131231092;
        public static final int img2 = 2131231093;
        public static final int img3 = 2131231094;
        public static final int img4 = 2131231095;
        public static final int img5 = 2131231096;
        public static final int indicator = 2131231103;
        public static final int label = 2131231114;
        public static final int label_text = 2131231115;
        public static final int lang = 2131231117;
        public static final int lastAdded = 2131231118;
        public static final int layout_1 = 2131231120;
        public static final int linear = 2131231128;
        public static final int mainFragment = 2131231134;
        public static final int mainSt_bg = 2131231135;
        public static final int main_nav = 2131231136;
        public static final int menu = 2131231161;
        public static final int my_stickers_dr = 2131231196;
        public static final int name = 2131231197;
        public static final int nativeAd = 2131231198;
        public static final int nativeLayout = 2131231199;
        public static final int navController = 2131231201;
        public static final int nav_View = 2131231202;
        public static final int nav_item_1 = 2131231205;
        public static final int nav_item_2 = 2131231206;
        public static final int nav_item_3 = 2131231207;
        public static final int nav_item_4 = 2131231208;
        public static final int nav_item_5 = 2131231209;
        public static final int newStickerLayout = 2131231220;
        public static final int new_dr = 2131231221;
        public static final int next = 2131231222;
        public static final int noFav = 2131231223;
        public static final int noFavLayout = 2131231224;
        public static final int noInterLayout = 2131231225;
        public static final int noLayout = 2131231226;
        public static final int off_text = 2131231236;
        public static final int overallRating = 2131231243;
        public static final int overallSatrs = 2131231244;
        public static final int pack_name = 2131231246;
        public static final int pack_size = 2131231247;
        public static final int packs = 2131231249;
        public static final int parentRelative = 2131231253;
        public static final int policy = 2131231261;
        public static final int popularLayout = 2131231262;
        public static final int popular_dr = 2131231263;
        public static final int pre = 2131231266;
        public static final int premium = 2131231267;
        public static final int premium_logo = 2131231268;
        public static final int privacyFragment = 2131231271;
        public static final int privacyPolicy = 2131231272;
        public static final int progress = 2131231273;
        public static final int progressText = 2131231274;
        public static final int purchase = 2131231277;
        public static final int purchaseyear = 2131231278;
        public static final int rate = 2131231281;
        public static final int ratedText = 2131231282;
        public static final int rating1 = 2131231283;
        public static final int rating2 = 2131231284;
        public static final int rating3 = 2131231285;
        public static final int rating4 = 2131231286;
        public static final int rating5 = 2131231287;
        public static final int realtiveLayout = 2131231290;
        public static final int rectCrop = 2131231291;
        public static final int recyclerView = 2131231294;
        public static final int relative = 2131231298;
        public static final int rotate = 2131231307;
        public static final int savePack = 2131231312;
        public static final int search = 2131231323;
        public static final int searchLayout = 2131231324;
        public static final int search_bar = 2131231326;
        public static final int search_icon = 2131231331;
        public static final int select_radio = 2131231338;
        public static final int setting = 2131231341;
        public static final int settingsFragment = 2131231342;
        public static final int share = 2131231343;
        public static final int shimmerFrameLayout = 2131231346;
        public static final int simpleRatingBar = 2131231351;
        public static final int size = 2131231353;
        public static final int spin_kit = 2131231367;
        public static final int stickerCatFragment = 2131231384;
        public static final int stickerImage = 2131231385;
        public static final int stickerMainImage = 2131231386;
        public static final int stickerMakerFragment = 2131231387;
        public static final int stickerMakerLayout = 2131231388;
        public static final int stickerName = 2131231389;
        public static final int sticker_image = 2131231390;
        public static final int sticker_list = 2131231391;
        public static final int stickersDetailFragment = 2131231392;
        public static final int stickers_rec = 2131231393;
        public static final int stkText = 2131231394;
        public static final int submit = 2131231398;
        public static final int swipeToRefresh = 2131231401;
        public static final int text_image = 2131231423;
        public static final int text_image2 = 2131231424;
        public static final int tray_image = 2131231453;
        public static final int tryAgain = 2131231455;
        public static final int versionNo = 2131231467;
        public static final int vertical = 2131231468;
        public static final int view = 2131231470;
        public static final int view_pager = 2131231472;
        public static final int webView = 2131231481;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_add_sticker_pack = 2131427356;
        public static final int activity_enter_detail = 2131427359;
        public static final int activity_image_cropper = 2131427360;
        public static final int activity_main = 2131427361;
        public static final int activity_splash = 2131427364;
        public static final int activity_sticker_pack_info = 2131427365;
        public static final int block_dialog = 2131427368;
        public static final int category_item = 2131427371;
        public static final int delete_dialog = 2131427376;
        public static final int detail_shimmer_layout = 2131427393;
        public static final int fragment_category = 2131427395;
        public static final int fragment_contact_us = 2131427396;
        public static final int fragment_dashboard = 2131427397;
        public static final int fragment_favourite = 2131427398;
        public static final int fragment_main = 2131427399;
        public static final int fragment_main_copy = 2131427400;
        public static final int fragment_my_sticker = 2131427401;
        public static final int fragment_new = 2131427402;
        public static final int fragment_popular = 2131427403;
        public static final int fragment_privacy = 2131427404;
        public static final int fragment_select_category = 2131427405;
        public static final int fragment_settings = 2131427406;
        public static final int fragment_sticker_cat = 2131427407;
        public static final int fragment_sticker_maker = 2131427408;
        public static final int fragment_stickers_detail = 2131427409;
        public static final int image_picker_dialog = 2131427413;
        public static final int language_change_layout = 2131427414;
        public static final int language_item = 2131427415;
        public static final int layout_progress = 2131427416;
        public static final int loading_layout = 2131427417;
        public static final int premium_layout = 2131427473;
        public static final int preview_layout = 2131427474;
        public static final int small_category_layout = 2131427483;
        public static final int sticker_image = 2131427486;
        public static final int sticker_item = 2131427487;
        public static final int sticker_pack_details = 2131427488;
        public static final int sticker_select_layout = 2131427489;
        public static final int sticker_view = 2131427490;

        private layout() {
        }
    }

    public static final class menu {
        public static final int bottom_navigation_menu = 2131558400;
        public static final int popup_menu2 = 2131558403;
        public static final int side_menu = 2131558404;

        private menu() {
        }
    }

    public static final class navigation {
        public static final int main_nav = 2131689472;

        private navigation() {
        }
    }

    public static final class string {
        public static final int Open_App_ID = 2131886080;
        public static final int _0 = 2131886081;
        public static final int _1 = 2131886082;
        public static final int _1_0 = 2131886083;
        public static final int _2 = 2131886084;
        public static final int _3 = 2131886085;
        public static final int _4 = 2131886086;
        public static final int _5 = 2131886087;
        public static final int _5_0 = 2131886088;
        public static final int add_cover_image = 2131886116;
        public static final int add_pack_fail_prompt_update_play_link = 2131886117;
        public static final int add_pack_fail_prompt_update_whatsapp = 2131886118;
        public static final int add_pack_name = 2131886119;
        public static final int add_sticker = 2131886120;
        public static final int add_to_telegram = 2131886121;
        public static final int add_to_whatsapp = 2131886122;
        public static final int admob_inter = 2131886123;
        public static final int album = 2131886124;
        public static final int alert = 2131886125;
        public static final int app_id = 2131886127;
        public static final int app_name = 2131886128;
        public static final int buy_premium = 2131886136;
        public static final int cancel = 2131886138;
        public static final int cancel_upp = 2131886139;
        public static final int cannot_find_play_store = 2131886140;
        public static final int categories = 2131886141;
        public static final int category = 2131886142;
        public static final int choose_your_option_ot_edit_image = 2131886146;
        public static final int clear_cache = 2131886147;
        public static final int clear_locally_cached_images_currently_4_kb = 2131886148;
        public static final int close = 2131886150;
        public static final int confirm = 2131886169;
        public static final int contact_us = 2131886170;
        public static final int create_your_pack = 2131886172;
        public static final int crop_your_try_image = 2131886181;
        public static final int current_version = 2131886182;
        public static final int days_ago = 2131886183;
        public static final int delete = 2131886184;
        public static final int discription = 2131886185;
        public static final int downloads = 2131886188;
        public static final int enter_pack_name = 2131886189;
        public static final int favourite = 2131886198;
        public static final int firebase_database_url = 2131886199;
        public static final int first_fragment_label = 2131886200;
        public static final int gcm_defaultSenderId = 2131886201;
        public static final int google_api_key = 2131886202;
        public static final int google_app_id = 2131886203;
        public static final int google_crash_reporting_api_key = 2131886204;
        public static final int google_storage_bucket = 2131886205;
        public static final int got_it = 2131886206;
        public static final int hello_first_fragment = 2131886207;
        public static final int hello_second_fragment = 2131886208;
        public static final int kb = 2131886218;
        public static final int language = 2131886219;
        public static final int language_of_stickers = 2131886220;
        public static final int min_5 = 2131886252;
        public static final int months_ago = 2131886253;
        public static final int my_stickers = 2131886318;
        public static final int new_St = 2131886324;
        public static final int new_stickers = 2131886325;
        public static final int next = 2131886326;
        public static final int no_favourites = 2131886327;
        public static final int no_internet_connection = 2131886328;
        public static final int not_saved = 2131886329;
        public static final int open = 2131886337;
        public static final int please_enter_your_e_mail = 2131886347;
        public static final int popular = 2131886348;
        public static final int popular_stickers = 2131886349;
        public static final int premium = 2131886350;
        public static final int previous = 2131886351;
        public static final int privacy_policy = 2131886352;
        public static final int project_id = 2131886353;
        public static final int rate_this_pack = 2131886354;
        public static final int rate_us = 2131886355;
        public static final int remove = 2131886356;
        public static final int search = 2131886364;
        public static final int second_fragment_label = 2131886366;
        public static final int select_category = 2131886367;
        public static final int send = 2131886368;
        public static final int settings = 2131886369;
        public static final int share_it = 2131886370;
        public static final int share_your_opinion_with_us = 2131886371;
        public static final int sticker_maker = 2131886373;
        public static final int submit = 2131886375;
        public static final int there_are_no_stickers_pack_yet_nplease_tap_to_create_your_pack = 2131886376;
        public static final int title_activity_sticker_pack_details = 2131886377;
        public static final int today = 2131886379;
        public static final int try_again = 2131886380;
        public static final int user_rates = 2131886381;
        public static final int wait = 2131886382;
        public static final int years_ago = 2131886383;
        public static final int yesterday = 2131886384;
        public static final int you_are_blocked_by_the_admin = 2131886385;

        private string() {
        }
    }

    public static final class style {
        public static final int AlertDialogTheme = 2131951618;
        public static final int CustomAlertDialog = 2131951892;
        public static final int MyBaseTheme = 2131951914;
        public static final int NegativeButtonStyle = 2131951915;
        public static final int PositiveButtonStyle = 2131951930;
        public static final int PremiumAlertDialog = 2131951931;
        public static final int Theme_Whatstickers = 2131952259;
        public static final int Theme_Whatstickers_AppBarOverlay = 2131952260;
        public static final int Theme_Whatstickers_NoActionBar = 2131952261;
        public static final int Theme_Whatstickers_PopupOverlay = 2131952262;
        public static final int corner = 2131952729;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2132082688;
        public static final int data_extraction_rules = 2132082689;
        public static final int filepath = 2132082690;
        public static final int provider_paths = 2132082693;

        private xml() {
        }
    }
}
