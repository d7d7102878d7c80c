/*
 * Tells a list load whether to replace the shown items or to append to them.
 */
package tdh.ifm.android.imatch.app.register;

enum LoadMode
{
    /** 刷新列表 */
    REFRESH,

    /** 加载更多 */
    MORE
}
