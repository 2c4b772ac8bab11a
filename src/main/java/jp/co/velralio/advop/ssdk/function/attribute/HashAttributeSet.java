/*
 * Stores attributes in a HashMap keyed by getCategory(), so each category holds at most one
 * attribute and a later one of that category replaces it. Every constructor goes through add,
 * which skips null entries, and a null array or set gives an empty set.
 */
package jp.co.velralio.advop.ssdk.function.attribute;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Hash-backed attribute set keyed by category class.
 */
public class HashAttributeSet<T extends Attribute> implements AttributeSet<T> {
	private final Map<Class<?>, T> attributes = new HashMap<Class<?>, T>();

	public HashAttributeSet() {
	}

	public HashAttributeSet(T attribute) {
		add(attribute);
	}

	public HashAttributeSet(T[] attributes) {
		if (attributes != null) {
			for (T attribute : attributes) {
				add(attribute);
			}
		}
	}

	public HashAttributeSet(AttributeSet<T> attributes) {
		if (attributes != null) {
			for (T attribute : attributes) {
				add(attribute);
			}
		}
	}

	@Override
	public boolean add(T attribute) {
		if (attribute == null) {
			return false;
		}
		T old = attributes.put(attribute.getCategory(), attribute);
		// Returns true unless an equal attribute was already stored: a first add compares against
		// null and returns true, while adding the same constant twice returns false.
		return !attribute.equals(old);
	}

	@Override
	public T get(Class<?> category) {
		return attributes.get(category);
	}

	@Override
	public int size() {
		return attributes.size();
	}

	@Override
	public Iterator<T> iterator() {
		return attributes.values().iterator();
	}
}
