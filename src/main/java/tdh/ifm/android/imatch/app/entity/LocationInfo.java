package tdh.ifm.android.imatch.app.entity;

/**
 * A located point with the time it was recorded (the markers of the in-process order map).
 */
public interface LocationInfo {

	public double getLatitude();

	public double getLongitude();

	/**
	 * When the point was recorded, in the unit the implementation uses.
	 */
	public long getTime();
}
