/*
 * Base for DAOs that share one static writable SQLiteDatabase, taken from the DatabaseHelper
 * singleton and reopened whenever it is found null or closed.
 */
package tdh.ifm.android.imatch.app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.locks.ReentrantLock;

import tdh.ifm.android.common.AppLogger;

public abstract class BaseDao {
	
	private Context context;
	
	/**
	 * Static, so every DAO instance and subclass works on the same connection.
	 */
	private static SQLiteDatabase database;
	
	public BaseDao(Context context){
		this.context = context;
		
	}
	
	private void ensureOpen(){
		AppLogger.logMessage("sqLiteDatabase111111**************:");
		if(database == null || ! database.isOpen())
			openWritableDatabase();
	}
	
	private void openWritableDatabase(){
		ReentrantLock reentrantLock = new ReentrantLock();
		reentrantLock.lock();
		try{
			AppLogger.logMessage("sqLiteDatabase***************:"+
	 				(database==null ? "" : database.isOpen()));
			// Checks again so a connection opened in the meantime is reused.
			if(database == null || ! database.isOpen())
				database = DatabaseHelper.getInstance().getWritableDatabase();
		}finally{
			reentrantLock.unlock();
		}
	}
	
	
	public SQLiteDatabase getDatabase(){
		ensureOpen();
		return database;
	}
}
