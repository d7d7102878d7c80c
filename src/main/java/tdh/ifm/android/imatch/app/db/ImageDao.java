/*
 * Stores and reads Image rows in the IMAGE table through the shared connection. When queryByType
 * finds no usable database, it builds the list from banner entries kept in preferences.
 */
package tdh.ifm.android.imatch.app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import tdh.ifm.android.common.AppLogger;
import tdh.ifm.android.imatch.app.PreferenceUtil;

public class ImageDao extends BaseDao {

	public ImageDao(Context context) {
		super(context);
	}
	
	private Image toImage(Cursor cursor){
		String typeString = cursor.getString(cursor.getColumnIndex("IMGTYPE"));
		String pathString = cursor.getString(cursor.getColumnIndex("IMGPATH"));
		Image image = new Image();
		image.setType(typeString);
		image.setPath(pathString);
		
		return image;
	}
	
	
	private ContentValues toValues(Image image){
		ContentValues cv = new ContentValues();
		cv.put("IMGTYPE", image.getType());
		cv.put("IMGPATH",image.getPath());
		
		return cv;
	}
		
	
	public long insert(Image image){
		 // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails.
		 long d = getDatabase().insert("IMAGE" , null, toValues(image));
		 return d;
	}
	
	
	/**
	 * 根据类别删除
	 * @param type
	 * @return  boolean
	 */
	public boolean deleteByType(String type){
		SQLiteDatabase database = getDatabase();
		AppLogger.logMessage("query**************666*:"+
	 				(database==null ? "null***" : database.isOpen()));
		if(database == null || ! database.isOpen())
			database = DatabaseHelper.getInstance().getReadableDatabase();
		
		// String.valueOf turns a null type into the text "null". The result is true when at least
		// one row was removed.
		int row = database.delete("IMAGE", " IMGTYPE = ?", new String[]{String.valueOf(type)});
		return row > 0;
	}
	
	/**
	 * 根据类别查询
	 * @param type
	 */
	public synchronized List queryByType(String type){
		// Synchronized on this DAO instance, so calls through other ImageDao objects are not
		// serialized against it.
		AppLogger.logMessage("query***************:"+
 				type);
		SQLiteDatabase database = getDatabase();
		AppLogger.logMessage("query***************:"+
 				(database==null ? "null***" : database.isOpen()));
		if(database == null || ! database.isOpen())
			database = DatabaseHelper.getInstance().getReadableDatabase();
		Cursor cursor = null;
		List list = null;
		
		if(database!=null&&database.isOpen()){
			cursor = database.query("IMAGE", null, " IMGTYPE = ?", new String[]{type}, null, null, null);
			if(cursor==null){
				return null;
			}
			AppLogger.logMessage("cursor***************:"+
					cursor.toString());
			// On the database path, a type with no rows gives an empty list, not null.
			list = new ArrayList();
			while(cursor.moveToNext()){
				Image image = toImage(cursor);
				list.add(image);
			}
			cursor.close();
		// 如果数据库不可用，则从配置中读取
		}else{
			// Example: type "home" with BANNER.NUM 2 gives two Images whose paths come from
			// BANNER.NAMEhome0 and BANNER.NAMEhome1; type stays unset, and a missing key gives "".
			int bannerNum =PreferenceUtil.getInt("BANNER.NUM",0);
			if(bannerNum>0){
				list=new ArrayList();
				for(int n=0;n<bannerNum;n++){
					Image image=new Image();
					image.setPath(PreferenceUtil.getString("BANNER.NAME"+type+n,""));
					list.add(image);
				}
			}else{
				// With no stored banner count, null is returned rather than an empty list.
				return null;
			}
			
		}
		return list;
	}
	
	
	
}
