/*
 * Keeps one MINA NIO socket session to a server whose host and port come from ConfigProperties,
 * and sends DataMessage requests over it through an injected MessageSender. request() stamps each
 * message with a sequence number and the current session id, then queues it on a thread pool. The
 * worker reconnects if needed, then sends the message, or first logs on and sends it from the
 * logon reply callback. Errors and timeouts go to the request's listener, or when it has none, to
 * a retry counter that re-queues it. The constructor does not create the IoHandler, sender or
 * stores; setters supply them before connect and request.
 */
package tdh.platform.tclient;

import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.service.IoHandler;
import org.apache.mina.core.service.IoService;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.filter.logging.LoggingFilter;
import org.apache.mina.transport.socket.SocketSessionConfig;
import org.apache.mina.transport.socket.nio.NioSocketConnector;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tdh.thunder.common.utils.ConfigProperties;
import tdh.thunder.network.ClientException;
import tdh.thunder.network.ClientListener;
import tdh.thunder.network.DataMessage;
import tdh.thunder.network.MessageOptions;
import tdh.thunder.network.MessageSender;
import tdh.thunder.network.MessageStore;
import tdh.thunder.network.NetworkException;
import tdh.thunder.network.codec.GenericProtocolCodecFactory;
import tdh.thunder.network.codec.config.CodecConfigProvider;

public class TCClient {
	/**
	 * Configuration keys: host and port are read in connect, principal and password in
	 * getAuthenticateToken.
	 */
	public static final String TCS_HOST = "thunderserver.host";
	public static final String TCS_PORT = "thunderserver.port";
	public static final String TCS_SUBJECT_PASSWORD = "thunderserver.subject.password";
	public static final String TCS_SUBJECT_PRINCIPAL = "thunderserver.subject.principal";

	/**
	 * Set true only by the logon callback on reply code 1, and cleared by logout.
	 */
	boolean authenticated;
	/**
	 * 消息处理器生成
	 */
	private IoHandler ioHandler;
	final Logger log = LoggerFactory.getLogger(TCClient.class);
	/**
	 * 消息发送器
	 */
	MessageSender messageSender;
	/**
	 * 重连次数
	 */
	private int reconnectRetried;
	/**
	 * 请求反馈缓存器
	 */
	private MessageStore replyStore;
	/**
	 * 请求缓存器
	 */
	private MessageStore requestStore;
	/**
	 * 当前会话
	 */
	IoSession session;
	/**
	 * 请求重连的次数
	 */
	private int retryLimits = 3;

	/**
	 * 默认反馈消息处理对象
	 */
	private ClientListener defaultCallback = new ClientListener() {

		// The default listener only logs, so requests using it are never resent: handleOnError and
		// handleOnTimeOut resend only when the listener is null.
		public void onError(MessageOptions options, Exception e) {
			log.debug("DefaultCallback#onError : {}", options);
		}

		public void onReceive(DataMessage data) {
			log.debug("DefaultCallback#Received message : {}", data);
		}

		public void onTimeout(MessageOptions options) {
			log.debug("DefaultCallback#onTimeout : {}", options);
		}

	};

	/**
	 * 待处理请求队列
	 */
	private LinkedBlockingQueue S_QUEUE = new LinkedBlockingQueue();
	/**
	 * Runs request workers. Because the work queue is unbounded, ThreadPoolExecutor never grows
	 * past the 5 core threads; the 20 maximum and 10-minute keep-alive do not come into play.
	 */
	private ThreadPoolExecutor executor;
	/**
	 * 序列号
	 */
	private AtomicInteger seq;
	/**
	 * Session id from the last successful logon reply, stamped on outgoing requests; 0 after
	 * logout.
	 */
	long sessionId;
	private CodecConfigProvider provider;

	/**
	 * Only the codec provider, worker pool and sequence counter, starting at 1, are set here.
	 */
	public TCClient(CodecConfigProvider provider) {
		this.provider = provider;
		LinkedBlockingQueue wQueue = new LinkedBlockingQueue();
		executor = new ThreadPoolExecutor(5, 20, 10, TimeUnit.MINUTES, wQueue);
		seq = new AtomicInteger(1);
	}

	/**
	 * Sends a type-100 logon message carrying the token and blocks on this object's monitor until
	 * a callback calls exitWaiting. options is the request held back for logon. On success its
	 * session id is replaced and it is sent; on error or timeout, that request, not the logon
	 * message, goes to handleOnError or handleOnTimeOut.
	 */
	final synchronized void authenticate(final Map context,
			final MessageOptions options) throws InterruptedException {
		log.warn("Performing authentication...");
		DataMessage data = new DataMessage(100);
		data.setContent(getAuthenticateToken());
		// Logon messages share the request sequence, so ids stay unique across both.
		data.setId(generateSequenceNo());
		MessageOptions opt = new MessageOptions(data);
		// 为该请求指派一个callback对象
		opt.setClientListener(new ClientListener() {

			public void onError(MessageOptions tmp, Exception e) {
				// 使用待发送的请求而非登录请求
				exitWaiting();
				handleOnError(options, e);
			}

			public void onReceive(DataMessage data) {
				exitWaiting();
				// Reply code 1 means logon succeeded; any other code fails the held request with a
				// ClientException.
				if (data.getReplyCode() == 1) {
					authenticated = true;
					sessionId = data.getSessionId();
					// 发送阻塞的请求
					if (options != null) {
						try {
							options.getData().setSessionId(sessionId);
							messageSender.send(session, options);
						} catch (Exception e) {
							handleOnError(options, e);
						}
					}
				} else {
					log.warn("终端登录失败");
					String reason = "用户登录失败，";
					handleOnError(options, new ClientException(reason));
				}
			}

			public void onTimeout(MessageOptions tmp) {
				// 使用待发送的请求而非登录请求
				exitWaiting();
				handleOnTimeOut(options);
			}
		});
		// The reply callback's exitWaiting needs the monitor, which this thread releases only
		// inside wait(), so the notify cannot fire before the wait starts.
		messageSender.send(session, opt);
		try {
			log.warn("Performing logon action, wait!");
			wait();
			log.warn("Logon finished!");
		} catch (InterruptedException e) {
			log.warn(null, e);
		}
	}

	/**
	 * synchronized because notifyAll requires holding the monitor; it wakes every thread waiting
	 * in authenticate.
	 */
	final synchronized void exitWaiting() {
		log.warn("Notify other threads to continue...");
		notifyAll();
	}

	private int generateSequenceNo() {
		// Returns 1 for the first message, then 2, 3 and so on.
		return seq.getAndIncrement();
	}

	/**
	 * @return 以逗号分隔的用户名和密码
	 */
	private String getAuthenticateToken() {
		String userPrinciple = ConfigProperties.getInstance()
				.getPropertyAsString(TCS_SUBJECT_PRINCIPAL);
		String userPassword = ConfigProperties.getInstance()
				.getPropertyAsString(TCS_SUBJECT_PASSWORD);
		// String.valueOf and append write a missing value as "null"; with principal u1 and
		// password p1 the token is "u1,p1".
		StringBuilder tokens = new StringBuilder(String.valueOf(userPrinciple));
		tokens.append(",").append(userPassword);
		return tokens.toString();
	}

	/**
	 * 处理错误
	 *
	 * @param options
	 * @param e
	 */
	final void handleOnError(MessageOptions options, Exception e) {
		if (options == null) {
			return;
		}
		ClientListener clientListener = options.getClientListener();
		// request() fills in defaultCallback, so this branch runs only when that default was set
		// to null or options arrived another way.
		if (clientListener == null) {
			// 如果未实现callback,且在重试次数范围内..
			if (!resend(options)) {
				log.debug("Resending failed : {}.", options);
			}
		} else {
			clientListener.onError(options, e);
		}
		// 请求列表中移除该请求
		requestStore.remove(options.getKey());
	}

	/**
	 * Same routing as handleOnError, calling onTimeout instead.
	 */
	final void handleOnTimeOut(MessageOptions options) {
		if (options == null) {
			return;
		}
		ClientListener clientListener = options.getClientListener();
		if (clientListener == null) {
			// 如果未实现callback,且在重试次数范围内..
			if (!resend(options)) {
				log.debug("Resending failed : {}.", options);
			}
		} else {
			clientListener.onTimeout(options);
		}
		// 请求列表中移除该请求
		requestStore.remove(options.getKey());
	}

	/**
	 * 重新发送请求
	 *
	 * @param options
	 * @return
	 */
	private synchronized boolean resend(MessageOptions options) {
		boolean ret = false;
		// 在重试次数范围内
		if (options.getRetried() < options.getRetryLimit()) {
			// 重试次数 + 1
			options.setRetried(options.getRetried() + 1);
			log.warn("Retry sending message : {}", options);
			try {
				S_QUEUE.put(options);
				ret = true;
			} catch (InterruptedException e) {
			}
		}
		return ret;
	}

	/**
	 * 通过(username,token)进行认证
	 */
	public synchronized void authenticate() throws InterruptedException {
		authenticate(null, null);
	}

	/**
	 * 连接到服务端
	 *
	 * @throws ClientException
	 */
	public synchronized void connect() throws InterruptedException,
			ClientException {
		// A live session makes this a no-op, so repeated calls open no second connector.
		if (isConnected()) {
			return;
		}
		// After retryLimits failed attempts in a row (3 by default), each further attempt first
		// sleeps 5 seconds while holding the monitor. Only a successful connect resets the count.
		if (exceedsRetryLimits()) {
			// 休眠指定时间后重连
			log.warn("Reconnect in 5 seconds...");
			Thread.sleep(5000);
		}
		log.info("Connecting to ThunderServer...");
		NioSocketConnector connector = new NioSocketConnector();
		// Adds Loggers
		LoggingFilter loggingFilter = new LoggingFilter();
		connector.getFilterChain().addLast("logger", loggingFilter);
		// adds codec
		// 消息YUAN处理器
		GenericProtocolCodecFactory codecFactory = new GenericProtocolCodecFactory(
				provider);
		ProtocolCodecFilter protocolCodeFilter = new ProtocolCodecFilter(
				codecFactory);
		connector.getFilterChain().addLast("codec", protocolCodeFilter);
		// Session level config
		SocketSessionConfig sessionConfig = connector.getSessionConfig();
		// Keep connection always on.
		sessionConfig.setKeepAlive(true);
		// 1024-byte buffers; TCP_NODELAY sends small messages without Nagle batching.
		sessionConfig.setReadBufferSize(1024);
		sessionConfig.setReceiveBufferSize(1024);
		sessionConfig.setSendBufferSize(1024);
		sessionConfig.setTcpNoDelay(true);
		sessionConfig.setWriteTimeout(20);
		sessionConfig.setSoLinger(-1);
		// The handler set through setIoHandler receives this session's events.
		connector.setHandler(ioHandler);
		// Create a session.
		try {
			String host = ConfigProperties.getInstance().getPropertyAsString(
					TCS_HOST);
			int port = ConfigProperties.getInstance().getPropertyAsInt(TCS_PORT);
			ConnectFuture future = connector.connect(new InetSocketAddress(
					host, port));
			// Waits its connected.
			future.awaitUninterruptibly();
			// Counted before the check, so a failed attempt keeps the increment; success resets it
			// below.
			reconnectRetried++;
			session = future.getSession();
			// Both the client's own test (open and not closing) and the future must report
			// connected.
			if (!isConnected() || !future.isConnected()) {
				throw new NetworkException("未连接上服务器");
			}
			reconnectRetried = 0;
		} catch (Exception pe) {
			log.error(pe.getMessage(), pe);
			// Closes any session obtained and disposes the connector, then rethrows as
			// ClientException.
			if (null != session) {
				session.close(true);
			}

			if (null != connector) {
				connector.dispose();
			}
			throw new ClientException(pe.getMessage(), pe);
		}
	}

	/**
	 * 清除变量及对象
	 */
	public void destroy() {
		// Order: session and logon state, then sender, then pool. Queued tasks still run, but
		// later request calls are rejected by the shut-down executor.
		disconnect();
		if (messageSender != null) {
			messageSender.destroy();
		}
		if (executor != null) {
			executor.shutdown();
		}
	}

	/**
	 *
	 * 简述断开当前会话
	 */
	public synchronized void disconnect() {
		if (session != null) {
			log.debug("Disconnecting current session...");
			// close(false) lets pending writes flush. Disposing the service means the next connect
			// builds a fresh connector.
			session.close(false).awaitUninterruptibly();
			IoService ioService = session.getService();
			ioService.dispose();
			session = null;
		}
		// Logon state is cleared even without a session, so the next request logs on again.
		logout();
	}

	/**
	 * 检查是否指定重连次数
	 *
	 * @return
	 */
	public boolean exceedsRetryLimits() {
		return reconnectRetried >= retryLimits;
	}

	/**
	 * 获取默认反馈消息处理对象
	 *
	 * @return defaultCallback
	 */
	public ClientListener getDefaultCallback() {
		return defaultCallback;
	}

	/**
	 * 获取消息YUAN处理器
	 *
	 * @return ioHandler
	 */
	public IoHandler getIoHandler() {
		return ioHandler;
	}

	/**
	 * 获取消息发送器
	 *
	 * @return messageSender
	 */
	public MessageSender getMessageSender() {
		return messageSender;
	}

	/**
	 * 获取请求反馈缓存器
	 *
	 * @return replyStore
	 */
	public MessageStore getReplyStore() {
		return replyStore;
	}

	/**
	 * 获取请求缓存器
	 *
	 * @return requestStore
	 */
	public MessageStore getRequestStore() {
		return requestStore;
	}

	/**
	 * 获取请求重连的次数
	 *
	 * @return retryLimits
	 */
	public int getRetryLimits() {
		return retryLimits;
	}

	/**
	 * 通过(username,token)方式进行认证成功
	 *
	 * @return
	 */
	public synchronized boolean isAuthenticated() {
		return authenticated;
	}

	/**
	 * 连接是否有效
	 *
	 * @return
	 */
	public synchronized boolean isConnected() {
		// A closing session counts as disconnected, so request and connect replace it.
		return session != null && session.isConnected() && !session.isClosing();
	}

	/**
	 *
	 * 简述退出登录
	 */
	public synchronized void logout() {
		// Requests carry session id 0 until the next logon.
		authenticated = false;
		sessionId = 0;
	}

	/**
	 *
	 * @throws ClientException
	 */
	public synchronized void reconnect() throws InterruptedException,
			ClientException {
		// Drops logon state too, so the next request re-authenticates.
		disconnect();
		connect();
	}

	/**
	 * 请求
	 *
	 * @param options
	 *            待发送的请求,不能是空
	 */
	public void request(final MessageOptions options) {
		if (options == null || options.getData() == null) {
			throw new NullPointerException(
					"Data to be transferred can not be null!");
		}
		// 如果未实现callback,则调用默认的实现
		if (options.getClientListener() == null) {
			options.setClientListener(defaultCallback);
		}
		// Set on the caller's thread before queueing. If the worker has to log on, authenticate
		// overwrites this session id with the new one.
		int id = generateSequenceNo();
		options.getData().setId(id);
		options.getData().setSessionId(sessionId);
		log.debug("Adding task to threadpool...");
		executor.execute(new Runnable() {
			public void run() {
				try {
					// The check and reconnect share the monitor, so two workers cannot both
					// reconnect.
					synchronized (TCClient.this) {
						if (!isConnected()) {
							reconnect();
						}
					}
					// Type 110000 is sent without logon; any other type before logon goes through
					// authenticate, which sends it after the reply.
					if (!isAuthenticated()
							&& 110000 != options.getData()
									.getType()) {// 未进行登录认证
						authenticate(null, options);
					} else {
						messageSender.send(session, options);
					}
				} catch (Exception e) {
					log.error(null, e);
					log.error("Message = {}", options);
					handleOnError(options, e);
				}
			}
		});
	}

	/**
	 * 设置默认反馈消息处理对象
	 *
	 * @param defaultCallback
	 *            the defaultCallback to set
	 */
	public void setDefaultCallback(ClientListener defaultCallback) {
		this.defaultCallback = defaultCallback;
	}

	/**
	 * 设置消息YUAN处理器
	 *
	 * @param ioHandler
	 *            ioHandler
	 */
	public void setIoHandler(IoHandler ioHandler) {
		this.ioHandler = ioHandler;
	}

	/**
	 * 设置消息发送器
	 *
	 * @param messageSender
	 *            the messageSender to set
	 */
	public void setMessageSender(MessageSender messageSender) {
		// Used for ordinary sends and logon messages; destroy also destroys it.
		this.messageSender = messageSender;
	}

	/**
	 * 设置请求反馈缓存器
	 *
	 * @param replyStore
	 *            the replyStore to set
	 */
	public void setReplyStore(MessageStore replyStore) {
		this.replyStore = replyStore;
	}

	/**
	 * 设置请求缓存器
	 *
	 * @param requestStore
	 *            the requestStore to set
	 */
	public void setRequestStore(MessageStore requestStore) {
		// handleOnError and handleOnTimeOut remove failed requests from this store.
		this.requestStore = requestStore;
	}

	/**
	 * 设置请求重连的次数
	 *
	 * @param retryLimits
	 *            the retryLimits to set
	 */
	public void setRetryLimits(int retryLimits) {
		// Read by exceedsRetryLimits for connect's 5-second delay; separate from each message's
		// own retry limit used by resend.
		this.retryLimits = retryLimits;
	}
}
