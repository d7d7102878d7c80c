package tdh.ifm.android.imatch.app.entity;

/**
 * Paging window values: a row count and page size as ints, and start and end indexes as Integers,
 * stored exactly as set.
 */
public class PageWindow {

    private int rowCount;

    /**
     * Boxed, so an unset index is null; unboxing it into an int throws NullPointerException.
     */
    private Integer startIndex;

    private Integer endIndex;

    private int pageSize;

    public int getRowCount() {
        return rowCount;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    public void setStartIndex(Integer startIndex) {
        this.startIndex = startIndex;
    }

    public Integer getStartIndex() {
        return startIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setEndIndex(Integer endIndex) {
        this.endIndex = endIndex;
    }

    public Integer getEndIndex() {
        return endIndex;
    }

    public int getPageSize() {
        return pageSize;
    }
}
