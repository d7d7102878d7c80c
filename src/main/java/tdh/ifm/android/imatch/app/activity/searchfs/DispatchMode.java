/*
 * Plain enum of three constants with no fields or methods.
 */
package tdh.ifm.android.imatch.app.activity.searchfs;

/**
 * 发货单派单方式
 */
enum DispatchMode {
	SELF, // 自己处理
	APPOINT,
	AGENT
}
