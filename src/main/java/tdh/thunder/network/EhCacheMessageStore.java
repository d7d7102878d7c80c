/*
 * MessageStore backed by an Ehcache. Entries are wrapped in Elements, so the cache's own expiry
 * and eviction rules decide how long options stay.
 */
package tdh.thunder.network;

import net.sf.ehcache.Ehcache;
import net.sf.ehcache.Element;

public class EhCacheMessageStore implements MessageStore{
	private Ehcache cache;
	
	public EhCacheMessageStore(Ehcache cache){
		this.cache = cache;
	}
	
	public boolean containsKey(Object key) {
		return this.cache.isKeyInCache(key);
	}

	public MessageOptions get(Object key) {
		Element e = this.cache.get(key);
		// An absent or evicted key yields null rather than an exception.
		return e != null?(MessageOptions) e.getValue():null;
	}

	public void put(Object key, MessageOptions value) {
		Element e = new Element(key, value);
		this.cache.put(e);
	}

	public MessageOptions remove(Object key) {
		// Reads the value first so it can be returned, or null if nothing was cached.
		MessageOptions op = get(key);
		this.cache.remove(key);
		return op;
	}
}
