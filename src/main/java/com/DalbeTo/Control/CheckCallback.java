package com.DalbeTo.Control;

/**
 * Each method receives the new state after it has changed.
 */
public abstract interface CheckCallback
{
	public abstract void onEnabledChanged(boolean enabled); //isEnabled状态改变
	public abstract void onVisibleChanged(boolean visible); //可见性改变
}
