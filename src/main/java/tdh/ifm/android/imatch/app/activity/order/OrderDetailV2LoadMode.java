/*
 * Two load modes, REFRESH and MORE, for the second order detail screen.
 */
package tdh.ifm.android.imatch.app.activity.order;

enum OrderDetailV2LoadMode {
    REFRESH, MORE
}
