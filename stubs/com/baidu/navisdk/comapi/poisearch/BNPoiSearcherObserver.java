/*
 * Stand-in for the Baidu navigation SDK's BNPoiSearcherObserver: told when a POI search of
 * BNPoiSearcher ends (type 3; event 258 found, 259 failed), with a SearchArg.
 */
package com.baidu.navisdk.comapi.poisearch;

import com.baidu.navisdk.comapi.base.BNSubject;
import com.baidu.navisdk.model.datastruct.SearchPoi;

import java.util.ArrayList;

public interface BNPoiSearcherObserver {

    void update(BNSubject subject, int type, int event, Object arg);

    /** What a search found, and whether it ran offline (0) or online (1). */
    class SearchArg {
        public int mNetMode;
        public ArrayList<SearchPoi> mPoiList;

        public SearchArg(int netMode, ArrayList<SearchPoi> poiList) {
            this.mNetMode = netMode;
            this.mPoiList = poiList;
        }
    }
}
