package jp.co.velralio.advop.ssdk.function.attribute;

/**
 * One value reported by a function; an attribute set holds at most one attribute per category.
 */
public interface Attribute {
	/** The class under which the attribute is stored in a set. */
	Class<?> getCategory();

	/**
	 * The implementations shown return the simple name of their class.
	 */
	String getName();
}
