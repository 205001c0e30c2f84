/*
 * Checks the server for a newer app build and, if the user agrees, downloads and installs it.
 * getAppVersion starts the check, and the reply arrives on the internal handler, which calls
 * showIsUpdata and then shows a dialog. Confirming the dialog starts a download thread, which
 * reports the saved path or message 4 back to the handler, so dialogs and install run on the
 * handler's thread.
 */
package com.tm.xyy.aps.service.version;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.tm.xyy.aps.R;
import com.tm.xyy.aps.entity.VersionEntity;
import com.tm.xyy.aps.entity.query.QueryById;
import com.tm.xyy.aps.util.AppConfig;
import com.tm.xyy.aps.util.AppTools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class VersionUpdateManager {
	public static final int GET_APPVERSION_CODE_RESULT = 1000;// 获取版本号
	public static final int UPDATA_APPLICATION_RESULT = 1001;// 下载并且升级
	private Activity activity;
	private VersionService versionService;// 版本号的业务
	private ProgressDialog progressDialog;// 显示进度条的对象
	private VersionEntity versionReturnModel;
	/**
	 * Only 1 shows the progress dialog and the null-reply error toast. Any non-zero value still
	 * shows the already-latest dialog, so for example 2 gives that dialog but no progress.
	 */
	private int updataType = 0;// 更新的方式,如果是1显示检测进度和错误提示, 如果是0则后台检测

	public VersionUpdateManager(Activity activity, int updataType) {
		this.activity = activity;
		this.updataType = updataType;
		versionService = new VersionServiceImpl();
		// One dialog is reused for both the check and the download; its message is relabelled in
		// downloadAppLication.
		progressDialog = new ProgressDialog(activity);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setTitle("版本检测");
		progressDialog.setMessage("版本更新检测中,请稍后...");
	}

	/**
	 * 
	 * 方法描述： 获取服务器上的最新版本
	 * 
	 * @param versionQueryById
	 *            查询参数
	 */
	public void getAppVersion(QueryById versionQueryById) {
		if (updataType == 1) {
			progressDialog.show();
		}
		// The reply is expected back on handler with what equal to GET_APPVERSION_CODE_RESULT, the
		// case that passes msg.obj to showIsUpdata.
		versionService.getNewVersion(handler, GET_APPVERSION_CODE_RESULT,
				versionQueryById);
	}

	/**
	 * 
	 * 方法描述：判断服务器版本是否比本地版本新
	 * 
	 * @param versionReturnModel
	 */
	private boolean judgeIsUpdata(VersionEntity versionReturnModel) {
		// 判断是否有新版本
		int serverVersion = Integer.parseInt(versionReturnModel.getVersion_code()
				.trim());
		int localVersion = AppTools.getVersionCode();
		// The comparison is strict: server 12 against local 11 gives true, while equal codes give
		// false. A code that is not an integer after trim throws NumberFormatException.
		if (serverVersion > localVersion) {
			return true;
		}
		return false;
	}

	/**
	 * 
	 * 方法描述：根据返回的model判断是否需要更新
	 * 
	 * @param versionReturnModel
	 */
	private void showIsUpdata(VersionEntity versionReturnModel) {
		progressDialog.dismiss();
		// The dialog is dismissed above on every path, even in background mode where it was never
		// shown. A null reply is turned into message 4, the network-error toast, only in mode 1.
		if (versionReturnModel == null) {
			if (updataType == 1) {
				handler.sendMessage(handler.obtainMessage(4));
			}
			return;
		}
		Log.i("test", "getVERSION 版本号 : " + versionReturnModel.getVersion_code()
				+ " ; DOWN_URL : " + versionReturnModel.getDownload_url());
		// This field is stored before showUpdataDialog because that dialog builds its text from
		// it.
		this.versionReturnModel = versionReturnModel;
		if (judgeIsUpdata(versionReturnModel)) {
			showUpdataDialog(versionReturnModel);
		} else {
			if (updataType != 0) {
				showNotUpdataDialog();
			}
		}
	}

	// 返回的是最新版本,则显示最新版本
	private void showNotUpdataDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
		dialog.setTitle("更新检测");
		dialog.setMessage("当前版本为最新版本，无需更新！");
		dialog.setNegativeButton("确定", null);
		dialog.create().show();
	}

	private void showUpdataDialog(final VersionEntity versionReturnModel) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
		dialog.setTitle("更新检测");
		dialog.setMessage("发现新版本，版本号为 "
				+ this.versionReturnModel.getVersion() + "\r\n"
				+ this.versionReturnModel.getUpgrade_tips());
		dialog.setPositiveButton("下载", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				downloadAppLication(versionReturnModel);
			}
		});
		dialog.setNegativeButton("取消", null);
		dialog.create().show();
	}

	/**
	 * 
	 * 方法描述：新开线程下载最新版本
	 * 
	 * @param versionReturnModel
	 */
	private void downloadAppLication(final VersionEntity versionReturnModel) {
		progressDialog.setMessage("文件下载中,请稍后...");
		progressDialog.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					try {
						// 下载函数
						String filename = AppTools.getAppSavePath()
								+ AppConfig
										.getContext()
										.getResources()
										.getString(R.string.app_name);
						URL url = new URL(versionReturnModel.getDownload_url());
						// 创建连接
						URLConnection conn = url.openConnection();
						conn.connect();
						// Both streams close at the end of the block, on an error too.
						try (InputStream is = conn.getInputStream();
								FileOutputStream fs = new FileOutputStream(new File(
										filename))) {
							// Copies in 128-byte chunks until read returns -1. Writing only ch
							// bytes keeps a short last chunk from adding stale buffer bytes.
							byte[] buffer = new byte[128];
							int ch = 0;
							while ((ch = is.read(buffer)) > 0) {
								fs.write(buffer, 0, ch);
							}
						}
						// This is sent only after the try-with-resources block has closed the
						// file, so the install step gets a complete file.
						handler.sendMessage(handler.obtainMessage(
								UPDATA_APPLICATION_RESULT, filename));
					} catch (IOException e) {
						Log.e("", "" + e);
						// Failures in both catches become message 4, which dismisses the dialog
						// and shows the toast on the handler's thread.
						handler.sendMessage(handler.obtainMessage(4));
					}
				} catch (Exception e) {
					Log.e("", "" + e);
					handler.sendMessage(handler.obtainMessage(4));
				}
			}
		}).start();

	}

	/**
	 * The Handler binds to the Looper of the thread that constructs the manager, so construction
	 * must happen on the UI thread for the dialogs and toasts to work.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 4:
				progressDialog.dismiss();
				Toast.makeText(
						activity,
						AppConfig
								.getContext()
								.getResources()
								.getString(
										R.string.network_connection_exception),
						Toast.LENGTH_SHORT).show();
				break;
			case VersionUpdateManager.GET_APPVERSION_CODE_RESULT:// 获取到版本信息
				showIsUpdata((VersionEntity) msg.obj);
				break;
			case VersionUpdateManager.UPDATA_APPLICATION_RESULT:// 下载完成，安装
				progressDialog.cancel();
				progressDialog.dismiss();
				AppTools.inistallAPKFile(activity, (String) msg.obj);
				break;
			default:
				break;
			}
		}
	};
}
