/*
 * Central table of server endpoint URLs as string constants, each made by joining one of three
 * host bases with a path and usually an "a=" query value that selects the server action. The
 * constants fall into groups: shop and cart, articles and activities, listings, user account,
 * orders, community services and their cart, family members, health data, nearby stores and
 * shareable web pages. Many end in "=", "/" or "&" with no value after it, so an id, page number
 * or further query text is concatenated onto the end before a request is made. Several names hold
 * identical text, and a few constants write a host out literally instead of joining a base field.
 */
package com.torvibex.healthymall.config;

/**
 * Holds only static final String fields, reached as API.NAME. Each one is a compile-time constant
 * expression, so javac copies its text into every class that uses it, and those classes must be
 * recompiled after any value here changes.
 */
public class API {

    /**
     * Base for the shop group, with no trailing slash, since every path joined to it starts with
     * "/". URL_POST_CHANGE_ORDER_STATE writes this same host as literal text instead of joining
     * this field, so changing this value alone leaves that one constant on the old host.
     */
    public static final String MAIN_URL_MALL = "http://mall.example";
    //社区医联
    public static final String MAIN_URL_SQYL = "http://community.example";
    /**
     * Base for the health data group. USE_POST_MAUNALLY spells this host out literally.
     * URL_POST_ORDER_CANCEL, URL_WEB_COMMUNITY_DETAIL and URL_GET_VERSION do the same with the
     * MAIN_URL_SQYL host. Editing a base field therefore does not move those four constants.
     */
    public static final String HEALLTH_DC = "http://health.example";


    /*商城首页*/
    public static final String URL_GET_FIRST_GOOD = MAIN_URL_MALL + "/mobile/mall?a=homelist";
    /*商城首页*/
    public static final String URL_GET_FIRST_GOOD_LIST = MAIN_URL_MALL + "/mobile/mall?a=homegoodslist";
    /*商城首页banner*/
    public static final String URL_GET_GOODS_BANNER = MAIN_URL_MALL + "/mobile/mall?a=advlist&cid=";
    /*商城购物车*/
    public static final String URL_GET_GOODS_CARTLIST = MAIN_URL_MALL + "/mobile/mall?a=cartlist&v=1.0";
    /*商城购物车数量*/
    public static final String URL_GET_SHOP_CART_NUM = MAIN_URL_MALL + "/mobile/mall?a=cartnum";
    /*加入购物车*/
    public static final String URL_POST_GOODS_ADDCART = MAIN_URL_MALL + "/mobile/mall?a=addcart";
    /*增加购物车商品数量*/
    public static final String URL_POST_GOODS_CART_ADDGOODSAMOUNT = MAIN_URL_MALL + "/mobile/mall?a=addgoodsamount";
    /*加入购物车（规格）*/
    public static final String URL_POST_GOODS_SPEC_ADDCART = MAIN_URL_MALL + "/mobile/mall?a=addcart&v=1.0";
    /*修改购物车*/
    public static final String URL_POST_GOODS_UPDATE_CART = MAIN_URL_MALL + "/mobile/mall?a=setcart&v=1.0";
    /*删除购物车*/
    public static final String URL_POST_GOODS_CART_DELETE = MAIN_URL_MALL + "/mobile/mall?a=delcart&v=1.0";
    /*清空购物车*/
    public static final String URL_POST_GOODS_CART_DELETE_ALL = MAIN_URL_MALL + "/mobile/mall?a=delallcart&v=1.0";
    /*第一页瀑布流数据*/
    public static final String URL_GET_GOODSLIST = MAIN_URL_MALL + "/mobile/mall?a=goodslist";
    /*点击banner图进去到商品的详情*/
    public static final String URL_GET_SHOP_DETAILS = MAIN_URL_MALL + "/platform/wap/goodsDesc/gid/";
    /*立即购买界面*/
    public static final String URL_POST_SHOP_ORDER_PAY = MAIN_URL_MALL + "/mobile/mall?a=orderpay";
    /*提交订单接口*/
    public static final String URL_POST_SHOP_CONFIRMPAY = MAIN_URL_MALL + "/mobile/mall?a=confirmpay";
    /*地址详情*/
    public static final String URL_GET_SHOP_ADDRESS_DEFINFO = MAIN_URL_MALL + "/mobile/mall?a=addressdefinfo";
    /*购物车结算*/
    public static final String URL_POST_SHOP_CART_PAY = MAIN_URL_MALL + "/mobile/mall?a=addsettlement";
    /*生成原生订单*/
    public static final String URL_POST_GOODS_ORDER = MAIN_URL_MALL + "/mobile/mall?a=addorder";
    /*商城登录*/
    public static final String URL_POST_SHOP_LOGIN = MAIN_URL_MALL + "/mobile/mall?a=authlogin";
    /*用户登录*/
    public static final String URL_POST_LOGIN = MAIN_URL_SQYL + "/mobile/user?a=login";
    public static final String URL_POST_MORENADDRESS = MAIN_URL_MALL + "/mobile/mall?a=setdefaultaddress&id=";
    /**
     * Same pattern for "deladdress": the id is appended, so + 15 gives
     * "...mall?a=deladdress&id=15".
     */
    public static final String URL_POST_DELETEADDRESS = MAIN_URL_MALL + "/mobile/mall?a=deladdress&id=";
    /*改变地址*/
    public static final String URL_POST_BIANADDRESS = MAIN_URL_MALL + "/mobile/mall?a=changeaddress";
    /*获取我的地址*/
    public static final String URL_GET_MYADDRESS = MAIN_URL_MALL + "/mobile/mall?a=addresslist&page=";
    /*加入地址*/
    public static final String URL_POST_ADDADDRESS = MAIN_URL_MALL + "/mobile/mall?a=addaddress";
    /*确认订单*/
    public static final String URL_GET_YESINDENT = MAIN_URL_MALL + "/mobile/mall?a=confirmorder";
    /*订单支付*/
    public static final String URL_POST_ORDERSPAY = MAIN_URL_MALL + "/mobile/mall?a=orderspay";

    /*收藏*/
    public static final String URL_GET_GOODSGUAN = MAIN_URL_MALL + "/mobile/mall?a=addfavorites";
    /*去收藏*/
    public static final String URL_GET_QUGOODSGUAN = MAIN_URL_MALL + "/mobile/mall?a=delmyfavorites";
    /*去除全部收藏*/
    public static final String URL_GET_QUGOODSQUXI = MAIN_URL_MALL + "/mobile/mall?a=delallmyfavorites";
    /*获取用户收藏列表*/
    public static final String URL_GET_COMMONTIGUAN = MAIN_URL_MALL + "/mobile/mall?a=myfavoriteslist";
    /*获得我的收藏数量*/
    public static final String URL_GET_GUANNUMBER = MAIN_URL_MALL + "/mobile/mall?a=myfavoritescount";
    //===============================动态==================================//
    /*获得发现的类型(动态)*/
    public static final String URL_GET_FAXIAN_TYPE = MAIN_URL_SQYL + "/mobile/article?a=articleclass";
    /**
     * Article list with no fixed filter and no open parameter at the end. The query already opens
     * with "?a=", so any paging or category parameter added later must start with "&", not "?".
     */
    public static final String URL_GET_FAXIAN = MAIN_URL_SQYL + "/mobile/article?a=articlelist";
    /*文章详情的h5界面*/
    public static final String URL_GET_FANDXING = MAIN_URL_SQYL + "/article/article/articleDetail/id/";
    /*首页滚动条*/
    public static final String URL_GET_FIRST_BANNER = MAIN_URL_SQYL + "/mobile/advertisement?a=advlist&cid=";
    ///////////////////////////////////////////活动///////////////////////////////////////////////////
    //获取所有的活动类别
    public static final String URL_GET_ACTIVITY_CLASS = MAIN_URL_SQYL + "/mobile/activity?a=activityclass";
    /**
     * Fixed URL with no open parameter at the end. This differs from URL_POST_ACTIVITY_REGISTER
     * and URL_GET_ACTIVITY_BASE below, which end in "id=" and need an activity id appended.
     */
    public static final String URL_GET_ACTIVITY_MY = MAIN_URL_SQYL + "/mobile/activity?a=activitymy";
    //获取活动列表
    public static final String URL_GET_ACTIVITY_LIST = MAIN_URL_SQYL + "/mobile/activity?a=activitylist";
    //获取历史活动列表
    public static final String URL_GET_ACTIVITY_CLASS_PAST = MAIN_URL_SQYL + "/mobile/activity?a=expireactivitylist";
    //活动报名
    public static final String URL_POST_ACTIVITY_REGISTER = MAIN_URL_SQYL + "/mobile/activity?a=register&id=";
    //活动基本信息
    public static final String URL_GET_ACTIVITY_BASE = MAIN_URL_SQYL + "/mobile/activity?a=activitybase&id=";
    ///////////////////////////////////////////活动///////////////////////////////////////////////////
    //=====================================JIAOY===================================================//
    /*获取城市列表*/
    public static final String URL_GET_BUY_RANGE = MAIN_URL_SQYL + "/mobile/business?a=rangelist";
    /*获取分类*/
    public static final String URL_GET_BUY_TYLE = MAIN_URL_SQYL + "/mobile/business?a=businessclass";
    /*获取列表*/
    public static final String URL_GET_BUY_LIST = MAIN_URL_SQYL + "/mobile/business?a=businesslist";
        /*获取我的发布*/
    public static final String URL_GET_BUY_MY = MAIN_URL_SQYL + "/mobile/business?a=businessmy";
    /*获取我的已下架发布*/
    public static final String URL_GET_BUY_MY_DOWN = MAIN_URL_SQYL + "/mobile/business?a=shelfbusinessmy";
    /*获取详情*/
    public static final String URL_GET_BUY_ITEM_DESC = MAIN_URL_SQYL + "/mobile/business?a=businessbase&id=";
    /*发布二手商品*/
    public static final String URL_POST_BUY_PUT = MAIN_URL_SQYL + "/mobile/business?a=addbusiness";
    /*修改二手商品*/
    public static final String URL_POST_BUY_EDIT = MAIN_URL_SQYL + "/mobile/business?a=editbusiness";
    /*二手界面进入详情*/
    public static final String URL_GET_BUY_MY_DES = MAIN_URL_SQYL + "/mobile/business?a=businessbasemy&type=1&id=";
    //发表评论
    public static final String URL_POST_BUY_SEND_COMMENT = MAIN_URL_SQYL + "/mobile/business?a=addcomment";
    //对评论进行回复
    public static final String URL_POST_BUY_REPLY_COMMENT = MAIN_URL_SQYL + "/mobile/business?a=addreply";
    //设置点赞
    public static final String URL_POST_BUY_FABULOUS = MAIN_URL_SQYL + "/mobile/business?a=setfabulouscount&id=";
    //交易编辑状态
    public static final String URL_POST_BUY_MY_STATUS = MAIN_URL_SQYL + "/mobile/business?a=changestatus";
    //=====================================我的===============================================//
    /*完成订单*/
    public static final String URL_GET_QUENERVIC = MAIN_URL_SQYL + "/mobile/order?a=complete";
    /*积分接口*/
    public static final String URL_GET_JIFEN = MAIN_URL_MALL + "/mobile/mall?a=userpoins";
    /*积分详情获取*/
    public static final String URL_GET_INTERAL = MAIN_URL_MALL + "/mobile/mall?a=userpoinslog";
    /*取消订单用户自己*/
    public static final String URL_GET_NOINDENT = MAIN_URL_MALL + "/mobile/mall?a=changeorderstate";
    /*获取积分数量*/
    public static final String URL_GET_INTERALNUM = MAIN_URL_MALL + "/mobile/mall?a=userpoins";
    /*获取我的订单物流*/
    public static final String URL_GET_LOGISTI = MAIN_URL_MALL + "/mobile/mall?a=orderlogistics&order_id=";
    /*获取评价订单*/
    public static final String URL_GET_PINGJIA = MAIN_URL_MALL + "/mobile/mall?a=orderevaluate&order_id=";
    /*商家入口*/
    public static final String URL_GET_SHANGCHANG = MAIN_URL_MALL + "/mobile/explorer";
    /*获取资源入口*/
    public static final String URL_GET_ZIYUAN = MAIN_URL_SQYL + "/mobile/explorer";
    /*用户协议*/
    public static final String URL_WEB_AGREEMENT = MAIN_URL_SQYL + "/user/users/agreement";
    /*获取认证的保健师*/
    public static final String URL_WEB_ADDBOOK = MAIN_URL_SQYL + "/book/book/addbook";
    /*===========================我的订单===========================*/
    /*删除我的订单*/
    public static final String URL_GET_DELETEINDENTXIANG = MAIN_URL_MALL + "/mobile/mall?a=delorder";
    /*获取所有订单*/
    public static final String URL_GET_ALLINDENT = MAIN_URL_MALL + "/mobile/mall?a=orderslist&page=";
    /*获取所有拼团订单*/
    public static final String URL_GET_ALLGROUP = MAIN_URL_MALL + "/mobile/mall?a=orderslist&type=1&page=";
    /*获取代付款*/
    public static final String URL_GET_NOPAYINDENT = MAIN_URL_MALL + "/mobile/mall?a=orderslist&order_state=1&page=";
    /*获取代发货*/
    public static final String URL_GET_NOJIAINDENT = MAIN_URL_MALL + "/mobile/mall?a=orderslist&order_state=4&page=";
    /*获取代收货*/
    public static final String URL_GET_NOCOMMINDENT = MAIN_URL_MALL + "/mobile/mall?a=orderslist&order_state=3&page=";
    /*获取我的订单详情*/
    public static final String URL_GET_INDENTXIANG = MAIN_URL_MALL + "/mobile/mall?a=ordersinfo&order_id=";
    /*拼团获得*/
    public static final String URL_GET_GROUPBOOK = MAIN_URL_MALL + "/mobile/mall?a=fightgrouplist";
    /*拼团基本信息*/
    public static final String URL_GET_GROUPBOOKDETAIL = MAIN_URL_MALL + "/mobile/mall?a=fightgroupbase&id=";
    /*拼团详情*/
    public static final String URL_GET_GROUPDETAIL = MAIN_URL_MALL + "/mobile/mall?a=fightgroupdetail";
    /*拼团结算*/
    public static final String URL_GET_GROUPJIAN = MAIN_URL_MALL + "/mobile/mall?a=addsettlement";
    /*参与更多拼团*/
    public static final String URL_GET_GROUPPROPLE = MAIN_URL_MALL + "/mobile/mall?a=fightgroupmore&id=";
    /*拼团微信分享*/
    public static final String URL_GET_GROUPWEIXIN = MAIN_URL_MALL + "/fightgroup/fightGroup/fightGroupShare?order_id=";
    /*商品分类列表*/
    public static final String URL_GET_CLASSLIST = MAIN_URL_MALL + "/mobile/mall?a=classlist";
    /*获取足迹*/
    public static final String URL_GET_FOODPRINT = MAIN_URL_MALL + "/mobile/mall?a=mybrowselist";
    /*选择去除足迹*/
    public static final String URL_GET_SELECTFOODPRINT = MAIN_URL_MALL + "/mobile/mall?a=clearmybrowse";
    /*添加足迹*/
    public static final String URL_GET_ADDFOODPRINT = MAIN_URL_MALL + "/mobile/mall?a=addbrowse";
    /*退出商城*/
    public static final String URL_GET_QUISHANG = MAIN_URL_MALL + "/mobile/mall?a=logout";
    /**
     * 限时抢购
     */
    public static final String URL_GET_LIMIT_GOODS_LIST = MAIN_URL_MALL + "/mobile/mall?a=goodslist&is_limit=1";
    /*获取限时商品日期*/
    public static final String URL_GET_LIMIT_GOODS_DATE = MAIN_URL_MALL + "/mobile/mall?a=limitgoodsdate";

    //==========================================================================//
    //==================================商品内容===================================//
    //商品详情
    public static final String URL_GET_GOODS_DETAILS = MAIN_URL_MALL + "/mobile/mall?a=goodsbase&id=";
    //商品评价
    public static final String URL_GET_GOODS_EVALUATE = MAIN_URL_MALL + "/mobile/mall?a=commentlist&id=";
    //商品规格
    public static final String URL_POST_GOODS_SPEC = MAIN_URL_MALL + "/mobile/goodsSpec?a=goods";

    //获取用户基本信息
    public static final String URL_GET_USERMESSAGE = MAIN_URL_SQYL + "/mobile/user?a=base";
    /**
     * 退出账号
     */
    public static final String URL_GET_QUITUSER = MAIN_URL_SQYL + "/mobile/user?a=logout";
    /**
     * 发送手机号码
     * 【请求方式】POST
     */
    public static final String URL_POST_SEND_MOBILE = MAIN_URL_SQYL + "/mobile/user?a=sendmobile";
    /**
     * 短信验证，注册用户
     * 【请求方式】POST
     */
    public static final String URL_POST_REGMOBILE = MAIN_URL_SQYL + "/mobile/user?a=regmobile";
    /**
     * 修改密码
     */
    public static final String URL_POST_UPDATEPASSWORLD = MAIN_URL_SQYL+ "/mobile/user?a=uppasswd&passwd=";
    /**
     * 修改密码(已登陆时)
     */
    public static final String URL_POST_CHANGE_PASSWD = MAIN_URL_SQYL+ "/mobile/user?a=changepasswd";
    /**
     * 修改基本信息
     */
    public static final String URL_POST_UPDATEQUITUSER = MAIN_URL_SQYL + "/mobile/user?a=changebase";
    /**
     * Web page path with no suffix. The six constants after it append the digits 1 to 6 to the
     * same "/book/book/show" path, so this plain form and each numbered form are different
     * addresses on the MAIN_URL_SQYL host.
     */
    public static final String URL_WEB_SHOW = MAIN_URL_SQYL + "/book/book/show";
    /*幼儿照护*/
    public static final String URL_WEB_SHOW1 = MAIN_URL_SQYL + "/book/book/show1";
    /*婴儿抚触*/
    public static final String URL_WEB_SHOW2 = MAIN_URL_SQYL + "/book/book/show2";
    /*家庭护理*/
    public static final String URL_WEB_SHOW3 = MAIN_URL_SQYL + "/book/book/show3";
    /*康复压疮*/
    public static final String URL_WEB_SHOW4 = MAIN_URL_SQYL + "/book/book/show4";
    /*语言沟通*/
    public static final String URL_WEB_SHOW5 = MAIN_URL_SQYL + "/book/book/show5";
    /*子女家教*/
    public static final String URL_WEB_SHOW6 = MAIN_URL_SQYL + "/book/book/show6";
    //======================================社区医联服务=========================================//
    /**
     * @description 全部服务分类信息
     */
    public static final String URL_GET_SERVICE_CLASS_ALL = MAIN_URL_SQYL + "/mobile/serviceClass?a=allclass";

    /**
     * 获取二级服务
     */
    public static final String URL_GET_COMMUNITY_TWOCLASS = MAIN_URL_SQYL + "/mobile/serviceProject?a=twoclass";

    //拼接body
    public static final String URL_POST_SERVICE_CLASS_TWO = MAIN_URL_SQYL + "/mobile/serviceProject?a=classtwo";
    /**
     * Uses the "serviceProjectTag" path with action "tag", not the "serviceProject" path of the
     * two constants before it, even though its name carries the TWOCLASS prefix.
     */
    public static final String URL_GET_COMMUNITY_TWOCLASS_TAG = MAIN_URL_SQYL + "/mobile/serviceProjectTag?a=tag";
    /**
     * 获取一级分类
     */
    public static final String URL_GET_COMMUNITY_ONECLASS = MAIN_URL_SQYL + "/mobile/serviceClass?a=oneclass";
    /**
     * 添加服务分类
     */
    public static final String URL_POST_SERVICE_CLASS_ADD = MAIN_URL_SQYL + "/mobile/serviceClass?a=addclass";
    /**
     * 删除服务分类
     */
    public static final String URL_POST_SERVICE_CLASS_DEL = MAIN_URL_SQYL + "/mobile/serviceClass?a=delclass";

    /**
     * 获取某一服务分类信息
     */

    public static final String URL_GET_COMMUNITY_TYPE = MAIN_URL_SQYL + "/mobile/serviceClass?a=goods";
    /**
     * 服务列表
     */
    public static final String URL_GET_SERVICE_LIST = MAIN_URL_SQYL + "/mobile/goods?a=service&name=";
    /**
     * Uses the same "a=service" action as URL_GET_SERVICE_LIST, but ends with "class_1=" instead
     * of "name=". The appended value therefore becomes class_1: for example, + 3 gives
     * "...goods?a=service&class_1=3". Any text appended to either constant must be
     * percent-encoded, for example with URLEncoder, when it holds spaces, "&", "#" or non-ASCII
     * characters. Otherwise the query splits or truncates at the wrong place.
     */
    public static final String URL_GET_SERVICE_CLASS_LV_ONE = MAIN_URL_SQYL + "/mobile/goods?a=service&class_1=";
    /**
     * 社区医联首页
     *
     * @description 社区医联列表
     */
    public static final String URL_GET_COMMUNITY_LIST = MAIN_URL_SQYL + "/mobile/goods?a=goods";
    /**
     * Holds the same text as URL_GET_COMMUNITY_LIST just above. Both are interned compile-time
     * constants, so "==" between them is true. Changing one leaves the other on the old address.
     */
    public static final String URL_GET_COMMUNITY_GOODS = MAIN_URL_SQYL + "/mobile/goods?a=goods";
    /**
     * 推荐服务
     */
    public static final String URL_GET_COMMUNITY_FIRST_LIST = MAIN_URL_SQYL + "/mobile/goods?a=goods&is_commend=1";
    /**
     * Service counterpart of URL_GET_COMMUNITY_FIRST_LIST, using action "service" instead of
     * "goods" with is_commend=1 fixed. Any further parameter must be added with "&".
     */
    public static final String URL_GET_SERVICE_COMMEND = MAIN_URL_SQYL + "/mobile/goods?a=service&is_commend=1";
    /**
     * Fixes is_index=1 on the serviceClass path with action "class". This differs from
     * URL_GET_SERVICE_CLASS_ALL ("allclass") and URL_GET_COMMUNITY_ONECLASS ("oneclass").
     */
    public static final String URL_GET_SERVICE_CLASS = MAIN_URL_SQYL + "/mobile/serviceClass?a=class&is_index=1";
    /**
     * 服务详情(为你推荐，症状，全部分类点击列表子项)
     */
    public static final String URL_GET_SERVICE_CLASS_DETAILS = MAIN_URL_SQYL + "/mobile/goods?a=info&id=";
    /**
     * 服务时间
     */
    public static final String URL_GET_SERVICE_TIMES = MAIN_URL_SQYL + "/mobile/goods?a=times&goods_id=";
    /**
     * 个人社区医联详情
     *
     * @description 社区详细页面，含内容、评论等
     */
    public static final String URL_GET_COMMUNITY_INFO = MAIN_URL_SQYL + "/mobile/goods?a=info&id=";
    /**
     * Order path with action "service". Of the payment constants below, two have exactly the same
     * text ".../mobile/payment?a=order", and the third returns to the order path with "a=payment".
     */
    public static final String URL_POST_SERVICE_ORDER = MAIN_URL_SQYL + "/mobile/order?a=service";
    /*服务微信支付*/
    public static final String URL_POST_SERVICE_PAYMENT_WX = MAIN_URL_SQYL + "/mobile/payment?a=order";
    /*推送微信*/
    public static final String URL_POST_COMMUNITY_PAYMENT_ORDER = MAIN_URL_SQYL + "/mobile/payment?a=order";
      /*微信支付完成*/
    public static final String URL_POST_COMMUNITY_CONFIRMPAY = MAIN_URL_SQYL + "/mobile/payment?a=confirmpay";
    /**
     * 服务推送支付宝
     */
    public static final String URL_POST_SERVICE_PAYMENT = MAIN_URL_SQYL + "/mobile/order?a=payment";

    //添加购物车
    public static final String URL_POST_COMMUNITY_ADDCART = MAIN_URL_SQYL + "/mobile/cart?a=addcart";

    /**
     * 获取购物车列表
     */
    public static final String URL_GET_COMMUNITY_CART_LIST = MAIN_URL_SQYL + "/mobile/cart?a=list";

    /**
     * 购物车数量
     */
    public static final String URL_POST_COMMUNITY_CART_NUM = MAIN_URL_SQYL + "/mobile/cart?a=cartnum";

    /**
     * 修改购物车数量
     */
    public static final String URL_POST_COMMUNITY_UPDATE_CART = MAIN_URL_SQYL + "/mobile/cart?a=setcart";

    /**
     * 删除购物车
     */
    public static final String URL_POST_COMMUNITY_DELCART = MAIN_URL_SQYL + "/mobile/cart?a=delcart";

    /**
     * 清空购物车
     */
    public static final String URL_POST_COMMUNITY_DELCART_ALL = MAIN_URL_SQYL + "/mobile/cart?a=delAllCart";

    /**
     * 购物车增加商品数量
     */
    public static final String URL_POST_COMMUNITY_CART_ADDGOODSAMOUNT = MAIN_URL_SQYL + "/mobile/cart?a=addgoodsamount";

    /**
     * 购物结算
     */
    public static final String URL_POST_COMMUNITY_ADD_SETTLEMENT = MAIN_URL_SQYL + "/mobile/cart?a=addsettlement";

    /**
     * 提交订单
     */
    public static final String URL_POST_COMMUNITY_SUBMIT_ORDER = MAIN_URL_SQYL + "/mobile/order?a=goods";
    /**
     * 修改服务订单状态
     */
    public static final String URL_POST_COMMUNITY_CANCLE_ORDER = MAIN_URL_SQYL + "/mobile/order?a=changeorderstate";
    /**
     * 服务订单
     */
    public static final String URL_GET_COMMUNITY_PRDER = MAIN_URL_SQYL + "/mobile/order?a=info&order_id=";

    /**
     * 我的服务
     *
     * @description 社区订单列表  默认全部查询
     */
    public static final String URL_GET_SERVICEALL = MAIN_URL_SQYL + "/mobile/order?a=list";
    /**
     * 服务订单
     */
    public static final String URL_GET_SERVICXING = MAIN_URL_SQYL + "/mobile/order?a=info";
    /**
     * 取消订单
     */
    public static final String URL_POST_ORDER_CANCEL = "http://community.example/mobile/order?a=cancel";

    /**
     * 服务详情h5界面
     */
    public static final String URL_WEB_COMMUNITY_DETAIL = "http://community.example/goods/goods/info/id/";
    /**
     * 删除订单(用户自己)
     */
    public static final String URL_GET_SHANERVIC = MAIN_URL_SQYL + "/mobile/order?a=del";
    /**
     * 取消订单(用户自己)
     */
    public static final String URL_GET_QUSERVIC = MAIN_URL_SQYL + "/mobile/order?a=cancel";

    //修改订单状态
    public static final String URL_POST_CHANGE_ORDER_STATE = "http://mall.example/mobile/mall?a=changeorderstate";

    /**
     * 获取版本信息
     */
    public static final String URL_GET_VERSION = "http://community.example/mobile/version?a=version";

    //用户可查看的家属信息列表
    public static final String FAMILYLIST = MAIN_URL_SQYL + "/mobile/user?a=relationlist";
    //添加家属
    public static final String ADDFAMILY = MAIN_URL_SQYL + "/mobile/user?a=addrelation";
    /**
     * 用户可查看的家属信息
     */
    public static final String USE_GET_RFAMILY = MAIN_URL_SQYL + "/mobile/user?a=relationbase&user_id=";

    /**
     * 手动录入指标
     */
    public static final String USE_POST_MAUNALLY = "http://health.example/mobile/health?a=addhealthitem";
    /**
     * 获取手动录入最新结果
     */
    public static final String HEALT_GET_SHOU = HEALLTH_DC + "/mobile/health?a=healthdata";
    /**
     * 健康指标基本信息，后接查询参数
     */
    public static final String HEALT_GET_NUMBER = HEALLTH_DC + "/mobile/health?a=healthbase&";
    /**
     * 周边商家
     *
     * @description 列表
     */
    public static final String URL_GET_STORE_LIST = MAIN_URL_MALL + "/mobile/store?a=aroundstore";

    //获取游乐分类
    public static final String URL_GET_PLAY_CLASS = MAIN_URL_MALL + "/mobile/store?a=storeclasspart";
    /**
     * Same "aroundstore" action as URL_GET_STORE_LIST, but with type=1 fixed, so the two URLs
     * differ only by that parameter. The class list above it uses action "storeclasspart" on the
     * same store path.
     */
    public static final String URL_GET_PLAY_LIST = MAIN_URL_MALL + "/mobile/store?a=aroundstore&type=1";

    //获取周边数据
    public static final String URL_GET_AROUND_STORE_INFO = MAIN_URL_MALL + "/mobile/store?a=aroundstoreinfo&id=";

    //获取周边商家分类的二级目录
    public static final String URL_GET_STORE_CLASS = MAIN_URL_MALL + "/mobile/store?a=storeclass";
    /**
     * 健康看板
     */
    public static final String getHealthDetail = HEALLTH_DC + "/mobile/health?a=healthbase";
    public static final String getWeightDealth = HEALLTH_DC + "/mobile/health?a=healthbase&item_type=2&id=";
    // 构造历史数据URL
    public static final String getHealthHistory = HEALLTH_DC + "/mobile/health?a=healthhistorylist&item_type=5&user_id=";
    //看板历史纪录
    public static final String getHealthHistoryChartData = HEALLTH_DC + "/mobile/health?a=healthcurve";
    /**
     * Action "delhealthitem" on the health path with no open parameter. The history list above
     * fixes item_type=5 and ends in an open "user_id=", while the chart action "healthcurve"
     * carries no fixed parameters.
     */
    public static final String postDeleteHealthHistoryData = HEALLTH_DC + "/mobile/health?a=delhealthitem";

    /**
     * Page on the MAIN_URL_SQYL host ending in "mobile=", so a phone number is appended. A number
     * beginning with "+" must be sent as "%2B", because form decoding reads a bare "+" in a query
     * as a space.
     */
    public static final String WEIXIN_WEBPAGEURL = MAIN_URL_SQYL + "/user/usersRecommend/addMobile?mobile=";
    /**
     * Path-style address: the activity id becomes the last path segment. For example, + 42 gives
     * ".../activity/activity/activityShare/id/42". Any query added after it needs its own "?".
     */
    public static final String WEIXIN_WEBPAGE_ACT_URL = MAIN_URL_SQYL + "/activity/activity/activityShare/id/";
    /**
     * Query-style address in the same activity module: the id goes after "?id=". For example, + 42
     * gives ".../activity/activity/activityDetail?id=42". The same id is therefore appended
     * differently here than for WEIXIN_WEBPAGE_ACT_URL.
     */
    public static final String URL_WEB_ACTIVITY_DETAIL = MAIN_URL_SQYL + "/activity/activity/activityDetail?id=";
}
