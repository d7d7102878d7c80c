/*
 * Shipment order bean that holds route codes and names, contact details, cargo measures and
 * charges, and several count and state fields. Two getters resolve the depart and target codes
 * through CityProvider; most other getters return what was set.
 */
package tdh.ifm.android.imatch.app.entity;

import tdh.ifm.android.common.util.CityProvider;
import tdh.ifm.android.common.util.StringUtils2;
import tdh.ifm.android.imatch.app.CommonUtil;

public class ShipOrder {

	//订单编号
	private long orderId;
		
	//出发省
	private Integer departCode;

	/**
	 * Set separately from departCode, and nothing here keeps the name and the code in agreement;
	 * the same holds for targetName.
	 */
	private String departName;
	
	//目的省 
	private Integer targetCode;

	private String targetName;
	
	//联系人
	private String contact;
	
	//联系电话
	private String contactPhone;
	
	//地址
	private String address;

	//创建时间
	private long createTime;

	/**
	 * A text status kept beside the int state and flag; none of the three is derived from another.
	 */
	private String status;
	
	//货物名称
    private String shippingNote;

	//货物件数
    private int pieceCount;

	//货物重量
	private double weight;
	
	//货物体积
	private double volume;
	
	//运费
    private double freight;
	
	//包装费
    private double charge;
	
	//保险费
    private double insurance;
	
	//备注
	private String remark;

	//运输数量
	private int quantity;
	
	// 状态
	private int state;
	
	// 标志
	private int flag;
	
	//货运单位
	private int unit;

    //运输数量
    private int count;

	//路线
	private String route;

	//装车时间
	private Long deadline;

	//备注
	private String note;

	/**
	 * A boxed Long, so an order with no batch returns null from getBatchId.
	 */
	private Long batchId;

	public Long getBatchId() {
		return batchId;
	}

	public void setBatchId(Long batchId) {
		this.batchId = batchId;
	}

	public void setWeight(double weight) {
		this.weight = weight;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public void setOrderId(long orderId) {
		this.orderId = orderId;
	}

	public void setDepartCode(Integer departCode) {
		this.departCode = departCode;
	}

	public void setDepartName(String departName) {
		this.departName = departName;
	}

	public long getOrderId() {
		return orderId;
	}

	public void setVolume(double volume) {
		this.volume = volume;
	}

	public void setPieceCount(int pieceCount) {
		this.pieceCount = pieceCount;
	}

	/**
	 * The parameter is named createDate, but it writes createTime, the long stored in the order.
	 */
	public void setCreateTime(long createDate) {
		this.createTime = createDate;
	}

	public void setTargetCode(Integer targetCode) {
		this.targetCode = targetCode;
	}

	/**
	 * deadline is a boxed Long and may be null, unlike createTime, which defaults to 0.
	 */
	public void setDeadline(Long deadline) {
		this.deadline = deadline;
	}

	public void setShippingNote(String shippingNote) {
		this.shippingNote = shippingNote;
	}

	public String getDepartName() {
		return departName;
	}

	public void setFreight(double freight) {
		this.freight = freight;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTargetName() {
		return targetName;
	}

	public void setCharge(double charge) {
		this.charge = charge;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getShippingNote() {
		return shippingNote;
	}

	public void setInsurance(double insurance) {
		this.insurance = insurance;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public double getWeight() {
		return weight;
	}

	public void setUnit(int unit) {
		this.unit = unit;
	}

	public void setContactPhone(String contactPhone) {
		this.contactPhone = contactPhone;
	}

	public double getVolume() {
		return volume;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getRemark() {
		return remark;
	}

	public void setRoute(String route) {
		this.route = route;
	}

	public String getContact() {
		return contact;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getContactPhone() {
		return contactPhone;
	}

	public double getFreight() {
		return freight;
	}

	public double getCharge() {
		return charge;
	}

	public double getInsurance() {
		return insurance;
	}

	/**
	 * Resolves the depart code to a name through CityProvider on each call and does not use
	 * departName.
	 */
	public String getDepartCodeText() {
		return CityProvider.getFullName(departCode);
	}

	/**
	 * Does the same lookup for targetCode; targetName is not consulted.
	 */
	public String getTargetCodeText() {
		return CityProvider.getFullName(targetCode);
	}

	public String getAddress() {
		return address;
	}

	public int getState() {
		return state;
	}

	public String getPreviewUrl(){
		return StringUtils2.isNotBlank(contactPhone)? CommonUtil.addFileNameSuffix(contactPhone, "preview"):null;
	}

	public int getQuantity() {
		return quantity;
	}

	public int getCount() {
		return count;
	}

	public int getUnit() {
		return unit;
	}

	public String getRoute() {
		return route;
	}

	public Long getDeadline() {
		return deadline;
	}

	public String getNote() {
		return note;
	}
}
