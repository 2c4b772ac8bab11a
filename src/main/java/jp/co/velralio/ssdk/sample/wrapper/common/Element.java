package jp.co.velralio.ssdk.sample.wrapper.common;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * JSONオブジェクト1つ分のデータを保持する基底クラス
 *
 */
public class Element {

	/**
	 * May be null: a body built from an absent key reads every value as null.
	 */
	private final Map<String, Object> values;

	/**
	 * An empty map, for request bodies that are filled through the setters.
	 */
	protected Element() {
		this(new HashMap<String, Object>());
	}

	protected Element(Map<String, Object> values) {
		this.values = values;
	}

	private Object getValue(String key) {
		return (values == null) ? null : values.get(key);
	}

	protected String getStringValue(String key) {
		// A value of another JSON type fails with ClassCastException rather than giving null.
		return (String) getValue(key);
	}

	protected Boolean getBooleanValue(String key) {
		return (Boolean) getValue(key);
	}

	/**
	 * The decoder gives numbers as Integer or BigDecimal; both are read as an Integer.
	 */
	protected Integer getNumberValue(String key) {
		Number value = (Number) getValue(key);
		// Any fraction is dropped, so 2.5 reads as 2.
		return (value == null) ? null : Integer.valueOf(value.intValue());
	}

	@SuppressWarnings("unchecked")
	protected Map<String, Object> getObjectValue(String key) {
		return (Map<String, Object>) getValue(key);
	}

	/**
	 * The element type is taken from the caller's declared type and is not checked.
	 */
	@SuppressWarnings("unchecked")
	protected <T> List<T> getArrayValue(String key) {
		return (List<T>) getValue(key);
	}

	protected void setValue(String key, Object value) {
		// Writes into the map given to the constructor, so values must not be null here.
		values.put(key, value);
	}

	/**
	 * JSON文字列に変換します。
	 * @return JSON文字列
	 */
	public String toJsonString() {
		// Keys that were never set are absent from the JSON, so a request body sends only the
		// fields that were set.
		return new JSONObject(values).toString();
	}
}
