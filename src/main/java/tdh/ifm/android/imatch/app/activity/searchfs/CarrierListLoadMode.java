/*
 * Declares two constants, REFRESH and MORE, with no other members.
 */
package tdh.ifm.android.imatch.app.activity.searchfs;

enum CarrierListLoadMode {
    REFRESH,
    MORE
}
