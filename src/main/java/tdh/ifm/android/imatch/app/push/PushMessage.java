/*
 * Holds one parsed push payload: the title and body text for the notification, a message type code
 * that selects the target screen, and three reference strings. showNotification parses the first
 * two references into ids and passes the third on as an order number. Fields are public and are
 * also reachable through setters. profileId and mobile have setters only, and toString prints
 * every field.
 */
package tdh.ifm.android.imatch.app.push;

public class PushMessage {
	public String title;
	public String text;
	public String msgTypeCd;
	public String profileId;
	public String mobile;
	public String refid1;
	public String refid2;
	public String refid3;

	public String getRefid3() {
		return refid3;
	}

	public void setRefid3(String refid3) {
		this.refid3 = refid3;
	}

	public String getRefid1() {
		return refid1;
	}

	public void setProfileId(String profileId) {
		this.profileId = profileId;
	}

	public String getRefid2() {
		return refid2;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}


	public String getTitle() {
		return title;
	}

	public void setRefid1(String refid1) {
		this.refid1 = refid1;
	}


	public String getText() {
		return text;
	}

	public void setRefid2(String refid2) {
		this.refid2 = refid2;
	}

	public String getMsgTypeCd() {
		return msgTypeCd;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setMsgTypeCd(String msgTypeCd) {
		this.msgTypeCd = msgTypeCd;
	}

	@Override
	public String toString() {
		return "Gexin [title=" + title + ", text=" + text + ", msgTypeCd="
				+ msgTypeCd + ", profileId=" + profileId + ", moblile="
				+ mobile + ", refid1=" + refid1 + ", refid2=" + refid2 + ", refid3=" + refid3+"]";
	}

}
