/*
 * Home module whose items are CollectBean lines; the constructor sets type 2.
 */
package com.calvedor.xbshop.bean;

import java.util.ArrayList;

/**
 * Type code 2; it holds the same item type as XBGoodsListData but uses a different code.
 */
public class XBGoodsData extends XBTypedData  {

	public ArrayList<CollectBean> items = new ArrayList<CollectBean>();

	public XBGoodsData()
	{
		type = 2;
	}

}
