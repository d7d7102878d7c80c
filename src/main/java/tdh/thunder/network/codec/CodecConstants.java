/*
 * Shared wire constants: the fifteen-byte header length, two 16-bit marks and a version attribute
 * name.
 */
package tdh.thunder.network.codec;

public class CodecConstants {
	public static final int MESSAGE_HEADER_LENGTH=15;
	public static final short TCMSG_HEADER_MARK=(short) 0xbf0d;
	public static final short TCMSG_VERSION_MARK=(short) 0xff0d;
	public static final String ATTR_VERSION="SOTP_VERSION";
}
