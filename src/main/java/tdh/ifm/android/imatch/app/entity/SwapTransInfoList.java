/*
 * Holds one transport plan summary built from a server map by fromMap. Its Parcelable methods
 * write nothing to the parcel and describe no contents.
 */
package tdh.ifm.android.imatch.app.entity;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

/**
 * 当前模块：运输信息列表
 */
@SuppressLint("ParcelCreator")
public class SwapTransInfoList implements Parcelable {

    private Long planId;
    private String planDefName;
    private String planDefCode;
    private Long createdTime;
    private String status;

    /**
     * planId, planDefName, planDefCode and status are cast as they come, so nulls pass through,
     * but a value of another type throws ClassCastException.
     */
    public static SwapTransInfoList fromMap(Map item) {
        SwapTransInfoList swapTransInfoList = new SwapTransInfoList();
        swapTransInfoList.setPlanId((Long) item.get("planId"));
        swapTransInfoList.setPlanDefName((String) item.get("planDefName"));
        swapTransInfoList.setPlanDefCode((String) item.get("planDefCode"));
        // createdTime goes through its string form, so a null becomes 0, and a Long or a numeric
        // String both parse. A non-integer string throws.
        swapTransInfoList.setCreatedTime(Long.parseLong((item.get("createdTime") == null ? "0" : "" + item.get("createdTime"))));
        swapTransInfoList.setStatus((String) item.get("status"));
        return swapTransInfoList;
    }

    public Long getPlanId() {
        return planId;
    }

    public void setPlanId(Long planId) {
        this.planId = planId;
    }

    public void setPlanDefCode(String planDefCode) {
        this.planDefCode = planDefCode;
    }

    public String getPlanDefName() {
        return planDefName;
    }

    public void setCreatedTime(Long createdTime) {
        this.createdTime = createdTime;
    }

    public void setPlanDefName(String planDefName) {
        this.planDefName = planDefName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Long getCreatedTime() {
        return createdTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
