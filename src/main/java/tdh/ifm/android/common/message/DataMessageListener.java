/*
 * Declares a callback that receives each DataMessage passed to a handler.
 */
package tdh.ifm.android.common.message;

import tdh.thunder.network.DataMessage;

public interface DataMessageListener {
	void handleMessage(DataMessage message);
}
