/*
 * Checks how AsyncConnectState turns a result flag into CONNECTED or DISCONNECTED, and an error
 * number into an ERROR_CODE.
 */
package jp.co.velralio.advop.ssdk.function.common.impl;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import jp.co.velralio.advop.ssdk.function.common.impl.AsyncConnectState.ERROR_CODE;
import jp.co.velralio.advop.ssdk.function.common.impl.AsyncConnectState.STATE;

public class AsyncConnectStateTest {

    @Test
    public void mapsResultAndErrorNumbers() {
        assertEquals(STATE.CONNECTED, new AsyncConnectState(true, 0).getState());
        assertEquals(STATE.DISCONNECTED, new AsyncConnectState(false, 0).getState());
        // The array index is the error number: 0 NO_ERROR, 1 INVALID, 2 TIMEOUT, 3 BUSY.
        ERROR_CODE[] byNumber = { ERROR_CODE.NO_ERROR, ERROR_CODE.INVALID, ERROR_CODE.TIMEOUT, ERROR_CODE.BUSY };
        for (int i = 0; i < byNumber.length; i++) {
            assertEquals(byNumber[i], new AsyncConnectState(false, i).getErrorCode());
        }
        // Numbers outside 0..3 map to UNKNOWN, as checked here with -1 and with 4 under a true
        // result.
        assertEquals(ERROR_CODE.UNKNOWN, new AsyncConnectState(false, -1).getErrorCode());
        assertEquals(ERROR_CODE.UNKNOWN, new AsyncConnectState(true, 4).getErrorCode());
    }
}
