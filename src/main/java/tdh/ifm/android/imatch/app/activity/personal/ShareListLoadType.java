/*
 * Distinguishes refreshing the share list from loading a further page.
 */
package tdh.ifm.android.imatch.app.activity.personal;

enum ShareListLoadType {

    /**
     * 列表刷新类型
     */

    REFRESH,

    /**
     * 获取更多数据类型
     */

    MORE
}
