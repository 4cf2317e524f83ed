/*
 * Parcelable record of one suit. writeToParcel writes its eleven fields, and the Parcel
 * constructor reads them back in exactly the same order and with the same types. The field
 * initializers supply the defaults for a new instance, which the Parcel constructor then
 * overwrites.
 */
package com.calvedor.xbshop.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One suit of a line: price, stock and the days it covers (ms). A cutPrice above 0 is the
 * bargained price that replaces suitPrice; dingPrice is the deposit.
 */
public class XBDateData implements Parcelable {

    public static final Parcelable.Creator CREATOR = new XBDateDataCreator();

    public String name = "";
    public String suitId = "";
    public int suitPrice = 0;
    public int stock = 0;
    public long startDay = 0;
    public long endDay = 0;
    public int isCut = 0;
    public int cutPrice = 0;
    public int cutNum = 0;
    public int cutShare = 0;
    public int dingPrice = 0;

    public XBDateData()
    {
    }

    public XBDateData(Parcel in)
    {
        // The order must match writeToParcel field for field: two strings, two ints, two longs,
        // then five ints. Any mismatch shifts every later read.
        name = in.readString();
        suitId = in.readString();
        suitPrice = in.readInt();
        stock = in.readInt();
        startDay = in.readLong();
        endDay = in.readLong();
        isCut = in.readInt();
        cutPrice = in.readInt();
        cutNum = in.readInt();
        cutShare = in.readInt();
        dingPrice = in.readInt();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        // A new field has to be added at the same place here and in the Parcel constructor.
        out.writeString(name);
        out.writeString(suitId);
        out.writeInt(suitPrice);
        out.writeInt(stock);
        out.writeLong(startDay);
        out.writeLong(endDay);
        out.writeInt(isCut);
        out.writeInt(cutPrice);
        out.writeInt(cutNum);
        out.writeInt(cutShare);
        out.writeInt(dingPrice);
    }

}
