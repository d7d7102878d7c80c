package tdh.thunder.network.codec.config;

/**
 * One field of a map or pojo: its name and either a type alias or a named type (type-ref).
 */
public class Property {
	private String name;
	/**
	 * type and typeRef are alternatives, but nothing here checks that only one of them is set.
	 */
	private String type;
	private String typeRef;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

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
}
