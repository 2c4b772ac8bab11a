/*
 * The host's part of running the app under Robolectric, which Robolectric leaves undone. It starts
 * both stand-ins of the printer on one PrinterModel, launches the app through its launcher intent,
 * creates the services that the app starts and destroys those it stops (Robolectric's startService()
 * and stopService() only record the intent) through Robolectric's service controller, as the system
 * would, and runs the main looper while the app's threads talk to the stand-ins.
 */
package printerstub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.xml.parsers.SAXParserFactory;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import jp.co.velralio.advop.simpleprinter.application.SimplePrinterApplication;
import jp.co.velralio.advop.simpleprinter.application.AuthSettingDataHolder;
import jp.co.velralio.advop.simpleprinter.ui.screen.PleaseWait;
import jp.co.velralio.advop.ssdk.function.printer.impl.service.FunctionMessageDispatcher;

public class AppHost {
    public final PrinterModel printer;
    public final PrinterRestStandIn rest;
    public final SystemServiceStandIn service;
    private final Application mApp = RuntimeEnvironment.getApplication();
    private final Map<String, ServiceController<? extends Service>> mServices =
            new HashMap<String, ServiceController<? extends Service>>();
    private int mStartId = 0;

    /** Starts the REST and system-service stand-ins on the printer. */
    public AppHost(PrinterModel printer) throws Exception {
        renewDispatcher();
        clearAuthData();
        System.setProperty(SAXParserFactory.class.getName(), PanelSaxParserFactory.class.getName());
        this.printer = printer;
        rest = new PrinterRestStandIn(printer);
        rest.start();
        service = new SystemServiceStandIn(mApp, printer);
        service.start();
    }

    /**
     * A device runs one application per process, but Robolectric makes a new one for each test in
     * the same JVM. The dispatcher singleton registered its receiver and kept its listeners on the
     * first one, so it is made anew for this application, as a new process would. When the class
     * loads only now, the one it makes on loading is on this application: its receiver goes.
     */
    private void renewDispatcher() throws Exception {
        Constructor<FunctionMessageDispatcher> make = FunctionMessageDispatcher.class.getDeclaredConstructor();
        make.setAccessible(true);
        Field instance = FunctionMessageDispatcher.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        Field receiver = FunctionMessageDispatcher.class.getDeclaredField("mPrinterAsyncEventReceiver");
        receiver.setAccessible(true);
        try {
            mApp.unregisterReceiver((BroadcastReceiver) receiver.get(instance.get(null)));
        } catch (IllegalArgumentException e) {
            // made on an earlier application
        }
        instance.set(null, make.newInstance());
    }

    /** The auth holder keeps its data in statics, which a new process would start without. */
    private static void clearAuthData() {
        AuthSettingDataHolder auth = new AuthSettingDataHolder();
        auth.setAuthSetting(null);
        auth.setAuthSettingDetail(null);
        auth.setAuthState(null);
        auth.setLoginUserInfo(null);
        auth.setOneShotAuthState(null);
    }

    /** Launches the app's launcher activity (created, started, resumed and visible). */
    public Activity launch() throws ClassNotFoundException {
        Intent launcher = mApp.getPackageManager().getLaunchIntentForPackage(mApp.getPackageName());
        Class<? extends Activity> activity =
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(activity, launcher).setup().get();
    }

    /** Runs the main looper, creating and destroying the services asked for, until done holds; false after the timeout. */
    public boolean runUntil(BooleanSupplier done, long timeoutMillis) throws Exception {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            // Started services are created only here, between looper runs; outside runUntil a
            // started service stays uncreated, where the system would create it by itself.
            startServices();
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(10);
        }
    }

    /** Runs until the printer service is connected and "Please wait" has been shown and is gone. */
    public boolean runUntilTopScreen(long timeoutMillis) throws Exception {
        return runUntil(() -> {
            SimplePrinterApplication app = (SimplePrinterApplication) mApp;
            boolean waited = false;
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof PleaseWait) {
                    if (dialog.isShowing()) {
                        return false;
                    }
                    waited = true;
                }
            }
            return waited && app.getPrinterService() != null && app.getPrinterService().getConnect();
        }, timeoutMillis);
    }

    private void startServices() throws ClassNotFoundException {
        Intent intent;
        while ((intent = shadowOf(mApp).getNextStartedService()) != null) {
            String name = intent.getComponent().getClassName();
            ServiceController<? extends Service> controller = mServices.get(name);
            if (controller == null) {
                controller = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
                mServices.put(name, controller);
            }
            // Flags are always 0 and the start id is counted across all services, where Android
            // counts start ids per service.
            controller.withIntent(intent).startCommand(0, ++mStartId);
        }
        while ((intent = shadowOf(mApp).getNextStoppedService()) != null) {
            ServiceController<? extends Service> controller = mServices.remove(intent.getComponent().getClassName());
            if (controller != null) {
                // Destroyed even while something is bound to it, unlike Android, which keeps a
                // bound service until its clients unbind.
                controller.destroy();
            }
        }
    }

    /** The non-empty texts of the shown text views under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<String>();
        if (view.isShown()) {
            if (view instanceof TextView && !TextUtils.isEmpty(((TextView) view).getText())) {
                texts.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return texts;
    }

    public void stop() {
        service.stop();
        rest.stop();
    }
}
