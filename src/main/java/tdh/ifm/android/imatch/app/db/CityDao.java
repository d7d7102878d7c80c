/*
 * Looks up numeric city codes in the city table through the shared connection.
 */
package tdh.ifm.android.imatch.app.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class CityDao extends BaseDao {

	public CityDao(Context context) {
		super(context);
	}
	
	
	public int getCityCode(String province,String city){
		SQLiteDatabase database  = getDatabase();
		// city is used as a LIKE pattern, so wildcards in it match. The first row's ctcode is
		// returned, or 0 when no row matches.
		Cursor cursor = database.rawQuery("select ctcode from city where ctvalue = ? and ctvalue1 like ? and ctparent is not null", new String[]{province,city});
		int code=0;
		while(cursor.moveToNext()){
			code=cursor.getInt(0);
			break;
		}
		cursor.close();
		return code;
	}
}
