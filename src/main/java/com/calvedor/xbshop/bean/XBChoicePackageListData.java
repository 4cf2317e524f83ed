/*
 * Parcelable wrapper around a list of XBDateData. writeToParcel writes the list with
 * writeTypedList, and the Parcel constructor reads it back with XBDateData.CREATOR.
 */
package com.calvedor.xbshop.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The suits (dates) of a line, passed between screens as a Parcelable.
 */
public class XBChoicePackageListData implements Parcelable {

    public static final Parcelable.Creator CREATOR = new XBChoicePackageListDataCreator();

    public ArrayList<XBDateData> items = new ArrayList<XBDateData>();

    public XBChoicePackageListData()
    {
    }

    public XBChoicePackageListData(Parcel in)
    {
        // Reads into the list the field initializer already created, since initializers run before
        // this body.
        in.readTypedList(items, XBDateData.CREATOR);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        out.writeTypedList(items);
    }

}
