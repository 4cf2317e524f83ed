/*
 * A FrameLayout whose alpha, pivot, rotation, scale and x/y properties work on both old and new
 * Android levels. Each of these getters and setters checks Build.VERSION.SDK_INT. Above level 10
 * it calls the View method; at level 10 and below it goes through the NineOldAndroids
 * AnimatorProxy wrapper for this view. setVisibility adds a manual invalidate on the old levels.
 * setEnabledWithChildren can also walk the whole child tree to give every descendant the same
 * enabled flag.
 */
package com.DalbeTo.Control;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.nineoldandroids.view.animation.AnimatorProxy;

public class JKFrameLayout extends FrameLayout {

	public JKFrameLayout(Context context) {
		super(context);
	}

	public JKFrameLayout(Context context, AttributeSet attri) {
		super(context, attri);
	}

	/**
	 * Walks depth first: each child gets the flag, and a child that is itself a ViewGroup has its
	 * own children set before the loop moves on. An empty group does nothing.
	 */
	private void setChildrenEnabled(final boolean enabled,
			final ViewGroup viewGroup) {
		for (int i = 0; i < viewGroup.getChildCount(); ++i) {
			final View view = viewGroup.getChildAt(i);
			view.setEnabled(enabled);
			if (view instanceof ViewGroup) {
				setChildrenEnabled(enabled, (ViewGroup) view);
			}
		}
	}

	/**
	 * 設定控件可用狀態(是否需要連內部元件)
	 * 
	 * @param enabled
	 * @param includeChildern
	 */
	public void setEnabledWithChildren(boolean enabled, boolean includeChildern) {
		// This sets the flag on the layout alone. Its children keep their own state unless
		// includeChildern is true.
		super.setEnabled(enabled);
		if (includeChildern) {
			setChildrenEnabled(enabled, this);
		}
	}

	@Override
	public float getAlpha() {
		// View.getAlpha and the other transform getters exist only from level 11. Below that the
		// value is read through AnimatorProxy, the same path the matching setter writes through.
		if (Build.VERSION.SDK_INT > 10) {
			return super.getAlpha();
		} else {
			// Getters and setters must stay paired on the same branch. A value set through the
			// proxy on an old device is not held by the View itself.
			return AnimatorProxy.wrap(this).getAlpha();
		}
	}

	@Override
	public float getPivotX() {
		if (Build.VERSION.SDK_INT > 10) {
			return super.getPivotX();
		} else {
			return AnimatorProxy.wrap(this).getPivotX();
		}
	}

	@Override
	public float getPivotY() {
		if (Build.VERSION.SDK_INT > 10) {
			return super.getPivotY();
		} else {
			return AnimatorProxy.wrap(this).getPivotY();
		}
	}

	@Override
	public float getRotation() {
		if (Build.VERSION.SDK_INT > 10) {
			return super.getRotation();
		} else {
			return AnimatorProxy.wrap(this).getRotation();
		}
	}

	@Override
	public float getRotationX() {
		if (Build.VERSION.SDK_INT > 10) {
			return super.getRotationX();
		} else {
			return AnimatorProxy.wrap(this).getRotationX();
		}
	}

	@Override
	public float getRotationY() {
		if (Build.VERSION.SDK_INT > 10) {
			return super.getRotationY();
		} else {
			return AnimatorProxy.wrap(this).getRotationY();
		}
	}

	@Override
	public float getScaleX() {
		if (Build.VERSION.SDK_INT > 10) {
			return super.getScaleX();
		} else {
			return AnimatorProxy.wrap(this).getScaleX();
		}
	}

	@Override
	public float getScaleY() {
		if (Build.VERSION.SDK_INT > 10) {
			return super.getScaleY();
		} else {
			return AnimatorProxy.wrap(this).getScaleY();
		}
	}

	@Override
	public float getX() {
		if (Build.VERSION.SDK_INT > 10) {
			return super.getX();
		} else {
			return AnimatorProxy.wrap(this).getX();
		}
	}

	@Override
	public float getY() {
		if (Build.VERSION.SDK_INT > 10) {
			return super.getY();
		} else {
			return AnimatorProxy.wrap(this).getY();
		}
	}

	@Override
	public void setAlpha(float alpha) {
		if (Build.VERSION.SDK_INT > 10) {
			super.setAlpha(alpha);
		} else {
			// On level 10 and below the proxy applies the alpha as a transformation on this view.
			// For example, setAlpha(0.5f) on such a device never reaches the View's own alpha.
			AnimatorProxy.wrap(this).setAlpha(alpha);
		}
	}

	@Override
	public void setPivotX(float pivotX) {
		if (Build.VERSION.SDK_INT > 10) {
			super.setPivotX(pivotX);
		} else {
			AnimatorProxy.wrap(this).setPivotX(pivotX);
		}
	}

	@Override
	public void setPivotY(float pivotY) {
		if (Build.VERSION.SDK_INT > 10) {
			super.setPivotY(pivotY);
		} else {
			AnimatorProxy.wrap(this).setPivotY(pivotY);
		}
	}

	@Override
	public void setRotation(float rotation) {
		if (Build.VERSION.SDK_INT > 10) {
			super.setRotation(rotation);
		} else {
			AnimatorProxy.wrap(this).setRotation(rotation);
		}
	}

	@Override
	public void setRotationX(float rotationX) {
		if (Build.VERSION.SDK_INT > 10) {
			super.setRotationX(rotationX);
		} else {
			AnimatorProxy.wrap(this).setRotationX(rotationX);
		}
	}

	@Override
	public void setRotationY(float rotationY) {
		if (Build.VERSION.SDK_INT > 10) {
			super.setRotationY(rotationY);
		} else {
			AnimatorProxy.wrap(this).setRotationY(rotationY);
		}
	}

	@Override
	public void setScaleX(float scaleX) {
		if (Build.VERSION.SDK_INT > 10) {
			super.setScaleX(scaleX);
		} else {
			AnimatorProxy.wrap(this).setScaleX(scaleX);
		}
	}

	@Override
	public void setScaleY(float scaleY) {
		if (Build.VERSION.SDK_INT > 10) {
			super.setScaleY(scaleY);
		} else {
			AnimatorProxy.wrap(this).setScaleY(scaleY);
		}
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		// 2.x以下版本手動重繪
		if (Build.VERSION.SDK_INT <= 10) {
			invalidate();
		}
	}

	/**
	 * setX and setY follow the same split as the other setters. Above level 10 super sets the
	 * position; at or below it the proxy does.
	 */
	@Override
	public void setX(float x) {
		if (Build.VERSION.SDK_INT > 10) {
			super.setX(x);
		} else {
			AnimatorProxy.wrap(this).setX(x);
		}
	}

	@Override
	public void setY(float y) {
		if (Build.VERSION.SDK_INT > 10) {
			super.setY(y);
		} else {
			AnimatorProxy.wrap(this).setY(y);
		}
	}
}
