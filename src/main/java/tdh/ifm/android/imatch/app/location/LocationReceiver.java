/*
 * Handles each fix the location SDK delivers for LocationService. A usable fix becomes a
 * LocationRecord and is kept on the service as lastLocation. Its province, city, address, a
 * looked-up city code and its coordinates go into preferences. Then the service stores and uploads
 * it, and the client is stopped, so each start yields at most one saved fix.
 */
package tdh.ifm.android.imatch.app.location;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

import tdh.ifm.android.common.AppLogger;
import tdh.ifm.android.common.util.StringUtils2;
import tdh.ifm.android.imatch.app.PreferenceUtil;
import tdh.ifm.android.imatch.app.db.CityDao;

class LocationReceiver implements BDLocationListener {
	final LocationService service;

	LocationReceiver(LocationService service) {
		this.service = service;
	}

	@Override
	public void onReceiveLocation(BDLocation lcation) {
		// A null fix or a coordinate below 1 sets "isfirst" and is dropped. A coordinate of
		// exactly 1.0 passes here but fails isValid, which needs values above 1.
		if (lcation == null || lcation.getLatitude() < 1
				|| lcation.getLongitude() < 1) {
			PreferenceUtil.putBoolean("isfirst", true);
			return;
		}
		LocationService.lastLocateTime = System.currentTimeMillis();
		Log.d("LocationService",
				"Acquired location:" + service.formatLocation(lcation));
		AppLogger.d("定位完成后的位置信息：：：：："+service.formatLocation(lcation));
		LocationRecord goodLocation = LocationRecord.fromBDLocation(lcation);
		if (!goodLocation.isValid()) {
			Log.d("LocationService", "location is not saveable:");
		} else {
			Log.d("LocationService", "Saving location.");
			String account = PreferenceUtil.getString("user.account", "");
			String pwd = PreferenceUtil.getString("user.pwd", "");

			service.lastLocation = goodLocation;

			int longitude = (int) lcation.getLongitude();
			int latitude = (int) lcation.getLatitude();

			// Without a province, the city fills the province slot and the district fills the city
			// slot.
			if (lcation.getProvince() != null) {
				service.province = lcation.getProvince();
				service.city = lcation.getCity();
			} else {
				service.province = lcation.getCity();
				service.city = lcation.getDistrict();
			}
			PreferenceUtil.putString("province", service.province);
			PreferenceUtil.putString("city", service.city);
			String location = lcation.getAddrStr();
			CityDao cityDao = new CityDao(
					service.getApplicationContext());
			AppLogger.d("最开始的位置信息：：：：："+location);
			if (StringUtils2.isNotEmpty(location)) {

				PreferenceUtil.putString("address", location);
				try {
					// Keeps the text after the first "市" up to and including "县" (or "区"), so
					// "A市B县C" becomes "B县". Without "市", indexOf gives -1 and the cut starts at 0.
					// If the end mark comes first, substring throws and the full address is kept.
					if (-1 != location.indexOf("县")) {
						location = location.substring(
								location.indexOf("市") + 1,
								location.indexOf("县") + 1);
					} else if (-1 != location.indexOf("区")) {
						location = location.substring(
								location.indexOf("市") + 1,
								location.indexOf("区") + 1);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				AppLogger.d("算过之后的位置信息：：：：："+location);
				// The casts truncate, so longitude 121.47 and latitude 31.23 give the pattern
				// "121.%,31.%".
				int code = cityDao.getCityCode(service.city, longitude
						+ ".%," + latitude + ".%");
				AppLogger.d("算过之后的code：：：：："+code);
				PreferenceUtil.putInt("code", code);
				PreferenceUtil.putString("CURRENT_LAT", lcation.getLatitude()+"");
				PreferenceUtil.putString("CURRENT_LON", lcation.getLongitude()+"");
			}
			service.saveLocation(goodLocation);
			service.locationClient.stop();
		}
	}

}
