/*
 * Sends request messages to a server over MINA, opening a new TCP connection for each request and
 * closing it once a reply, an error or a timeout ends that request. request() wraps the caller's
 * listener in CallbackWrapper and lets global event listeners veto the request. It then stamps the
 * data with a message id and the current session id, hands the connect-and-write step to the
 * scheduled executor, and schedules a timeout task. Three maps keyed by the options key (pending
 * options, timeout futures, open sessions) are shared by request(), the IoHandler, the timeout
 * task and the wrapper; each removes its entry, so at most one of reply, error or timeout reaches
 * a request's listener. logon() builds on request() and blocks on logonLock until LogonListener
 * records the result and session id.
 */
package tdh.platform.tclient;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.service.IoConnector;
import org.apache.mina.core.service.IoHandler;
import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.filter.logging.LoggingFilter;
import org.apache.mina.transport.socket.SocketSessionConfig;
import org.apache.mina.transport.socket.nio.NioSocketConnector;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tdh.thunder.network.ClientException;
import tdh.thunder.network.ClientListener;
import tdh.thunder.network.DataMessage;
import tdh.thunder.network.GlobalEventListener;
import tdh.thunder.network.MessageOptions;
import tdh.thunder.network.NetworkException;
import tdh.thunder.network.codec.GenericProtocolCodecFactory;
import tdh.thunder.network.codec.config.CodecConfigProvider;

public class TCSimpleClient {
	

	final Logger log = LoggerFactory.getLogger(TCSimpleClient.class);
	
	private CodecConfigProvider provider;
	private String host;
	private int port;

	/**
	 * NioSocketConnector instance
	 */
	private NioSocketConnector connector;
	
	/**
	 * Runs both the connect-and-write step and the timeout check of every request; it comes from
	 * the caller, and destroy does not shut it down.
	 */
	private ScheduledExecutorService scheduledExecutor;

	/**
	 * Stores the message which is being processing
	 */
	ConcurrentHashMap msgSending;
	
	/**
	 * Stores the Scheduleds of the message which is being processing, in order to cancel the Scheduled
	 */
	ConcurrentHashMap scheduledTimerTask;
	
	/**
	 * Store one connection for each request
	 */
	ConcurrentHashMap sessions;
	
	/**
	 * Session ID of logon user
	 */
	long sessionId ;
	
	/**
	 * Keep track of the last logon result
	 */
	Object lastLogonResult;
	
	/**
	 * Whether the logon process is completed
	 */
	boolean logonFinished;
	
	/**
	 * Session attribute holding the request key, so exceptionCaught and the session-expiry branch
	 * can find the pending options from the session alone.
	 */
	private static final String LOCAL_MSG_KEY = "LOCAL_MSG_KEY";
	
	private int msgId;
	
	private final Object msgIdLock = new Object();
	
	/**
	 * Returns the value before incrementing, so the first call yields 0 and the second yields 1;
	 * past Integer.MAX_VALUE the int wraps to negative ids.
	 */
	private int generateMsgId(){
		synchronized(msgIdLock){
			return msgId++;
		}
	}
	
	/**
	 * Consulted in registration order for every request, reply, error and timeout; the first
	 * listener that stops the chain skips the rest and the wrapped listener.
	 */
	List globalEventListeners = new ArrayList();
	
	/**
	 * Creates fresh maps, so entries still pending from before are dropped. The logging filter
	 * sits ahead of the codec, so it sees raw buffers rather than decoded messages.
	 */
	private synchronized void init(){
		log.info("Initializing client...");
		msgSending = new ConcurrentHashMap();
		scheduledTimerTask = new ConcurrentHashMap();
		sessions = new ConcurrentHashMap();
        final GenericProtocolCodecFactory factory = new GenericProtocolCodecFactory(provider);               

        connector = new NioSocketConnector();
        connector.getFilterChain().addLast("logger", new LoggingFilter());
        connector.getFilterChain().addLast("codec", new ProtocolCodecFilter(
                factory));

        SocketSessionConfig sessionConfig = (SocketSessionConfig) connector
                .getSessionConfig();
        sessionConfig.setKeepAlive(false);
        sessionConfig.setReadBufferSize(1024);
        sessionConfig.setReceiveBufferSize(1024);
        sessionConfig.setSendBufferSize(1024);
        // MINA takes this write timeout in seconds; the socket buffers above are 1024 bytes each.
        sessionConfig.setWriteTimeout(20);
        sessionConfig.setSoLinger(-1);
        connector.setHandler(new SimpleIoHandler());
                
        initialized = true;
	}
	
	/**
	 * Set by init and cleared by destroy; request and logon call init again when it is false.
	 */
	private boolean initialized = false;
	
	/**
	 * Only the provider is checked here; host and port are used first by connect, and the executor
	 * must be non-null before any request.
	 */
	public TCSimpleClient(final CodecConfigProvider provider, 
			final String host, 
			final int port, 
			final ScheduledExecutorService scheduledExecutor){
		if(provider == null){
			throw new NullPointerException("Provider can not be NULL!");
		}
		this.provider = provider;
		this.host = host;
		this.port = port;	
		this.scheduledExecutor = scheduledExecutor;
		init();
	}
	

	/**
	 * Blocks for up to 30 seconds. Any failure, including the not-connected case thrown below, is
	 * logged and rethrown as ClientException, so callers see only that type.
	 */
	final IoSession connect() throws ClientException {
		try {
	        ConnectFuture future = connector.connect(new InetSocketAddress(host, port)); 
	        future.awaitUninterruptibly(30000L);
	        IoSession session = future.getSession();
	        if(isConnected(session) && future.isConnected()){
	        	return session;
	        }else{
	        	throw new NetworkException("未连接上服务器");
	        }
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new ClientException("无法连接至服务器", e);
		}
	}
	
	final void disconnect(IoSession session){
		if(session != null){
			// close(true) closes at once without flushing queued writes.
			session.close(true);
		}
	}

	/** Closes this instance once all pending requests are completed */
	public synchronized void destroy(){
		// Polls every 500 ms until each timeout entry is gone, which happens when a reply, an
		// error or the timeout task ends its request; wait releases this monitor, so synchronized
		// logon can run meanwhile, and an interrupt is only logged.
		log.debug("Destroying this client.");
		//make sure all request are completed
		while(scheduledTimerTask.size() > 0){
			log.debug("Tasks still runing, waiting...");
			try {
				wait(500);
			} catch (InterruptedException e) {
				log.warn("TCSimpleClient: Interrupted wait() while executing destroy", e);
			}
		}
		if(connector != null){
			connector.dispose();
		}
		// With the connector nulled and initialized cleared, the next request or logon rebuilds
		// everything through init.
		connector = null;
		msgSending = null;
		initialized = false;
	}

	/**
	 * @return the connector
	 */
	public IoConnector getConnector() {
		return connector;
	}

	/**
	 * @return the lastLogonResult
	 */
	public Object getLastLogonResult() {
		return lastLogonResult;
	}

	public boolean isConnected(IoSession session){
		return session != null && session.isConnected() && !session.isClosing();
	}
		
	/**
	 * Closes each session after its first message or exception, in keeping with one connection per
	 * request.
	 */
	class SimpleIoHandler implements IoHandler {

		public void exceptionCaught(IoSession session, Throwable e) {
			log.error("Caught exception", e);
			log.error("Caught exception, session:{}", session);
			// The key is absent when the failure happens before request() sets the attribute; then
			// only the session is closed.
			String key = (String)session.getAttribute(LOCAL_MSG_KEY);
			if(key != null){
				// Removing the options first means a later timeout task finds nothing; the
				// listener is normally the CallbackWrapper, which cancels the timeout and drops
				// the session entry.
				MessageOptions options = (MessageOptions)msgSending.remove(key);
				if(options != null && options.getClientListener() != null){
					options.getClientListener().onError(options, new ClientException(e));
				}
			}
			disconnect(session);
		}

		@SuppressWarnings("unchecked")
		public void messageReceived(IoSession session, Object message) {
			log.info("Message received:" + message);
			try{
				if(message instanceof DataMessage){
					DataMessage dm = (DataMessage)message;
					// The remove makes a reply count once; a reply arriving after its timeout has
					// fired finds null here.
					MessageOptions options = (MessageOptions)msgSending.remove(dm.getKey());
					// With no pending request under the reply key, type 102 clears the logon state
					// and fails the request that owns this session; otherwise the data is only
					// logged.
					if(options == null){
						//see if this is an error notice, 会话过期
						if(102 == dm.getType()){
							//清除session
							logout();
							String key = (String)session.getAttribute(LOCAL_MSG_KEY);
							options = (MessageOptions)msgSending.remove(key);
							if(options != null && options.getClientListener() != null){
								options.getClientListener().onError(options, new ClientException("会话失效，请重新登录"));
								return;
							}
						}					
						log.warn("No listener found for data : {}", dm);
						return;
					}
					ClientListener cl = options.getClientListener();
					if(cl == null){
						log.warn("No listener found for message : {}", options);
						return;
					}
					try{
						// Any exception from the listener is handed to its onError, so a failing
						// reply handler is reported as an error for the same request.
						cl.onReceive(dm);
					}catch(Exception e){
						log.error("Error executing onReceive", e);
						cl.onError(options, e);
					}
				}else{
					log.warn("Unknown message:{}", message);
				}
			}finally{
				// Runs for every message, including unknown types and replies without a listener.
				disconnect(session);
			}				
		}

		public void messageSent(IoSession session, Object message) {
		}

		public void sessionClosed(IoSession session) {
			log.debug("Session closed:{}", session);
		}

		public void sessionCreated(IoSession session) {
			log.debug("Session created:{}", session);
			
		}

		public void sessionIdle(IoSession session, IdleStatus status) {
			log.debug("Session idle:{} status:{}", session, status);
			
		}

		public void sessionOpened(IoSession session) {
			log.debug("Session opened:{}", session);				
		}
		
	}
	
	/**
	 * Wraps a user's listener. 
	 * It does some internal works such as scheduled task and firing events.
	 */
	class CallbackWrapper implements ClientListener{
	
		private ClientListener listener;

		public CallbackWrapper(ClientListener listener){
			this.listener = listener;
		}

		public void onError(MessageOptions options, Exception e) {
			// Removes the key from all three maps, so neither the timeout task nor a late reply
			// fires again; the session is closed in finally.
			ScheduledFuture f = (ScheduledFuture)scheduledTimerTask.remove(options.getKey());
			IoSession session = (IoSession)sessions.remove(options.getKey());
			msgSending.remove(options.getKey());
			try{
				if(f != null){
					f.cancel(true);
				}
				//a global listener returning null swallows the error
				Exception ex = e;
				// Each global listener receives the original exception rather than the previous
				// result, so with two listeners returning X then Y the wrapped listener gets Y.
				for(Iterator it = globalEventListeners.iterator(); it.hasNext();){
					GlobalEventListener gel = (GlobalEventListener)it.next();
					ex = gel.onError(options, e);
					if(ex == null){
						return;
					}
				}			
				if(listener != null){
					listener.onError(options, ex);
				}
			}finally{
				disconnect(session);			
			}
		}

		public void onReceive(DataMessage message) {
			// messageReceived has already taken the options out of msgSending, so only the timer
			// and session entries are left here.
			ScheduledFuture f = (ScheduledFuture)scheduledTimerTask.remove(message.getKey());
			sessions.remove(message.getKey());
			if(f != null){
				f.cancel(true);
			}
			boolean doContinue = true;
			// A listener returning false also skips the session-id update below.
			for(Iterator it = globalEventListeners.iterator(); it.hasNext();){
				GlobalEventListener gel = (GlobalEventListener)it.next();
				doContinue = gel.onReceive(message);
				if(!doContinue){
					return;
				}
			}
			if(listener != null){
				listener.onReceive(message);
			}
			//update session id
			if(0 != message.getSessionId()){
				// A session id of 0 keeps the stored one; any other value is stamped on later
				// requests.
				sessionId = message.getSessionId();
			}
		}

		public void onTimeout(MessageOptions options) {
			log.warn("CallbackWrapper#onTimeout {}, listener={}", options, listener);
			// The timeout task has already removed the timer and pending entries; the session is
			// closed in finally even when a global listener stops the chain.
			IoSession session = (IoSession)sessions.remove(options.getKey());		
			try{
				//onTimeout
				boolean c = true;
				for(Iterator it = globalEventListeners.iterator(); it.hasNext();){
					GlobalEventListener gel = (GlobalEventListener)it.next();
					c = gel.onTimeout(options);
					if(!c){
						return;
					}
				}			
				if(listener != null){					
					log.warn("CallbackWrapper#onTimeout executing internal wrapped listener");
					listener.onTimeout(options);
				}
			}finally{
				disconnect(session);			
			}	
		}
		
	}
	
	/**
	 * Used to wait for the logon to complete
	 */
	Object logonLock = new Object();
	
	/**
	 * request() wraps this in CallbackWrapper, so events reach the global listeners first, then
	 * this class, then the caller's listener.
	 */
	final class LogonListener implements ClientListener{

		private ClientListener ln;

		public LogonListener(ClientListener ln){
			this.ln = ln;
		}
		public void onError(MessageOptions options, Exception e) {
			//notify
			logonFinished = true;
			lastLogonResult = null;
			log.error("TCSimpleClient: Logon failed", e);
			// The flag is set before notify, so the waiter's loop sees it even if it was not yet
			// waiting.
			synchronized(logonLock){
				logonLock.notify();
			}
			if(ln != null){
				ln.onError(options, e);
			}
			
		}

		public void onReceive(DataMessage message) {
			//notify
			logonFinished = true;
			// logon() returns this content; error and timeout leave it null.
			lastLogonResult = message.getContent();
			//update session id
			sessionId = message.getSessionId();
			synchronized(logonLock){
				logonLock.notify();
			}
			if(ln != null){
				ln.onReceive(message);
			}
			
		}

		public void onTimeout(MessageOptions options) {
			//notify
			logonFinished = true;
			lastLogonResult = null;
			log.error("TCSimpleClient: Logon timed out");			
			synchronized(logonLock){
				logonLock.notify();
			}
			if(ln != null){
				ln.onTimeout(options);
			}
			
		}
		
	}
	
	/**
	 * Sends logon request to server, and returns the logon result
	 * @param options An instance of <code>MessageOptions</code>
	 * @return the logon result from server
	 * @throws ClientException any error happens
	 */
	public synchronized Object logon(final MessageOptions options) throws ClientException{
		if(!initialized){
			init();
		}
		// Resets logonFinished so the wait below lasts until this logon's callback, and sends the
		// logon with session id 0.
		logout();
		options.setClientListener(new LogonListener(options.getClientListener()));
		//send logon message
		try{
			request(options);
		}catch (Exception e) {
			// ClientException passes through unchanged; anything else, such as the null check in
			// request, is wrapped.
			if(e instanceof ClientException){
				throw (ClientException)e;
			}
			throw new ClientException(e.getMessage(), e);
		}			
		//wait until error/receive/timeout
		synchronized(logonLock){
			// The 200 ms timed wait plus the flag check covers a notify that lands before the wait
			// begins.
			while(!logonFinished){
				try {
					logonLock.wait(200);
				} catch (InterruptedException e) {
					log.warn("TCSimpleClient: Interrupted wait() while executing logon", e);
				}
			}
		}
		return lastLogonResult;
	}
	
	/**
	 * Clears only local state; no message goes to the server.
	 */
	public void logout(){		
		this.sessionId = 0;
		this.lastLogonResult = null;
		this.logonFinished = false;
	}
	
	public void registerGlobalEventListener(GlobalEventListener listener){
		this.globalEventListeners.add(listener);
	}
	
	/**
	 * Sends a request message to server, and listen for its reply
	 * @param options the request to send
	 */
	@SuppressWarnings("unchecked")
	public void request(final MessageOptions options) {
		if(!initialized){
			init();
		}
		if(options == null || options.getData() == null){
			throw new NullPointerException("Data to be transferred can not be null!");
		}
		// Wraps before the global listeners run, so any later callback goes through the map
		// cleanup in CallbackWrapper.
		options.setClientListener(new CallbackWrapper(options.getClientListener()));
		
		for(Iterator it = globalEventListeners.iterator(); it.hasNext();){
			GlobalEventListener gel = (GlobalEventListener)it.next();
			boolean cont = gel.onRequest(options);
			// A veto drops the request silently: nothing is sent, no timeout is scheduled and no
			// callback fires.
			if(!cont){
				return;
			}
		}
		// The counter is guarded by its own lock, so concurrent request calls get distinct ids; logon
		// is serialized only through its own lock.
		int id = generateMsgId();
		// The session id is 0 before logon or after logout.
		options.getData().setSessionId(this.sessionId);
		options.getData().setId(id);
		// Keys must differ among pending requests, since a second request with the same key
		// replaces the first's entries in all three maps.
		final String key = (String)options.getKey();
		
		// The timeout is in seconds; 0 becomes 20, and a negative value makes the check run at
		// once, because the executor treats negative delays as zero.
		int timeout = options.getTimeout();
		if(timeout == 0){
			//default timeout is 20 seconds
			timeout = 20;
		}
		
		//execute real request in scheduled executor
		scheduledExecutor.execute(new Runnable(){		
				// connect() may block up to 30 seconds on an executor thread; if it fails, the
				// error goes through the wrapper's onError and nothing is put in the maps.
				public void run(){
					try {
						//establish one connection for each request
						IoSession session = connect();
						// The options are stored before the write so the reply handler can find
						// them by key.
						msgSending.put(key, options);
						sessions.put(key, session);
						session.setAttribute(LOCAL_MSG_KEY, key);
						session.write(options.getData());
					}catch (Exception e) {
						//fire error
						options.getClientListener().onError(options, e);
					}
				}
		});
		
		//schedule a timer task to monitor response		
		Runnable task = new Runnable(){	
			public void run(){
				// Removing the timer entry first lets destroy stop waiting, even when a reply or
				// error already took the pending options and nothing is reported.
				scheduledTimerTask.remove(key);
				MessageOptions options = (MessageOptions)msgSending.remove(key);
				log.warn("Running scheduled timeout check : key={}, message={}", key, options);
				if(options != null){
					ClientListener l = options.getClientListener();
					if(l != null){
						l.onTimeout(options);
					}
				}
			}
		};
			
		ScheduledFuture future = scheduledExecutor.schedule(task, timeout, TimeUnit.SECONDS);
		// The stored future lets a reply or error cancel this check, and destroy waits until the
		// map is empty.
		scheduledTimerTask.put(key, future);
		
	}

	
}
