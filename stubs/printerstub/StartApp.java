/*
 * The start command (see README): `mvn -q test -Dtest=StartApp`. It sets up the printer stand-ins
 * with a status, trays and jobs, starts the app through its launcher intent under Robolectric, runs
 * it until the top screen is up and "Please wait" is gone, prints the texts on the screen and writes
 * a PNG of it to target/start-screen.png. Robolectric's own chatter on stderr goes to
 * target/start-app.log. Its name keeps it out of the tests that surefire runs by default.
 */
package printerstub;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.setErr(new PrintStream(new FileOutputStream("target/start-app.log"), true));
        AppHost host = new AppHost(printer());
        Activity activity = host.launch();
        if (!host.runUntilTopScreen(60000)) {
            System.out.println("The top screen did not come up within 60 s.");
        }
        View screen = activity.getWindow().getDecorView();
        System.out.println("Texts on the screen:");
        for (String text : AppHost.texts(screen)) {
            System.out.println("  " + text);
        }
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/start-screen.png");
        host.stop();
    }

    /** A printer that is printing the first of two jobs, with three trays. */
    private static PrinterModel printer() {
        PrinterModel printer = new PrinterModel();
        printer.setPrinterStatus("processing");
        printer.setPrinterMessage("10023");
        PrinterModel.Tray tray2 = new PrinterModel.Tray("tray2");
        tray2.paperSize = "iso_a3";
        tray2.paperRemain = 1;
        printer.addTray(tray2);
        for (int i = 1; i <= 2; i++) {
            PrinterModel.Job job = new PrinterModel.Job("" + i);
            job.userId = "user" + i;
            job.userName = "User " + i;
            job.documentName = "document" + i + ".pdf";
            job.jobStatus = i == 1 ? "printing" : "print_que";
            job.page = 3 * i;
            job.copies = 2;
            printer.addJob(job);
        }
        printer.setPrinterInfo("currentJobInfo", PrinterModel.object("jobId", "1", "isActive", true,
                "jobMode", "normal", "userId", "user1", "userName", "User 1", "documentName", "document1.pdf"));
        printer.setPrinterInfo("jobCopiesInfo", PrinterModel.object("isActive", true, "copies", 1, "totalCopies", 2));
        return printer;
    }
}
