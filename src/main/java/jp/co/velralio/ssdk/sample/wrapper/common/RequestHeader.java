/*
 * Insertion-ordered header map, so headers are set in the order added.
 */
package jp.co.velralio.ssdk.sample.wrapper.common;

import java.util.LinkedHashMap;

/**
 * リクエストヘッダ（名前と値）
 *
 */
public class RequestHeader extends LinkedHashMap<String, String> {
	private static final long serialVersionUID = 1L;
}
