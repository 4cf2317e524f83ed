package com.calvedor.xbshop.bean;

import java.util.ArrayList;

/**
 * Type code 2; it holds the same item type as XBStackData but uses a different code.
 */
public class XBStatusData extends XBTypedData  {

	public ArrayList<CollectBean> items = new ArrayList<CollectBean>();

	public XBStatusData()
	{
		type = 2;
	}

}
