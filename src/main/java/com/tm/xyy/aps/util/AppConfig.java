/*
 * Stores the application context when the Application starts so static helpers can reach it
 * without a Context argument; getContext gives null until onCreate has run.
 */
package com.tm.xyy.aps.util;

import android.app.Application;
import android.content.Context;

/**
 * 应用入口，保存全局Context
 */
public class AppConfig extends Application {
	private static Context context;

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
	}

	public static Context getContext() {
		return context;
	}
}
