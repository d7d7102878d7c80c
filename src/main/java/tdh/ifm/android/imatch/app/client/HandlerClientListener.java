package tdh.ifm.android.imatch.app.client;

import android.os.Handler;
import android.os.Message;

import tdh.thunder.network.ClientListener;
import tdh.thunder.network.DataMessage;
import tdh.thunder.network.MessageOptions;

/**
 * 客户端事件监听器
 */
public class HandlerClientListener implements ClientListener {
	
	private Handler handler;
	
	public HandlerClientListener(Handler handler){
		this.handler=handler;
	}

	/**
	 * 处理错误
	 * @param options {@link MessageOptions} 请求选项
	 * @param error {@link Exception} 异常对象
	 */
	@Override
	public void onError(MessageOptions options, Exception error) {
		//发送消息
		Message msg = handler.obtainMessage(1003,options.getData());
		handler.sendMessage(msg);
	}

	/**
	 * 处理收到的消息
	 * @param message {@link DataMessage}
	 */
	@Override
	public void onReceive(DataMessage message) {
		//发送消息
		Message msg = handler.obtainMessage(1001,message);
		handler.sendMessage(msg);
	}

	/**
	 * 处理超时
	 * @param options {@link MessageOptions}
	 */
	@Override
	public void onTimeout(MessageOptions options) {
		//发送消息
		Message msg = handler.obtainMessage(1002,options.getData());
		handler.sendMessage(msg);
	}

}
