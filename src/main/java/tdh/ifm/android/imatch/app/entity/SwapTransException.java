/*
 * Parcelable type with no state: it writes nothing to a parcel and defines no CREATOR, hence the
 * lint suppression.
 */
package tdh.ifm.android.imatch.app.entity;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 当前模块：运输异常信息
 */
@SuppressLint("ParcelCreator")
public class SwapTransException implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
