package tdh.ifm.android.imatch.app.adapter;

import android.view.View;

/**
 * Reports a tapped distance row to onDistanceSelected as a one-based number: row position 0
 * arrives as 1, the same numbering the distanceLabel switch uses.
 */
class DistanceClickListener implements View.OnClickListener {
	final DistanceAdapter adapter;
	private final int position;
	
	DistanceClickListener(DistanceAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		this.adapter.onDistanceSelected(position+1);
	}

}
