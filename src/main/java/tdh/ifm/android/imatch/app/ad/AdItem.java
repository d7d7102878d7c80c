/*
 * Holds one banner's image URL, link, title and description; the three text fields default to
 * empty strings.
 */
package tdh.ifm.android.imatch.app.ad;

public class AdItem {
	String imageUrl;
	String title = "";
	String linkUrl = "";
	String description = "";

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}
}
