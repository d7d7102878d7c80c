package tdh.thunder.network.codec.config;

import java.util.ArrayList;
import java.util.List;

/**
 * The content of one direction of a message, or a named type: a type alias with its properties,
 * or a reference to a named type. Neither means no content.
 */
public class MessageDefinition {
	private String type;
	private String typeRef;
	/**
	 * Starts as an empty list. Its order is the order in which the properties go on the wire.
	 */
	private List<Property> properties = new ArrayList<Property>();

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTypeRef() {
		return typeRef;
	}

	public void setTypeRef(String typeRef) {
		this.typeRef = typeRef;
	}

	public List<Property> getProperties() {
		return properties;
	}

	public void setProperties(List<Property> properties) {
		this.properties = properties;
	}
}
