package tdh.ifm.android.imatch.app.activity.personal;

/**
 * 列表分页加载类型
 */

enum EvaluateListLoadType {

    /**
     * 列表刷新类型
     */

    REFRESH,

    /**
     * 获取更多数据类型
     */

    MORE
}
