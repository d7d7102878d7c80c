/*
 * Shipment record built by fromMap: a shipping number, depart and target codes, a ship time, and
 * four money values kept as the strings CommonUtil.fenToYuan returns.
 */
package tdh.ifm.android.imatch.app.entity;

import java.util.Map;

import tdh.ifm.android.imatch.app.CommonUtil;

public class ShipRecord {

    private long shipTime;

    private Integer depart;

    private Integer target;

    private String shippingNo;

    private String freight;

    private String settlementCharge;

    private String noSettlement;

    private String nowSettlement;

    public static ShipRecord fromMap(Map map){
        ShipRecord shipRecord = new ShipRecord();
        shipRecord.setShippingNo((String)map.get("shippingNo"));
        // depart and target are cast to Integer and kept boxed, so a missing key leaves them null.
        shipRecord.setDepart((Integer) map.get("depart"));
        shipRecord.setTarget((Integer) map.get("target"));
        // Unboxing into the long parameter throws NullPointerException when shipTime is missing.
        shipRecord.setShipTime((Long) map.get("shipTime"));
        // freight must be stored as a Long and the three settlement values as Doubles; any other
        // boxed type throws ClassCastException. A missing value reaches fenToYuan as the text
        // "null". A Double 80.0 reaches it as "80.0", where a Long 80 would give "80".
        shipRecord.setFreight(CommonUtil.fenToYuan((Long)map.get("freight") + ""));
        shipRecord.setSettlementCharge(CommonUtil.fenToYuan((Double)map.get("settlementCharge") + ""));
        shipRecord.setNoSettlement(CommonUtil.fenToYuan((Double)map.get("noSettlement") + ""));
        shipRecord.setNowSettlement(CommonUtil.fenToYuan((Double) map.get("nowSettlement") + ""));
        return shipRecord;
    }

    public String getShippingNo() {
        return shippingNo;
    }

    public void setShipTime(long shipTime) {
        this.shipTime = shipTime;
    }

    public void setDepart(Integer depart) {
        this.depart = depart;
    }

    public void setShippingNo(String shippingNo) {
        this.shippingNo = shippingNo;
    }

    public Integer getDepart() {
        return depart;
    }

    public void setTarget(Integer target) {
        this.target = target;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public Integer getTarget() {
        return target;
    }

    public void setSettlementCharge(String settlementCharge) {
        this.settlementCharge = settlementCharge;
    }

    public long getShipTime() {
        return shipTime;
    }

    public void setNoSettlement(String noSettlement) {
        this.noSettlement = noSettlement;
    }

    public String getFreight() {
        return freight;
    }

    public void setNowSettlement(String nowSettlement) {
        this.nowSettlement = nowSettlement;
    }

    public String getSettlementCharge() {
        return settlementCharge;
    }

    public String getNoSettlement() {
        return noSettlement;
    }

    public String getNowSettlement() {
        return nowSettlement;
    }
}
