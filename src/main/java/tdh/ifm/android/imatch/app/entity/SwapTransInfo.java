/*
 * Holds one task of a transport plan, built from a server map by fromMap. It implements
 * Parcelable, but writeToParcel writes nothing and describeContents returns 0, so no field
 * survives parcelling. The selected flag starts false and has no accessor here.
 */
package tdh.ifm.android.imatch.app.entity;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

/**
 * 当前模块：运输信息
 */
@SuppressLint("ParcelCreator")
public class SwapTransInfo implements Parcelable {

    private String taskDefName;
    private long taskDefId;
    private long planId;
    private String taskDefCode;
    private long planStartTime;
    private long planEndTime;
    private int taskSeq;
    private long realEndTime;
    private long realStartTime;
    private boolean selected = false;

    /**
     * The id, sequence and plan id values are cast and unboxed directly, so each must be present
     * with the exact boxed type: Long for task_def_id and planId, Integer for task_seq. A null or
     * another type throws. The name and code must be Strings or null.
     */
    public static SwapTransInfo fromMap(Map item) {
        SwapTransInfo swapTransInfo = new SwapTransInfo();
        swapTransInfo.setTaskDefId((Long) item.get("task_def_id"));
        swapTransInfo.setTaskDefName((String) item.get("task_def_name"));
        swapTransInfo.setTaskDefCode((String) item.get("task_def_code"));
        swapTransInfo.setTaskSeq((int) item.get("task_seq"));
        swapTransInfo.setPlanId((long) item.get("planId"));
        // Each time is taken through its string form. A null becomes "0". A Long such as 1500
        // becomes "1500" and parses back to 1500, and a numeric String also works. Text that is
        // not a whole number makes Long.parseLong throw.
        swapTransInfo.setPlanStartTime(Long.parseLong(((item.get("plan_start_time") == null ? "0" : "" + item.get("plan_start_time")))));
        swapTransInfo.setPlanEndTime(Long.parseLong(((item.get("plan_end_time") == null ? "0" : "" + item.get("plan_end_time")))));
        swapTransInfo.setRealStartTime(Long.parseLong(((item.get("real_start_time") == null ? "0" : "" + item.get("real_start_time")))));
        swapTransInfo.setRealEndTime(Long.parseLong(((item.get("real_end_time") == null ? "0" : "" + item.get("real_end_time")))));
        return swapTransInfo;
    }

    public String getTaskDefCode() {
        return taskDefCode;
    }

    public void setTaskSeq(int taskSeq) {
        this.taskSeq = taskSeq;
    }

    public void setPlanId(long planId) {
        this.planId = planId;
    }

    public void setTaskDefCode(String taskDefCode) {
        this.taskDefCode = taskDefCode;
    }

    public int getTaskSeq() {
        return taskSeq;
    }

    public void setTaskDefId(long taskDefId) {
        this.taskDefId = taskDefId;
    }

    public void setTaskDefName(String taskDefName) {
        this.taskDefName = taskDefName;
    }

    public String getTaskDefName() {
        return taskDefName;
    }

    public void setPlanStartTime(long planStartTime) {
        this.planStartTime = planStartTime;
    }

    public long getPlanStartTime() {
        return planStartTime;
    }

    public void setPlanEndTime(long planEndTime) {
        this.planEndTime = planEndTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getPlanEndTime() {
        return planEndTime;

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public void setRealStartTime(long realStartTime) {
        this.realStartTime = realStartTime;
    }

    public long getRealStartTime() {
        return realStartTime;
    }

    public void setRealEndTime(long realEndTime) {
        this.realEndTime = realEndTime;
    }

    public long getRealEndTime() {

        return realEndTime;
    }
}
