/*
 * Prepares the app's SQLite file fd.sqlite. On construction it copies a prebuilt file from assets
 * when none exists, and otherwise opens the existing file directly. Schema updates are driven by
 * two preference keys rather than SQLiteOpenHelper's version tracking: the constructor stores the
 * current version and calls onUpgrade with the last version for which createTables succeeded.
 * getWritableDatabase hands out that directly opened connection in preference to the framework's.
 */
package tdh.ifm.android.imatch.app.db;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import tdh.ifm.android.common.AppContext;
import tdh.ifm.android.common.AppLogger;
import tdh.ifm.android.imatch.app.PreferenceUtil;

public class DatabaseHelper extends SQLiteOpenHelper {
	
	/**
	 * Raising this makes the next start run createTables again, because the stored old version
	 * will then be lower.
	 */
	private static   int version = 17;
	
	/**
	 * Connection opened directly on the file; getWritableDatabase returns it whenever it is set.
	 */
	public  SQLiteDatabase  database;
	
	private String databasePath = null;
	
	private String sqlFileName = "addSql.txt";
	
	private Context context; 
	
	@SuppressLint("SdCardPath")
	public DatabaseHelper() {
		//调用父类的构造函数
		super(AppContext.getContext(),"fd.sqlite", null, version);
		AppLogger.logWithTag("DatabaseHelper", "DatabaseHelper Constuction");
		context = AppContext.getContext();
		String packageName=context.getPackageName();
		// 应用的数据库目录
		databasePath = context.getDatabasePath("fd.sqlite").getParent() + "/";
		AppLogger.logInfo("数据库路径为:" +databasePath);
		if(databaseExists()){
			openDatabase();
		} else{
			createDatabase();
		}
		// Writes OLD.DATABASE.VERSION back with its own value, 0 when absent, so the key is stored
		// from now on.
		PreferenceUtil.putInt("OLD.DATABASE.VERSION", PreferenceUtil.getInt("OLD.DATABASE.VERSION", 0));
		PreferenceUtil.putInt("DATABASE.VERSION", version);
		// Example: on the first start old is 0, and 17 > 0 runs createTables, which stores 17;
		// later starts pass 17 and 17, so nothing runs.
		this.onUpgrade(database, PreferenceUtil.getInt("OLD.DATABASE.VERSION", 0), version);
		// 数据库升级操作
		
	}
	
	/**
	 * The first access loads SingletonHolder, whose initializer runs the constructor exactly once.
	 */
	public static DatabaseHelper getInstance(){
		AppLogger.logMessage("SingletonHolder.INSTANCE***************:"+
 				(SingletonHolder.instance==null ? "99" : "000"));
		return SingletonHolder.instance;
	}
	
	/**判断数据库是否存在
	 * @return false or true
	 */
	private synchronized  boolean databaseExists(){
		boolean exec = false;
		try {
			String databaseFilePath = databasePath + "fd.sqlite";
			File file = new File(databaseFilePath);
			exec = file.exists();

		} catch(Exception exception){
			AppLogger.logError("根据路径获取数据库失败", exception);
		}
		return exec;
	}
	//打开数据库
	private synchronized void openDatabase() {
		database = SQLiteDatabase.openDatabase(databasePath+"fd.sqlite", null, SQLiteDatabase.OPEN_READWRITE);
	}
	//创建数据库
	private synchronized  void createDatabase() {
		if(AppLogger.isDebugEnabled()){
			AppLogger.logDebug("Database not found, creating...");
		}
		// Lets SQLiteOpenHelper create the database directory and an empty file before the copy
		// overwrites it.
		this.getReadableDatabase();
		try{
			copyDatabaseFile();
			openDatabase();
		} catch(IOException exception){
			// A copy failure escapes the constructor as an Error instead of leaving a helper
			// without a database.
			throw new Error("Error copying database", exception);
		}		
	}
	
	/**
	 * 从assets目录中复制数据库文件到应用数据目录下
	 */
	private void copyDatabaseFile() throws IOException{
		if(AppLogger.isInfoEnabled()){
			AppLogger.logInfo("Copying database to /data/data dir.");
		}
		InputStream inputStream = context.getAssets().open("fd.sqlite");
		String databaseFilePath = databasePath + "fd.sqlite";
		OutputStream outputStream = new FileOutputStream(databaseFilePath);
		
		byte[] buffer = new byte[1024];
        int length;
        
        // Copies in 1024-byte chunks until read reports the end of the stream.
        while((length = inputStream.read(buffer)) > 0){
        	outputStream.write(buffer, 0, length);
        }
        
        // Close the stream
        outputStream.flush();
        outputStream.close();
        inputStream.close();
        
        if(AppLogger.isInfoEnabled()){
        	AppLogger.logInfo("Copied database to /data/data dir.");
        }
        // Records the version that the copied asset file came with.
        PreferenceUtil.putInt("copyDB", version);
	}
	
	@Override
	public synchronized void close() {
		if(AppLogger.isVerboseEnabled()){
			AppLogger.logVerbose("Closing database...");
		}
		if(database != null){
			database.close();
		}
		super.close();
	}
	
	
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		//确保调用SingletonHolder，得以执行close()
		if(SingletonHolder.instance != null){
			// Closes the singleton as well as this object; close skips the field when it is null.
			SingletonHolder.instance.close();
		}
		this.close();
	}
	
	

	@Override
	public SQLiteDatabase getWritableDatabase() {
		// Falls back to the framework's connection only when nothing was opened directly.
		return database != null ? database : super.getWritableDatabase();
	}

	/**
	 * Left empty because the schema comes from the copied asset file and from createTables.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		AppLogger.logMessage("oldVersion："+ oldVersion +"  newVersion: "+ newVersion);
		// Any failure is logged and swallowed, and OLD.DATABASE.VERSION then stays unchanged, so
		// the next start tries again.
		if(newVersion > oldVersion)
			try {
				createTables(db);
				// Marks the upgrade as done by copying the current version into the old-version
				// key.
				PreferenceUtil.putInt("OLD.DATABASE.VERSION", PreferenceUtil.getInt("DATABASE.VERSION", 0));
			} catch (SQLException e) {
				AppLogger.logMessage(e.toString());
			} catch(Throwable e){
				AppLogger.logMessage(e.toString());
			}
	}
	
	private void createTables(SQLiteDatabase db) {
		AppLogger.logMessage("update***************3:"+
	 				db.isOpen());
		// IF NOT EXISTS makes running this again on every version bump harmless; created_time
		// defaults to the local time of the insert.
		String sql = "CREATE TABLE if not exists  [Location] (  [ID] INTEGER PRIMARY KEY ON CONFLICT FAIL AUTOINCREMENT,   [enter_time] DATETIME NOT NULL,   [last_time] DATETIME,   [provider] INTEGER(1),   [longitude] REAL(9, 5),   [latitude] REAL(8, 5),   [altitude] real(6,2),   [accuracy] INTEGER(3),   [speed] REAL(5, 2),   [bearing] INTEGER(3),   [density] INTEGER(2) DEFAULT 9,   [distance] LARGEINT,   [consecutive] INTEGER(1) DEFAULT 0,   [coortype] VARCHAR(10),   [loctype] INT,   [province] VARCHAR,   [city] VARCHAR,   [citycode] VARCHAR,   [district] VARCHAR,   [address] VARCHAR,   [sync] TINYINT,   [created_time] DATETIME DEFAULT (DATETIME('now','localtime')),   [networktype] VARCHAR);" ; 
	 	AppLogger.logMessage("SQl:"+ sql);
	 	AppLogger.logMessage("sqLiteDatabase12222211***************:"+
 				db.isOpen());
	 	db.execSQL(sql);
	 	// Two non-null text columns: a type used to group rows and a path.
	 	sql = "create table  if not exists  IMAGE (IMGTYPE" + 
 			"  varchar(20) not null , IMGPATH varchar(60) not null );";
	 	AppLogger.logMessage("SQl:"+ sql);
	 	AppLogger.logMessage("sqLiteDatabase1333311***************:"+
 				db.isOpen());
	 	db.execSQL(sql);
	 	
	}
}
