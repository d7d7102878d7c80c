package tdh.ifm.android.imatch.app.activity.personal;

/**
 * 分页数据加载类型
 */

enum OrderListLoadType {


    /**
     * 列表刷新类型
     */

    REFRESH,

    /**
     * 获取更多数据类型
     */

    MORE

}
