/*
 * Sends requests and replies over a MINA IoSession and tracks request timeouts. A request is put
 * into reqStore under its key before it is written. Its timeout is then handled in one of two
 * ways. A timeout of 0 or 20 seconds queues a MessageTimer for the single shared TimeoutChecker
 * thread. Any other timeout schedules a one-off task on scheduledExecutor. Either path fires
 * onTimeout only if the key is still in reqStore when time runs out, and it removes the entry.
 * Replies are stored in replyStore and written without timeout tracking.
 */
package tdh.thunder.network;

import java.util.Date;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.mina.core.session.IoSession;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DefaultMessageSender implements MessageSender {
	static Logger log = LoggerFactory.getLogger(MessageSender.class);
	
	/**
	 * Timers arrive in send order, and every timer uses the same 20-second span, so sleeping until
	 * the head of the queue expires keeps deadlines in order.
	 */
	static class TimeoutChecker extends Thread {
		private final DefaultMessageSender sender;

		public TimeoutChecker(DefaultMessageSender sender) {
			super();
			this.sender = sender;
			setDaemon(true);
			setName("TimeoutChecker");
		}

		public void run() {
			while (sender.timeoutCheckerWorking) {
				try {
					MessageTimer timer = (MessageTimer) sender.timerQueue.take();
					long timeout = timer.getTimeoutSpan(MessageOptions.TIMEOUTSECONDS);
					// A timer that is already overdue gives a span of zero or less, so the checker
					// skips the sleep and handles it at once.
					if (timeout > 0) {
						Thread.sleep(timeout);
					}
					MessageOptions options = sender.reqStore.remove(timer.getKey());
					if (options != null) {
						log.warn("Message sending time out:{}, sending time:{}", options, new Date(options.getSendTime()));
						ClientListener listener = options.getClientListener();
						if (listener != null) {
							listener.onTimeout(options);
						}
					}
				} catch (InterruptedException ex) {
					// destroy interrupts take or sleep to land here, and the loop then sees the
					// cleared flag and ends.
					log.error(null, ex);
				}
			}
		}
	}

	MessageStore reqStore;
	private MessageStore replyStore;

	BlockingQueue timerQueue = new LinkedBlockingQueue();
	public ScheduledThreadPoolExecutor scheduledExecutor = new ScheduledThreadPoolExecutor(5);
	boolean timeoutCheckerWorking = true;
	private TimeoutChecker timeoutChecker = new TimeoutChecker(this);

	public DefaultMessageSender(MessageStore reqStore, MessageStore replyStore) {
		// Starting the checker before the stores are set is harmless, because the checker only
		// reads reqStore after send has queued a timer.
		this.timeoutChecker.start();
		this.reqStore = reqStore;
		this.replyStore = replyStore;
	}

	public void destroy() {
		this.timeoutCheckerWorking = false;
		// The interrupt wakes the checker from a blocking take, which the flag alone could not do.
		this.timeoutChecker.interrupt();
		// After destroy the queue and executor are null, so send must not be called again.
		this.timerQueue = null;
		this.scheduledExecutor.shutdown();
		this.scheduledExecutor = null;
	}

	public void send(final IoSession session, MessageOptions options) throws InterruptedException {
		if (options.isRequest()) {
			log.debug("Sending request : {}", options);
			final Object key = options.getKey();
			reqStore.put(key, options);
			session.write(options.getData());

			options.setSendTime(System.currentTimeMillis());
			// Clears the payload on the DataMessage that reqStore still holds for timeout
			// tracking.
			options.getData().setContent(null);
			int timeout = options.getTimeout();
			// For example, a timeout of 5 schedules a task for 5 s, while 0 or 20 both fall back
			// to the checker's fixed 20 s.
			if (timeout != 0 && MessageOptions.TIMEOUTSECONDS != timeout) {
				// Use scheduledExecutor
				final Runnable task = new Runnable() {
					public void run() {
						MessageOptions options = reqStore.remove(key);
						if (options != null) {
							log.warn("Message sending time out:{}, sending time:{}", options, new Date(options.getSendTime()));
							ClientListener listener = options.getClientListener();
							if (listener != null) {
								listener.onTimeout(options);
							}
						}
					}
				};
				scheduledExecutor.schedule(task, timeout, TimeUnit.SECONDS);
			} else {
				// Use sharedTimeoutChecker.
				MessageTimer timer = new MessageTimer();
				timer.setKey(key);
				timer.setSentTime(System.currentTimeMillis());
				this.timerQueue.put(timer);
			}
		} else {
			log.debug("Sending reply : {}", options);
			// Prefixes the session id, so session 12 with key "7-3" stores "127-3". This keeps
			// equal keys from different sessions apart.
			final String k = new StringBuilder().append(session.getId()).append((String) options.getKey()).toString();
			replyStore.put(k, options);
			session.write(options.getData());
		}
	}
}
