/*
 * Checks that DeviceProperty.getStartUpInfo fetches start-up info from a local REST server backed
 * by a PrinterModel and decodes it into nested response bodies. The server starts before each test
 * and stops after it.
 */
package jp.co.velralio.ssdk.sample.wrapper.rws.property;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import jp.co.velralio.ssdk.sample.wrapper.client.BasicRestContext;
import jp.co.velralio.ssdk.sample.wrapper.common.Request;
import jp.co.velralio.ssdk.sample.wrapper.rws.status.GetTraysResponseBody.InputTrays;
import printerstub.PrinterModel;
import printerstub.PrinterRestStandIn;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DevicePropertyTest {

    private final PrinterModel model = new PrinterModel();
    private final PrinterRestStandIn standIn = new PrinterRestStandIn(model);

    @Before
    public void setUp() throws Exception {
        standIn.start();
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    @Test
    public void startUpInfoIsDecodedIntoItsNestedBodies() throws Exception {
        // A roll tray named tray2 with one unit of paper gives both the plotter feed-tray list and
        // the input-tray list an entry to check.
        PrinterModel.Tray roll = new PrinterModel.Tray("tray2");
        roll.kind = "roll_tray";
        roll.paperRemain = 1;
        model.addTray(roll);
        // The display length unit set on the model should come back unchanged in the system
        // parameters body.
        model.setDisplayLengthUnit("inch");

        GetStartUpInfoResponseBody body = new DeviceProperty(new BasicRestContext("https"))
                .getStartUpInfo(new Request<GetStartUpInfoResponseBody>()).getBody();

        assertEquals("inch", body.getSystemParametersRoot().getDisplayLengthUnit());
        // Both lists are read at index 2 for tray2, so the test relies on the order in which the
        // model reports its trays.
        assertEquals("roll_tray", body.getDeviceRoot().getPlotter().getFeedTrayInfo()
                .getConnectedFeedTrayConfigInfos().get(2).getKind());
        InputTrays tray = body.getTrayRoot().getInputTrays().get(2);
        assertEquals("tray2", tray.getName());
        // The model's paperRemain of 1 comes back as the current remain level, boxed as an
        // Integer.
        assertEquals(Integer.valueOf(1),
                tray.getDisplayInfo().getPaperRemainLevel().getRemainLevel().getCurrent());
    }
}
