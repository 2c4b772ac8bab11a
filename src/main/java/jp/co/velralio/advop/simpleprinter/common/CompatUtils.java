/*
 * Lets callers start an AsyncTask with one call on any platform version.
 */
package jp.co.velralio.advop.simpleprinter.common;

import android.annotation.TargetApi;
import android.os.AsyncTask;
import android.os.Build;

/**
 * Utility to handle compatibility problem. 
 *
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
public class CompatUtils {
	/**
	 * API10以下はAsyncTask.execute()、それ以外はAsyncTask.executeOnExecutor()が呼ばれる。
	 */
	public static <Params, Progress, Result> AsyncTask<Params, Progress, Result>
			executeTask(AsyncTask<Params, Progress, Result> task, Params... params) {
		// Because the test is <=, API 10 itself still uses execute(). From API 11 on, passing
		// THREAD_POOL_EXECUTOR lets tasks run in parallel instead of one after another.
		return (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1)
			? task.execute(params)
			: task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
	}
}
