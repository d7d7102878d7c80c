/*
 * Marks whether a broker order load replaces the list or appends more.
 */
package tdh.ifm.android.imatch.app.activity.order;

enum BrokerOrderLoadMode {
	/**
	 * 刷新
	 */
	REFRESH,
	/**
	 * 加载更多
	 */
	MORE
}
