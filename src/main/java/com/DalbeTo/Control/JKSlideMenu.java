/*
 * Abstract SlidingMenu subclass that exposes only the library's two view constructors; a concrete
 * menu must extend it.
 */
package com.DalbeTo.Control;

import android.content.Context;
import android.util.AttributeSet;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public abstract class JKSlideMenu extends SlidingMenu { //不能实例化的抽象类

	public JKSlideMenu(Context context, AttributeSet attrs) { //super构造方法重定义
		super(context, attrs);
	}
	
	public JKSlideMenu(Context context) { //super构造方法重定义
		super(context);
	}
}
