/*
 * Holds an evaluation of an order: two Integer scores, a one-byte rating and a timestamp, with
 * getters that turn the rating and the time into display text.
 */
package tdh.ifm.android.imatch.app.entity;

import tdh.ifm.android.common.util.CityProvider;
import tdh.ifm.android.imatch.app.CommonUtil;

public class Evaluation{

    private long orderId;

    private Integer shopScore;

    private Integer serviceScore;

    /**
     * Nothing outside this class sets it; getRatingText rewrites it on each call, so it only holds
     * the last text returned.
     */
    private String ratingText;

    private long time;

    private String content;

    private byte rating;

    public String getContent() {
        return content;
    }

    public void setRating(byte rating) {
        this.rating = rating;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setShopScore(Integer shopScore) {
        this.shopScore = shopScore;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setServiceScore(Integer serviceScore) {
        this.serviceScore = serviceScore;
    }

    public String getShopScoreText() {
        return CityProvider.getFullName(shopScore);
    }

    public String getServiceScoreText() {
        return CityProvider.getFullName(serviceScore);
    }


    /**
     * Ratings 1, 2 and 3 map to the positive, neutral and negative labels; 0 and any other value,
     * such as 4 or -1, fall to the unrated label.
     */
    public String getRatingText() {
        switch (rating) {
            case 0:
                ratingText = "未评价";
                break;
            case 1:
                ratingText = "好评";
                break;
            case 2:
                ratingText = "中评";
                break;
            case 3:
                ratingText = "差评";
                break;
            default:
                ratingText = "未评价";
        }

        return ratingText;
    }

    /**
     * Formats the timestamp through CommonUtil.formatRelativeDate, passing a year-month-day
     * pattern and an hour-minute pattern.
     */
    public String getTimeText() {
        return CommonUtil.formatRelativeDate(time, "yyyy-MM-dd", "HH:mm");
    }

    public byte getRating() {
        return rating;
    }
}
