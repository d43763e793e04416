/*
 * A thin list that passes each call to a java.util.Vector, keeping insertion order.
 */
package game.com.renderedideas.platform;

import java.util.Vector;

public final class ObjectList {

	private final Vector items = new Vector();

	public final void add(Object obj) {
		items.addElement(obj);
	}

	public final Object get(int i) {
		return items.elementAt(i);
	}

	/**
	 * Removes only the first equal element and does nothing if there is none.
	 */
	public final void remove(Object obj) {
		items.removeElement(obj);
	}

	public final void removeAt(int i) {
		items.removeElementAt(i);
	}

	public final void clear() {
		items.removeAllElements();
	}

	public final int size() {
		return items.size();
	}
}
