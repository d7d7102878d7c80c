/*
 * Stand-in for the Baidu navigation SDK's map status: centre (Mercator units), level, rotation,
 * overlooking and offsets of the navigation map, as plain fields.
 */
package com.baidu.nplatform.comapi.basestruct;

public class MapStatus {

    public int _CenterPtX;
    public int _CenterPtY;
    public int _Level;
    public int _Rotation;
    public int _Overlooking;
    public int _Xoffset;
    public int _Yoffset;

    public MapStatus() {
    }
}
