package tdh.thunder.network.codec.config;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads the codec configuration from XML (res/raw/codec.xml):
 * <pre>
 * &lt;codec-config&gt;
 *   &lt;type-aliases&gt;&lt;alias name="map" class="java.util.HashMap"/&gt;&lt;/type-aliases&gt;
 *   &lt;types&gt;&lt;type id="ack" type="ack"&gt;&lt;property name="code" type="int"/&gt;...&lt;/type&gt;&lt;/types&gt;
 *   &lt;messages&gt;
 *     &lt;message id="200004"&gt;&lt;request type="long[]"/&gt;&lt;reply type-ref="ack"/&gt;&lt;/message&gt;
 *   &lt;/messages&gt;
 * &lt;/codec-config&gt;
 * </pre>
 * A request or reply has a type alias with inline properties or a type-ref to a named type; a
 * reply without a code serves every code that has no reply of its own. Properties are written on
 * the wire in their order here.
 */
public class DefaultXMLCodecConfigProvider implements CodecConfigProvider {
	private final CodecConfig configuration = new CodecConfig();

	/**
	 * Parses at once; an unreadable file throws IllegalArgumentException.
	 */
	public DefaultXMLCodecConfigProvider(InputStream xml) {
		Element root;
		try {
			// Any parser failure, including a null stream, becomes IllegalArgumentException. The
			// stream is not closed here.
			root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(xml).getDocumentElement();
		} catch (Exception e) {
			throw new IllegalArgumentException("Unreadable codec config", e);
		}
		// getElementsByTagName searches the whole tree, so an alias element anywhere counts, not
		// only one under type-aliases.
		NodeList aliases = root.getElementsByTagName("alias");
		for (int i = 0; i < aliases.getLength(); i++) {
			Element alias = (Element) aliases.item(i);
			try {
				configuration.getTypeAliasRegistry().registerAlias(alias.getAttribute("name"),
						Class.forName(alias.getAttribute("class")));
			} catch (ClassNotFoundException e) {
				throw new IllegalArgumentException("Unknown class in codec config: " + alias.getAttribute("class"), e);
			}
		}
		// This also matches type elements at any depth. A later type with the same id replaces the
		// earlier one.
		NodeList types = root.getElementsByTagName("type");
		for (int i = 0; i < types.getLength(); i++) {
			Element type = (Element) types.item(i);
			configuration.getTypeConfig().addType(type.getAttribute("id"), definition(type));
		}
		NodeList messages = root.getElementsByTagName("message");
		for (int i = 0; i < messages.getLength(); i++) {
			Element message = (Element) messages.item(i);
			// A missing or non-numeric id throws NumberFormatException and aborts the whole load.
			MessageMapping mapping = new MessageMapping(Integer.parseInt(message.getAttribute("id")));
			// Only direct children count here, unlike the tag searches above. Text and comment
			// nodes are skipped.
			for (Node n = message.getFirstChild(); n != null; n = n.getNextSibling()) {
				if (!(n instanceof Element)) {
					continue;
				}
				Element e = (Element) n;
				if ("request".equals(e.getTagName())) {
					mapping.setRequest(definition(e));
				} else {
					String code = attribute(e, "code");
					// A reply without a code becomes the default. A second request, or a second
					// reply with the same code, replaces the earlier one.
					mapping.addReply(code == null ? null : Integer.valueOf(code), definition(e));
				}
			}
			// A later message with the same id replaces the earlier mapping.
			configuration.getMessageConfig().addMapping(mapping);
		}
	}

	private static String attribute(Element e, String name) {
		String value = e.getAttribute(name);
		// DOM returns an empty string for a missing attribute; this turns that into null so
		// callers can test for absence.
		return value.length() == 0 ? null : value;
	}

	private static MessageDefinition definition(Element e) {
		MessageDefinition def = new MessageDefinition();
		def.setType(attribute(e, "type"));
		def.setTypeRef(attribute(e, "type-ref"));
		// This searches all depths, so property elements nested anywhere below e are added too, in
		// document order.
		NodeList properties = e.getElementsByTagName("property");
		for (int i = 0; i < properties.getLength(); i++) {
			Element p = (Element) properties.item(i);
			Property property = new Property();
			property.setName(p.getAttribute("name"));
			property.setType(attribute(p, "type"));
			property.setTypeRef(attribute(p, "type-ref"));
			def.getProperties().add(property);
		}
		return def;
	}

	public CodecConfig getConfiguration() {
		return configuration;
	}
}
