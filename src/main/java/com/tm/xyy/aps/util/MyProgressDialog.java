/*
 * A dialog whose only content is one TextView with the given message, styled by the theme passed
 * to Dialog; isShow just reports isShowing.
 */
package com.tm.xyy.aps.util;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/**
 * 显示一行提示文字的进度对话框
 */
public class MyProgressDialog extends Dialog {

	public MyProgressDialog(Context context, int theme, String message) {
		super(context, theme);
		TextView text = new TextView(context);
		text.setText(message);
		setContentView(text);
	}

	public boolean isShow() {
		return isShowing();
	}
}
