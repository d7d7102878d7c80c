/*
 * Caches the caption, time, location button and layout, status point, photo strip and four photo
 * views of one OrderStatusAdapter row. getView fills it once per inflated row and reads it back
 * from the view tag.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class OrderStatusHolder {

	public TextView commentView;
	public TextView timeView;
	
	public Button locationButton;
	public ImageView image1View;
	public ImageView image2View;
	public ImageView image3View;
	public ImageView image4View;
	public ImageView pointView;
	public LinearLayout imagesLayout;
	public LinearLayout locationLayout;

	final OrderStatusAdapter adapter;

	OrderStatusHolder(OrderStatusAdapter adapter) {
		this.adapter = adapter;
	}
	
}
