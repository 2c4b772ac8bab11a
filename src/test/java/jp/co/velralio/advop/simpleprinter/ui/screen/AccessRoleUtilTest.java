/*
 * Checks that AccessRoleUtil.jobResetAll and jobResetCurrent follow three inputs: the security
 * level, and the login and one-shot login bundles kept in the application's AuthSettingDataHolder.
 * The test first stores a current job owned by "alice", read through the printer stub. It then
 * runs a table of cases through assertRoles, which writes the level and both auth states into the
 * shared application holders before asking the two methods. The cases run in order and share that
 * state, so the USER_AUTH setting made after the first case holds for every later one.
 */
package jp.co.velralio.advop.simpleprinter.ui.screen;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.velralio.advop.simpleprinter.application.AuthSettingDataHolder;
import jp.co.velralio.advop.simpleprinter.application.SimplePrinterApplication;
import jp.co.velralio.advop.ssdk.function.printer.impl.service.FunctionMessageDispatcher;
import printerstub.AppHost;
import printerstub.PrinterModel;

@RunWith(RobolectricTestRunner.class)
public class AccessRoleUtilTest {
    private final SimplePrinterApplication app = (SimplePrinterApplication) RuntimeEnvironment.getApplication();
    private final AuthSettingDataHolder auth = app.getAuthSettingDataHolder();

    /**
     * Keys and values alternate. A Boolean value is stored with putBoolean and any other value is
     * cast to String, so each pair must be a String key with a Boolean or String value. With no
     * arguments it gives an empty Bundle, which the test uses as "nobody".
     */
    private static Bundle bundle(Object... keyValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < keyValues.length; i += 2) {
            if (keyValues[i + 1] instanceof Boolean) {
                bundle.putBoolean((String) keyValues[i], (Boolean) keyValues[i + 1]);
            } else {
                bundle.putString((String) keyValues[i], (String) keyValues[i + 1]);
            }
        }
        return bundle;
    }

    /** Reset all and reset current allowed, for the login, the one-shot login and the security level. */
    private void assertRoles(String level, Bundle login, Bundle oneShot, boolean all, boolean current) {
        app.getSystemDataHolder().setJobCertificate(level);
        // Each auth state is set to null before the case's bundle, so the holder is reset between
        // cases.
        auth.setAuthState(null);
        auth.setAuthState(login);
        auth.setOneShotAuthState(null);
        auth.setOneShotAuthState(oneShot);
        // The message joins the level and both bundles, so a failing case names its own inputs.
        assertEquals(level + login + oneShot, all, AccessRoleUtil.jobResetAll(app));
        assertEquals(level + login + oneShot, current, AccessRoleUtil.jobResetCurrent(app));
    }

    @Test
    public void jobResetFollowsAuthLoginAndSecurityLevel() throws Exception {
        PrinterModel printer = new PrinterModel();
        PrinterModel.Job job = new PrinterModel.Job("1");
        job.authUserId = "alice";
        printer.addJob(job);
        AppHost host = new AppHost(printer);
        // The current job is read from the dispatcher while the host serves the stub printer
        // holding job "1", whose auth user is alice. The host is then stopped, but the job stays
        // in the job info holder, and that is what makes alice and bob answer differently below.
        try {
            app.getJobInfoDataHolder().setCurrentJob(
                    FunctionMessageDispatcher.getInstance().getPrintCurrentJob(true).getCurrentJobList().get(0));
        } finally {
            host.stop();
        }
        String none = "scrty_level_none", low = "scrty_level_low", high = "scrty_level_high";
        Bundle nobody = bundle();
        Bundle admin = bundle("LOGIN_STATUS", true, "MACHINE_ADMIN_PERMISSION", "all");
        Bundle oneShotAdmin = bundle("RESULT", true, "MACHINE_ADMIN_PERMISSION", "all");
        Bundle alice = bundle("LOGIN_STATUS", true, "USER_ID", "alice", "CERTIFICATE_USER_PERMISSION", "all",
                "IS_PRINTER_AVAILABLE", true);
        Bundle bob = bundle("LOGIN_STATUS", true, "USER_ID", "bob", "CERTIFICATE_USER_PERMISSION", "all",
                "IS_PRINTER_AVAILABLE", false);
        Bundle oneShotAlice = bundle("RESULT", true, "USER_ID", "alice", "CERTIFICATE_USER_PERMISSION", "all");
        Bundle oneShotNoPrinter = bundle("RESULT", true, "USER_ID", "bob", "PRINTER_PERMISSION", "none");

        // Before USER_AUTH is set, even with nobody logged in, both resets are allowed at the high
        // level.
        assertRoles(high, nobody, nobody, true, true);
        auth.setAuthSetting(bundle("USER_AUTH", true));
        // Once user authentication is on, reset all needs machine admin, given either by the login
        // or by the one-shot login; every later case without it answers false.
        assertRoles(high, nobody, nobody, false, false);
        assertRoles(high, admin, nobody, true, true);
        assertRoles(high, nobody, oneShotAdmin, true, true);
        // Reset of the current job then turns on the level and the job owner. At level none anyone
        // may reset it. At low and high, alice (who owns the job) may, while bob may not unless
        // the one-shot login is alice.
        assertRoles(none, nobody, nobody, false, true);
        assertRoles(low, alice, nobody, false, true);
        assertRoles(low, bob, oneShotNoPrinter, false, false);
        assertRoles(low, bob, oneShotAlice, false, true);
        assertRoles(high, alice, nobody, false, true);
        assertRoles(high, bob, nobody, false, false);
        assertRoles(high, bob, oneShotAlice, false, true);
    }
}
