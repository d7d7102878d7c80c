package tdh.ifm.android.imatch.app.entity;

import java.io.Serializable;

/**
 * Serializable price line holding a name, a unit price, an amount and a record time.
 */
public class PriceItem implements Serializable {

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
	
}
