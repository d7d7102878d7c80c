/*
 * Holds the one DatabaseHelper, built when this class first loads.
 */
package tdh.ifm.android.imatch.app.db;

/**
 * SingletonHolder
 * 持有DatabaseHelper的单例
 */
public class SingletonHolder {
	public final static DatabaseHelper instance = new DatabaseHelper();
	
}
