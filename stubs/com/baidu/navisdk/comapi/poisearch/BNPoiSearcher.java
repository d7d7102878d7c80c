/*
 * Stand-in for the Baidu navigation SDK's BNPoiSearcher: searches POIs of a category around a
 * point. There is no offline POI data (isCreateSuccess(0) is false), so an offline search fails;
 * an online one answers from the request itself: up to three POIs named after the category, on a
 * circle at half the search radius around the centre. The answer goes to the observer on the main
 * thread after the call returns (type 3, event 258 found / 259 failed), and the POIs also become
 * the PoiSearchModel's list. cancelQuery drops answers not yet sent.
 */
package com.baidu.navisdk.comapi.poisearch;

import android.os.Handler;
import android.os.Looper;

import com.baidu.navisdk.comapi.base.BNSubject;
import com.baidu.navisdk.model.NaviDataEngine;
import com.baidu.navisdk.model.PoiSearchModel;
import com.baidu.navisdk.model.datastruct.SearchCircle;
import com.baidu.navisdk.model.datastruct.SearchPoi;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

public class BNPoiSearcher extends BNSubject {

    private static final int TYPE_POI_SEARCH = 3;
    private static final int EVENT_FOUND = 258;
    private static final int EVENT_FAILED = 259;
    private static final int NET_MODE_OFFLINE = 0;
    private static final int MAX_RESULTS = 3;
    /** 1e-5 degree units per metre (111320 m per degree). */
    private static final double UNITS_PER_METRE = 100000.0 / 111320.0;

    private static final BNPoiSearcher INSTANCE = new BNPoiSearcher();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ArrayList<Object> bkgCache = new ArrayList<Object>();
    private BNPoiSearcherObserver observer;
    private int queryCount;

    private BNPoiSearcher() {
    }

    public static BNPoiSearcher getInstance() {
        return INSTANCE;
    }

    public void setObserver(BNPoiSearcherObserver observer) {
        this.observer = observer;
    }

    public void deleteObserver(BNPoiSearcherObserver observer) {
        if (this.observer == observer) {
            this.observer = null;
        }
    }

    /** Whether the search engine of a net mode exists: only the online one (1) does. */
    public boolean isCreateSuccess(int netMode) {
        return netMode != NET_MODE_OFFLINE;
    }

    public boolean asynSpaceSearchByCatalog(int catalog, SearchCircle circle, int count, int netMode) {
        if (circle == null || circle.mCenter == null || !circle.mCenter.isValid()) {
            return false;
        }
        final ArrayList<SearchPoi> pois = new ArrayList<SearchPoi>();
        final int event;
        if (netMode == NET_MODE_OFFLINE) {
            event = EVENT_FAILED;
        } else {
            event = EVENT_FOUND;
            int n = Math.min(Math.max(count, 0), MAX_RESULTS);
            double r = circle.mRadius / 2.0 * UNITS_PER_METRE;
            for (int i = 0; i < n; i++) {
                double angle = 2 * Math.PI * i / n;
                SearchPoi poi = new SearchPoi();
                poi.mName = "类别" + catalog + "-" + (i + 1);
                poi.mViewPoint = new GeoPoint(
                        circle.mCenter.getLongitudeE6() + (int) Math.round(r * Math.cos(angle)),
                        circle.mCenter.getLatitudeE6() + (int) Math.round(r * Math.sin(angle)));
                pois.add(poi);
            }
        }
        final int query = ++queryCount;
        final BNPoiSearcherObserver.SearchArg arg = new BNPoiSearcherObserver.SearchArg(netMode, pois);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (query != queryCount) {
                    return;
                }
                if (event == EVENT_FOUND) {
                    PoiSearchModel model = (PoiSearchModel) NaviDataEngine.getInstance().getModel("PoiSearchModel");
                    model.getPoiList().clear();
                    model.getPoiList().addAll(pois);
                }
                if (observer != null) {
                    observer.update(BNPoiSearcher.this, TYPE_POI_SEARCH, event, arg);
                }
            }
        });
        return true;
    }

    public void cancelQuery() {
        queryCount++;
    }

    /** Keeps the points drawn on the background layer; the type of search is not needed here. */
    public void updateBkgCache(ArrayList points, int searchType) {
        bkgCache.clear();
        if (points != null) {
            bkgCache.addAll(points);
        }
    }

    /** The points drawn on the background layer (a copy). */
    public ArrayList<Object> getBkgCache() {
        return new ArrayList<Object>(bkgCache);
    }

    public void clearBkgCache() {
        bkgCache.clear();
    }
}
