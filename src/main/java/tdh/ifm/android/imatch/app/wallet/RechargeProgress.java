package tdh.ifm.android.imatch.app.wallet;

/**
 * 充值进度列表
 */
enum RechargeProgress {
    /** 正在转账 */
    UNFINISH,
    /** 转账完毕 */
    COMPLETE,
    /** 尚未开始 */
    UNSTART;
}
