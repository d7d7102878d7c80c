/*
 * Caches the five text views of one evaluation row, found once when EvaluateAdapter inflates it.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.widget.TextView;

class EvaluateViewHolder {
	final EvaluateAdapter adapter;
	TextView departText; 
	TextView targetText; 
	TextView appraiseText; 
	TextView commentsText; 
	TextView timeText; 
	
	EvaluateViewHolder (EvaluateAdapter adapter) {
		this.adapter = adapter;
	}

}
