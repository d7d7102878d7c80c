package tdh.ifm.android.common.widget;

import android.view.View;
import android.widget.AbsListView;

/**
 * A scroll listener that XListView also tells whenever its header or footer moves.
 */
public interface XScrollListener extends AbsListView.OnScrollListener {

	/**
	 * view is the header or footer that moved. Ordinary scroll events still arrive through the
	 * inherited methods.
	 */
	public void onViewAttached(View view);
}
