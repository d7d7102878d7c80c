/*
 * Caches the five text views of one shipper evaluation row so EvaluateByShipperAdapter looks them
 * up only when the row is inflated.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.widget.TextView;

class EvaluateByShipperViewHolder {
	final EvaluateByShipperAdapter adapter;
	TextView departText; 
	TextView targetText; 
	TextView appraiseText; 
	TextView commentsText; 
	TextView timeText; 
	
	EvaluateByShipperViewHolder (EvaluateByShipperAdapter adapter) {
		this.adapter = adapter;
	}

}
