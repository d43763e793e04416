/*
 * A thin key-value wrapper around a public Hashtable, which rejects null keys and null values.
 */
package game.com.renderedideas.platform;

import java.util.Enumeration;
import java.util.Hashtable;

public final class ObjectMap {
	public Hashtable table;

	public ObjectMap() {
		table = new Hashtable();
	}

	public final Object get(Object obj) {
		return table.get(obj);
	}

	public final void put(Object key, Object value) {
		table.put(key, value);
	}

	public final boolean containsKey(Object key) {
		return table.containsKey(key);
	}

	/**
	 * Copies the keys into a new array in the table's enumeration order.
	 */
	public final Object[] keys() {
		Enumeration enumeration = table.keys();
		Object result[] = new Object[table.size()];
		for (int i = 0; enumeration.hasMoreElements(); i++) {
			result[i] = enumeration.nextElement();
		}

		return result;
	}
}
