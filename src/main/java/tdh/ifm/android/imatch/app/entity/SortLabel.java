/*
 * Serializable pair of a sort number and a label, writable only through its two setters.
 */
package tdh.ifm.android.imatch.app.entity;

import java.io.Serializable;

public class SortLabel implements Serializable {

   private int sortNo;
   private String label;

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSortNo(int sortNo) {
        this.sortNo = sortNo;
    }
}
