package tdh.ifm.android.imatch.app.wallet;

/**
 * 提现进度列表
 */
enum WithdrawProgress {
    /** 正在转账 */
    UNFINISH,
    /** 提现完毕 */
    COMPLETE,
    /** 尚未开始 */
    UNSTART;
}
