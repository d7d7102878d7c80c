/*
 * Two load modes, REFRESH and MORE, for order list loading.
 */
package tdh.ifm.android.imatch.app.activity.order;

enum OrderListLoadMode {
    REFRESH, MORE
}
