/*
 * Holds the header, query and body of one REST request; header and query start as empty maps, so a
 * request needs to set only the parts it uses.
 */
package jp.co.velralio.ssdk.sample.wrapper.common;

/**
 * RESTリクエスト。型引数はリクエストボディ、またはボディの無いGETでは応答ボディの型です。
 *
 */
public class Request<T> {

	private RequestHeader header = new RequestHeader();
	private RequestQuery query = new RequestQuery();
	private T body;

	public RequestHeader getHeader() {
		return header;
	}

	public void setHeader(RequestHeader header) {
		this.header = header;
	}

	public RequestQuery getQuery() {
		return query;
	}

	public void setQuery(RequestQuery query) {
		this.query = query;
	}

	public T getBody() {
		return body;
	}

	public void setBody(T body) {
		this.body = body;
	}
}
