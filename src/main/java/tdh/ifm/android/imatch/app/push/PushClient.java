/*
 * Keeps one MINA socket connection to the push server and sends typed DataMessages over it,
 * matching replies to requests through the shared pendingMessages map. sendMessage initializes
 * lazily, stamps each message with the current session id and a counter id, runs a blocking logon
 * first when required, and hands the message to SendTask and a TimeoutTask on the shared
 * scheduler. SendTask connects on demand and registers the message. PushIoHandler removes the
 * entry when a reply arrives and TimeoutTask removes it when time runs out, and whichever removes
 * it first notifies the listener. A daemon HeartbeatThread started by initialize pings the server
 * every minute. Login state lives in static fields that the listener classes write.
 */
package tdh.ifm.android.imatch.app.push;

import android.text.TextUtils;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.mina.core.RuntimeIoException;
import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.SocketSessionConfig;
import org.apache.mina.transport.socket.nio.NioSocketConnector;

import tdh.ifm.android.common.AppContext;
import tdh.ifm.android.common.AppLogger;
import tdh.ifm.android.common.util.DeviceUtils;
import tdh.ifm.android.imatch.app.PreferenceUtil;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.client.ClientHelper;
import tdh.ifm.platform.common.entity.MobileLoginData;
import tdh.ifm.platform.common.entity.MobileLoginResult;
import tdh.thunder.network.ClientException;
import tdh.thunder.network.ClientListenerImpl;
import tdh.thunder.network.DataMessage;
import tdh.thunder.network.MessageOptions;
import tdh.thunder.network.NetworkException;
import tdh.thunder.network.codec.GenericProtocolCodecFactory;
import tdh.thunder.network.codec.config.CodecConfigProvider;
import tdh.thunder.network.codec.config.DefaultXMLCodecConfigProvider;

/**
 * 应用程序console的keepalive客户端，该类使用单例模式。
 */
public class PushClient {

    /**
     * initialize loads this from a raw XML resource. initConnector builds the codec from it, so
     * initialize must run before the first connect.
     */
    private CodecConfigProvider codecConfig;
    
    /**
     * 连接会话
     */
    IoSession session;
    /**
     * 网络连接器
     */
    private NioSocketConnector connector;

    /**
     * Post-incremented by nextMessageId, so the first message gets id 0.
     */
    private int messageIdCounter = 0;
    /**
     * 心跳线程
     */
    private Thread heartbeatThread;

    /**
     * 等待中的消息
     */
    ConcurrentHashMap pendingMessages = new ConcurrentHashMap();

    /**
     * 心跳包线程是否正在运行
     */
    boolean heartbeatRunning = true;

    /**
     * 超时连接次数
     */
    int timeoutCount = 0;

    /**
     * 会话id
     */
    public long sessionId;

    /**
     * 登录结果
     */
    static MobileLoginResult loginResult;

    /**
     * 登录是否已完成
     */
    static boolean logonDone;

    /**
     * 用于同步的锁对象
     */
    Object logonLock = new Object();

    /**
     * 是否初始化
     */
    private boolean initialized;

    /**
     * 消息发送和超时任务的调度器
     */
    public static final ScheduledThreadPoolExecutor scheduler = new ScheduledThreadPoolExecutor(
            2);

    /**
     * 构造函数
     */
    PushClient() {
        // The constructor only logs. PushClientHolder creates the single instance, and all setup
        // waits until initialize.
        if (AppLogger.isInfoEnabled()) {
            AppLogger.info("TCKeepAliveClient: Constructing...");
        }
    }

    /**
     * 获得实例。
     * 
     * @return 单例实例
     */
    public static PushClient getInstance() {
        // The instance is created when PushClientHolder is first loaded, which the class loader
        // does once.
        return PushClientHolder.instance;
    }

    /**
     * 发送消息并且需要返回结果
     * 
     * @param requestOptions 需要发送的请求消息选项
     * @return 消息反馈结果
     */
    private MobileLoginResult sendLogonAndWait(MessageOptions requestOptions) {
        // Sends the logon message and then blocks the caller until a LogonListener callback sets
        // logonDone. Callers must clear logonDone beforehand, or this returns the previous result
        // at once.
        this.sendMessage(requestOptions);
        // 同步：等待校验消息传回数据
        synchronized (logonLock) {
            while (!logonDone) {
                try {
                    // Each wait lasts at most 200 ms, so a notify sent before this thread reached
                    // wait is still noticed on the next loop check. An interrupt is logged and the
                    // wait goes on.
                    logonLock.wait(200);
                } catch (InterruptedException e) {
                    if (AppLogger.isWarnEnabled()) {
                        AppLogger.warn(
                                "TCKeepAliveClient: Interrupted wait() while executing logon",
                                e);
                    }
                }
            }
        }
        // The result may carry a code of zero or below, and isLoggedIn counts only a code above
        // zero as logged in.
        return loginResult;
    }

    /**
     * 构造通用的登录消息
     * 
     * @return 登录消息选项
     * @throws ClientException 缺少账号信息时抛出
     */
    private MessageOptions buildLogonMessage(final MessageOptions options)
            throws ClientException {
        MessageOptions logonOptions;
        // Type 1100000 marks the logon request. The credentials come from the preferences stored
        // under user.account and user.pwd.
        DataMessage message = new DataMessage(1100000);
        String account = PreferenceUtil.getString("user.account",
                null);
        String pwd = PreferenceUtil.getString("user.pwd",
                null);
        // A null or empty account or password aborts with ClientException. When sendMessage
        // triggered the logon, it reports that exception to the original message's listener.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(pwd)) {
            throw new ClientException(
                    "Cannot auto login, missing user's account info.");
        }
        MobileLoginData loginData = new MobileLoginData();
        loginData.setUsername(account);
        loginData.setPassword(pwd);
        loginData.setIccid(DeviceUtils.getSimSerialNumber2());
        loginData.setImei(DeviceUtils.getDeviceId2());
        loginData.setPersistent(true);
        message.setContent(loginData);
        logonOptions = new MessageOptions(message);
        // The message that triggered the logon is handed to LogonListener. logon() passes null
        // instead.
        logonOptions.setClientListener(new LogonListener(this, options));
        return logonOptions;
    }

    /**
     * 调度发送消息，并启动超时任务
     * 
     * @param options 发送需要使用的选项
     */
    private void scheduleSend(final MessageOptions options) {
        if (AppLogger.isDebugEnabled()) {
            AppLogger.debug("Executing #sendMessage : " + options);
        }
        // The same key ties the send to its timeout: SendTask stores the options under it and
        // TimeoutTask removes them by it.
        Object key = options.getKey();
        /**
         * 启动发送线程
         */
        scheduler.execute(new SendTask(this, options, key));

        int timeout = options.getTimeout();
        // A timeout of 0 falls back to 20 seconds, so the TimeoutTask fires 20 s after this point.
        // The timer starts here, not when SendTask actually writes.
        if (0 == timeout) {
            timeout = 20;
        }

        /**
         * 启动超时任务
         */
        scheduler.schedule(new TimeoutTask(this, key, options), timeout,
                TimeUnit.SECONDS);
    }

    /**
     * 是否登录失败
     * 
     * @return 登录失败返回true
     */
    public static boolean isLogonFailed() {
        // True when a logon attempt has finished and the stored result is null, as after
        // PushIoHandler clears it for an invalid session. The error and timeout callbacks store an
        // empty result instead, which leaves this false.
        return (loginResult == null) && logonDone;
    }

    /**
     * 消息id自增
     * 
     * @return 消息id
     */
    private int nextMessageId() {
        // Returns the value before incrementing: 0 for the first message, then 1, and so on.
        return messageIdCounter++;
    }

    /**
     * 关闭会话
     */
    final void disconnect() {
        if (AppLogger.isDebugEnabled()) {
            AppLogger.debug("Client disconnecting...");
        }

        // the I/O thread's sessionClosed disconnects too, and may clear the field meanwhile
        IoSession closing = session;
        if (closing != null) {
            if (AppLogger.isDebugEnabled()) {
                AppLogger.debug("Closing session...");
            }
            // close(true) closes immediately, without waiting for queued writes. The session's
            // service is then disposed.
            closing.close(true);
            closing.getService().dispose();
            // Clearing the field makes isConnected false until connect stores a new session.
            session = null;
            if (AppLogger.isDebugEnabled()) {
                AppLogger.debug("Session closed.");
            }

        }
        // The connector is also disposed when there is no session, which covers a connect that
        // produced none.
        if (connector != null) {
            // 关闭连接器
            connector.dispose();
        }
    }

    /**
     * Starts heartbeat thread.
     */
    private void startHeartbeat() {
        if (AppLogger.isDebugEnabled()) {
            AppLogger.debug("Starting heartbeat thread");
        }
        // Set before the thread starts, so a loop started after stopHeartbeat does not exit at
        // once.
        heartbeatRunning = true;
        heartbeatThread = new HeartbeatThread(this);
        heartbeatThread.setName("heartbeat");
        // As a daemon, this thread alone does not keep the JVM running.
        heartbeatThread.setDaemon(true);
        heartbeatThread.start();

        if (AppLogger.isDebugEnabled()) {
            AppLogger.debug("Started heartbeat thread");
        }
    }

    /**
     * Stops heartbeat thread.
     */
    private void stopHeartbeat() {
        if (AppLogger.isDebugEnabled()) {
            AppLogger.debug("Stopping heartbeat thread");
        }
        // Clearing the flag ends the loop. The interrupt only wakes the thread from its 60 s sleep
        // so it notices sooner, and the ending loop then disconnects the client.
        heartbeatRunning = false;
        // 中断心跳线程
        if (heartbeatThread != null) {
            heartbeatThread.interrupt();
        }
    }

    /**
     * Connect to remote server
     * 
     * @throws ClientException 链接服务器失败时抛出
     * @throws NetworkException 由于网络状态问题无法连接服务器
     */
    private void connect() throws ClientException, NetworkException {
        if (AppLogger.isInfoEnabled()) {
            AppLogger.info("Trying to connect to remote server");
        }
        // When already connected this does nothing. reconnect disconnects first, so reaching here
        // from reconnect always builds a new connection.
        if (isConnected()) {
            if (AppLogger.isDebugEnabled()) {
                AppLogger.debug("Remote server already connected");
            }
        } else {
            // A network type of 0 is treated as no connection, and NetworkException is raised
            // before any socket is opened.
            if (DeviceUtils.getNetworkType() == 0) {
                if (AppLogger.isWarnEnabled()) {
                    AppLogger.warn("This device's network state is NOT connected.");
                }
                throw new NetworkException("网络未连接，请检查网络连接是否打开");
            }

            String serverHost = AppContext.getInstance().getResources().getString(R.string.SERVER_HOST);
            String serverPort = AppContext.getInstance().getResources().getString(R.string.SERVER_PORT);

            // A non-numeric port resource throws NumberFormatException here, outside the try, so
            // it reaches the caller unwrapped.
            int hostPort = Integer.parseInt(serverPort);
            if (AppLogger.isInfoEnabled()) {
                AppLogger.info("Connecting to " + serverHost + ":" + hostPort);
            }

            try {
                // 初始化连接器
                initConnector();
                // 连接服务器
                ConnectFuture connFuture = connector
                        .connect(new InetSocketAddress(serverHost, hostPort));
                // Blocks the calling thread until the attempt succeeds or fails, ignoring
                // interrupts.
                connFuture.awaitUninterruptibly();
                // 获取连接会话
                session = connFuture.getSession();

                // Either check failing counts as no connection.
                if (!isConnected() || !connFuture.isConnected()) {
                    if (AppLogger.isErrorEnabled()) {
                        AppLogger.error("Unable to connect to remote server");
                    }
                    throw new NetworkException("未连接上服务器");
                }

                if (AppLogger.isInfoEnabled()) {
                    AppLogger.info("Remote server connected");
                }

            } catch (RuntimeIoException e) {
                throw new NetworkException(e.getMessage(), e);
            } catch (Exception e) {
                // Any exception other than a MINA I/O failure becomes a ClientException, with the
                // original kept as its cause.
                throw new ClientException(e.getMessage(), e);
            }
        }
    }

    /**
     * Initializes connector.
     */
    private void initConnector() {
        if (AppLogger.isDebugEnabled()) {
            AppLogger.debug("Initializing connector...");
        }
        // A new connector is built on every connect, because disconnect disposes the old one and
        // MINA does not reuse a disposed connector.
        connector = new NioSocketConnector();
        // 设置数据接受处理和数据发送编码器
        GenericProtocolCodecFactory codecFactory = new GenericProtocolCodecFactory(
                this.codecConfig);
        // The codec filter converts between bytes and message objects using codecConfig, so
        // PushIoHandler receives decoded objects.
        connector.getFilterChain().addLast("codec",
                new ProtocolCodecFilter(codecFactory));
        SocketSessionConfig sessionConfig = connector.getSessionConfig();
        sessionConfig.setKeepAlive(true);
        sessionConfig.setReadBufferSize(1024); // 设置读缓冲区大小
        sessionConfig.setReceiveBufferSize(1024);
        sessionConfig.setSendBufferSize(1024); // 设置输出缓冲区大小
        sessionConfig.setTcpNoDelay(true);// 禁止批处理，有数据时马上发送。
        // MINA takes this write timeout in seconds.
        sessionConfig.setWriteTimeout(20);// 设置写超时时间
        // A negative linger value leaves the socket's SO_LINGER option off.
        sessionConfig.setSoLinger(-1);// 设置断开后的滞留时间
        // The handler shares this client's pendingMessages map, which is how replies find the
        // options they were sent with.
        connector.setHandler(new PushIoHandler(pendingMessages));
        if (AppLogger.isDebugEnabled()) {
            AppLogger.debug("Initialized connector.");
        }
    }

    /**
     * 客户端是否连接
     * 
     * @return 客户端已经连接返回true
     */
    final boolean isConnected() {
        // Every condition must hold: the connector is present and active, and the session is
        // present, connected and not closing. Any null yields false rather than an exception.
        return (connector != null) && connector.isActive()
                && (session != null) && session.isConnected()
                && !session.isClosing();
    }

    /**
     * 重新连接服务器
     * 
     * @throws ClientException 重新连接服务器失败时抛出
     * @throws NetworkException 由于网络原因导致服务器连接失败
     */
    final void reconnect() throws ClientException, NetworkException {
        if (AppLogger.isDebugEnabled()) {
            AppLogger.debug("Client reconnecting...");
        }

        // The teardown comes first, so an old session is dropped before a fresh connector is made.
        // If connect then fails, the client is left disconnected.
        disconnect();
        connect();
    }

    /**
     * Makes sure heartbeat is running.
     */
    final void ensureHeartbeat() {
        // Restarts the heartbeat when none was started or the old thread has ended, for example
        // after destroy cleared the flag. stopHeartbeat here only clears the flag and interrupts
        // any leftover thread.
        if ((heartbeatThread == null) || !heartbeatThread.isAlive()) {
            stopHeartbeat();
            startHeartbeat();
        }
    }

    /**
     * 设置登录结果
     * 
     * @param loginResult 登录结果
     */
    void setLoginResult(MobileLoginResult loginResult) {
        // Writes the static field. PushIoHandler passes null here when the server reports an
        // invalid session, which makes isLoggedIn false.
        PushClient.loginResult = loginResult;
    }

    /**
     * 发送请求。
     * 
     * @param options 要发送的消息选项
     * @throws NullPointerException 消息数据为null时抛出
     */
    public void sendMessage(final MessageOptions options) {

        // 初始化KeepAliveClient
        if (!initialized) {
            // Initialization is lazy: the first send loads the codec config and starts the
            // heartbeat.
            this.initialize();
        }

        if (AppLogger.isDebugEnabled()) {
            AppLogger.debug("TCKeepAliveClient:Requesting, message = " + options);
        }

        // This check runs after initialize, so even a rejected call has already started the
        // heartbeat.
        if ((options == null) || (options.getData() == null)) {
            throw new NullPointerException(
                    "Data to be transferred can not be null!");
        }

        if (options.getClientListener() == null) {

            if (AppLogger.isDebugEnabled()) {
                AppLogger.debug("MessageListener is null, set a default one");
            }
            // A default listener ensures that the later onError, onReceive and onTimeout calls
            // always have a target.
            options.setClientListener(new ClientListenerImpl());
        }

        int messageId = nextMessageId();
        // Stamped before the optional logon below, so the message carries the session id that was
        // current when this method was called.
        options.getData().setSessionId(sessionId);
        options.getData().setId(messageId);
        try {

            // 从不执行，保留NetworkException的捕获分支
            if (!REQ_FAIL) {
                throw new NetworkException("Request failed");
            }
            // send logon if needed.
            if (!isLoggedIn() && ClientHelper.isIgnoredCode(options.getData().getType())){
                // 登录设备
                AppLogger.warn("Session invalid, logon required, sending message : " + options.toString());
                // Clearing both static fields makes sendLogonAndWait block until the new logon
                // finishes, instead of returning the old result.
                loginResult = null;
                logonDone = false;
                // The logon result is not checked, so the message is scheduled whether or not the
                // logon succeeded.
                sendLogonAndWait(buildLogonMessage(options));
            }
            // 调度发送
            scheduleSend(options);
        } catch (ClientException e) {
            AppLogger.error("Error while sending request", e);
            // Failures before scheduling are reported through the message's own listener rather
            // than thrown, so callers learn of them only through callbacks.
            options.getClientListener().onError(options, e);
        } catch (NetworkException e) {
            AppLogger.error("Error while sending request", e);
            options.getClientListener().onError(options, e);
        }
    }

    /**
     * Initializes this Client
     */
    public synchronized void initialize(){
        AppLogger.info("Initializing TCKeepAliveClient...");
        // 初始化编码器
        // load codec config.
        InputStream codecXmlStream = AppContext.getInstance().getResources().openRawResource(R.raw.codec);
        this.codecConfig = new DefaultXMLCodecConfigProvider(codecXmlStream);
        // startup heartbeat.
        startHeartbeat();

        // Set last, so a failure while loading the codec leaves the flag false and the next send
        // tries again.
        this.initialized = true;
    }

    /**
     * 是否已经登录。
     * 
     * @return 已登录返回true
     */
    public boolean isLoggedIn() {
        // A result code above zero means logged in. A null result, or a code of zero or below,
        // means not logged in.
        return (loginResult != null) && (loginResult.getResultCode() > 0);
    }

    /**
     * Sends logon data to server. The logon/auth data is extracted from shared
     * preference.
     * 
     * @return 登录结果
     * @throws ClientException 缺少账号信息时抛出
     */
    public synchronized MobileLoginResult logon() throws ClientException {
        // Returns the cached result without contacting the server when already logged in.
        if (isLoggedIn()) {
            return loginResult;
        }
        loginResult = null;
        logonDone = false;
        if (AppLogger.isInfoEnabled()) {
            AppLogger.info("TCKeepAliveClient:Executing logon...");
        }
        // Passing null gives LogonListener no triggering message.
        return sendLogonAndWait(buildLogonMessage(null));
    }

    /**
     * Shutdowns this client.
     */
    public void destroy() {
        if (AppLogger.isInfoEnabled()) {
            AppLogger.info("TCKeepAliveClient destroying...");
        }
        // The session closes first and then the heartbeat flag is cleared. The ending heartbeat
        // loop calls disconnect once more.
        disconnect();
        stopHeartbeat();
        // clean auth result.
        loginResult = null;
        // reset initialized flag.
        this.initialized = false;

        if (AppLogger.isInfoEnabled()) {
            AppLogger.info("TCKeepAliveClient destroyed.");
        }
    }

    /**
     * Check if this client is running.
     * 
     * @return 客户端正在运行返回true
     */
    public boolean isRunning() {
        // Reads heartbeatThread without a null check. It is non-null only after initialize has
        // started the heartbeat, and the earlier checks are evaluated first.
        return this.isConnected() && this.heartbeatRunning
                && this.heartbeatThread.isAlive();
    }
    
    private final static boolean REQ_FAIL = true;

}
