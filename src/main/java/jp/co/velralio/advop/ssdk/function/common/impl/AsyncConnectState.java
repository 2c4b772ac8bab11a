package jp.co.velralio.advop.ssdk.function.common.impl;

/**
 * Connection state reported by the SDK service for an event registration: the state and the
 * error code, whose numbers follow SystemEventListener.ErrorCode.
 */
public final class AsyncConnectState {

    public enum STATE {
        CONNECTED,
        DISCONNECTED
    }

    public enum ERROR_CODE {
        NO_ERROR,
        INVALID,
        TIMEOUT,
        BUSY,
        /** Any number that ErrorCode does not define, e.g. -1 for "no answer yet". */
        UNKNOWN
    }

    private final STATE mState;
    private final ERROR_CODE mErrorCode;

    /**
     * @param state true for CONNECTED
     * @param errorCode a SystemEventListener.ErrorCode number
     */
    public AsyncConnectState(boolean state, int errorCode) {
        // The state comes only from the boolean, so (true, -1) gives CONNECTED with UNKNOWN.
        this(state ? STATE.CONNECTED : STATE.DISCONNECTED, toErrorCode(errorCode));
    }

    private AsyncConnectState(STATE state, ERROR_CODE errorCode) {
        mState = state;
        mErrorCode = errorCode;
    }

    /**
     * Builds a state directly from the enums, without the numbers of a reply.
     */
    public static AsyncConnectState valueOf(STATE state, ERROR_CODE errorCode) {
        return new AsyncConnectState(state, errorCode);
    }

    private static ERROR_CODE toErrorCode(int errorCode) {
        // The case labels need ErrorCode's values to be int constants; any number without a case
        // here becomes UNKNOWN.
        switch (errorCode) {
        case SystemEventListener.ErrorCode.SUCCESS:
            return ERROR_CODE.NO_ERROR;
        case SystemEventListener.ErrorCode.INVALID:
            return ERROR_CODE.INVALID;
        case SystemEventListener.ErrorCode.TIMEOUT:
            return ERROR_CODE.TIMEOUT;
        case SystemEventListener.ErrorCode.BUSY:
            return ERROR_CODE.BUSY;
        default:
            return ERROR_CODE.UNKNOWN;
        }
    }

    public STATE getState() {
        return mState;
    }

    public ERROR_CODE getErrorCode() {
        return mErrorCode;
    }
}
