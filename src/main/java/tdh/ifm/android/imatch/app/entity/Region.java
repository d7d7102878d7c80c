/*
 * Serializable region with string codes, a name and a one-byte depth, built from a map by fromMap.
 */
package tdh.ifm.android.imatch.app.entity;

import java.io.Serializable;
import java.util.Map;

public class Region implements Serializable {

	private String regionCode;
    
    private String cityCode;
    
    private String regionName;
    
    private byte depth;

    public static Region fromMap(Map map){
        Region region = new Region();

        // String.valueOf turns a missing key into the text "null" rather than a null field, and
        // turns an Integer code such as 42 into "42".
        region.setRegionCode(String.valueOf(map.get("regionCode")));
        region.setCityCode(String.valueOf(map.get("cityCode")));
        region.setRegionName(String.valueOf(map.get("regionName")));
        // The depth must be stored as a Byte; a missing key throws NullPointerException on
        // unboxing, and an Integer throws ClassCastException.
        region.setDepth((Byte) map.get("depth"));
        return region;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setDepth(byte depth) {
        this.depth = depth;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public byte getDepth() {
        return depth;
    }
    
}
