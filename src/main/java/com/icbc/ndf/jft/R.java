package com.icbc.ndf.jft;

public final class R {

	private R() {
	}

	public static final class drawable {
		private drawable() {
		}

		public static final int zfb = 2131165448;
		public static final int title_bg = 2131165422;

		public static final int ic_launcher = 2131165349;

		public static final int alilogo = 2131165282;

		public static final int wallet = 2131165442;

		public static final int icbclogo = 2131165354;

		public static final int navbar_btn_arrow = 2131165365;

		public static final int bg = 2131165287;
		public static final int shopicon = 2131165413;

		public static final int loading3 = 2131165359;

		public static final int selector_pay_button_bg = 2131165407;

		public static final int selector_check_bg = 2131165404;

		public static final int wx = 2131165444;

		public static final int epay = 2131165339;
		public static final int icbcdesp = 2131165353;
		public static final int loading1 = 2131165357;
		public static final int loading2 = 2131165358;
		public static final int loading4 = 2131165360;
		public static final int navbar_btn_arrow_press = 2131165366;
		public static final int paybtn = 2131165384;
		public static final int paymethod_choose = 2131165385;
		public static final int paymethod_nochoose = 2131165386;
		public static final int pay_button = 2131165383;
		public static final int radioselected = 2131165395;
		public static final int radiounselected = 2131165396;
		public static final int selector_button_red_bg = 2131165403;
		public static final int selector_navbar_btn_arrow = 2131165405;
		public static final int selector_navbar_text = 2131165406;
		public static final int shape_navbar_bg = 2131165409;
		public static final int title_back = 2131165421;
		public static final int wxlogo = 2131165445;
		public static final int xiala = 2131165446;
	}

	public static final class mipmap {
		private mipmap() {
		}

		public static final int ic_launcher = 2131558451;

	}

	public static final class layout {
		private layout() {
		}

		public static final int qianbaoactivity = 2131427463;

		public static final int activity_submit_order_layout = 2131427371;
		public static final int dialog_layout = 2131427398;
		public static final int dialog_loading = 2131427399;

		public static final int item_pay_method = 2131427419;

		public static final int pay_result_handler_layout = 2131427458;

		public static final int payactivity = 2131427459;
		public static final int payprogressdialog = 2131427460;
	}

	public static final class id {
		private id() {
		}

		public static final int item_tv = 2131230938;

		public static final int iv_icon = 2131230948;
		public static final int menu_title = 2131231072;
		public static final int pay_title = 2131231136;
		public static final int textView1 = 2131231253;
		public static final int tx_merch_name = 2131231297;
		public static final int tx_pay_fund = 2131231298;

		public static final int btn_back = 2131230780;
		public static final int btn_next = 2131230781;
		public static final int title = 2131231261;

		public static final int custom_title_layout = 2131230819;
		public static final int pay_cv = 2131231132;
		public static final int pay_shop = 2131231135;

		public static final int lv_payList = 2131230981;
		public static final int tv_orderamount = 2131231288;
		public static final int iv_alilogo = 2131230940;
		public static final int iv_alipay_checked = 2131230941;
		public static final int iv_alipay_unchecked = 2131230942;
		public static final int iv_icbclogo = 2131230945;
		public static final int iv_icbcpay_checked = 2131230946;
		public static final int iv_icbcpay_unchecked = 2131230947;

		public static final int iv_shopicon = 2131230957;
		public static final int iv_wxpay_checked = 2131230958;
		public static final int iv_wxpay_unchecked = 2131230959;

		public static final int progressBar1 = 2131231164;
		public static final int rl_alipay = 2131231180;
		public static final int rl_icbcpay = 2131231181;
		public static final int rl_orderdetial = 2131231183;

		public static final int rl_shopinfo = 2131231185;
		public static final int rl_wxpay = 2131231186;
		public static final int sv_message = 2131231243;
		public static final int tv_bottomline = 2131231280;
		public static final int tv_firstline = 2131231284;
		public static final int tv_secondline = 2131231293;
		public static final int tv_shopname = 2131231294;
		public static final int tv_thirdline = 2131231295;

		public static final int wv_main = 2131231315;

		public static final int bt_gopay = 2131230779;
		public static final int img_titleback = 2131230924;

		public static final int iv_loading = 2131230950;

		public static final int message = 2131231074;
		public static final int pay_result = 2131231134;

		public static final int rl_other = 2131231184;

		public static final int tv_close = 2131231281;

		public static final int tv_other = 2131231289;

		public static final int tv_pay_desc = 2131231290;
		public static final int item_cb = 2131230932;
	}

	public static final class string {
		private string() {
		}

		public static final int btn_back = 2131623998;
		public static final int btn_dopay = 2131623999;
		public static final int payway = 2131624246;
		public static final int title_paymode = 2131624590;

		public static final int alipay = 2131623988;
		public static final int app_name = 2131623989;

		public static final int net_errormsg = 2131624171;
		public static final int wxpay = 2131624614;
	}

	public static final class attr {
		private attr() {
		}

		public static final int cardViewStyle = 2130903165;
		public static final int cardBackgroundColor = 2130903159;
		public static final int cardCornerRadius = 2130903160;
		public static final int cardElevation = 2130903161;
		public static final int cardMaxElevation = 2130903162;
		public static final int cardPreventCornerOverlap = 2130903163;
		public static final int cardUseCompatPadding = 2130903164;
		public static final int contentPadding = 2130903226;
		public static final int contentPaddingBottom = 2130903227;
		public static final int contentPaddingLeft = 2130903228;
		public static final int contentPaddingRight = 2130903229;
		public static final int contentPaddingTop = 2130903230;
	}

	public static final class dimen {
		private dimen() {
		}

		public static final int cardview_compat_inset_shadow = 2131099745;
		public static final int cardview_default_elevation = 2131099746;
		public static final int cardview_default_radius = 2131099747;
	}

	public static final class color {
		private color() {
		}

		public static final int f4f7f7 = 2131034348;

		public static final int cardview_dark_background = 2131034196;
		public static final int cardview_light_background = 2131034197;
		public static final int cardview_shadow_end_color = 2131034198;
		public static final int cardview_shadow_start_color = 2131034199;
		
		public static final int gray = 2131034364;
		public static final int gray_1 = 2131034366;
		
		public final static int epay_transparent = 2131034345;
	}

	public static final class style {
		private style() {
		}

		public static final int NavBarTitle = 2131689697;
		public static final int NavBar = 2131689695;
		public static final int NavBarLeftBtn = 2131689696;

		public static final int CardView = 2131689673;
		public static final int CardView_Dark = 2131689674;
		public static final int CardView_Light = 2131689675;

		public static final int ICBCLine = 2131689686;

		public static final int dialog_fullscreen = 2131690029;

		public static final int Dialog = 2131689676;
		public static final int Base_CardView = 2131689490;
		
		public static final int payProgressDialog = 2131690040;
		
	}

	public static final class styleable {
		private styleable() {
		}

		public static final int CardView_android_minHeight = 1;

		public static final int CardView_contentPaddingRight = 11;

		public static final int CardView_cardPreventCornerOverlap = 6;

		public static final int CardView_android_minWidth = 0;
		public static final int CardView_cardBackgroundColor = 2;

		public static final int CardView_cardCornerRadius = 3;
		public static final int CardView_cardElevation = 4;
		public static final int CardView_cardMaxElevation = 5;
		public static final int CardView_cardUseCompatPadding = 7;
		public static final int CardView_contentPadding = 8;
		public static final int CardView_contentPaddingBottom = 9;
		public static final int CardView_contentPaddingLeft = 10;
		public static final int CardView_contentPaddingTop = 12;
		
		public static final int[] CardView = { 16843071, 16843072, 2130903159,
				2130903160, 2130903161, 2130903162, 2130903163, 2130903164,
				2130903226, 2130903227, 2130903228, 2130903229, 2130903230 };
	}

}
