/*
 * Stand-in state of the printer device that the app runs on: what its REST service
 * (PrinterRestStandIn) and its system-service events serve. Tests and the start command set it
 * through the plain methods below; the commands that the REST stand-in receives change it.
 */
package printerstub;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrinterModel {

    /** One input tray. The same tray feeds the tray status, printer info and device info JSON. */
    public static class Tray {
        public String name;
        /** Connected tray kind of the device info, e.g. "normal_tray" or "roll_tray". */
        public String kind = "normal_tray";
        public String paperSize = "iso_a4";
        public String paperKind = "plain_paper";
        /** Name of a custom paper kind, or null. */
        public String customPaperName;
        /** Remaining paper as a level: current out of remainMax steps. */
        public int paperRemain = 4;
        public int remainMax = 4;
        public boolean available = true;
        public boolean dpxForbidden;
        public boolean locked;
        /** "stop" while still, anything else while the tray moves. */
        public String trayMove = "stop";

        public Tray(String name) {
            this.name = name;
        }
    }

    /** One job waiting or printing on the printer. */
    public static class Job {
        public String currentJobId;
        public String userJobId;
        public String jobId;
        public String jobStatus = "print_que";
        public String jobMode = "normal";
        public String userId = "";
        public String authUserId = "";
        public String userName = "";
        public String documentName = "";
        public int page = 1;
        public int copies = 1;
        public boolean priority;
        /**
         * Every job reports this same fixed date and time unless a test sets it, where a device
         * reports when the job came.
         */
        public String date = "2024/01/01";
        public String time = "00:00";
        /** userStatusInfo / storedUserStatusInfo objects, or null when the job has none. */
        public JSONObject userStatusInfo;
        public JSONObject storedUserStatusInfo;

        public Job(String currentJobId) {
            this.currentJobId = currentJobId;
            this.userJobId = currentJobId;
            this.jobId = currentJobId;
        }
    }

    private String printerStatus = "idle";
    private final Map<String, String> statusReasons = new LinkedHashMap<String, String>();
    private String occuredErrorLevel = "normal";
    private final Map<String, JSONObject> printerInfo = new LinkedHashMap<String, JSONObject>();
    private final List<Tray> trays = new ArrayList<Tray>();
    private final List<Job> jobs = new ArrayList<Job>();
    private boolean jobsHeld;
    private int heldPeriod;
    private final JSONObject configuration = new JSONObject();
    private final List<String> paperKinds = new ArrayList<String>();
    private String modelName = "MFP";
    private String destination = "japan";
    private String colorSupported = "full_color";
    private String displayLengthUnit = "mm";
    private String jobCertificate = "scrty_level_none";
    private final Map<String, String> restrictionPanels = new LinkedHashMap<String, String>();
    private final Set<String> refused = new HashSet<String>();
    private final Set<String> authRequired = new HashSet<String>();
    private String authToken;
    private final Map<String, Integer> unavailable = new LinkedHashMap<String, Integer>();
    private final List<JSONObject> screenRequests = new ArrayList<JSONObject>();
    private int formFeeds;
    private String dispInfo;

    public PrinterModel() {
        addTray(new Tray("tray1"));
        Tray manual = new Tray("manual");
        manual.remainMax = 2;
        manual.paperRemain = 2;
        addTray(manual);
        setPrinterMessage("10001");
        // A printer reports at least one reason; "none" while nothing is wrong.
        addStatusReason("none", "report");
        setConfiguration("autoResetTimer", "60");
        paperKinds.add("plain_paper");
        paperKinds.add("recycled_paper");
    }

    // ---- status

    public synchronized void setPrinterStatus(String status) {
        printerStatus = status;
    }

    public synchronized void addStatusReason(String reason, String severity) {
        statusReasons.put(reason, severity);
    }

    public synchronized void clearStatusReasons() {
        statusReasons.clear();
    }

    public synchronized void setOccuredErrorLevel(String level) {
        occuredErrorLevel = level;
    }

    /** The printer status object: printerStatus, printerStatusReasons, occuredErrorLevel. */
    public synchronized JSONObject statusJson() {
        JSONArray reasons = new JSONArray();
        for (Map.Entry<String, String> e : statusReasons.entrySet()) {
            reasons.put(object("printerStatusReason", e.getKey(), "severity", e.getValue()));
        }
        return object("printerStatus", printerStatus, "printerStatusReasons", reasons,
                "occuredErrorLevel", occuredErrorLevel);
    }

    // ---- printer info (message, current job, copies, dialogs ...)

    /** Sets one printer info section, e.g. "dialogStatusInfo"; null removes it. */
    public synchronized void setPrinterInfo(String section, JSONObject value) {
        if (value == null) {
            printerInfo.remove(section);
        } else {
            printerInfo.put(section, value);
        }
    }

    public synchronized JSONObject getPrinterInfo(String section) {
        return printerInfo.get(section);
    }

    public void setPrinterMessage(String messageId) {
        setPrinterInfo("printerMessageInfo", object("messageId", messageId));
    }

    /** The printer info object: every section set, plus inputTraysInfo built from the trays. */
    public synchronized JSONObject printerInfoJson() {
        JSONObject info = new JSONObject();
        for (Map.Entry<String, JSONObject> e : printerInfo.entrySet()) {
            put(info, e.getKey(), e.getValue());
        }
        if (!info.has("inputTraysInfo")) {
            put(info, "inputTraysInfo", inputTraysInfoJson());
        }
        return info;
    }

    /** The inputTraysInfo section of the printer info, one entry per tray. */
    public synchronized JSONObject inputTraysInfoJson() {
        JSONArray array = new JSONArray();
        for (Tray t : trays) {
            array.put(object("name", t.name, "paperSize", t.paperSize, "paperKind", t.paperKind,
                    "paperRemain", t.paperRemain, "isTrayDisplay", true, "isTrayLock", t.locked,
                    "isTraySc", !t.available, "trayCover", "none", "isDpxForbidden", t.dpxForbidden));
        }
        return object("inputTrays", array);
    }

    // ---- trays

    public synchronized void addTray(Tray tray) {
        trays.add(tray);
    }

    public synchronized Tray getTray(String name) {
        for (Tray t : trays) {
            if (t.name.equals(name)) {
                return t;
            }
        }
        return null;
    }

    /** The tray status object: inputTrays with their remaining-paper levels. */
    public synchronized JSONObject traysJson() {
        JSONArray array = new JSONArray();
        for (Tray t : trays) {
            JSONObject tray = object("name", t.name, "available", t.available, "paperSize", t.paperSize,
                    "paperType", t.paperKind, "paperRemain", t.paperRemain, "trayMove", t.trayMove,
                    "dpxForbidden", t.dpxForbidden, "switchForbidden", t.locked, "cover", false,
                    "coverBack", false, "slipSheet", false,
                    "displayInfo", object("paperRemainLevel", object("remainLevel",
                            object("max", t.remainMax, "current", t.paperRemain))));
            if (t.customPaperName != null) {
                put(tray, "paperTypeDetail", object("customPaperInfo", object("name", t.customPaperName)));
            }
            array.put(tray);
        }
        return object("inputTrays", array);
    }

    // ---- jobs

    public synchronized void addJob(Job job) {
        jobs.add(job);
    }

    public synchronized Job getJob(String currentJobId) {
        for (Job j : jobs) {
            if (j.currentJobId.equals(currentJobId)) {
                return j;
            }
        }
        return null;
    }

    public synchronized List<Job> getJobs() {
        return new ArrayList<Job>(jobs);
    }

    public synchronized boolean removeJob(String currentJobId) {
        return jobs.remove(getJob(currentJobId));
    }

    /** Marks the job as the next to print; false for an unknown job. */
    public synchronized boolean prioritizeJob(String currentJobId) {
        Job job = getJob(currentJobId);
        if (job == null) {
            return false;
        }
        for (Job j : jobs) {
            j.priority = (j == job);
        }
        return true;
    }

    /** Holds the jobs (stop) for a period in seconds, or releases them (period < 0, resume). */
    public synchronized void holdJobs(int period) {
        jobsHeld = period >= 0;
        heldPeriod = jobsHeld ? period : 0;
    }

    public synchronized boolean areJobsHeld() {
        return jobsHeld;
    }

    public synchronized int getHeldPeriod() {
        return heldPeriod;
    }

    /** The current jobs object; with onlyCurrentJob just the first (printing) job. */
    public synchronized JSONObject currentJobsJson(boolean onlyCurrentJob) {
        JSONArray array = new JSONArray();
        for (Job j : jobs) {
            if (onlyCurrentJob && array.length() == 1) {
                break;
            }
            JSONObject job = object("currentJobId", j.currentJobId, "userJobId", j.userJobId,
                    "jobId", j.jobId, "jobStatus", j.jobStatus, "jobMode", j.jobMode, "userId", j.userId,
                    "authUserId", j.authUserId, "userName", j.userName, "documentName", j.documentName,
                    "page", j.page, "copies", j.copies, "priority", j.priority, "date", j.date,
                    "time", j.time);
            put(job, "userStatusInfo", j.userStatusInfo);
            put(job, "storedUserStatusInfo", j.storedUserStatusInfo);
            array.put(job);
        }
        return object("totalCurrentJob", jobs.size(), "currentJobList", array);
    }

    // ---- configuration, capability

    /** Sets one configuration value, e.g. "autoResetTimer" to "60" or "traySettings" to an array. */
    public synchronized void setConfiguration(String key, Object value) {
        put(configuration, key, value);
    }

    public synchronized JSONObject configurationJson() {
        return copy(configuration);
    }

    public synchronized JSONObject capabilityJson() {
        return object("jobSettingCapability", object("paperKindList", new JSONArray(paperKinds)));
    }

    // ---- device properties

    public synchronized void setDevice(String modelName, String destination, String colorSupported) {
        this.modelName = modelName;
        this.destination = destination;
        this.colorSupported = colorSupported;
    }

    public synchronized void setDisplayLengthUnit(String unit) {
        displayLengthUnit = unit;
    }

    public synchronized void setJobCertificate(String level) {
        jobCertificate = level;
    }

    public synchronized JSONObject deviceInfoJson() {
        JSONArray connected = new JSONArray();
        for (Tray t : trays) {
            connected.put(object("name", t.name, "kind", t.kind));
        }
        return object("deviceDescription", object("modelName", modelName, "destination", destination),
                "plotter", object("colorSupported", colorSupported,
                        "feedTrayInfo", object("connectedFeedTrayConfigInfos", connected)));
    }

    public synchronized JSONObject systemParametersJson() {
        return object("displayLengthUnit", displayLengthUnit);
    }

    public synchronized JSONObject extendedSecurityJson() {
        return object("destAddressUseLimitFax", false, "destAddressUseLimitScan", false,
                "jobCertificate", jobCertificate);
    }

    // ---- start-up info

    /** The printer service's start-up info: status, current job, configuration, printer info. */
    public synchronized JSONObject printerStartUpInfoJson() {
        return object("status", statusJson(), "currentJobs", currentJobsJson(true),
                "configuration", configurationJson(), "printerInfo", printerInfoJson());
    }

    /** The device property start-up info: device, system parameters, security, trays. */
    public synchronized JSONObject propertyStartUpInfoJson() {
        return object("deviceRoot", deviceInfoJson(), "systemParametersRoot", systemParametersJson(),
                "extendedSecurityRoot", extendedSecurityJson(), "trayRoot", traysJson());
    }

    // ---- restriction panels

    public synchronized void setRestrictionPanel(String panelId, String info) {
        restrictionPanels.put(panelId, info);
    }

    public synchronized String getRestrictionPanel(String panelId) {
        return restrictionPanels.get(panelId);
    }

    // ---- how commands are answered

    /** The printer refuses this command (403), e.g. "job_delete", "stop", "execute". */
    public synchronized void refuse(String command) {
        refused.add(command);
    }

    public synchronized void allow(String command) {
        refused.remove(command);
        authRequired.remove(command);
    }

    public synchronized boolean isRefused(String command) {
        return refused.contains(command);
    }

    /** The command needs the one-shot token: 403 without it, accepted with it. */
    public synchronized void requireAuth(String command) {
        authRequired.add(command);
    }

    /** The one-shot token the printer issued, or null when none is valid. */
    public synchronized void setAuthToken(String token) {
        authToken = token;
    }

    public synchronized boolean isAuthorized(String command, String token) {
        return !authRequired.contains(command) || (token != null && token.equals(authToken));
    }

    /** GETs of this path answer the status (e.g. 404 while the service starts, 503); 0 clears it. */
    public synchronized void setUnavailable(String path, int status) {
        if (status == 0) {
            unavailable.remove(path);
        } else {
            unavailable.put(path, status);
        }
    }

    public synchronized int getUnavailable(String path) {
        Integer status = unavailable.get(path);
        return status == null ? 0 : status;
    }

    // ---- what the commands did

    public synchronized void addScreenRequest(JSONObject request) {
        screenRequests.add(request);
    }

    public synchronized List<JSONObject> getScreenRequests() {
        return new ArrayList<JSONObject>(screenRequests);
    }

    public synchronized void addFormFeed() {
        formFeeds++;
    }

    public synchronized int getFormFeeds() {
        return formFeeds;
    }

    public synchronized void setDispInfo(String value) {
        dispInfo = value;
    }

    public synchronized String getDispInfo() {
        return dispInfo;
    }

    // ---- JSON helpers

    /** Builds an object from key, value pairs. */
    public static JSONObject object(Object... keyValues) {
        JSONObject object = new JSONObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            put(object, (String) keyValues[i], keyValues[i + 1]);
        }
        return object;
    }

    private static void put(JSONObject object, String key, Object value) {
        try {
            object.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static JSONObject copy(JSONObject object) {
        try {
            return new JSONObject(object.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
