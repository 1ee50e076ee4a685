/*
 * Holds constants shared across the app. The short lower-case strings are parameter or map keys
 * such as op, name, passwd, wd and jd. Alongside them sit a default coordinate pair and a login
 * request code. The long strings are endpoint URLs for login, registration, SMS codes, follows,
 * records, favorites, advertisement images, community search and route lookup. Many URLs share a
 * base and differ only in their a= or op= query value.
 */
package com.torvibex.healthymall.util;

/**
 * Every field is static final and initialized with a literal, so callers inline the values at
 * compile time and must be recompiled after a change.
 */
public class Content {

	/** 操作 **/
	public static final String OP = "op";
	/** 账号 **/
	public static final String NAME = "name";
	/** 地址 */
	public static final String ADDRESS = "address";
	/** 密码 **/
	public static final String PASSWD = "passwd";
	/** 搜索 **/
	public static final String SEARCH = "search";
	/** 纬度 **/
	public static final String WD = "wd";
	/** 经度 **/
	public static final String JD = "jd";
	/** 搜索词 **/
	public static final String WORDS = "words";
	/** 标识 **/
	public static final String TYPE = "type";
	/**
	 * Key for a mobile phone number.
	 */
	public static final String MOBILE = "mobile";

	/** 地图格式 **/
	public static final String BAIDU = "baidu";

	/**
	 * Starting longitude stored as text, for use under the JD key; WDINIT below is the matching
	 * latitude for WD.
	 */
	public static final String JDINIT = "116.431267";

	public static final String WDINIT = "39.891373";

	/** 圖片路徑 **/
	public static final String IMG_URL = "img_url";

	/** 驗證碼 **/
	public static final String CODE = "code";
	
	/**
	 * Value 200, the only int among these constants.
	 */
	public static final int REQUEST_LOGIN = 200;
	
	public static final String Admin = "admin";
	
	public static final String Cookie = "cookie";
	
	public static final String Header = "header";
	
	/**
	 * Lower-case "uid", while UserLoginHealth reads its user map with the literal "Uid" and not
	 * with this key.
	 */
	public static final String UID = "uid";
	
	public static final String ADS = "ads";
	
	/**
	 * Like OP and API, a key for query strings of the act= and op= style seen in the portal URLs.
	 */
	public static final String ACT = "act";
	// 登录
	public static final String getLoginHealth = "http://user.shop.example/user?url=http://checkup.cloud.example";
	/**
	 * 结果列表
	 */
	public static final String getResultList = "http://portal.example/mobile/";
	/**
	 * 结果列表详情
	 */
	public static final String getResultListDetail = "http://portal.example/mobile/control/route.php";

	/**
	 * 登录
	 */
	public static final String getResultLogin = "http://user.shop.example/mobile/user?a=login";
	/**
	 * 获取短信验证码
	 */
	public static final String getSMSResult = "http://user.shop.example/mobile/user?a=sendmobile";

	/**
	 * 我的关注
	 */
	public static final String getAttrntionResult = "http://user.shop.example/mobile/user?a=relation";

	/**
	 * 注册的接口
	 */
	public static final String getLoginRegister = "http://user.shop.example/mobile/user?a=regmobile";
	/**
	 * 我的关注添加
	 */
	public static final String getAddAttention = "http://user.shop.example/mobile/user?a=addrelation";
	/**
	 * 获取记录
	 */
	public static final String getRecord = "http://user.shop.example/mobile/user?a=record";

	/**
	 * 我的关注的删除
	 */
	public static final String getDelrelation = "http://user.shop.example/mobile/user?a=delrelation";

	/**
	 * 获取收藏
	 */
	public static final String getCollection = "http://user.shop.example/mobile/user?a=collection";
	/**
	 * 添加历史记录
	 */
	public static final String getAddRecord = "http://user.shop.example/mobile/user?a=addrecord";
	/**
	 * 添加收藏
	 */
	public static final String getAddCollection = "http://user.shop.example/mobile/user?a=addcollection";
	/**
	 * 删除收藏
	 */
	public static final String getDelectCollection = "http://user.shop.example/mobile/user?a=delcollection";
    /**
	 * 获取图片地址
	 */
	public static final String getPicturePath = "http://portal.example/mobile/?act=adv3&op=adv_list";
	
	/**
	 * 获取第二个图片地址
	 */
	public static final String getPicturePathT = "http://portal.example/mobile/?act=adv3&op=adv_list_two";
	
	/**
	 * 获取第四个图片地址
	 */
	public static final String getPicturePathF = "http://portal.example/mobile/?act=adv3&op=adv_list_four";
	/**
	 * 获取第一个图片地址
	 */
	public static final String getPicturePatO = "http://portal.example/mobile/?act=adv3&op=adv_list_one";
	/**
	 * 获取第三个图片地址
	 */
	public static final String getPicturePatTh = "http://portal.example/mobile/?act=adv3&op=adv_list_three";
	
	/** 获取我的社区地址**/
	public static final String MyCommunity = "http://www.portal.example/mobile/?act=api&op=community";
	/** 搜索社区地址**/
	public static final String MyCommunitySearch = "http://www.portal.example/mobile/?act=api&op=select";
	/**获取公交的的地址**/
	public static final String MyTransit = "http://portal.example/mobile/control/transit.php";
	
	/**获取驾车的地址或者步行的**/
	public static final String MyDriving = "http://portal.example/mobile/control/driving.php";
	
	/** 公共API标识 **/
	public static final String API = "api";
	
	public static final String END = "end";
}
