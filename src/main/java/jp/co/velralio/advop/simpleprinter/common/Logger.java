/*
 * Writes Android log lines whose tag is "[NPI]" plus the caller's simple class name and whose
 * message starts with the caller's method name. Each public method first calls setLogInfo, which
 * reads the stack trace into the shared static name fields, then logs at its own level. Every
 * method is static synchronized on the class, so another thread cannot overwrite those fields
 * between setting and reading them.
 */
package jp.co.velralio.advop.simpleprinter.common;

import android.util.Log;

/**
 * ログ
 * 探しやすくする為に、以下の変更を施したLoggerを使用しています。
 * 1.ログに以下を設定することで他のTagログと識別しやすくしています。
 *   BOOT:付き    → ブート用のログ。
 *   BOOT:付きなし → それ以外のログ。
 * 2.ログの表示を抑制することができます（フラグ値で設定）。
 * 3.ログの第２項目に関数名を出力しています。
 */
public class Logger {
    private static final String TAG = "[NPI]";
    private static final String BOOT = "BOOT:";
    private static String fullName = "";
    private static String className = "";
    private static String methodName = "";

    /** ログの表示抑制フラグ：　true = 出力あり、false = 出力なし */
	final static boolean DFLAG = true;
	
	/**
	 * v logs at debug level, the same as d.
	 */
	public synchronized static void v() {
		if (DFLAG) {
			setLogInfo();
			Log.d(TAG + className, methodName);
		}
	}

	public synchronized static void v(String msg) {
		if (DFLAG) {
			setLogInfo();
			Log.d(TAG + className, methodName + ":" + msg);
		}
	}

	public synchronized static void d() {
		if (DFLAG) {
			setLogInfo();
			Log.d(TAG + className, methodName);
		}
	}

	public synchronized static void d(String msg) {
		if (DFLAG) {
			setLogInfo();
			Log.d(TAG + className, methodName + ":" + msg);
		}
	}

	/**
	 * Boot logs use info level and insert "BOOT:" after "[NPI]" in the tag.
	 */
	public synchronized static void b() {
		if (DFLAG) {
			setLogInfo();
			Log.i(TAG + BOOT + className, methodName);
		}
	}

	public synchronized static void b(String msg) {
		if (DFLAG) {
			setLogInfo();
			Log.i(TAG + BOOT + className, methodName + ":" + msg);
		}
	}

	public synchronized static void i() {
		if (DFLAG) {
			setLogInfo();
			Log.i(TAG + className, methodName);
		}
	}

	public synchronized static void i(String msg) {
		if (DFLAG) {
			setLogInfo();
			Log.i(TAG + className, methodName + ":" + msg);
		}
	}

	public synchronized static void w() {
		if (DFLAG) {
			setLogInfo();
			Log.w(TAG + className, methodName);
		}
	}

	public synchronized static void w(String msg) {
		if (DFLAG) {
			setLogInfo();
			Log.w(TAG + className, methodName + ":" + msg);
		}
	}

	public synchronized static void e() {
		if (DFLAG) {
			setLogInfo();
			Log.e(TAG + className, methodName);
		}
	}

	public synchronized static void e(String msg) {
		if (DFLAG) {
			setLogInfo();
			Log.e(TAG + className, methodName + ":" + msg);
		}
	}

	private synchronized static void setLogInfo(){

		try{
			// Index 4 is expected to be the code that called the public Logger method, sitting
			// above the stack-trace frames, setLogInfo and that method. Calling setLogInfo from
			// any other depth reports the wrong class and method.
			StackTraceElement ste = Thread.currentThread().getStackTrace()[4]; 
			fullName = ste.getClassName(); // Logを呼んでいるクラス
			// Example: "a.b.MainActivity" gives "MainActivity". A name with no dot gives
			// lastIndexOf -1, so the whole name is kept.
			className = fullName.substring(fullName.lastIndexOf(".") + 1); // 上記からパッケージ名部分を削った短いやつ
			methodName = ste.getMethodName();  // Logを呼んでいるメソッド
		}
		catch(Exception e){
			// If the stack has fewer than five frames, the lookup throws, and the line is logged
			// with the bare tag and an empty method name.
			className = "";
			methodName = "";
		}
	}	
}
