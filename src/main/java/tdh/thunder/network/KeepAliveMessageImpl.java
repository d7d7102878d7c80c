/*
 * Keep-alive factory for MINA's keep-alive filter. The string "1" is the ping and "2" is the
 * reply. A message is recognised only by an exact equals match with one of these strings.
 */
package tdh.thunder.network;

import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.keepalive.KeepAliveMessageFactory;

public class KeepAliveMessageImpl implements KeepAliveMessageFactory {
	private static final String KAMSG_REQ = "1";
	private static final String KAMSG_REP = "2";

	public Object getRequest(IoSession session) {
		return KAMSG_REQ;
	}

	public Object getResponse(IoSession session, Object request) {
		return KAMSG_REP;
	}

	public boolean isRequest(IoSession session, Object request) {
		return KAMSG_REQ.equals(request);
	}

	public boolean isResponse(IoSession session, Object request) {
		return KAMSG_REP.equals(request);
	}

}
