/*
 * Records how a friend list load started. MORE makes the reply append to the list and REFRESH
 * makes it replace the list.
 */
package tdh.ifm.android.imatch.app.friend;

/**
 * 记录获取记录刷新方式，用于设置对应处理方式
 */
enum FriendListRefreshType {
	REFRESH,
	MORE
}
