package tdh.ifm.android.common.widget;

/**
 * Callbacks of XListView: a header pulled past its height and released asks for a refresh, a
 * footer pulled up or clicked asks for the next page.
 */
public interface XListViewListener {

	public void onDataRefresh();

	public void onLoadMore();
}
