/*
 * Caches every dictionary from DictDao in memory, loaded once in the constructor. The cache maps
 * each type code to a map from item code to Dict. Lookups by type and code then need no database
 * access.
 */
package tdh.ifm.android.imatch.app.manager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tdh.ifm.android.common.AppContext;
import tdh.ifm.android.imatch.app.db.DictDao;
import tdh.thunder.common.entity.Dict;

/**
 * 当前模块：字典缓存
 */
public class DictCache {

    private Map<String, Map<String,Dict>> dictsByType;
    private DictDao dictDao;

    DictCache() {
        dictsByType = new HashMap<>();
        dictDao = new DictDao(AppContext.getInstance());
        loadDicts();
    }

    public static DictCache getInstance() {
        return DictCacheHolder.instance;
    }

    public Dict getDict(String type, String code) {
        Map<String, Dict> dicts = dictsByType.get(type);
        return dicts == null ? null : dicts.get(code);
    }

    public String getValue(String type, String code) {
        Dict dict = getDict(type, code);
        return dict != null ? dict.getValue() : null;
    }

    /**
     * Types with no child items get no entry, so lookups on them return null. Among duplicate item
     * codes, the last one listed wins. A repeat call replaces the map of each reloaded type and
     * keeps the other types.
     */
    public void loadDicts() {
        List<Dict> types = dictDao.listRoots();
        for(Dict type : types) {
            List<Dict> items = dictDao.listByParent(type.getId());
            if (items != null && items.size() > 0) {
                Map<String, Dict> itemMap = new HashMap<>();
                for (Dict item : items) {
                    itemMap.put(item.getCode(), item);
                }
                dictsByType.put(type.getCode(), itemMap);
            }
        }
    }
}
