/*
 * Two load modes, REFRESH and MORE, for the no-carrier order list.
 */
package tdh.ifm.android.imatch.app.activity.order;

enum NoCarrierLoadMode {
    REFRESH, MORE
}
