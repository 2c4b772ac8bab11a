/*
 * Stands in for the printer device's REST service: an HTTPS server on this machine that serves
 * the paths of the app's client library (Printer, DeviceProperty and Auth facades) from a
 * PrinterModel, and carries out the commands on it. It has its own self-signed certificate and
 * makes this JVM's HttpsURLConnection trust it, as the device's own platform trusts its service;
 * it points the client at itself through the printer.rest.host / printer.rest.port properties.
 */
package printerstub;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONException;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import jp.co.velralio.ssdk.sample.wrapper.client.BasicRestContext;

public class PrinterRestStandIn {

    private static final String PRINTER = "/rws/service/printer";
    private static final String PROPERTY = "/rws/property";
    private static final String PANEL = "/rws/system/auth/restrictionPanelInfo";
    private static final String TOKEN_HEADER = "X-SS-OneshotAuthToken";
    private static final char[] PASSWORD = "printer".toCharArray();

    private static KeyStore keyStore;

    private final PrinterModel model;
    private HttpsServer server;
    private ExecutorService executor;

    public PrinterRestStandIn(PrinterModel model) {
        this.model = model;
    }

    /** Starts on an ephemeral port of this machine and points the client library at it. */
    public synchronized void start() throws Exception {
        KeyStore keys = keyStore();
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, PASSWORD);
        SSLContext serverContext = SSLContext.getInstance("TLS");
        serverContext.init(kmf.getKeyManagers(), null, null);

        KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
        trusted.load(null, null);
        trusted.setCertificateEntry("printer", keys.getCertificate("printer"));
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trusted);
        SSLContext clientContext = SSLContext.getInstance("TLS");
        clientContext.init(null, tmf.getTrustManagers(), null);
        // This replaces the JVM-wide default: from here on, HttpsURLConnection in this JVM trusts
        // only this certificate instead of the platform's default trust, and stop() does not put
        // the old factory back.
        HttpsURLConnection.setDefaultSSLSocketFactory(clientContext.getSocketFactory());

        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(serverContext));
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "printer-rest");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/rws/", this::handle);
        server.start();
        System.setProperty(BasicRestContext.PROPERTY_HOST, "localhost");
        System.setProperty(BasicRestContext.PROPERTY_PORT, String.valueOf(getPort()));
    }

    public synchronized int getPort() {
        return server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            System.clearProperty(BasicRestContext.PROPERTY_PORT);
        }
    }

    /** A key pair for "localhost", made once per JVM with the JDK's keytool. */
    private static synchronized KeyStore keyStore() throws Exception {
        if (keyStore == null) {
            File dir = Files.createTempDirectory("printer-rest").toFile();
            File file = new File(dir, "printer.p12");
            String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
            Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "printer", "-keyalg", "RSA",
                    "-keysize", "2048", "-validity", "3650", "-dname", "CN=localhost",
                    "-ext", "SAN=dns:localhost", "-storetype", "PKCS12", "-keystore", file.getPath(),
                    "-storepass", new String(PASSWORD), "-keypass", new String(PASSWORD))
                    .redirectErrorStream(true).start();
            String out = new String(p.getInputStream().readAllBytes(), "UTF-8");
            if (p.waitFor() != 0) {
                throw new IOException("keytool: " + out);
            }
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(file)) {
                ks.load(in, PASSWORD);
            }
            file.delete();
            dir.delete();
            keyStore = ks;
        }
        return keyStore;
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status;
        JSONObject body = null;
        try {
            String path = exchange.getRequestURI().getPath();
            if ("GET".equals(exchange.getRequestMethod())) {
                status = model.getUnavailable(path);
                if (status == 0) {
                    body = get(path, exchange.getRequestURI().getQuery());
                    status = (body == null) ? 404 : 200;
                }
            } else if ("POST".equals(exchange.getRequestMethod())) {
                String text = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
                JSONObject request = text.isEmpty() ? new JSONObject() : new JSONObject(text);
                String token = exchange.getRequestHeaders().getFirst(TOKEN_HEADER);
                if (PANEL.equals(path)) {
                    String info = model.getRestrictionPanel(request.optString("restrictionPanelId"));
                    status = (info == null) ? 400 : 200;
                    body = (info == null) ? null : PrinterModel.object("restrictionPanelInfo", info);
                } else {
                    status = post(path, request, token);
                }
            } else {
                status = 405;
            }
        } catch (JSONException e) {
            status = 400;
        }
        byte[] bytes = (body == null) ? new byte[0] : body.toString().getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The body of a GET, or null for an unknown path. */
    private JSONObject get(String path, String query) {
        switch (path) {
            case PRINTER + "/startUpInfo":
                return model.printerStartUpInfoJson();
            case PRINTER + "/capability":
                return model.capabilityJson();
            case PRINTER + "/configuration":
                return model.configurationJson();
            case PRINTER + "/currentJobs":
                return model.currentJobsJson(query != null && query.contains("currentJob=on"));
            case PROPERTY + "/startUpInfo":
                return model.propertyStartUpInfoJson();
            case PROPERTY + "/deviceInfo":
                return model.deviceInfoJson();
            case PROPERTY + "/systemParameters":
                return model.systemParametersJson();
            case PROPERTY + "/extendedSecurity":
                return model.extendedSecurityJson();
            default:
                return null;
        }
    }

    /** Carries out a command and gives its status: 200 validated, 202 accepted, 400, 403 refused. */
    private int post(String path, JSONObject request, String token) {
        String command = request.optString("command");
        boolean validateOnly = request.optBoolean("validateOnly");
        if (path.startsWith(PRINTER + "/currentJobs/")) {
            String jobId = path.substring((PRINTER + "/currentJobs/").length());
            if (model.getJob(jobId) == null || !("priority".equals(command) || "job_delete".equals(command))) {
                return 400;
            }
            if (model.isRefused(command) || !model.isAuthorized(command, token)) {
                return 403;
            }
            if (validateOnly) {
                return 200;
            }
            if ("priority".equals(command)) {
                model.prioritizeJob(jobId);
            } else {
                model.removeJob(jobId);
            }
            return 202;
        }
        switch (path) {
            case PRINTER + "/currentJobs":
                if (!"stop".equals(command) && !"resume".equals(command)) {
                    return 400;
                }
                if (model.isRefused(command)) {
                    return 403;
                }
                model.holdJobs("stop".equals(command) ? request.optInt("stoppedPeriod") : -1);
                return 200;
            case PRINTER + "/screen":
                return screen(command, request, validateOnly, token);
            case PRINTER + "/formFeed":
                if (model.isRefused(command)) {
                    return 403;
                }
                model.addFormFeed();
                return 202;
            case PRINTER + "/dispInfo":
                model.setDispInfo(request.optString("dispInfo"));
                return 202;
            default:
                return 404;
        }
    }

    private int screen(String command, JSONObject request, boolean validateOnly, String token) {
        PrinterModel.Job job = null;
        if ("jobreset".equals(command)) {
            for (PrinterModel.Job j : model.getJobs()) {
                if (j.userJobId.equals(request.optString("userJobId"))) {
                    job = j;
                }
            }
            if (job == null) {
                return 400;
            }
        }
        if (model.isRefused(command) || !model.isAuthorized(command, token)) {
            return 403;
        }
        if (validateOnly) {
            return 200;
        }
        model.addScreenRequest(request);
        if ("all_jobreset".equals(command)) {
            for (PrinterModel.Job j : model.getJobs()) {
                model.removeJob(j.currentJobId);
            }
        } else if (job != null) {
            model.removeJob(job.currentJobId);
        }
        String target = request.optString("targetScreen");
        if ("dialog".equals(target)) {
            model.setPrinterInfo("dialogStatusInfo", PrinterModel.object("isDisplay", false));
        } else if ("jobreset_dialog".equals(target)) {
            model.setPrinterInfo("jobresetDialogInfo", PrinterModel.object("isDisplay", false));
        }
        return 202;
    }
}
