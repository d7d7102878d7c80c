/*
 * MessageStore kept in memory in a synchronized Hashtable. Entries stay until they are removed,
 * and a null key or value throws a NullPointerException.
 */
package tdh.thunder.network;

import java.util.Hashtable;

public class HashTableMessageStore implements MessageStore{
	private Hashtable store;
	
	public HashTableMessageStore(){
		this.store = new Hashtable();
	}
	
	
	public boolean containsKey(Object key) {
		return store.containsKey(key);
	}

	public MessageOptions get(Object key) {
		return (MessageOptions)store.get(key);
	}

	public void put(Object key, MessageOptions value) {
		store.put(key, value);
	}

	public MessageOptions remove(Object key) {
		return (MessageOptions)store.remove(key);
	}

}
