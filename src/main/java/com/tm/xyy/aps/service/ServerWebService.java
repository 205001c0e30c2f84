/*
 * Posts one query to the server on a fresh thread and hands the parsed reply back through the
 * caller's Handler, which runs it on that Handler's own looper. Calls run in parallel and may
 * answer in any order, so callers tell replies apart only by the tag they pass. Gson writes the
 * query's fields, private ones included, as the request's JSON keys.
 */
package com.tm.xyy.aps.service;

import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tm.xyy.aps.R;
import com.tm.xyy.aps.util.AppConfig;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 调用服务器接口：查询以JSON提交到server_url + 方法名，返回的JSON按type解析后以tag发给handler，
 * 任何失败发送消息4
 */
public class ServerWebService {

	public static void invoke(final Handler handler, final int tag,
			final String method, final TypeToken<?> type, final Object query) {
		final String url = AppConfig.getContext().getString(R.string.server_url) + method;
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Gson gson = new Gson();
					// setDoOutput(true) makes HttpURLConnection send a POST carrying the JSON body
					// written below.
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
					OutputStream os = conn.getOutputStream();
					os.write(gson.toJson(query).getBytes("UTF-8"));
					os.close();
					// getInputStream throws for an error status such as 404, which lands in the
					// catch and becomes message 4.
					InputStreamReader reader = new InputStreamReader(conn.getInputStream(), "UTF-8");
					// A reply body of JSON null parses to null, so the tag message then carries a
					// null obj that receivers must check.
					Object result = gson.fromJson(reader, type.getType());
					reader.close();
					handler.sendMessage(handler.obtainMessage(tag, result));
				} catch (Exception e) {
					handler.sendMessage(handler.obtainMessage(4));
				}
			}
		}).start();
	}
}
