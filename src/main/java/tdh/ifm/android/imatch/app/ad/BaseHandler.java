/*
 * Handler subclass that only keeps a Context for subclasses such as ScrollHandler.
 */
package tdh.ifm.android.imatch.app.ad;

import android.content.Context;
import android.os.Handler;

/*
 * Handler基类，持有Context
 */
public class BaseHandler extends Handler {
	Context context;

	public BaseHandler(Context context) {
		this.context = context;
	}
}
