/*
 * Serializable snapshot of one location fix, filled from an SDK fix by fromBDLocation. Equality
 * and hashing use only enterTime, latitude and longitude. When the record's own city or city code
 * is missing or malformed, getCity and getCityCode fall back to the code stored in the "code"
 * preference. toMap builds the key/value map that uploadLocation passes on, with those fallbacks
 * applied. isValid accepts only coordinates above 1.
 */
package tdh.ifm.android.imatch.app.location;

import com.baidu.location.BDLocation;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import tdh.ifm.android.common.util.CityProvider;
import tdh.ifm.android.common.util.StringUtils2;
import tdh.ifm.android.imatch.app.PreferenceUtil;

public class LocationRecord implements Serializable {

	/**
	 * id, sync and lastTime have no setter in this class, so they keep their defaults; id and sync
	 * are read only by toString.
	 */
	private long id;

	private Date enterTime;

	/**
	 * 纬度
	 */
	private double latitude;
	/**
	 * 经度
	 */
	private double longitude;
	/**
	 * 最后收到数据时间
	 */
	private Date lastTime;
	/**
	 * 海拔 高度
	 */
	private Double altitude;
	/**
	 * 定位类型
	 */
	private Integer locType;
	/**
	 * 省
	 */
	private String province;

	/**
	 * 城市
	 */
	private String city;
	/**
	 * 城市编码
	 */
	private String cityCode;
	/**
	 * 区域
	 */
	private String district;

	/**
	 * 具体地址
	 */
	private String address;

	private byte sync;
	
	/**
	 * Holds the SDK radius truncated to int, so a radius of 35.8 is stored as 35.
	 */
	private int accuracy;

	private double speed;

	private int bearing;

	private short density;

	private String coorType;

	private String networkType;

	/**
	 * bearing, density, consecutive and distance keep their starting values, since nothing in this
	 * class sets them.
	 */
	private short consecutive = 0;
	private int distance = 0;

	/**
	 * Copies one SDK fix; enterTime comes from the SDK time string, or the current time when that
	 * string cannot be parsed.
	 */
	public static LocationRecord fromBDLocation(BDLocation bdLocation) {
		LocationRecord location = new LocationRecord();
		location.setCoorType(bdLocation.getCoorType());
		location.setLatitude(bdLocation.getLatitude());
		location.setLongitude(bdLocation.getLongitude());
		location.setSpeed(bdLocation.getSpeed());
		location.setAccuracy((int) bdLocation.getRadius());
		location.setAltitude(bdLocation.getAltitude());
		location.setLocType(bdLocation.getLocType());
		location.setNetworkType(bdLocation.getNetworkLocationType());
		location.setProvince(bdLocation.getProvince());
		location.setCity(bdLocation.getCity());
		location.setCityCode(bdLocation.getCityCode());
		location.setDistrict(bdLocation.getDistrict());
		location.setAddress(bdLocation.getAddrStr());
		Date enterTime = StringUtils2.toDate(bdLocation.getTime());
		location.setEnterTime(enterTime != null ? enterTime : new Date());
		return location;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public void setAccuracy(int accuracy) {
		this.accuracy = accuracy;
	}

	public void setAltitude(Double altitude) {
		this.altitude = altitude;
	}

	public void setLocType(Integer locType) {
		this.locType = locType;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setEnterTime(Date enterTime) {
		this.enterTime = enterTime;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public int getAccuracy() {
		return accuracy;
	}

	public void setSpeed(double speed) {
		this.speed = speed;
	}


	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public double getSpeed() {
		return speed;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public int getBearing() {
		return bearing;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public short getDensity() {
		return density;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public short getConsecutive() {
		return consecutive;
	}

	public void setNetworkType(String networkType) {
		this.networkType = networkType;
	}

	public int getDistance() {
		return distance;
	}

	/**
	 * Two records are equal when enterTime matches (both null counts as a match) and latitude and
	 * longitude are bit-identical; every other field is ignored. Comparing bits makes NaN equal to
	 * NaN and 0.0 differ from -0.0.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		LocationRecord other = (LocationRecord) obj;
		if (enterTime == null) {
			if (other.enterTime != null)
				return false;
		} else if (!enterTime.equals(other.enterTime))
			return false;
		if (Double.doubleToLongBits(latitude) != Double
				.doubleToLongBits(other.latitude))
			return false;
		if (Double.doubleToLongBits(longitude) != Double
				.doubleToLongBits(other.longitude))
			return false;
		return true;
	}

	/**
	 * Hashes the same three fields as equals, so equal records get equal hashes.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((enterTime == null) ? 0 : enterTime.hashCode());
		long temp;
		temp = Double.doubleToLongBits(latitude);
		// Folds the 64-bit pattern into an int by xoring its high and low halves.
		result = prime * result + (int) (temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(longitude);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		return result;
	}

	public Date getEnterTime() {
		return enterTime;
	}

	public Date getLastTime() {
		return lastTime;
	}

	public Double getAltitude() {
		return altitude;
	}

	public Integer getLocType() {
		return locType;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		// A null or empty city is replaced by the name CityProvider gives for the stored "code"
		// preference, or for 0 when none was stored; LocationReceiver writes that preference.
		if (city == null || city.length() < 1)
			return CityProvider.getCityName(PreferenceUtil.getInt("code", 0));
		return city;
	}

	public String getCityCode() {
		// Any code not exactly six characters long is replaced by the stored "code" preference as
		// decimal text. With 123456 stored, a code of "289" becomes "123456".
		if (cityCode == null || cityCode.length() != 6) {
			return ""+PreferenceUtil.getInt("code", 0);
		}
		return cityCode;
	}

	public String getDistrict() {
		return district;
	}

	public String getAddress() {
		return address;
	}

	public String getCoorType() {
		return coorType;
	}

	public String getNetworkType() {
		return networkType;
	}
	
	/**
	 * Both coordinates must be above 1, so 1.0, zero and any negative value are rejected.
	 */
	public boolean isValid(){
		if(longitude >1&&latitude>1){
			return true;
		}
		return false;
	}



	@Override
	public String toString() {
		return "Location [id=" + id + ", enterTime=" + enterTime
				+ ", longitude=" + longitude + ", latitude=" + latitude
				+ ", lastTime=" + lastTime + ", altitude=" + altitude
				+ ", locType=" + locType + ", province=" + province + ", city="
				+ city + ", cityCode=" + cityCode + ", district=" + district
				+ ", address=" + address + ", sync=" + sync + ", accuracy="
				+ accuracy + ", speed=" + speed + ", bearing=" + bearing
				+ ", density=" + density + ", coorType=" + coorType
				+ ", networkType=" + networkType + ", consecutive="
				+ consecutive + ", distance=" + distance + "]";
	}

	/**
	 * Latitude, longitude, speed and accuracy are boxed. The city and city code go through the
	 * fallbacks of their getters, and enter_time is in milliseconds since the epoch.
	 */
	public Map toMap() {
		Map map = new HashMap();
		map.put("coortype", getCoorType());
		map.put("latitude", getLatitude());
		map.put("longitude", getLongitude());
		map.put("speed", getSpeed());
		map.put("accuracy", getAccuracy());
		map.put("altitude", getAltitude());
		map.put("loctype", getLocType());
		map.put("networkType", getNetworkType());
		map.put("province", getProvince());
		map.put("city", getCity());
		map.put("citycode", getCityCode());
		map.put("district", getDistrict());
		map.put("address", getAddress());
		// Needs a non-null enterTime; fromBDLocation always sets one, but a record built with the
		// bare constructor throws here.
		map.put("enter_time", getEnterTime().getTime());
		return map;
	}

}
