/*
 * Insertion-ordered map, so parameters are appended to the URL in the order added.
 */
package jp.co.velralio.ssdk.sample.wrapper.common;

import java.util.LinkedHashMap;

/**
 * リクエストのクエリパラメータ（名前と値）
 *
 */
public class RequestQuery extends LinkedHashMap<String, String> {
	private static final long serialVersionUID = 1L;
}
