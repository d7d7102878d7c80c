/*
 * Two-value enum that separates a payment from a recharge.
 */
package tdh.ifm.android.imatch.app.activity.personal;

  enum PayMode {
    PAYMENT,
    RECHARGE;
}
