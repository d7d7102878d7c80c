package tdh.ifm.android.common.widget;

import android.view.View;

/**
 * A click on the footer loads the next page.
 */
class LoadMoreClickListener implements View.OnClickListener {
	/**
	 * The listener references the list for as long as the footer keeps it.
	 */
	LoadMoreClickListener(XListView xlv) {
		this.xlv = xlv;
	}
	final XListView xlv;
	@Override
	public void onClick(View v) {
		xlv.startLoadMore();
	}
}
