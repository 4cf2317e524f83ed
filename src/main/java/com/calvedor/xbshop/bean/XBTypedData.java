/*
 * Abstract base that holds an int type code; subclass constructors overwrite the default of 0 with
 * their own value.
 */
package com.calvedor.xbshop.bean;

public abstract class XBTypedData {

	public int type = 0;

}
