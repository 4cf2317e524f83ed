/*
 * A horizontal scroller calls these methods, with true when it reaches an edge and false when it
 * leaves it.
 */
package com.DalbeTo.Control;

/**
 * Each method receives the new state after it has changed.
 */
public abstract interface ScrollEdgeCallback
{
	public abstract void onLeftEdgeChanged(boolean atLeftEdge); //是否在最左边
	public abstract void onRightEdgeChanged(boolean atRightEdge); //是否在最右边
}
