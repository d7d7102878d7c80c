/*
 * Parcelable creator that rebuilds OrderStatusInfo objects from a Parcel; the raw Creator methods
 * delegate to typed helpers that do the reading and the array allocation.
 */
package tdh.ifm.android.imatch.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

class OrderStatusInfoCreator implements Parcelable.Creator{

    /**
     * The order is three strings, a long, four strings, then the image list. Reordering these
     * reads shifts every later field.
     */
    public OrderStatusInfo readFromParcel(Parcel source) {
        OrderStatusInfo orderStatusInfo = new OrderStatusInfo();

        orderStatusInfo.setOrderId(source.readString());
        orderStatusInfo.setOrderType(source.readString());
        orderStatusInfo.setOrderNo(source.readString());
        orderStatusInfo.setCreateTime(source.readLong());
        orderStatusInfo.setStatus(source.readString());
        orderStatusInfo.setRemark(source.readString());
        orderStatusInfo.setPayStatus(source.readString());
        orderStatusInfo.setLon(source.readString());
        orderStatusInfo.setItems(source.createStringArrayList());

        return orderStatusInfo;
    }

    /**
     * Returns an array of size null slots for the framework to fill.
     */
    public OrderStatusInfo[] createArray(int size) {
        return new OrderStatusInfo[size];
    }

    @Override
    public Object createFromParcel(Parcel source) {
        // The raw Creator interface returns Object, so this forwards to the typed reader.
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

}
