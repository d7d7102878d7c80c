/*
 * Two list load modes: REFRESH or loading MORE items.
 */
package tdh.ifm.android.imatch.app.address;

enum ListLoadMode{
	REFRESH,
	MORE;               // 加载更多           
}
