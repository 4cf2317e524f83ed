/*
 * Rebuilds XBChoicePackageListData from a Parcel: createFromParcel hands off to parseParcel, which
 * calls the Parcel constructor, and newArray hands off to createArray for a typed array.
 */
package com.calvedor.xbshop.bean;

import android.os.Parcel;
import android.os.Parcelable;

class XBChoicePackageListDataCreator implements Parcelable.Creator {
	public XBChoicePackageListData parseParcel(Parcel in)
	{
		return new XBChoicePackageListData(in);
	}

	public XBChoicePackageListData[] createArray(int size)
	{
		return new XBChoicePackageListData[size];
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
