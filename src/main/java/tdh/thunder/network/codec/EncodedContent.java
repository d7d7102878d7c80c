package tdh.thunder.network.codec;

import org.apache.mina.core.buffer.IoBuffer;

/**
 * One encoded value: the buffer that holds its bytes and how many of them belong to it.
 */
public class EncodedContent {
	/**
	 * Both fields stay null and 0 until set. Nothing here ties length to the buffer's position or
	 * limit.
	 */
	private IoBuffer buffer;
	private int length;

	public IoBuffer getBuffer() {
		return buffer;
	}

	public void setBuffer(IoBuffer buffer) {
		this.buffer = buffer;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}
}
