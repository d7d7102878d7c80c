package tdh.ifm.android.imatch.app.friend;

/**
 * 记录获取记录刷新方式，用于设置对应处理方式
 */
enum AddFriendRefreshType {
	/**
	 * Tells whether a reply replaces the list or adds to it.
	 */
	REFRESH,  //刷新
	MORE // 更多
}
