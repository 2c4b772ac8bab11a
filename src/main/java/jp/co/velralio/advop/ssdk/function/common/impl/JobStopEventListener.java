/*
 * Callback through which JobStopEventReceiver reports job-stop events it handles.
 */
package jp.co.velralio.advop.ssdk.function.common.impl;

public interface JobStopEventListener {
	public void onJobStopEvent(JobStopEventReceiver.JobStopEvent event);
}
