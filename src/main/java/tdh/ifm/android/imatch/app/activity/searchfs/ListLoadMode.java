/*
 * Plain enum of two constants with no fields or methods.
 */
package tdh.ifm.android.imatch.app.activity.searchfs;

/**
 * 发货单查询加载模式
 */
enum ListLoadMode {
	REFRESH,
	MORE // (加载更多)
}
