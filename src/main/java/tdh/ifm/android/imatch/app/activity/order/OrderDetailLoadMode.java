/*
 * Two load modes, REFRESH and MORE, for order detail loading.
 */
package tdh.ifm.android.imatch.app.activity.order;

enum OrderDetailLoadMode {
    REFRESH, MORE
}
