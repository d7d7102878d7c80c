package tdh.ifm.android.imatch.app.wallet;

/**
 * 列表加载模式
 */
enum ListLoadMode {
    /** 刷新 */
    REFRESH, /** 追加 */
    /**
     * REFRESH replaces the list contents; MORE appends to it.
     */
    MORE;
}
