/*
 * Small confirmation dialogs with a title and sure/cancel areas, optionally showing a password
 * input or a processing-status line depending on the constructor used. Each constructor inflates
 * its layout and looks up its views itself. setupWindow or setupNarrowWindow must be called
 * separately to size and center the window, and both cast the context to Activity. The sure and
 * cancel listeners are plain click listeners, so closing the dialog is up to the caller.
 */
package com.gartenix.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belriro.sasamobileapp.R;

public class CircleDialog extends Dialog {
	
	private Context context;
	private LinearLayout sureLayout,cancelLayout,deleteLayout,passwordLayout;
	private TextView titleView,situationView;
	private EditText passwordInput;
	
	public CircleDialog(Context context) {
		super(context, R.style.circleDialog);// 样式
		this.context = context;
		View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_circle, null);
		titleView = (TextView) contentView.findViewById(R.id.tv_title);
		sureLayout = (LinearLayout) contentView.findViewById(R.id.ll_sure);
		cancelLayout = (LinearLayout) contentView.findViewById(R.id.ll_cancel);
		setContentView(contentView);
	}
	
	/**
	 * 居中显示
	 */
	public void setupWindow(){
		// 半透明背景
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// Dim amount on the 0 to 1 scale; it takes effect together with FLAG_DIM_BEHIND added
		// below.
		params.dimAmount = 0.6f;
		
		WindowManager manager = ((Activity) context).getWindowManager();
		Display display = manager.getDefaultDisplay();
		// Sized from the default display: a 1080 by 1920 px screen gives an 864 by 384 px window.
		params.width = (int) (display.getWidth() * 0.8);
		params.height = (int) (display.getHeight() * 0.2);
		params.gravity = Gravity.CENTER;
		getWindow().setAttributes(params);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		// Touches outside the window do not close it.
		setCanceledOnTouchOutside(false);
	}
	
	public void setTitleText(String msg){
		titleView.setText(msg);
	}
	
	public void setSureListener(View.OnClickListener listener){
		sureLayout.setOnClickListener(listener);
	}
	
	public void setCancelListener(View.OnClickListener listener){
		cancelLayout.setOnClickListener(listener);
	}
	
	/**
	 * @param context
	 * @param input		0-不带输入密码框dialog; 1-带输入密码框的dialog
	 */
	public CircleDialog(Context context, int input) {
		super(context, R.style.circleDialog);// 样式
		this.context = context;
		View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_circle, null);
		// Only an input of 1 looks up the password views, and passwordInput, which getPassword
		// reads, is assigned only on this path.
		if(input == 1){
			passwordLayout = (LinearLayout) contentView.findViewById(R.id.llt_input_password);
			passwordLayout.setVisibility(View.VISIBLE);// 显示
			passwordInput = (EditText) contentView.findViewById(R.id.et_input_password);// 密码
		}
		titleView = (TextView) contentView.findViewById(R.id.tv_title);
		sureLayout = (LinearLayout) contentView.findViewById(R.id.ll_sure);
		cancelLayout = (LinearLayout) contentView.findViewById(R.id.ll_cancel);
		setContentView(contentView);
	}
	/**
	 * 获取password
	 * @return
	 */
	public String getPassword(){
		// Trimmed, so an entry of only spaces returns an empty string.
		return passwordInput.getText().toString().trim();
	}
	/**
	 * @param context
	 * @param delete	是否显示处理情况
	 */
	public CircleDialog(Context context, boolean delete) {
		super(context, R.style.circleDialog);// 样式
		this.context = context;
		// Uses a different layout from the other two constructors; delete set to true also reveals
		// the situation row and binds situationView, which setSituationText writes to.
		View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_delete_situation, null);
		if(delete){
			deleteLayout = (LinearLayout) contentView.findViewById(R.id.llt_delete_situation);
			deleteLayout.setVisibility(View.VISIBLE);// 显示
			situationView = (TextView) contentView.findViewById(R.id.tv_show_situation);// 处理情况
		}
		titleView = (TextView) contentView.findViewById(R.id.tv_title);
		sureLayout = (LinearLayout) contentView.findViewById(R.id.ll_sure);
		cancelLayout = (LinearLayout) contentView.findViewById(R.id.ll_cancel);
		setContentView(contentView);
	}
	
	public void setupNarrowWindow(int delete) {
		// Any value other than 1 leaves the window untouched; no height is set, so the layout
		// decides it, and a 1080 px wide display gives a 756 px width.
		if(delete == 1){
			// 半透明背景
			WindowManager.LayoutParams params = getWindow().getAttributes();
			params.dimAmount = 0.6f;
			
			WindowManager manager = ((Activity) context).getWindowManager();
			Display display = manager.getDefaultDisplay();
			params.width = (int) (display.getWidth() * 0.7);
			params.gravity = Gravity.CENTER;
			getWindow().setAttributes(params);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			setCanceledOnTouchOutside(false);
		}
	}

	public void setSituationText(String msg) {
		situationView.setText(msg);
	}
}
