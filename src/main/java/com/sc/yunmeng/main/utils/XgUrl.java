/*
 * String constants for server addresses. Most are full URLs built by putting COMMON_HTTP in front
 * of a path, grouped into home listings, payment, user account, web pages under /weixin, same-city
 * shopping and video calls. Images use their own host in COMMON_IMGPATH. HOMEURL, CARTURL,
 * PRODUCTURL, MINEURL and SAME_PRODUCT_CLASS are bare paths with no host, so callers must prefix a
 * host themselves.
 */
package com.sc.yunmeng.main.utils;

public class XgUrl {


    //正式发布环境
    public static final String COMMON_HTTP = "https://www.shop.example/";
    /**
     * This host has no trailing slash, unlike COMMON_HTTP, so image paths joined to it need their
     * own leading slash.
     */
    public static final String COMMON_IMGPATH="https://img.shop.example";//图片路径
    public static final String HOTPRODUCTS = COMMON_HTTP+"/api/home/recommendedProducts";
    public static final String HOTPRODUCTSTC = COMMON_HTTP+"/api/home/findRecommendedProducts4Tc";
    /**
     * These endpoints return the payment data the app needs to start a payment with each provider.
     */
    public static final String ALIPAY  = COMMON_HTTP+"/pay/alipay/getPayInfo";//支付宝支付app
    public static final String APPUNIFIEDPAY  = COMMON_HTTP+"/api/abc/pay/unifiedPayForAndroid";//统一支付app
    public static final String PAYWEIXINSIGN= COMMON_HTTP+"/pay/weixin/pay-sign";//android微信支付

    public static final String PAYICBCPAY= COMMON_HTTP+"/mobile/ntms/icbcPay";//android工行支付
    /**
     * This holds the same URL as PAYICBCPAY, so changing one does not change the other.
     */
    public static final String PAYICBCPAY_WL= COMMON_HTTP+"/mobile/ntms/icbcPay";//android工行支付行业
    public static final String WLINDEX = COMMON_HTTP+"/mobile/ntms/indexPay";
    public static final String FIND_SHOP_LIST = COMMON_HTTP+"/api/home/findShopList";
    public static final String RECOMMENDED_SHOP_LIST = COMMON_HTTP+"/api/home/findRecommendedShopList";
    public static final String DATA_PAGE = COMMON_HTTP+"/api/home/getDataTablePageAPIAllProduct";
    public static final String BANNER = COMMON_HTTP+"/api/home/banner";
    /**
     * Account endpoints follow for mobile login, password login, quick login, code check and
     * registration.
     */
    public static final String MOBILELOGIN = COMMON_HTTP+"/api/user/mobilelogin";
    public static final String LOGINURL = COMMON_HTTP+"/api/user/userlogin";
    public static final String FASTLOGINURL = COMMON_HTTP+"/api/user/fastuserlogin";//快速注册登录
    public static final String CHECKCODE = COMMON_HTTP+"/api/user/checkCode";//检验验证码
    public static final String REGISTER = COMMON_HTTP+"/api/user/register";//注册
    public static final String NEWS = COMMON_HTTP+"/api/home/article";//新闻列表
    public static final String NEWDETAIL = COMMON_HTTP+"/weixin/index/articleIndex";//文章
    public static final String HANGYE = COMMON_HTTP+"/api/home/categoryAndchandi";//行业
    public static final String ADDCART = COMMON_HTTP+"/api/cart/addCart";//添加购物车
    public static final String FINDPASSWORD = COMMON_HTTP+"/api/user/findpass";//查找密码
    public static final String QUERYFRIEND = COMMON_HTTP+"/api/user/frindUserByMobile";//查找好友
    public static final String SAVEPHONE = COMMON_HTTP+"/api/user/savePhone";//保存手机号
    public static final String BINDPHONE = COMMON_HTTP+"/api/user/unionMobile";//更换绑定
    public static final String SHOPINDEX = COMMON_HTTP+"/weixin/shopUserIndex/index";//店铺主页
    /**
     * CARTURL is declared further down, but referring to it by the qualified name XgUrl.CARTURL is
     * allowed. Because CARTURL is a constant, this resolves to COMMON_HTTP followed by
     * "/weixin/cart/index".
     */
    public static final String GOADDCART=COMMON_HTTP+XgUrl.CARTURL;//去购物车
    public static final String ARTICLELIST = COMMON_HTTP+"/weixin/index/articleList";//文章列表
    public static final String HOMESEARCH = COMMON_HTTP+"/weixin/index/search";//search
    /**
     * This is a bare path with no host, like CARTURL, PRODUCTURL and MINEURL below.
     */
    public static final String HOMEURL = "/weixin/index/index";//首页
    public static final String HOME_PRODECTLIST = COMMON_HTTP+"/weixin/product/prodectList1";//产品列表

    /**
     * This holds the same path as HOME_PRODECTLIST.
     */
    public static final String HOME_PRODECTLIST2 = COMMON_HTTP+"/weixin/product/prodectList1";//产品列表1
    public static final String PRODUCtDETAIL = COMMON_HTTP+"/weixin/product/productDetail";//产品详情
    /**
     * This bare path is reused by GOADDCART to form the full cart URL.
     */
    public static final String CARTURL = "/weixin/cart/index";//购物车
    public static final String PRODUCTURL = "/weixin/product/productClass";//产品分类url
    public static final String MINEURL = "/weixin/userIndex/index";//我的

    public static final String SPECIALPRODUCTS=COMMON_HTTP+"/api/home/specialProducts";//获取特色产品
    /**
     * This path has no leading slash, so it is added right after the trailing slash of
     * COMMON_HTTP. REGISTERAGREE1 is built the same way.
     */
    public static final String REGISTERAGREE=COMMON_HTTP+"api/user/registrationAgreement";//注册协议
    public static final String MESSAGE = COMMON_HTTP+"/weixin/index/messageInex";//消息
    public static final String PRODUCTDETAIL = COMMON_HTTP+"/api/home/product";//产品详情
    public static final String PRODUCTCLASS = COMMON_HTTP+"/api/home/productClass";//产品分类接口
    public static final String SECTORINDEX = COMMON_HTTP+"/api/home/sectorIndex";//扇形列表

    public static final String UPDATAAPK = COMMON_HTTP+"/api/appUpdate/version";//更新通知
    public static final String REGISTERAGREE1 = COMMON_HTTP+"api/user/registrationAgreement1";//注册协议
    public static final String HOT_WORDS = COMMON_HTTP+"/api/home/hotWords";//热词


    //同城

    // (新的产品列表和店铺列表)
    public static final String SAME_PRODUCT_CLASS = "/weixin/newProduct/toProductClass";//同城产品分类列表
    public static final String SAME_PRODUCT_LIST = COMMON_HTTP+"/weixin/newProduct/toProductList";//同城产品列表
    public static final String SAME_SHOP_PRODUCT_DETAIL = COMMON_HTTP+"/weixin/newProduct/toProductDetail";//同城商品详情
    public static final String SAME_SHOP_LIST = COMMON_HTTP+"/weixin/newProduct/toShopList";//同城店铺列表
    public static final String SAME_SHOP_PRODUCT_CLASS = COMMON_HTTP+"/weixin/shopProduct/toProductClass";//同城店铺商品分类
    public static final String SAME_SHOP_ADD_CART = COMMON_HTTP+"/weixin/shopProduct/addCart";//同城店铺单店加入购物车
    public static final String SAME_SHOP_SUM_CART = COMMON_HTTP+"/weixin/shopProduct/sumCart";//同城店铺单店购物车计数
    public static final String SAME_SHOP_DEL_CART = COMMON_HTTP+"/weixin/shopProduct/minCart";//同城店铺从购物车减一
    public static final String SAME_SHOP_CART = COMMON_HTTP+"/weixin/newCart/index";//同城店铺改版购物车
    public static final String SAME_SEARCH = COMMON_HTTP+"/weixin/index/search4Tc";//同城搜索
    public static final String UNION_APPPAY = COMMON_HTTP+"/api/union/appPay";//app银联支付下单
    /**
     * These video entries also have no leading slash and are joined straight onto COMMON_HTTP.
     */
    public static final String GETUSERTOKEN = COMMON_HTTP+"yunXinLive/getUserToekn";
    public static final String GETVIDEOLIST = COMMON_HTTP+"yunXinDemand/getVideoList";//获取视频列表
    public static final String GETVIDEONAME = COMMON_HTTP+"yunXinDemand/getVideoName"; //获取视频名称
    public static final String PUTVIDEOCOUNT = COMMON_HTTP+"yunXinDemand/putVideoCount"; // 获取视频支持的播放数量
    public static final String GETONEVIDEOINFO = COMMON_HTTP+"yunXinDemand/getOneVideoInfo"; // 获取单个视频信息



}
