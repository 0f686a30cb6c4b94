/*
 * A ToggleButton subclass that only forwards its two constructors, so it behaves as a plain
 * ToggleButton.
 */
package cn.bribedor.lazypig.uitil.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ToggleButton;

/**
 * 开关按钮：点击切换开/关（android:textOn / android:textOff）
 */
public class SwitchButton extends ToggleButton {

	public SwitchButton(Context context) {
		super(context);
	}

	public SwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
