/*
 * Do-nothing ClientListener, so callers can subclass it and override only the events they care
 * about.
 */
package tdh.thunder.network;

/**
 * 空的ClientListener实现.
 */
public class ClientListenerImpl implements ClientListener {

	public void onError(MessageOptions options, Exception e) {
	}

	public void onReceive(DataMessage reply) {
	}

	public void onTimeout(MessageOptions options) {
	}
}
