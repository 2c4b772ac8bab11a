/*
 * Wraps a decoded JSON array of objects and hands out typed elements by index or by iteration,
 * each time wrapping the raw map anew through createElement.
 */
package jp.co.velralio.ssdk.sample.wrapper.common;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * JSON配列を保持する基底クラス。要素は取り出すたびにcreateElementで生成します。
 *
 */
public abstract class ArrayElement<T> implements Iterable<T> {

	private final List<Map<String, Object>> list;

	protected ArrayElement(List<Map<String, Object>> list) {
		this.list = list;
	}

	protected abstract T createElement(Map<String, Object> values);

	/**
	 * 指定位置の要素を取得します。
	 * @param index 位置
	 * @return 要素。範囲外の場合はnull
	 */
	public T get(int index) {
		// Out-of-range indexes, including negative ones, give null instead of throwing; the
		// wrapper is new on each call.
		return (index < 0 || index >= list.size()) ? null : createElement(list.get(index));
	}

	@Override
	public Iterator<T> iterator() {
		final Iterator<Map<String, Object>> it = list.iterator();
		return new Iterator<T>() {
			@Override
			public boolean hasNext() {
				return it.hasNext();
			}

			@Override
			public T next() {
				return createElement(it.next());
			}
		};
	}
}
