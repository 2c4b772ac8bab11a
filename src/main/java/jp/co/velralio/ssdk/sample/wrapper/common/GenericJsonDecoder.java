/*
 * Turns a JSON object string into nested HashMaps and ArrayLists by walking the parsed tree
 * recursively, replacing JSON null with Java null and turning non-Integer numbers into BigDecimal.
 */
package jp.co.velralio.ssdk.sample.wrapper.common;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON文字列をMap/Listに変換します。数値はIntegerに収まるものはInteger、それ以外はBigDecimalになります。
 *
 */
public class GenericJsonDecoder {

	private GenericJsonDecoder() {
	}

	/**
	 * @param json JSONオブジェクトの文字列
	 * @return 変換結果。JSONオブジェクトでない場合はnull
	 */
	public static Map<String, Object> decodeToMap(String json) {
		try {
			return toMap(new JSONObject(json));
		} catch (JSONException e) {
			return null;
		}
	}

	private static Map<String, Object> toMap(JSONObject object) throws JSONException {
		Map<String, Object> map = new HashMap<String, Object>();
		Iterator<String> keys = object.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			map.put(key, toValue(object.get(key)));
		}
		return map;
	}

	private static Object toValue(Object value) throws JSONException {
		if (value instanceof JSONObject) {
			return toMap((JSONObject) value);
		}
		if (value instanceof JSONArray) {
			JSONArray array = (JSONArray) value;
			List<Object> list = new ArrayList<Object>();
			for (int i = 0; i < array.length(); i++) {
				list.add(toValue(array.get(i)));
			}
			return list;
		}
		// JSON null becomes a null map value, so the key stays present but reads as null.
		if (value == JSONObject.NULL) {
			return null;
		}
		if (value instanceof Number && !(value instanceof Integer)) {
			// Built from the string form, so a Long 3000000000 becomes BigDecimal 3000000000
			// without passing through double.
			return new BigDecimal(value.toString());
		}
		return value;
	}
}
