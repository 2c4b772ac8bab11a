/*
 * View over the job setting capability map of a capability reply.
 */
package jp.co.velralio.ssdk.sample.wrapper.rws.service.printer;

import java.util.List;
import java.util.Map;

import jp.co.velralio.ssdk.sample.wrapper.common.Element;

/**
 * ジョブ設定の対応値（能力）
 *
 */
public class Capability extends Element {

	private static final String KEY_PAPER_KIND_LIST = "paperKindList";

	Capability(Map<String, Object> values) {
		super(values);
	}

	/**
	 * 対応している用紙種類
	 * @return 用紙種類の一覧
	 */
	public List<String> getPaperKindList() {
		// Returns the decoded list itself, so it is null when the key is absent.
		return getArrayValue(KEY_PAPER_KIND_LIST);
	}
}
