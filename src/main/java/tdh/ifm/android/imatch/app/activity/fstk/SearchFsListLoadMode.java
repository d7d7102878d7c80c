/*
 * Two load modes, REFRESH and MORE, with no fields or methods.
 */
package tdh.ifm.android.imatch.app.activity.fstk;

enum SearchFsListLoadMode {
	REFRESH, MORE
}
