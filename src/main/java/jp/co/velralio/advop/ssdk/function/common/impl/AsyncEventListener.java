package jp.co.velralio.advop.ssdk.function.common.impl;

/**
 * Receives the printer events that an AbstractEventReceiver hands on from its own thread.
 */
public interface AsyncEventListener {
    /** App state event (postEvent type 0), with the event's JSON. */
    void onReceiveAppEvent(String eventData);

    /** Printer info event (postEvent type 1), with the event's JSON. */
    void onReceiveInfoEvent(String eventData);

    /** Connection state change (postEvent type 2); the state is read from the receiver. */
    void onReceiveConnectState();
}
