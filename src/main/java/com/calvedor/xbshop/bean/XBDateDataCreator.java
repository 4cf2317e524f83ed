/*
 * Parcel creator for XBDateData: createFromParcel goes through parseParcel to the
 * XBDateData(Parcel) constructor, and newArray returns a typed array via createArray.
 */
package com.calvedor.xbshop.bean;

import android.os.Parcel;
import android.os.Parcelable;

class XBDateDataCreator implements Parcelable.Creator {
	public XBDateData parseParcel(Parcel in)
	{
		return new XBDateData(in);
	}

	public XBDateData[] createArray(int size)
	{
		return new XBDateData[size];
	}

	@Override
	public Object[] newArray(int size)
	{
		return createArray(size);
	}

	@Override
	public Object createFromParcel(Parcel in)
	{
		return parseParcel(in);
	}
}
