/*
 * Settlement line for a shipped order, built in one pass by fromMap. Ids and times stay as Longs,
 * route codes as Integers, and volume and weight as Doubles. Every money value goes through
 * CommonUtil.fenToYuan and is kept as the string it returns. Getters return the stored values
 * unchanged.
 */
package tdh.ifm.android.imatch.app.entity;

import java.util.Map;

import tdh.ifm.android.imatch.app.CommonUtil;

public class OrderSettlement {

    private Long orderNumber;

    private Long orderTime;

    private Long finishTime;

    private Integer departCode;

    private Integer targetCode;

    private Double volume;

    private Double weight;

    /**
     * Money fields hold fenToYuan output strings, not numbers, so arithmetic on them needs parsing
     * first.
     */
    private String freight;

    private String serviceCharge;

    private String settlementCharge;

    private String noSettlement;

    private String postage ;

    private String tolls;

    private String advanceCash;

    private String finalPayment;

	/**
	 * The value under "orderNumber" is stored as orderNumber and also as orderTime, and the value
	 * under "orderTime" as finishTime: the settlement row shows orderTime as its number and
	 * finishTime as its date.
	 */
	public static OrderSettlement fromMap(Map map){
		OrderSettlement orderSettlement = new OrderSettlement();
        // orderNumber has no setter, so the factory writes the field directly.
        orderSettlement.orderNumber = (Long) map.get("orderNumber");
        orderSettlement.setOrderTime((Long)map.get("orderNumber"));
        orderSettlement.setFinishTime((Long) map.get("orderTime"));
        orderSettlement.setDepartCode((Integer) map.get("departCode"));
        orderSettlement.setTargetCode((Integer) map.get("targetCode"));
        // Volume and weight are kept as the map's Double objects without conversion; absent keys
        // leave them null.
        orderSettlement.setVolume((Double) map.get("volume"));
        orderSettlement.setWeight((Double) map.get("weight"));
        // freight is read as a Long, while the other charges are read as Doubles; a map value of
        // the other boxed type throws ClassCastException. The text passed on differs as well: Long
        // 1250 gives "1250", while Double 1250.0 gives "1250.0".
        orderSettlement.setFreight(CommonUtil.fenToYuan((Long)map.get("freight") + ""));
        // For each charge, a missing key concatenates to "null", and that string is what fenToYuan
        // receives; nothing here checks for null.
        orderSettlement.setServiceCharge(CommonUtil.fenToYuan((Double)map.get("serviceCharge") + ""));
        orderSettlement.setSettlementCharge(CommonUtil.fenToYuan((Double)map.get("settlementCharge") + ""));
        orderSettlement.setNoSettlement(CommonUtil.fenToYuan((Double)map.get("noSettlement") + ""));
        orderSettlement.setPostage(CommonUtil.fenToYuan((Double)map.get("postage") + ""));
        orderSettlement.setTolls(CommonUtil.fenToYuan((Double)map.get("tolls") + ""));
        orderSettlement.setAdvanceCash(CommonUtil.fenToYuan((Double) map.get("advanceCash") + ""));
        orderSettlement.setFinalPayment(CommonUtil.fenToYuan((Double) map.get("finalPayment") + ""));
		return orderSettlement;
	}

    public Long getOrderNumber() {
        return orderNumber;
    }

    public void setVolume(Double volume) {
        this.volume = volume;
    }

    public void setDepartCode(Integer departCode) {
        this.departCode = departCode;
    }

    public void setOrderTime(Long orderTime) {
        this.orderTime = orderTime;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public Long getOrderTime() {
        return orderTime;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public void setTargetCode(Integer targetCode) {
        this.targetCode = targetCode;
    }

    public void setFinishTime(Long finishTime) {
        this.finishTime = finishTime;
    }

    public void setServiceCharge(String serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public Long getFinishTime() {
        return finishTime;
    }

    public void setSettlementCharge(String settlementCharge) {
        this.settlementCharge = settlementCharge;
    }

    public Integer getDepartCode() {
        return departCode;
    }

    public void setNoSettlement(String noSettlement) {
        this.noSettlement = noSettlement;
    }

    public Integer getTargetCode() {
        return targetCode;
    }

    public void setPostage(String postage) {
        this.postage = postage;
    }

    public Double getVolume() {
        return volume;
    }

    public void setTolls(String tolls) {
        this.tolls = tolls;
    }

    public Double getWeight() {
        return weight;
    }

    public void setAdvanceCash(String advanceCash) {
        this.advanceCash = advanceCash;
    }

    public String getFreight() {
        return freight;
    }

    public void setFinalPayment(String finalPayment) {
        this.finalPayment = finalPayment;
    }

    public String getServiceCharge() {
        return serviceCharge;
    }

    public String getSettlementCharge() {
        return settlementCharge;
    }

    public String getNoSettlement() {
        return noSettlement;
    }

    public String getPostage() {
        return postage;
    }

    public String getTolls() {
        return tolls;
    }

    public String getAdvanceCash() {
        return advanceCash;
    }

    public String getFinalPayment() {
        return finalPayment;
    }
}
