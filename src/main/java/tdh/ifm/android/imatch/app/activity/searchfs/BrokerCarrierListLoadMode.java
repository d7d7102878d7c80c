/*
 * Declares two constants, REFRESH and MORE, and nothing else.
 */
package tdh.ifm.android.imatch.app.activity.searchfs;

enum BrokerCarrierListLoadMode {
    REFRESH,
    MORE
}
