/*
 * Reads the hierarchical Dict table. listRoots returns the rows with no parent and listByParent
 * returns the children of one id, and toDict maps each row into a Dict. Both use the shared
 * BaseDao connection and close their cursor after reading all rows.
 */
package tdh.ifm.android.imatch.app.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import tdh.thunder.common.entity.Dict;

public class DictDao extends BaseDao {

	public DictDao(Context context) {
		super(context);
	}
	/**
	 * 将Cursor记录转换成Dict对象
	 * @param cursor 游标
	 * @return {@link Dict} 数据字典
	 */
	private Dict toDict(Cursor cursor){
		// Columns are found by name, so the column order in the table does not matter.
		int id = cursor.getInt(cursor.getColumnIndex("DCTID"));
		String code = cursor.getString(cursor.getColumnIndex("DCTCODE"));
		String value = cursor.getString(cursor.getColumnIndex("DCTVALUE"));
		String value1 = cursor.getString(cursor.getColumnIndex("DCTVALUE1"));
		String value2 = cursor.getString(cursor.getColumnIndex("DCTVALUE2"));
		String value3 = cursor.getString(cursor.getColumnIndex("DCTVALUE3"));
		String value4 = cursor.getString(cursor.getColumnIndex("DCTVALUE4"));
		int parent = cursor.getInt(cursor.getColumnIndex("DCTPARENT"));
		int order = cursor.getInt(cursor.getColumnIndex("DCTORDER"));
		int hasChild = cursor.getInt(cursor.getColumnIndex("DCTHASCHILD"));
		
		Dict dict = new Dict();
		dict.setId(id);
		dict.setCode(code);
		dict.setValue(value);
		dict.setValue1(value1);
		dict.setValue2(value2);
		dict.setValue3(value3);
		dict.setValue4(value4);
		dict.setParent(parent);
		dict.setOrder(order);
		dict.setHasChild(hasChild);
		return dict;
	}
	/**
	 * 获取所有有一定层级关系的根节点
	 */
	public List listRoots(){
		SQLiteDatabase db = getDatabase();
		// No orderBy is passed, so rows come back in SQLite's order; DCTORDER is only copied into
		// each Dict and is not used for sorting.
		Cursor cursor = db.query("Dict", null, "dctparent is null", null, null, null, null);
		if(cursor != null){
			List entities = new ArrayList();
			while(cursor.moveToNext())
				entities.add(toDict(cursor));
			cursor.close();
			return entities;
		}
		// Null only when query gives no cursor; a query with no matching rows returns an empty
		// list.
		return null;
	}
	/**
	 * 列出指定根下的所有字典项
	 * @param parent 父节点ID
	 */
	public List listByParent(int parent){
		SQLiteDatabase db = getDatabase();
		// The parent id is bound as text, for example 12 becomes "12".
		Cursor cursor = db.query("Dict", null, "dctparent = ?", new String[]{String.valueOf(parent)}, null, null, null);
		if(cursor != null){
			List entities = new ArrayList();
			while(cursor.moveToNext())
				entities.add(toDict(cursor));
			cursor.close();
			return entities;
		}
		return null;
	}
}
