/*
 * Stand-in for the Baidu navigation SDK's BNMapController: controls the navigation map (layers,
 * observers, screen-to-map conversion). The map is renderer-backed, so this only keeps what it is
 * told: the observers, the layer mode and which layers are shown. A screen position has no map
 * point without a renderer, so getGeoPosByScreenPos gives an invalid point.
 */
package com.baidu.navisdk.comapi.mapcontrol;

import com.baidu.navisdk.comapi.base.BNSubject;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BNMapController extends BNSubject {

    private static final BNMapController INSTANCE = new BNMapController();

    private final List<BNMapObserver> observers = new ArrayList<BNMapObserver>();
    private final Set<Integer> shownLayers = new HashSet<Integer>();
    private int layerMode;

    private BNMapController() {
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

    public GeoPoint getGeoPosByScreenPos(int x, int y) {
        return new GeoPoint();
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

    /** Redraws a layer: nothing to draw here. */
    public void updateLayer(int layer) {
    }
}
