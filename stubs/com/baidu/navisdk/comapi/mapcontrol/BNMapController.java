/*
 * Stand-in for the Baidu navigation SDK's BNMapController: controls the navigation map (layers,
 * observers, status and zoom, screen-to-map conversion). The map is renderer-backed, so this only
 * keeps what it is told: the observers, the layer mode, which layers are shown, and the map
 * status (centre in Mercator metres, level 3 to 19; level 14 at first). A screen position has no
 * map point until a status has been set; after that the screen centre is the status centre, at
 * 2^(18 - level) metres a pixel. Events of the map view reach the observers through
 * notifyObservers, which whoever plays the map view calls.
 */
package com.baidu.navisdk.comapi.mapcontrol;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.baidu.navisdk.comapi.base.BNSubject;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.baidu.nplatform.comapi.basestruct.MapStatus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BNMapController extends BNSubject {

    public static final int MIN_LEVEL = 3;
    public static final int MAX_LEVEL = 19;

    private static final double HALF_WORLD_M = 20037508.34;

    private static final BNMapController INSTANCE = new BNMapController();

    private final List<BNMapObserver> observers = new ArrayList<BNMapObserver>();
    private final Set<Integer> shownLayers = new HashSet<Integer>();
    private int layerMode;
    private final MapStatus status = new MapStatus();
    private boolean statusSet;

    private BNMapController() {
        status._Level = 14;
    }

    public static BNMapController getInstance() {
        return INSTANCE;
    }

    /** The controller of the map itself, which this stand-in also is. */
    public BNMapController getMapController() {
        return this;
    }

    public void addObserver(BNMapObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void deleteObserver(BNMapObserver observer) {
        observers.remove(observer);
    }

    /** Tells every observer about an event of the map view (see BNMapObserver). */
    public void notifyObservers(int type, int event, Object arg) {
        for (BNMapObserver observer : new ArrayList<BNMapObserver>(observers)) {
            observer.update(this, type, event, arg);
        }
    }

    public GeoPoint getGeoPosByScreenPos(int x, int y) {
        if (!statusSet) {
            return new GeoPoint();
        }
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        double metresPerPixel = Math.pow(2, 18 - status._Level);
        double mx = status._CenterPtX + (x - metrics.widthPixels / 2.0) * metresPerPixel;
        double my = status._CenterPtY - (y - metrics.heightPixels / 2.0) * metresPerPixel;
        double longitude = mx / HALF_WORLD_M * 180.0;
        double latitude = Math.toDegrees(2 * Math.atan(Math.exp(my / HALF_WORLD_M * Math.PI)) - Math.PI / 2);
        return new GeoPoint((int) Math.round(longitude * 100000), (int) Math.round(latitude * 100000));
    }

    /** A copy of the map status. */
    public MapStatus getMapStatus() {
        return copy(status, new MapStatus());
    }

    /** Moves the map at once (nothing animates here); the level is kept within 3 to 19. */
    public void setMapStatus(MapStatus newStatus, int animationTime) {
        if (newStatus == null) {
            return;
        }
        copy(newStatus, status);
        status._Level = Math.max(MIN_LEVEL, Math.min(MAX_LEVEL, status._Level));
        statusSet = true;
    }

    public int getZoomLevel() {
        return status._Level;
    }

    /** One level closer; false at level 19. */
    public boolean zoomIn() {
        if (status._Level >= MAX_LEVEL) {
            return false;
        }
        status._Level++;
        return true;
    }

    /** One level farther; false at level 3. */
    public boolean zoomOut() {
        if (status._Level <= MIN_LEVEL) {
            return false;
        }
        status._Level--;
        return true;
    }

    public void setLayerMode(int mode) {
        layerMode = mode;
    }

    public void showLayer(int layer, boolean show) {
        if (show) {
            shownLayers.add(layer);
        } else {
            shownLayers.remove(layer);
        }
    }

    public boolean isLayerShown(int layer) {
        return shownLayers.contains(layer);
    }

    /** Redraws a layer: nothing to draw here. */
    public void updateLayer(int layer) {
    }

    private static MapStatus copy(MapStatus from, MapStatus to) {
        to._CenterPtX = from._CenterPtX;
        to._CenterPtY = from._CenterPtY;
        to._Level = from._Level;
        to._Rotation = from._Rotation;
        to._Overlooking = from._Overlooking;
        to._Xoffset = from._Xoffset;
        to._Yoffset = from._Yoffset;
        return to;
    }
}
