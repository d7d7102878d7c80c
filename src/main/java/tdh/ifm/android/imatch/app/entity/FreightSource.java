/*
 * Builds a freight-source record from a loosely typed key/value map and turns its coded fields
 * into display text. fromMap reads each key, casts it to the field's boxed type, and fills fields
 * through the setters. The text getters then use the stored codes: city codes go through
 * CityProvider, the avatar path goes through CommonUtil, and soStateCd goes through one of two
 * fixed code tables. The class is Serializable, and every field type here (boxed numbers, String,
 * Date, primitives) is serializable too, so a new field must keep that true for whole objects to
 * pass through serialization.
 */
package tdh.ifm.android.imatch.app.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

import tdh.ifm.android.common.util.CityProvider;
import tdh.ifm.android.common.util.StringUtils2;
import tdh.ifm.android.imatch.app.CommonUtil;

/**
 * 货源信息实体类。
 */
public class FreightSource implements Serializable {
    private Long dispatchId;//指派表id
    private String dispatchNo;//调度单号
    /**
     * Stays 0 unless the source map has a non-null isShowPay entry.
     */
    private int showPay;
    private Long fsId;
    private Long orderId;
    private Long orderNo;
    /**
     * departCount and targetCount are city codes, not counts; getDepartCountText and
     * getTargetCountText resolve them to full names through CityProvider.
     */
    private Integer departCount; // 始发城市
    private Integer targetCount; //目的城市
    private String carrierName; //承运商经理姓名
    private Integer carrierId;//承运商经理id
    private String mobile;
    private String headPortrait;
    private Long freight; //运费总计
    private String plateNo; //承运车辆
    private Long infoCharge;//信息费
    /**
     * Both getStatusText and getStateText read this one field, each against its own set of codes,
     * so the same value may be known to one getter and not the other.
     */
    private String soStateCd; //货源状态
    private String soSubStateCd;//状态小分类
    private Integer shipperId;//托运商id
    private Integer fsOwner; //所有者
    private Double weight;//重量
    private Double volume;//体量
    private Double tkLength;
    private Double tkLength1;
    private Double tkLength2;
    private String fsSourceCd;//货源类型
    private String contact;
    private Date createTime;
    private String source;
    private int sourceCount;
    private String shipperName;
    private String shipperMbrLevelCd;
    private String shipperMobile;
    private String shipperAvatarImg;
    private String agentName;
    private String agentMbrLevelCd;
    private String agentMobile;
    private String agentAvatarImg;


    private Byte evalType;//评价类型

    private String loadAddress;//发货地址
    private String unloadAddress;//收获地址
    private String closed;//是否关闭
    /**
     * These three times are primitives, so fromMap stores 0 for any that is missing from the map
     * instead of leaving them unset.
     */
    private long publishTime;
    private long deliverTime;//发货时间
    private long arrivalTime;//到货时间
    private String tkType;
    /**
     * Filled from the lowercase "tklength" key, separate from the Double tkLength, which comes
     * from the camel-case "tkLength" key.
     */
    private String tkLengthText;
    private int agentId;
    private String fsType;

    /**
     * Each key is read once and cast straight to the field's boxed type, so a null or missing
     * entry leaves the field null, while a value of another boxed type (for example an Integer
     * under "fsid") throws ClassCastException. Key casing is mixed ("fsid", "loadaddress",
     * "tktype" next to "orderId"), so keys must match exactly as written. Fields with no key here,
     * such as sourceCount, keep their defaults.
     */
    public static FreightSource fromMap(Map map) {
        FreightSource freightSource = new FreightSource();
        freightSource.setFsId((Long) map.get("fsid"));
        freightSource.setOrderId((Long) map.get("orderId"));
        freightSource.setOrderNo((Long) map.get("orderNo"));
        freightSource.setDepartCount((Integer) map.get("departCt"));
        freightSource.setTargetCount((Integer) map.get("targetCt"));
        freightSource.setCarrierName((String) map.get("carrierName"));
        freightSource.setCarrierId((Integer) map.get("carrierId"));
        freightSource.setMobile((String) map.get("mobile"));
        freightSource.setHeadPortrait((String) map.get("headPortrait"));
        freightSource.setFreight((Long) map.get("freight"));
        freightSource.setPlateNo((String) map.get("plateNo"));
        freightSource.setInfoCharge((Long) map.get("infoCharge"));
        freightSource.setSoStateCd((String) map.get("soStateCd"));
        freightSource.setSoSubStateCd((String) map.get("soSubStateCd"));
        freightSource.setShipperId((Integer) map.get("shipperId"));
        freightSource.setFsOwner((Integer) map.get("fsOwner"));
        freightSource.setWeight((Double) map.get("weight"));
        freightSource.setVolume((Double) map.get("volume"));
        freightSource.setTkLength((Double) map.get("tkLength"));
        freightSource.setTkLength1((Double) map.get("tkLength1"));
        freightSource.setTkLength2((Double) map.get("tkLength2"));
        freightSource.setFsSourceCd((String) map.get("fsSourceCd"));
        freightSource.setContact((String) map.get("contact"));
        freightSource.setEvalType((Byte) map.get("evalType"));
        // createTime is converted only when present and is otherwise left null; Date reads the
        // long as milliseconds since the epoch.
        Long createTimeLong = (Long) map.get("createTime");
        if (createTimeLong != null) {
            freightSource.setCreateTime(new Date(createTimeLong));
        }
        freightSource.setDispatchId((Long) map.get("dispatchId"));
        freightSource.setDispatchNo((String) map.get("dispatchNo"));
        freightSource.setSource((String) map.get("source"));
        freightSource.setShipperName((String) map.get("shipperName"));
        freightSource.setLoadAddress((String) map.get("loadaddress"));
        freightSource.setUnloadAddress((String) map.get("unloadaddress"));
        freightSource.setClosed((String) map.get("isClosed"));
        // Converting through a string accepts an Integer, a Long or a digit string: an Integer
        // 1700 becomes "1700" and then 1700L, and a missing entry becomes "0" and then 0. A Double
        // or a decimal string prints with a point or an exponent, which makes parseLong throw
        // NumberFormatException.
        freightSource.setDeliverTime(Long.parseLong(map.get("deliverytime") == null ? "0" : ("" + map.get("deliverytime"))));
        freightSource.setArrivalTime(Long.parseLong(map.get("arrivaltime") == null ? "0" : ("" + map.get("arrivaltime"))));
        freightSource.setPublishTime(Long.parseLong(map.get("publishtime") == null ? "0" : ("" + map.get("publishtime"))));
        freightSource.setTkType((String) map.get("tktype"));
        freightSource.setTkLengthText((String) map.get("tklength"));
        freightSource.setFsType((String) map.get("fstype"));
        freightSource.setAgentAvatarImg((String)map.get("agentAvatarImg"));
        // Same string route as the times, but Integer.parseInt also throws NumberFormatException
        // for a value outside the int range.
        freightSource.setAgentId(Integer.parseInt(map.get("agentId") == null ? "0" : ("" + map.get("agentId"))));
        freightSource.setAgentMbrLevelCd((String)map.get("agentMbrLevelCd"));
        freightSource.setAgentMobile((String)map.get("agentMobile"));
        freightSource.setAgentName((String)map.get("agentName"));
        freightSource.setShipperAvatarImg((String)map.get("shipperAvatarImg"));
        freightSource.setShipperMbrLevelCd((String)map.get("shipperMbrLevelCd"));
        freightSource.setShipperMobile((String)map.get("shipperMobile"));
        // The null check is needed because the cast below casts the Object to Integer and then
        // unboxes it, so a null would throw NullPointerException and a Long would throw
        // ClassCastException.
        if (map.get("isShowPay") != null) {
            freightSource.setShowPay((int) map.get("isShowPay"));
        }
        return freightSource;
    }

    public int getSourceCount() {
        return sourceCount;
    }

    /**
     * Returns null when headPortrait is null or empty. Otherwise it asks
     * CommonUtil.addFileNameSuffix to add the "preview" suffix to the stored path.
     */
    public String getHeadPortraitPreview() {
        return StringUtils2.isNotEmpty(headPortrait) ? CommonUtil.addFileNameSuffix(headPortrait, "preview") : null;
    }

    /**
     * Passes the stored city code, which may be null, straight to CityProvider.getFullName.
     */
    public String getDepartCountText() {
        return CityProvider.getFullName(departCount);
    }

    public String getTargetCountText() {
        return CityProvider.getFullName(targetCount);
    }

    /**
     * Maps order-level codes to labels: "D" gives 已完成, "PI" gives 待指派 and "I" gives 待承运, while
     * "A", "S" and "P" all give 承运中. Any other code is returned unchanged, and a null code returns
     * null. Calling equals on the literal keeps a null soStateCd from throwing.
     */
    public String getStatusText() {
        if ("D".equals(soStateCd)) {//已完成
            return "已完成";
        } else if ("PI".equals(soStateCd)) {//待指派
            return "待指派";
        } else if ("I".equals(soStateCd)) {//待承运
            return "待承运";
        }else if ("A".equals(soStateCd)) {//承运中
            return "承运中";
        }else if ("S".equals(soStateCd)) {//承运中
            return "承运中";
        }else if ("P".equals(soStateCd)) {//承运中
            return "承运中";
        }else if ("C".equals(soStateCd)) {
            return "CE".equals(soSubStateCd) ? "超时关闭" : "已关闭";
        } else {
            return soStateCd;
        }
    }

    /**
     * The raw state code (soStateCd), e.g. "PI", "A" or "C".
     */
    public String getStatus() {
        return soStateCd;
    }

    public String getContact() {
        return contact;
    }

    public Long getFsId() {
        return fsId;
    }

    public String getShipperMobile() {
        return shipperMobile;
    }

    public int getShowPay() {
        return showPay;
    }

    public void setShowPay(int showPay) {
        this.showPay = showPay;
    }

    public void setDeliverTime(long deliverTime) {
        this.deliverTime = deliverTime;
    }

    public void setEvalType(Byte evalType) {
        this.evalType = evalType;
    }

    public void setTkLength(Double tkLength) {
        this.tkLength = tkLength;
    }

    public void setDepartCount(Integer departCount) {
        this.departCount = departCount;
    }

    public void setDispatchId(Long dispatchId) {
        this.dispatchId = dispatchId;
    }

    public void setClosed(String closed) {
        this.closed = closed;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getClosed() {
        return closed;
    }

    public void setAgentId(int agentId) {
        this.agentId = agentId;
    }

    public void setArrivalTime(long arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public void setTkLength1(Double tkLength1) {
        this.tkLength1 = tkLength1;
    }

    public void setTargetCount(Integer targetCount) {
        this.targetCount = targetCount;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public void setLoadAddress(String loadAddress) {
        this.loadAddress = loadAddress;
    }

    public Long getDispatchId() {
        return dispatchId;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public void setTkLength2(Double tkLength2) {
        this.tkLength2 = tkLength2;
    }

    public void setCarrierId(Integer carrierId) {
        this.carrierId = carrierId;
    }

    public void setOrderNo(Long orderNo) {
        this.orderNo = orderNo;
    }

    public void setUnloadAddress(String unloadAddress) {
        this.unloadAddress = unloadAddress;
    }

    public String getDispatchNo() {
        return dispatchNo;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public void setShipperId(Integer shipperId) {
        this.shipperId = shipperId;
    }

    public void setFreight(Long freight) {
        this.freight = freight;
    }

    public void setDispatchNo(String dispatchNo) {
        this.dispatchNo = dispatchNo;
    }

    public String getSource() {
        return source;
    }

    public void setVolume(Double volume) {
        this.volume = volume;
    }

    public void setFsOwner(Integer fsOwner) {
        this.fsOwner = fsOwner;
    }

    public void setInfoCharge(Long infoCharge) {
        this.infoCharge = infoCharge;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getShipperName() {
        return shipperName;
    }

    public void setFsId(Long fsId) {
        this.fsId = fsId;
    }

    public void setShipperName(String shipperName) {
        this.shipperName = shipperName;
    }

    public long getDeliverTime() {
        return deliverTime;
    }

    public void setTkType(String tkType) {
        this.tkType = tkType;
    }

    public long getArrivalTime() {
        return arrivalTime;
    }

    public void setTkLengthText(String tkLengthText) {
        this.tkLengthText = tkLengthText;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setFsType(String fsType) {
        this.fsType = fsType;
    }

    public String getTkType() {
        return tkType;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTkLengthText() {
        return tkLengthText;
    }

    public void setCarrierName(String carrierName) {
        this.carrierName = carrierName;
    }

    public String getFsType() {
        return fsType;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public Integer getDepartCount() {
        return departCount;
    }

    public void setSoStateCd(String soStateCd) {
        this.soStateCd = soStateCd;
    }

    public Integer getTargetCount() {
        return targetCount;
    }

    public void setSoSubStateCd(String soSubStateCd) {
        this.soSubStateCd = soSubStateCd;
    }

    public String getMobile() {
        return mobile;
    }

    public void setFsSourceCd(String fsSourceCd) {
        this.fsSourceCd = fsSourceCd;
    }

    public String getCarrierName() {
        return carrierName;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setAgentAvatarImg(String agentAvatarImg) {
        this.agentAvatarImg = agentAvatarImg;
    }

    public void setAgentMbrLevelCd(String agentMbrLevelCd) {
        this.agentMbrLevelCd = agentMbrLevelCd;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setAgentMobile(String agentMobile) {
        this.agentMobile = agentMobile;
    }

    public Long getOrderNo() {
        return orderNo;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public Long getFreight() {
        return freight;
    }

    /**
     * Maps transit-stage codes to labels: "DS", "DZ", "DD", "DX" and "QS". Codes from
     * getStatusText's table, such as "PI", are returned raw, so which getter fits depends on the
     * code set the record carries.
     */
    public String getStateText(){
        if ("DS".equals(soStateCd)) {//装车中
            return "装车中";
        } else if ("DZ".equals(soStateCd)) {//在途中
            return "在途中";
        } else if ("DD".equals(soStateCd)) {//已到达
            return "已到达";
        } else if ("DX".equals(soStateCd)) {//已卸货
            return "已卸货";
        } else if ("QS".equals(soStateCd)) {//已签收
            return "已签收";
        }else{
            return soStateCd;
        }
    }

    public void setShipperMbrLevelCd(String shipperMbrLevelCd) {
        this.shipperMbrLevelCd = shipperMbrLevelCd;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setShipperMobile(String shipperMobile) {
        this.shipperMobile = shipperMobile;
    }

    public Integer getCarrierId() {
        return carrierId;
    }

    public void setShipperAvatarImg(String shipperAvatarImg) {
        this.shipperAvatarImg = shipperAvatarImg;
    }

    public Double getWeight() {
        return weight;
    }

    public Double getVolume() {
        return volume;
    }

}
