/*
 * Builds a reflective "ClassName[field=value, ...]" string for any object from its declared fields
 * and their matching public getters. The constructor gathers fields (subclass first, then
 * superclasses unless told otherwise) and indexes no-argument getters by name. toString pairs each
 * field with a getter named by bean convention, skips ignored fields and fields without a getter,
 * and invokes the getter for the value.
 */
package tdh.thunder.common.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 *<h1>ToString</h1>
 */
public final class ToString {

	/**
	 * Static, so setMultiLineStyle switches every instance from then on and nothing resets it.
	 */
	private static boolean multiLineStyle = false;

	private List fields = new ArrayList();
	private Map methods = new HashMap();
	private boolean ignoreSupperFiles = false;
	private Object object;
	private Set ignoreFiledNames = new HashSet();							//忽略字段名

	public ToString(Object obj) {
		object = obj;
		initFieldNames(object.getClass());
		initMethod(object.getClass());
	}

	public ToString(Object obj, boolean ignoreSupperFiles) {
		this.ignoreSupperFiles = ignoreSupperFiles;
		object = obj;
		initFieldNames(object.getClass());
		initMethod(object.getClass());
	}

	private Object getValue(Method method){
		Object _result = null;
		try {
			// If the getter throws, the trace is printed and null is returned, which appends as
			// "null".
			_result = method.invoke(object);
			if (_result == null){
				_result = "<null>";
			} else if (_result.getClass().isArray()){
				// Object arrays are copied into a List so they print as "[a, b]" instead of an
				// identity hash.
				Object[] _objs = (Object[])_result;
				List _list = new ArrayList();
				for(Object _obj : _objs){
					_list.add(_obj);
				}
				_result = _list;
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		return _result;
	}

	private void initFieldNames(Class cls){
		Field[] fs = cls.getDeclaredFields();
		for(Field f: fs){
			fields.add(f);
		}
		// Recursion stops at java.lang.Object.
		if (!ignoreSupperFiles){
			Class supperCls = cls.getSuperclass();
			if (!supperCls.getName().equals("java.lang.Object")){
				initFieldNames(supperCls);
			}
		}
	}

	private void initMethod(Class cls){
		Method[] ms = cls.getMethods();
		for(Method m : ms){
			if (isGetMethod(m)){
				// Keyed by method name, so only one getter per name is kept.
				methods.put(m.getName(),m);
			}
		}
	}


	private boolean isGetMethod(Method method){
		boolean _result = false;
		if(method.getParameterTypes().length == 0 && (!method.getReturnType().getName().equals("void"))){
			String _mName = method.getName();

			// Matches any public name starting with "get" or "is", including inherited getClass.
			if (_mName.indexOf("get") == 0 || _mName.indexOf("is") == 0){
				_result =true;
			}
		}
		return _result;
	}

	public static void main(String[] args){

	}

	public  String getFieldMappingMethodName(Field field){
		char[] _chars = field.getName().toCharArray();
		String _head = "";
		//首位字母大写
		for (int i = 0; i < _chars.length; i++) {
			char c = _chars[i];
			if (i == 0) {
				_head += (c + "").toUpperCase();
			} else {
				_head += c;
			}
		}
		// Only primitive boolean maps to "is"; a Boolean field "active" maps to "getActive".
		if (field.getType().isPrimitive() && field.getType().getName().equals("boolean")){
			return "is"+  _head;
		}else {
			return "get" + _head;
		}
	}

	public List getFields() {
		return fields;
	}

	public Map getMethods() {
		return methods;
	}

	public ToString ignore(String... filedNames){
		if (filedNames != null && filedNames.length != 0) {
			for(String _s : filedNames){
				ignoreFiledNames.add(_s);
			}
		}
		return this;
	}

	public ToString setMultiLineStyle(){
		multiLineStyle = true;
		return this;
	}

	@Override
	public String toString() {
		StringBuffer _buffer = new StringBuffer();

		if (multiLineStyle) {
			_buffer.append(object.getClass().getName()).append("[");
		} else {
			_buffer.append(object.getClass().getSimpleName()).append("[");
		}
		int _i = 0;

		for (int i = 0; i < fields.size(); i++){
			Field f = (Field)fields.get(i);
			if (ignoreFiledNames.contains(f.getName())){
				continue;
			}
			String _methodMappingName=getFieldMappingMethodName(f);

			if (methods.containsKey(_methodMappingName)){

				// _i counts printed entries, so the separator never precedes the first one and
				// skipped fields leave no stray comma.
				if (_i != 0){
					_buffer.append(", ");
				}
				if (multiLineStyle) {
					_buffer.append("\n\t");
				}
				Method _md = (Method)methods.get(_methodMappingName);
				Object _result = getValue(_md);
				// For example, a User with id 1 and null name gives "User[id=1, name=<null>]".
				_buffer.append(f.getName()).append("=").append(_result);

				_i ++;
			}
		}

		if (multiLineStyle) {
			_buffer.append("\n]");
		} else {
			_buffer.append("]");
		}

		return _buffer.toString();
	}
}
