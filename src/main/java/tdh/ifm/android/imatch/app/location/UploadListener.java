/*
 * Handles the server's reply to one location upload. An Ack with code 1 sets sync to 1 through the
 * content resolver on each row whose ID is at most the maximum ID read when the upload was built.
 * Any other code, an error or a timeout is only logged, so those rows stay unsynced.
 */
package tdh.ifm.android.imatch.app.location;

import android.content.ContentValues;
import android.net.Uri;
import android.util.Log;

import tdh.thunder.network.ClientListener;
import tdh.thunder.network.DataMessage;
import tdh.thunder.network.MessageOptions;
import tdh.thunder.network.content.Ack;

class UploadListener implements ClientListener {
	final LocationService service;
	/** The last row id when the upload was sent. */
	private final long lastId;

	UploadListener(LocationService service, long lastId) {
		this.service = service;
		this.lastId = lastId;
	}

	@Override
	public void onError(MessageOptions msg, Exception e) {
		Log.e("LocationService", "Error while uploading locations to server", e);
	}

	@Override
	public void onReceive(DataMessage msg) {
		// The reply content is cast straight to Ack, so any other content type throws
		// ClassCastException here.
		Ack ack = (Ack) msg.getContent();
		if (1 == ack.getCode()) {
			// The provider's update ignores the URI.
			String authority = "content://"
					+ service.getApplication().getPackageName() + ".location";
			Uri uri = Uri.parse(authority);
			ContentValues values = new ContentValues();
			values.put("sync", 1);
			// Only the rows stored before the upload was sent are marked.
			int c = service.getContentResolver().update(uri, values, "ID <= ?",
					new String[] { String.valueOf(lastId) });
			Log.d("LocationService", "Updated location to sync." + "count:" + c);
			Log.d("LocationService", "Locations have been uploaded to server");
		} else {
			Log.d("LocationService",
					"Locations uploading returns error:" + ack.getMsg());
		}
	}

	@Override
	public void onTimeout(MessageOptions msg) {
		Log.e("LocationService", "Timeout while uploading locations to server");
	}
}
