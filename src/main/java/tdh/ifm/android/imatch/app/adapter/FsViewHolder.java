package tdh.ifm.android.imatch.app.adapter;

import android.widget.Button;
import android.widget.TextView;

/**
 * Caches the views of one order row so recycled rows skip lookups; rowView is kept as Object and
 * cast to View by FsAdapter, and locationButton's tag holds its original background.
 */
class FsViewHolder {
	final FsAdapter adapter;
	TextView departText; 
	TextView targetText; 
	TextView weightText; 
	TextView lengthThreeText; 
	TextView lengthTwoText; 
	TextView lengthOneText; 
	TextView dateText; 
	TextView typeText; 
	TextView structText; 
	Button locationButton; 
	Button deleteButton; 
	Object rowView;
	
	FsViewHolder (FsAdapter adapter) {
		this.adapter = adapter;
	}

}
