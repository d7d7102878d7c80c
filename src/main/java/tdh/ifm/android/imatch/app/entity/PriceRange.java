package tdh.ifm.android.imatch.app.entity;

/**
 * Bounds for a priced quantity: minimum and maximum counts, minimum and maximum prices, and a
 * price step, all stored as given.
 */
public class PriceRange {

    /**
     * The setters do not check each other, so nothing here keeps minCount at or below maxCount,
     * minPrice at or below maxPrice, or stepPrice above zero.
     */
    private int minCount;
    private int maxCount;

    private double minPrice;
    private double maxPrice;

    private double stepPrice;

    public int getMinCount() {
        return minCount;
    }

    public void setMinPrice(double minPrice) {
        this.minPrice = minPrice;
    }

    public void setMinCount(int minCount) {
        this.minCount = minCount;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxPrice(double maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public void setStepPrice(double stepPrice) {
        this.stepPrice = stepPrice;
    }

    public double getMaxPrice() {
        return maxPrice;
    }

    public double getStepPrice() {
        return stepPrice;
    }
}
