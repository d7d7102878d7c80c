/*
 * Appends timestamped, tab-separated lines to text files in the app log directory. logError writes
 * to errorInfo.txt, and logAll writes to error.txt and then to errorInfo.txt. Both go through
 * writeLog, which writes only when both storage checks pass.
 */
package tdh.ifm.android.common.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import tdh.ifm.android.common.AppPaths;

/**
 * @description：使用说明：在catch块里调用ErrorLog.logError(类名,错误信息)或
 *                         ErrorLog.logAll(类名,错误信息)即可记录log信息
 */
public class ErrorLog {

	/*
	 * 将错误信息写入到errorInfo.txt日志文件中
	 */
	public static void logError(String className, String msg) {
		writeLog(className, msg, true);
	}

	private static void writeLog(String className, String msg, boolean writeToError) {
		if (SdCardUtils.isStorageAvailable(false)) {

			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd   hh:mm:ss");
			Date date = new Date();
			// 当前时间
			String time = df.format(date);
			StringBuffer sfInfo = new StringBuffer()
					.append(time).append("\t")
					.append(className).append("\t")
					.append(msg).append("\n");
			float size = 0;
			String fName = "error.txt";
			if (writeToError) {
				fName = "errorInfo.txt";
			}

			// Nothing is written unless getStorageStatus returns 0, in addition to the
			// availability check above.
			if (SdCardUtils.getStorageStatus() == 0) {
				File file = new File(AppPaths.logDir, fName);
				if (file.exists()) {
					// The size is in kilobytes. A file of 1,100,000 bytes gives about 1074 KB,
					// which is above 1024, so the file is deleted and the new line starts a fresh
					// one.
					size = (float) file.length() / 1024;// 计算文件大小
					if (size > 1024) {
						file.delete(); // 如果文件大小大于1024K，就删除掉这个文件
					}
				}
				// Write failures are printed to standard error and are not passed to the caller.
				try {
					// The stream is closed after each write.
					FileOutputStream fos = new FileOutputStream(file, true);
					try {
						fos.write(sfInfo.toString().getBytes());
					} finally {
						fos.close();
					}

				} catch (FileNotFoundException e1) {

					e1.printStackTrace();
				} catch (IOException e) {

					e.printStackTrace();

				}
			}
		}

	}

	/*
	 * 将错误信息写入到error.txt和errorInfo.txt日志文件中
	 */
	public static void logAll(String className, String msg) {
		writeLog(className, msg, false);
		writeLog(className, msg, true);
	}

}
