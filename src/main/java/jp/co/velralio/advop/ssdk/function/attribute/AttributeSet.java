package jp.co.velralio.advop.ssdk.function.attribute;

/**
 * Attributes keyed by their category class.
 */
public interface AttributeSet<T extends Attribute> extends Iterable<T> {
	/**
	 * Adds the attribute, replacing the one of the same category. A null attribute is ignored.
	 *
	 * @return true when the set changed
	 */
	boolean add(T attribute);

	/** Returns the attribute of the category, or null. */
	T get(Class<?> category);

	/**
	 * This counts categories, because each category keeps at most one attribute.
	 */
	int size();
}
