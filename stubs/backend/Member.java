package backend;

import java.util.HashMap;
import java.util.Map;

/**
 * A member of the stand-in server: a registered mobile number, its member type (C carrier,
 * S shipper, AGENT) and its profile.
 */
public class Member {
	public final int id;
	public final String mobile;
	public String type;
	public String name;
	public String headPortrait = "";
	public String plateNo = "";
	/** Member level: R registered, A certified, S senior. */
	public String level = "R";
	/** The last log-on code sent to the mobile: the password of the log-ons that follow. */
	String loginCode;
	/** What the registration and profile screens filled in. */
	public final Map<String, Object> profile = new HashMap<String, Object>();

	Member(int id, String mobile) {
		this.id = id;
		this.mobile = mobile;
	}
}
