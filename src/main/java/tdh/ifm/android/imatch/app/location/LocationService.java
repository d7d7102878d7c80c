/*
 * Background service that owns the SDK location client and feeds its fixes into storage and
 * upload. onCreate configures the client and registers a LocationReceiver. onStartCommand starts
 * the client and asks for a fix once the interval since the last fix has passed. The receiver
 * writes province, city and lastLocation back into this service and calls saveLocation, which
 * inserts the record and uploads the unsynced rows. An UploadListener then marks the sent rows
 * synced.
 */
package tdh.ifm.android.imatch.app.location;

import android.app.Service;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.IBinder;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;

import java.util.Map;

import tdh.ifm.android.common.util.DeviceUtils;
import tdh.ifm.android.imatch.app.db.LocationDao;
import tdh.ifm.android.imatch.app.client.ClientHelper;
import tdh.thunder.network.ClientException;
import tdh.thunder.network.ClientListener;
import tdh.thunder.network.MessageOptions;

public class LocationService extends Service {

	/**
	 * Static, and written by LocationReceiver on each usable fix. With locateInterval at 0, the
	 * check in onStartCommand passes whenever now is not earlier than this value.
	 */
	static long lastLocateTime = 0;
	private static long locateInterval = 0;

	public LocationClient locationClient = null;
	/**
	 * Created with this service during construction and registered with the client in onCreate.
	 */
	public BDLocationListener locationListener = new LocationReceiver(this);

	// 省
	String province;
	// 市
	String city;

	LocationRecord lastLocation;

	private ClientListener clientListener;

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Log.d("LocationService", "LocationService onCreate called");
		locationClient = new LocationClient(getApplicationContext());
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationMode.Hight_Accuracy);
		// A network type below 1 replaces high-accuracy mode with device-sensor mode.
		if (DeviceUtils.getNetworkType() < 1) {
			option.setLocationMode(LocationMode.Device_Sensors);
		}
		option.setCoorType("bd09ll");
		option.setIsNeedAddress(true);
		option.setScanSpan(999);
		option.setOpenGps(true);
		locationClient.setLocOption(option);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (locationClient != null) {
			locationClient.stop();
			locationClient = null;
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		Log.d("LocationService", "onStartCommand is called");
		long now = System.currentTimeMillis();
		if ((now - lastLocateTime) >= locateInterval) {
			Log.d("LocationService",
					"Starting LocationClient and try to request location.");
			locationClient.start();
			// A fix is requested only when the client reports it has started; otherwise the
			// attempt is only logged.
			if (locationClient != null && locationClient.isStarted()) {
				locationClient.requestLocation();
			} else {
				Log.d("LocationService",
						"LocationClient is null or not started");
			}
		}
		// START_STICKY asks the system to recreate the service after it is killed.
		return START_STICKY;
	}

	final void saveLocation(LocationRecord location) {
		String authority = "content://" + getApplication().getPackageName()
				+ ".location";
		LocationDao locationDao = new LocationDao(this);
		// The insert3 result is logged as the count.
		long i = locationDao.insert3(location);
		Log.d("LocationService", "Saved location." + "count:" + i);
		try {
			// Uploads with no extra record. A ClientException is logged and not rethrown, so the
			// inserted row stays stored.
			uploadLocation(null);
		} catch (ClientException e) {
			Log.e("LocationService", "Error while uploading location", e);
		}
	}

	public void uploadLocation(LocationRecord location) throws ClientException {
		Log.d("LocationService", "Uploading location...");
		Map extra = null;
		if (location != null) {
			extra = location.toMap();
		}

		MessageOptions msg = new MessageOptions(2101000);

		LocationDao locationDao = new LocationDao(this);
		// The rows stored up to now; one stored while this upload is on its way stays unsynced.
		long lastId = DatabaseUtils.longForQuery(locationDao.getDatabase(), "SELECT MAX(ID) FROM Location", null);
		Map[] mapi = locationDao.queryUnsynced(extra);
		msg.getData().setContent(mapi);
		// Each upload gets its own listener carrying lastId, which replaces the previous one in
		// this field; the results arrive through its callbacks.
		clientListener = new UploadListener(this, lastId);
		msg.setClientListener(clientListener);
		ClientHelper.getClient().request(msg);
	}

	String formatLocation(BDLocation location) {
		StringBuilder sb = new StringBuilder(256);
		sb.append("time : ");
		sb.append(location.getTime());
		sb.append("\nerror code : ");
		sb.append(location.getLocType());
		sb.append("\nlatitude : ");
		sb.append(location.getLatitude());
		sb.append("\nlontitude : ");
		sb.append(location.getLongitude());
		sb.append("\nradius : ");
		sb.append(location.getRadius());
		// Speed and satellite count are added only for GPS fixes, and the address only for network
		// fixes.
		if (location.getLocType() == BDLocation.TypeGpsLocation) {
			sb.append("\nspeed : ");
			sb.append(location.getSpeed());
			sb.append("\nsatellite : ");
			sb.append(location.getSatelliteNumber());
		} else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
			sb.append("\naddr : ");
			sb.append(location.getAddrStr());
		}
		return sb.toString();
	}
}
