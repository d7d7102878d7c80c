/*
 * Plain holder for a withdrawal entry's comment and creation time, both kept as strings. toString
 * prints both under the label WithDrawDetail.
 */
package tdh.ifm.android.imatch.app.entity;

public class WithdrawDetail {
    
    private String comment;
    private String createdTime;

    
    public String getComment() {
        return comment;
    }
    public void setComment(String comment) {
        this.comment = comment;
    }
    public String getCreatedTime() {
        return createdTime;
    }
    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }
    @Override
    public String toString() {
        return "WithDrawDetail [comment=" + comment + ", createdTime="
                + createdTime + "]";
    }

}
