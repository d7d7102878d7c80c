/*
 * Stand-in for the Baidu navigation SDK's NaviDataEngine: hands out the shared data models by
 * name ("RoutePlanModel", "PoiSearchModel"); an unknown name gives null.
 */
package com.baidu.navisdk.model;

import java.util.HashMap;
import java.util.Map;

public final class NaviDataEngine {

    private static final NaviDataEngine INSTANCE = new NaviDataEngine();

    private final Map<String, Object> models = new HashMap<String, Object>();

    private NaviDataEngine() {
        models.put("RoutePlanModel", new RoutePlanModel());
        models.put("PoiSearchModel", new PoiSearchModel());
    }

    public static NaviDataEngine getInstance() {
        return INSTANCE;
    }

    public Object getModel(String name) {
        return models.get(name);
    }
}
