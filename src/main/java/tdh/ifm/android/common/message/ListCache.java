/*
 * Holds one map from integer keys to lists behind a lazily created singleton. Callers get that one
 * instance through getInstance and read lists with getList, which looks them up in the shared
 * ConcurrentHashMap.
 */
package tdh.ifm.android.common.message;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * List 缓存
 */
public class ListCache {

    private static ListCache instance;
    private ConcurrentHashMap cache = null;

    private ListCache() {
        cache = new ConcurrentHashMap();
    }

    public static ListCache getInstance() {
        if (instance == null) {
            ReentrantLock lock = new ReentrantLock();
            lock.lock();
            try {
                if (instance == null) {
                    instance = new ListCache();
                }
            } finally {
                lock.unlock();
            }
        }

        return instance;
    }

    /**
     * The int key is boxed to an Integer for the lookup, and a key with no entry yields null.
     */
    public List getList(int key) {
        return (List) cache.get(key);
    }
}
