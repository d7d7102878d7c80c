/*
 * Key-to-MessageOptions map used to track pending requests and sent replies.
 */
package tdh.thunder.network;

public interface MessageStore {

	public abstract boolean containsKey(Object key);

	public abstract MessageOptions get(Object key);

	public abstract void put(Object key, MessageOptions value);

	public abstract MessageOptions remove(Object key);

}
