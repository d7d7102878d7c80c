/*
 * Serializable holder for one piece of a file, carrying an id, sequence number, start, file name,
 * total and the raw bytes, with no logic beyond reporting its byte count.
 */
package tdh.thunder.network.content;

import java.io.Serializable;

/**
 * 文件块传输内容
 */
public class FileChunk implements Serializable {
	private static final long serialVersionUID = 9119309403666712900L;
	private String id;
	private int sequence;
	private int start;
	private String fileName;
	private int total;
	private byte[] chunk;
	
	public byte[] getChunk() {
		return chunk;
	}
	public String getFileName() {
		return fileName;
	}
	public String getId() {
		return id;
	}
	public int getSequence() {
		return sequence;
	}
	/**
	 * Size is derived from the byte array rather than stored, so it is 0 when no chunk is set and
	 * always matches the current array.
	 */
	public int getSize() {
		return chunk != null ? chunk.length : 0;
	}
	public int getStart() {
		return start;
	}
	public int getTotal() {
		return total;
	}
	public void setChunk(byte[] chunk) {
		this.chunk = chunk;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setSequence(int sequence) {
		this.sequence = sequence;
	}
	public void setStart(int start) {
		this.start = start;
	}
	public void setTotal(int total) {
		this.total = total;
	}
	@Override
	public String toString() {
		// Prints the chunk length through getSize instead of the bytes themselves.
		return "FileChunk [id=" + id + ", sequence=" + sequence + ", start=" + start + ", fileName=" + fileName
				+ ", total=" + total + ", chunksize=" + getSize() + "]";
	}
}
