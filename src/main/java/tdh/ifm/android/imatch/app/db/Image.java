/*
 * Serializable holder for one IMAGE row, its type and path columns, built and stored by ImageDao.
 */
package tdh.ifm.android.imatch.app.db;

import java.io.Serializable;

public class Image implements Serializable{

	
	private String type;

	private String path;
	
	public Image(){
		super();
	}
	
	 public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
	

	@Override
	public String toString() {
		return "Image [type=" + type + ", path=" + path + "]";
	}

}
