/*
 * Static helpers around app updates: the installed versionCode from the package manager, the app's
 * external files folder for downloads, and an installer intent for an apk file.
 */
package com.tm.xyy.aps.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.File;

public class AppTools {

	/**
	 * 本地版本号，读自清单的versionCode
	 */
	public static int getVersionCode() {
		Context context = AppConfig.getContext();
		try {
			return context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// A missing package gives 0 instead of an exception, so callers always get a number to
			// compare.
			return 0;
		}
	}

	/**
	 * 下载文件的保存目录，以'/'结尾
	 */
	public static String getAppSavePath() {
		return AppConfig.getContext().getExternalFilesDir(null).getPath() + "/";
	}

	/**
	 * 调用系统安装程序安装apk
	 */
	public static void inistallAPKFile(Activity activity, String filePath) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// A file Uri with the package-archive MIME type lets ACTION_VIEW reach the system
		// installer.
		intent.setDataAndType(Uri.fromFile(new File(filePath)),
				"application/vnd.android.package-archive");
		activity.startActivity(intent);
	}
}
