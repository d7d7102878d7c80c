/*
 * Two-value enum, REFRESH or MORE, that tells which kind of load is requested.
 */
package tdh.ifm.android.imatch.app.wallet;

enum LoadMode {
    REFRESH, MORE
    ;
}
