/*
 * Summary of one shipment with route codes, a timestamp, numeric measures and charges, and a
 * one-byte rating. Its text getters resolve codes through CityProvider, format the time with
 * CommonUtil, and map the rating to a label.
 */
package tdh.ifm.android.imatch.app.entity;

import tdh.ifm.android.common.util.CityProvider;
import tdh.ifm.android.imatch.app.CommonUtil;

/**
 * Shipment summary row. Money fields are doubles here, not formatted strings. The transaction
 * history keeps its rows here as the adapter reads them: the contact in shippingNo, the truck
 * lengths in weight, volume and charge, the cargo weight in fee and its volume in tolls.
 */
public class ShipSummary{

    private long shipTime;

    private Integer departCode;

    private Integer targetCode;

    private String shippingNo;

    private double weight;

    private double volume;

    /**
     * Written only by getRatingText, which overwrites it on each call that has a known rating.
     */
    private String ratingText;

    private double charge;

    private double fee;

    private double tolls;

    private byte rating;

    public String getDepartCodeText() {
        return CityProvider.getFullName(departCode);
    }

    public void setRating(byte rating) {
        this.rating = rating;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public void setShipTime(long shipTime) {
        this.shipTime = shipTime;
    }

    public void setDepartCode(Integer departCode) {
        this.departCode = departCode;
    }

    public void setShippingNo(String shippingNo) {
        this.shippingNo = shippingNo;
    }

    public String getTargetCodeText() {
        return CityProvider.getFullName(targetCode);
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public void setTargetCode(Integer targetCode) {
        this.targetCode = targetCode;
    }

    public String getShippingNo() {
        return shippingNo;
    }

    public void setTolls(double tolls) {
        this.tolls = tolls;
    }



    /**
     * 1, 2 and 3 map to the positive, neutral and negative labels, and 0 maps to the unrated
     * label. Any other value, such as 5, returns an empty string and leaves ratingText holding its
     * last label, whereas Evaluation shows unknown values as unrated.
     */
    public String getRatingText() {
        switch (rating) {
            case 0:
                ratingText = "未评价";
                break;
            case 1:
                ratingText = "好评";
                break;
            case 2:
                ratingText = "中评";
                break;
            case 3:
                ratingText = "差评";
                break;
            default:
                return "";
        }

        return ratingText;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }

    public double getWeight() {
        return weight;
    }

    public void setCharge(double charge) {
        this.charge = charge;
    }

    public double getFee() {
        return fee;
    }

    public double getTolls() {
        return tolls;
    }

    /**
     * Passes the long shipTime with a year-month-day pattern and an hour-minute pattern; an unset
     * time is 0.
     */
    public String getShipTimeText(){
        return CommonUtil.formatRelativeDate(shipTime, "yyyy-MM-dd", "HH:mm");
    }

    public byte getRating() {
        return rating;
    }

    public double getVolume() {
        return volume;
    }

    public double getCharge() {
        return charge;
    }
}
