/*
 * Shows a loading view inside an XCYDialog. The view holds an inflated loading layout, with an
 * optional message set into its content TextView. show and dismiss pass through to the XCYDialog
 * and keep an isDismiss flag that callers can read.
 */
package com.example.administrator.stuparentapp.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.stuparentapp.R;

public class LoadingDialog extends LinearLayout {

	private Context context;
	private TextView tvContent;
	private String strContent = null;
	private XCYDialog xcyDialog;
	/**
	 * Starts true, is set to false by show and back to true by dismiss.
	 */
	private boolean isDismiss = true;

	public LoadingDialog(Context context) {
		super(context);
		this.context = context;
		xcyDialog = new XCYDialog(context);
	}

	public LoadingDialog(Context context, String strContent) {
		super(context);
		this.context = context;
		xcyDialog = new XCYDialog(context);
		this.strContent = strContent;
	}

	public void show() {
		if (xcyDialog != null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflating with this as the root attaches the layout to this view, which is then
			// handed to XCYDialog. The copy of an earlier show() goes first.
			removeAllViews();
			View v = inflater.inflate(R.layout.loading_dialog_layout, this);
			// The two false flags go to XCYDialog.showWithView; their meaning is defined there.
			xcyDialog.showWithView(v, false, false);
			// With no message given, the layout's own text in contentTv is left as it is.
			if (strContent != null) {
				tvContent = (TextView) v.findViewById(R.id.contentTv);
				tvContent.setText(strContent);
			}
			isDismiss = false;
		}
	}

	public void dismiss() {
		if (xcyDialog != null) {
			xcyDialog.dismiss();
			isDismiss = true;
		}
	}

	public boolean isDismiss() {
		return isDismiss;
	}
}
