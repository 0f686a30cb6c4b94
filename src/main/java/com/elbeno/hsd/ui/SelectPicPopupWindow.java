/*
 * Bottom popup menu with resend-code, call-phone and cancel buttons. Cancel dismisses the window
 * itself. The other two buttons are wired to the caller's listener, which receives the clicked
 * view. The window spans the screen width, wraps its content height, takes focus, animates with
 * popWindow_animation and has a translucent dark background.
 */
package com.elbeno.hsd.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elbeno.hsd.R;

/**
 * 底部弹出菜单：重新发送验证码 / 拨打客服电话 / 取消
 */
public class SelectPicPopupWindow extends PopupWindow {
	private TextView btn_re_sending, btn_call_phone, btn_cancel;
	private View mMenuView;

	public SelectPicPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.select_pic_popupwindow, null);
		btn_re_sending = (TextView) mMenuView.findViewById(R.id.btn_re_sending);
		btn_call_phone = (TextView) mMenuView.findViewById(R.id.btn_call_phone);
		btn_cancel = (TextView) mMenuView.findViewById(R.id.btn_cancel);
		// 取消按钮
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
			}
		});
		// Both buttons share one listener, so the caller must check which view was clicked.
		btn_re_sending.setOnClickListener(itemsOnClick);
		btn_call_phone.setOnClickListener(itemsOnClick);
		this.setContentView(mMenuView);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// Focus together with a background drawable lets back presses and outside touches dismiss
		// the popup.
		this.setFocusable(true);
		this.setAnimationStyle(R.style.popWindow_animation);
		// The ARGB value is black with alpha 0xb0, which is 176 of 255 and about 69% opaque.
		this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
	}
}
