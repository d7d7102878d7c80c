package tdh.ifm.android.imatch.app.entity;

import java.io.Serializable;

/**
 * Serializable member profile. Its fields are filled through setters, and only some of them have
 * getters. A bidder of a freight source is kept here too: the name is the bidder, status the
 * bidder id, expireTime the mobile, phone the plate number, score the price, type the confirm
 * status and memberLevel the level code; the truck fields below have no other slot.
 */
public class MemberInfo implements Serializable{


	// 会员id
	private long memberId;
	
	// 姓名
	private String name;
	
	// 邮箱
	private String email;

	// 电话
	private String phone;
	
	// 状态
	private int status;
	
	// 地址
	private String address;
	
	// 会员类别
	private int type;
	
	// 会员信誉积分
	private int score;
	
	/**
	 * 会员等级
	 * R 注册会员
	 * A 认证会员
	 * S 高级会员
	 */
	private String memberLevel;
	
	// 会员到期日
	private long expireTime;
	
	// 信用额度
	private double credit;
	
	// 账户余额
	private double balance;

	// 报价时间、车长、车轴、车型、载重
	private Long createTime;
	private Double length;
	private String tkAxle;
	private String tkType;
	private Double ton;

	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}

	public void setLength(Double length) {
		this.length = length;
	}

	public void setTkAxle(String tkAxle) {
		this.tkAxle = tkAxle;
	}

	public void setTkType(String tkType) {
		this.tkType = tkType;
	}

	public void setTon(Double ton) {
		this.ton = ton;
	}

	/**
	 * @return the type
	 */
	public int getType() {
		return type;
	}

	/**
	 * @param balance the balance to set
	 */
	public void setBalance(double balance) {
		this.balance = balance;
	}

	/**
	 * @param type the type to set
	 */
	public void setType(int type) {
		this.type = type;
	}

	/**
	 * @param memberId the memberId to set
	 */
	public void setMemberId(long memberId) {
		this.memberId = memberId;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the score
	 */
	public int getScore() {
		return score;
	}

	/**
	 * @param credit the credit to set
	 */
	public void setCredit(double credit) {
		this.credit = credit;
	}

	/**
	 * @param score the score to set
	 */
	public void setScore(int score) {
		this.score = score;
	}

	/**
	 * @param expireTime the expireTime to set
	 */
	public void setExpireTime(long expireTime) {
		this.expireTime = expireTime;
	}

	/**
	 * @param phone the phone to set
	 */
	public void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * @param address the address to set
	 */
	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * @return the status
	 */
	public int getStatus() {
		return status;
	}

	/**
	 * @param email the email to set
	 */
	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * @return the phone
	 */
	public String getPhone() {
		return phone;
	}

	/**
	 * @param memberLevel the memberLevel to set
	 */
	public void setMemberLevel(String memberLevel) {
		this.memberLevel = memberLevel;
	}

	/**
	 * @return the expireTime
	 */
	public long getExpireTime() {
		return expireTime;
	}

	/**
	 * Maps the level codes R, A and S to their display names. The mapped name is written back into
	 * memberLevel, so after the first call the field holds the name rather than the code, and
	 * later calls return it unchanged. Any other value, null included, is returned as it is.
	 */
	public String getMemberLevelName() {
		if("R".equals(memberLevel)){
			memberLevel = "注册会员";
		}else if("A".equals(memberLevel)){
			memberLevel = "认证会员";
		}else if("S".equals(memberLevel)){
			memberLevel = "高级会员";
		}
		
		return memberLevel;
	}


}
