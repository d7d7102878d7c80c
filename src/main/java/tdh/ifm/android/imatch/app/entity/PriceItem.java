package tdh.ifm.android.imatch.app.entity;

import java.io.Serializable;

/**
 * Serializable price line holding a name, a unit price, an amount and a record time. The truck
 * detail screen reuses it as a location: amount is the latitude, unit price the longitude.
 */
public class PriceItem implements Serializable, LocationInfo {

	private String name;
	private double unitPrice;
	private double amount;
	private long recordTime;
	
	public String getName() {
		return name;
	}
	public void setUnitPrice(double unitPrice) {
		this.unitPrice = unitPrice;
	}

	public void setRecordTime(long recordTime) {
		this.recordTime = recordTime;
	}

	public void setName(String name) {
		this.name = name;
	}

	public double getUnitPrice() {
		return unitPrice;
	}
	public void setAmount(double amount) {
		this.amount = amount;
	}
	public double getAmount() {
		return amount;
	}
	public long getRecordTime() {
		return recordTime;
	}

	public double getLatitude() {
		return amount;
	}

	public double getLongitude() {
		return unitPrice;
	}

	public long getTime() {
		return recordTime;
	}
}
