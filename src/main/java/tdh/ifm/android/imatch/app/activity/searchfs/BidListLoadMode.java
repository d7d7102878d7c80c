/*
 * Declares two constants, REFRESH and MORE, with no fields or methods.
 */
package tdh.ifm.android.imatch.app.activity.searchfs;

enum BidListLoadMode {
    REFRESH,
    MORE
}
