/*
 * Names two kinds of load: REFRESH and MORE.
 */
package tdh.ifm.android.imatch.app.activity.account;

enum BillingLoadType {
    REFRESH,
    MORE,
  }
