package tdh.ifm.android.imatch.app;

import tdh.ifm.android.common.AppPaths;

/**
 * Fixed values the screens share: default banners, guide pages, code/name tables and the modes
 * of the friend list.
 */
public class AppConstants {

	/**
	 * Banners shown until the server's ADVER images (request 100300) are stored.
	 */
	public static final String[] AD_IMAGE_URLS = { "http://127.0.0.1/imatch/banner/banner1.png",
			"http://127.0.0.1/imatch/banner/banner2.png", "http://127.0.0.1/imatch/banner/banner3.png" };
	/**
	 * Both aliases are the same array object, so writing an element through any of the three names
	 * changes all of them.
	 */
	public static final String[] bannerUrls = AD_IMAGE_URLS;
	public static final String[] DEFAULT_AD_IMAGE_URLS = AD_IMAGE_URLS;

	/**
	 * Pages of the new-user guide, per member type (drawable ids, at most five).
	 */
	public static final int[] GUIDE_IMAGES_C = { R.drawable.splash, R.drawable.driver, R.drawable.cargo,
			R.drawable.glg, R.drawable.ld };
	/**
	 * Every guide starts with R.drawable.splash; only the order of the pages after it differs by
	 * member type.
	 */
	public static final int[] GUIDE_IMAGES_S = { R.drawable.splash, R.drawable.cargo, R.drawable.driver,
			R.drawable.glg, R.drawable.ld };
	public static final int[] GUIDE_IMAGES_AGENT = { R.drawable.splash, R.drawable.broker, R.drawable.cargo,
			R.drawable.driver, R.drawable.ld };

	/**
	 * Where taken photos are stored.
	 */
	public static final String IMAGE_DIR = AppPaths.dataDir + "image";

	/**
	 * Order states a driver reports, in order; "70" (unloaded) completes the transport.
	 */
	public static final String[] STATE_CODES = { "40", "50", "60", "70" };
	/**
	 * Aligned by index with STATE_CODES, e.g. code "70" at index 3 takes the name at index 3. Both
	 * arrays must keep the same length and order.
	 */
	public static final String[] STATE_NAMES = { "装车中", "在途中", "已到达", "已卸货" };
	public static final String[] statusTexts = STATE_NAMES;

	/**
	 * Kinds of waybill in an order's status list, code and name by index.
	 */
	public static final String[] ORDER_TYPE_CODES = { "1", "2", "3" };
	/**
	 * ORDER_TYPE_CODES[i] pairs with ORDER_TYPE_NAMES[i].
	 */
	public static final String[] ORDER_TYPE_NAMES = { "提货单", "运单", "送货单" };

	/**
	 * Transfer types of a route (its transferType), code and name by index.
	 */
	public static final String[] TRANS_TYPE_CODES = { "0", "1" };
	public static final String[] TRANS_TYPE_NAMES = { "直达", "中转" };
	/**
	 * The same array objects as TRANS_TYPE_CODES and TRANS_TYPE_NAMES, not copies.
	 */
	public static final String[] capacityCodes = TRANS_TYPE_CODES;
	public static final String[] capacityLabels = TRANS_TYPE_NAMES;

	/**
	 * Choices of a shipment: transport and payment modes, name and value by index.
	 */
	public static final String[] transModeNames = { "天地卡航", "普通快运" };
	/**
	 * Each value is its index plus one, as text, e.g. the name at index 1 sends "2".
	 */
	public static final String[] transModeValues = { "1", "2" };
	public static final String[] payModeNames = { "现付", "到付", "回单付", "月结" };
	/**
	 * Also index plus one: the name at index 3 sends "4".
	 */
	public static final String[] payModeValues = { "1", "2", "3", "4" };

	/**
	 * Choices of the order form.
	 */
	public static final String[] TRANS_MODES = transModeNames;
	/**
	 * TRANS_MODES and PAY_MODES are the same objects as transModeNames and payModeNames.
	 */
	public static final String[] PAY_MODES = payModeNames;
	public static final String[] GOODS_TYPES = { "普通货物", "易碎品", "生鲜", "危险品" };
	public static final String[] WEIGHT_UNITS = { "吨", "千克" };

	/**
	 * Identity documents of a bank account holder: the spinner shows the names, 8102 sends the code
	 * at the same index.
	 */
	public static final String[] ID_TYPES = { "身份证", "护照", "军官证", "港澳通行证", "台胞证" };
	/**
	 * The code is the index plus one, e.g. the name at index 4 sends 5.
	 */
	public static final int[] ID_TYPE_CODES = { 1, 2, 3, 4, 5 };

	/**
	 * Button modes of a friend row (FriendAdapter).
	 */
	public static final int MODE_ADD = 0;
	public static final int MODE_DELETE = 1;
	public static final int MODE_DESIGNATE = 2;

	/**
	 * Values of the "FLAG_FRIEND" extra of FriendListActivity: manage (delete friends) or select
	 * (pick one; with an orderId extra the pick is assigned to that order). The flag is also the
	 * row mode, so manage rows show "删除" and select rows "指定".
	 */
	public static final int FLAG_FRIEND_MANAGE = MODE_DELETE;
	/**
	 * Flags reuse the row modes, so changing MODE_DELETE or MODE_DESIGNATE also changes these
	 * flags.
	 */
	public static final int FLAG_FRIEND_SELECT = MODE_DESIGNATE;
	/**
	 * ORDER and ASSIGN both equal SELECT (2) and cannot be told apart from it.
	 */
	public static final int FLAG_FRIEND_ORDER = FLAG_FRIEND_SELECT;
	public static final int FLAG_FRIEND_ASSIGN = FLAG_FRIEND_SELECT;

	/**
	 * The add-friend screen: its rows add (invite by mobile) for this user type; searches of
	 * searchFilterUserType look for drivers only.
	 */
	public static final int FLAG_FRIEND_SHIPPER = MODE_ADD;
	/**
	 * currentUserType is 0 (MODE_ADD) and searchFilterUserType is 2 (MODE_DESIGNATE).
	 */
	public static final int currentUserType = FLAG_FRIEND_SHIPPER;
	public static final int searchFilterUserType = FLAG_FRIEND_SELECT;
}
