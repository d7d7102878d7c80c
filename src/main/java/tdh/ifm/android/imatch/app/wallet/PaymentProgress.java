package tdh.ifm.android.imatch.app.wallet;

/**
 * 付款进度列表
 */
enum PaymentProgress {
    /** 正在付款 */
    UNFINISH,
    /** 付款完毕 */
    COMPLETE,
    /** 尚未开始 */
    UNSTART;
}
