/*
 * Two load modes; the page listener sets REFRESH when it resets paging to page one.
 */
package tdh.ifm.android.imatch.app.activity.order;

enum DriverTaskLoadMode {
    REFRESH, MORE
}
