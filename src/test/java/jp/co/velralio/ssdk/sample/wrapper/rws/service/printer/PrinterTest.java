/*
 * Checks the Printer facade of the client library against PrinterRestStandIn over HTTPS, with a
 * PrinterModel holding the printer's state: each test sets up the model, calls the facade, then
 * checks the returned status and the model's change.
 */
package jp.co.velralio.ssdk.sample.wrapper.rws.service.printer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import jp.co.velralio.ssdk.sample.wrapper.client.BasicRestContext;
import jp.co.velralio.ssdk.sample.wrapper.common.InvalidResponseException;
import jp.co.velralio.ssdk.sample.wrapper.common.Request;
import printerstub.PrinterModel;
import printerstub.PrinterRestStandIn;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PrinterTest {

    private final PrinterModel model = new PrinterModel();
    private final PrinterRestStandIn standIn = new PrinterRestStandIn(model);
    private final Printer printer = new Printer(new BasicRestContext("https"));

    @Before
    public void setUp() throws Exception {
        standIn.start();
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    private int delete(String jobId) throws Exception {
        CreateCurrentJobsJobIdRequestBody body = new CreateCurrentJobsJobIdRequestBody();
        body.setCommand("job_delete");
        body.setValidateOnly(false);
        Request<CreateCurrentJobsJobIdRequestBody> request = new Request<CreateCurrentJobsJobIdRequestBody>();
        request.setBody(body);
        return printer.reqCurrentJobOperation(request, jobId).getStatusCode();
    }

    @Test
    public void jobCommandAnswersAcceptedOrRefused() throws Exception {
        model.addJob(new PrinterModel.Job("7"));
        model.addJob(new PrinterModel.Job("8"));

        assertEquals(202, delete("7"));
        assertNull(model.getJob("7"));

        model.refuse("job_delete");
        assertEquals(403, delete("8"));
    }

    @Test
    public void failedGetThrowsWithItsStatus() throws Exception {
        // Every GET of this path now answers 503 with no body.
        model.setUnavailable("/rws/service/printer/configuration", 503);
        try {
            printer.getConfiguration(new Request<GetConfigurationResponseBody>());
            fail();
        } catch (InvalidResponseException e) {
            assertEquals(503, e.getStatusCode());
            assertFalse(e.isNotRetryStatus());
        }
    }
}
