/*
 * Caches device and printer properties for the app, filled from a device property REST client and
 * from tray event JSON, with every read and write of shared fields locked on the instance.
 * startUpInfo sends one request whose body bundles several roots, and it sets destination, color
 * support, connected feed trays, the roll-tray flag, display unit, job certificate and tray status
 * from them. reqDeviceInfo, reqDisplayLengthUnit and reqExtendedSecurity each refresh a single
 * value. handleTrayEvent replaces the tray status, and getSupportedTrayStatus turns it into a
 * per-tray map while recomputing the duplex and switch forbidden flags. Static helpers format
 * lengths given in tenths of a millimetre.
 */
package jp.co.velralio.advop.simpleprinter.application;

import android.text.TextUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.velralio.advop.simpleprinter.common.Logger;
import jp.co.velralio.advop.ssdk.function.common.SmartSDKApplication;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.PaperKind;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.PrinterInputTray;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.TrayKind;
import jp.co.velralio.advop.ssdk.function.printer.attribute.standard.TrayName;
import jp.co.velralio.ssdk.sample.wrapper.client.BasicRestContext;
import jp.co.velralio.ssdk.sample.wrapper.common.GenericJsonDecoder;
import jp.co.velralio.ssdk.sample.wrapper.common.InvalidResponseException;
import jp.co.velralio.ssdk.sample.wrapper.common.Request;
import jp.co.velralio.ssdk.sample.wrapper.common.RequestHeader;
import jp.co.velralio.ssdk.sample.wrapper.common.Response;
import jp.co.velralio.ssdk.sample.wrapper.rws.property.DeviceProperty;
import jp.co.velralio.ssdk.sample.wrapper.rws.property.GetDeviceInfoResponseBody;
import jp.co.velralio.ssdk.sample.wrapper.rws.property.GetDeviceInfoResponseBody.ConnectedFeedTrayConfigInfo;
import jp.co.velralio.ssdk.sample.wrapper.rws.property.GetDeviceInfoResponseBody.ConnectedFeedTrayConfigInfosArray;
import jp.co.velralio.ssdk.sample.wrapper.rws.property.GetDeviceInfoResponseBody.DeviceDescription;
import jp.co.velralio.ssdk.sample.wrapper.rws.property.GetDeviceInfoResponseBody.FeedTrayInfo;
import jp.co.velralio.ssdk.sample.wrapper.rws.property.GetDeviceInfoResponseBody.Plotter;
import jp.co.velralio.ssdk.sample.wrapper.rws.property.GetExtendedSecurityResponseBody;
import jp.co.velralio.ssdk.sample.wrapper.rws.property.GetStartUpInfoResponseBody;
import jp.co.velralio.ssdk.sample.wrapper.rws.property.GetSystemParameterResponseBody;
import jp.co.velralio.ssdk.sample.wrapper.rws.status.GetTraysResponseBody;
import jp.co.velralio.ssdk.sample.wrapper.rws.status.GetTraysResponseBody.InputTrays;
import jp.co.velralio.ssdk.sample.wrapper.rws.status.GetTraysResponseBody.InputTraysArray;

public class SystemDataHolder {

    public static final String DESTINATION_JAPAN = "japan";

    public static final String DESTINATION_NORTH_AMERICA = "north_america";

    public static final String DESTINATION_EUROPE = "europe";

    public static final String DESTINATION_ASIA = "asia";

    public static final String DESTINATION_KOREA = "korea";

    public static final String DESTINATION_TAIWAN = "taiwan";

    public static final String DESTINATION_CHINA = "china";

    public static final String MONO = "mono";

    public static final String FULL_COLOR = "full_color";

    public static final String TWO_COLOR = "two_color";

    /**
     * Compared against each connected feed tray's kind in setIsRollTrayMachine to detect a
     * roll-tray device.
     */
    public static final String TRAY_KIND_ROLL_TRAY = "roll_tray";

    public static final String TRAY_STATUS_ERROR = "error";

    public static final String TRAY_STATUS_READY = "ready";

    /**
     * Offline mode codes for setOffLineMode; mOffLineMode starts at -1, which matches none of them
     * until a caller sets it.
     */
    public static final int ONLINE = 0;

    public static final int OFFLINE = 1;

    public static final int OFFLINE_CONDITINAL = 2;

    public static final int OFFLINE_CTL_REBOOT = 3;

    /**
     * toString yields the string form used by mDisplayLengthUnit, so the default below is "mm".
     */
    public enum DisplayLengthUnit {
        UNIT_MM("mm"),
        UNIT_INCH("inch");

        private final String value;

        private DisplayLengthUnit(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    /**
     * Holds no entries, so the fallback path of getSupportedTrayStatus returns an empty new map.
     */
    private static final HashMap<TrayName, InputTrays> EMPTY_MAP
        = new HashMap<TrayName, InputTrays>();

    /**
     * Replaced by startUpInfo or handleTrayEvent and read by getSupportedTrayStatus; null until
     * one of those supplies tray data.
     */
    private GetTraysResponseBody trayinfo = null;
    PrinterInputTray manualInputTraysInfo = null;
    /**
     * Valid only after getSupportedTrayStatus has run on non-null tray info, because that method
     * alone recomputes both flags.
     */
    private boolean isDpxForbiddenTray = false;
    private boolean isSwitchForbiddenTray = false;
    private boolean isRollTrayMachine = false;
    private String mDestination;
    private String mColorSupported;

    private List<PaperKind> supportPaperKindList = null;
    /**
     * Set by startUpInfo from the plotter's feed tray info and read by setIsRollTrayMachine and
     * getTrayKind.
     */
    private ConnectedFeedTrayConfigInfosArray connectedFeedTrayInfosArray = null;

    /**
     * toString yields the string form kept in mJobCertificate, whose default is
     * "scrty_level_none".
     */
    public enum SecurityLevel {
        SCRTY_LEVEL_NONE("scrty_level_none"),
        SCRTY_LEVEL_LOW("scrty_level_low"),
        SCRTY_LEVEL_HIGH("scrty_level_high");

        private final String scrty_level;

        private SecurityLevel(String scrty_level) {
            this.scrty_level = scrty_level;
        }

        @Override
        public String toString() {
            return scrty_level;
        }
    }

    private boolean mHddAvailable = true;
    private int mOffLineMode = -1;
    private String mModelName = null;
    private String mDisplayLengthUnit = DisplayLengthUnit.UNIT_MM.toString();
    private String mJobCertificate = SecurityLevel.SCRTY_LEVEL_NONE.toString();

    private boolean mNetworkConnected = false;

    private boolean mEnableBackKey = false;

    /**
     * The single REST client behind all request methods of this class.
     */
    private DeviceProperty mDeviceProperty = new DeviceProperty(new BasicRestContext("https"));

    public void setHddAvailable(boolean available) {
        synchronized (this) {
            mHddAvailable = available;
        }
    }

    public boolean getHddAvailable() {
        synchronized (this) {
            return mHddAvailable;
        }
    }

    public void setOffLineMode(int offline) {
        synchronized (this) {
            mOffLineMode = offline;
        }
    }

    public int getOffLineMode() {
        synchronized (this) {
            return mOffLineMode;
        }
    }

    public void setDestination(String dest) {
        synchronized (this) {
            mDestination = dest;
        }
    }

    public String getDestination() {
        synchronized (this) {
            return mDestination;
        }
    }

    public void setModelName(String modelName) {
        synchronized (this) {
            Logger.i(modelName);
            mModelName = modelName;
        }
    }

    public String getModelName() {
        synchronized (this) {
            return mModelName;
        }
    }

    public void setColorSupported(String color) {
        synchronized (this) {
            mColorSupported = color;
        }
    }

    public String getColorSupported() {
        synchronized (this) {
            return mColorSupported;
        }
    }

    /**
     * Only ever sets the flag to true, on the first connected tray whose kind equals "roll_tray";
     * a later tray list without a roll tray leaves it true.
     */
    private void setIsRollTrayMachine() {
        synchronized (this) {
            if (connectedFeedTrayInfosArray != null) {
                for (ConnectedFeedTrayConfigInfo connectedFeedTrayInfo : connectedFeedTrayInfosArray) {
                    if (TRAY_KIND_ROLL_TRAY.equals(connectedFeedTrayInfo.getKind())) {
                        isRollTrayMachine = true;
                        return;
                    }
                }
            }
        }
    }

    public boolean getIsRollTrayMachine() {
        synchronized (this) {
            return isRollTrayMachine;
        }
    }

    /**
     * Matches the requested name against each connected tray's name parsed with
     * TrayName.fromString and returns that tray's parsed kind; a null name, no tray list or no
     * match gives NON_TRAY.
     */
    public TrayKind getTrayKind(TrayName trayName) {
        TrayKind kind = TrayKind.NON_TRAY;
        synchronized (this) {
            if (connectedFeedTrayInfosArray != null && trayName != null) {
                for (ConnectedFeedTrayConfigInfo connectedFeedTrayInfo : connectedFeedTrayInfosArray) {
                    if (trayName.equals(TrayName.fromString(connectedFeedTrayInfo.getName()))) {
                        kind = TrayKind.fromString(connectedFeedTrayInfo.getKind());
                        break;
                    }
                }
            }
        }
        return kind;
    }

    public void setDisplayLengthUnit(String lengthUnit) {
        synchronized (this) {
            mDisplayLengthUnit = lengthUnit;

        }
    }

    public String getDisplayLengthUnit() {
        synchronized (this) {
            return mDisplayLengthUnit;
        }
    }

    /**
     * Takes the string form of a SecurityLevel as reported by the device; the log call sits
     * outside the lock because it touches no shared field.
     */
    public void setJobCertificate(String scrty_level) {
        Logger.d(scrty_level);
        synchronized (this) {
            mJobCertificate = scrty_level;
        }
    }

    public String getJobCertificate() {
        synchronized (this) {
            return mJobCertificate;
        }
    }

    public void setNetworkConnected(boolean networkConnected) {
        synchronized (this) {
            mNetworkConnected = networkConnected;
        }
    }

    public boolean getNetworkConnected() {
        synchronized (this) {
            Logger.i("" + mNetworkConnected);
            return mNetworkConnected;
        }
    }

    public void setEnableBackKey(boolean enable) {
        synchronized (this) {
            mEnableBackKey = enable;
        }
    }

    public boolean getEnableBackKey() {
        synchronized (this) {
            Logger.i("" + mEnableBackKey);
            return mEnableBackKey;
        }
    }

    /**
     * Fetches device info and stores the model name only when the status is 200 and both body and
     * description are present. IO failures and other exceptions are logged and swallowed, leaving
     * the old name, while InvalidResponseException is passed to the caller.
     */
    public void reqDeviceInfo() throws InvalidResponseException {
        RequestHeader header = new RequestHeader();
        header.put("X-Application-Id", SmartSDKApplication.getProductId());
        Request request = new Request();
        request.setHeader(header);
        try {
            Response<GetDeviceInfoResponseBody> response = mDeviceProperty.getDeviceInfo(request);
            if (response.getStatusCode() == HttpURLConnection.HTTP_OK) {
                GetDeviceInfoResponseBody body = response.getBody();
                if (body != null) {
                    DeviceDescription device = body.getDeviceDescription();
                    if (device != null) {
                        setModelName(device.getModelName());
                    }
                }
            }
        }
        catch (IOException e) {
            Logger.w("IOException");
        }
        catch (InvalidResponseException e) {
            throw e;
        }
        catch (Exception e) {
            Logger.w("Exception");
        }
    }

    /**
     * Stores the display unit only on a 200 response; the body is used without a null check, so a
     * null body ends in the generic catch and is only logged.
     */
    public void reqDisplayLengthUnit() throws InvalidResponseException {
        RequestHeader header = new RequestHeader();
        header.put("X-Application-Id", SmartSDKApplication.getProductId());
        Request request = new Request();
        request.setHeader(header);
        try {
            Response<GetSystemParameterResponseBody> response = mDeviceProperty.getSystemParameters(request);
            if (response.getStatusCode() == HttpURLConnection.HTTP_OK) {
                GetSystemParameterResponseBody body = response.getBody();
                setDisplayLengthUnit(body.getDisplayLengthUnit());
            }
        }
        catch (IOException e) {
            Logger.w("IOException");
        }
        catch (InvalidResponseException e) {
            throw e;
        }
        catch (Exception e) {
            Logger.w("Exception");
        }
    }

    /**
     * Same pattern as reqDisplayLengthUnit, storing the job certificate security level from the
     * extended security response.
     */
    public void reqExtendedSecurity() throws InvalidResponseException {
        RequestHeader header = new RequestHeader();
        header.put("X-Application-Id", SmartSDKApplication.getProductId());
        Request request = new Request();
        request.setHeader(header);
        try {
            Response<GetExtendedSecurityResponseBody> response = mDeviceProperty
                .getExtendedSecurity(request);
            if (response.getStatusCode() == HttpURLConnection.HTTP_OK) {
                GetExtendedSecurityResponseBody body = response.getBody();
                setJobCertificate(body.getJobCertificate());
            }
        }
        catch (IOException e) {
            Logger.w("IOException");
        }
        catch (InvalidResponseException e) {
            throw e;
        }
        catch (Exception e) {
            Logger.w("Exception");
        }
    }

    /**
     * Loads all startup properties in one call and returns true once a 200 response has been
     * applied, even if some roots were absent, in which case their values stay as before. Unlike
     * the single-value requests, it adds the X-Target header and rethrows InvalidResponseException
     * only when isNotRetryStatus is true, so other invalid responses return false and the caller
     * may try again.
     */
    public boolean startUpInfo() throws InvalidResponseException {
        RequestHeader header = new RequestHeader();
        header.put("X-Application-Id", SmartSDKApplication.getProductId());
        header.put("X-Target", "Internal");
        Request request = new Request();
        request.setHeader(header);
        try {
            Response<GetStartUpInfoResponseBody> response = mDeviceProperty.getStartUpInfo(request);
            if (response.getStatusCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }

            Plotter plotter = null;
            FeedTrayInfo feedTrayInfo = null;
            GetStartUpInfoResponseBody body = response.getBody();

            // The device root supplies the destination from its description and, through the
            // plotter, the color support and the feed tray list.
            GetDeviceInfoResponseBody devRoot = body.getDeviceRoot();
            if (devRoot != null) {
                DeviceDescription device = devRoot.getDeviceDescription();
                plotter = devRoot.getPlotter();
                if (device != null) {
                    setDestination(device.getDestination());
                }
                if (plotter != null) {
                    feedTrayInfo = (plotter != null) ? plotter.getFeedTrayInfo() : null;
                    setColorSupported(plotter.getColorSupported());
                }
                // The tray list is stored under the lock before setIsRollTrayMachine reads it, so
                // the flag reflects the list just received.
                if (feedTrayInfo != null) {
                    synchronized (this) {
                        connectedFeedTrayInfosArray = feedTrayInfo
                            .getConnectedFeedTrayConfigInfos();
                    }
                    setIsRollTrayMachine();
                }
            }

            // Each remaining root is optional; a missing one leaves the matching cached value
            // unchanged.
            GetSystemParameterResponseBody sysRoot = body.getSystemParametersRoot();
            if (sysRoot != null) {
                setDisplayLengthUnit(sysRoot.getDisplayLengthUnit());
            }
            GetExtendedSecurityResponseBody secRoot = body.getExtendedSecurityRoot();
            if (secRoot != null) {
                setJobCertificate(secRoot.getJobCertificate());
            }
            // Keeps the whole tray body so getSupportedTrayStatus can later derive per-tray status
            // and the forbidden flags from it.
            GetTraysResponseBody trayRoot = body.getTrayRoot();
            if (trayRoot != null) {
                synchronized (this) {
                    trayinfo = trayRoot;
                }
            }
            return true;
        }
        catch (IOException e) {
            Logger.w("IOException");
        }
        catch (InvalidResponseException e) {
            Logger.w("InvalidResponseException");
            if (e.isNotRetryStatus()) {
                throw e;
            }
        }
        catch (Exception e) {
            Logger.w("Exception");
        }
        return false;
    }

    /**
     * Builds a new map keyed by TrayName parsed from each input tray name, holding that tray's
     * InputTrays object. A tray name that repeats overwrites the earlier entry. With no tray info
     * it returns an empty map and leaves both forbidden flags at their previous values.
     */
    public HashMap<TrayName, InputTrays> getSupportedTrayStatus() {
        HashMap<TrayName, InputTrays> trayStatus = new HashMap<TrayName, InputTrays>();
        synchronized (this) {
            if (trayinfo != null) {
                // Both flags are cleared first and then set if any single tray reports the
                // condition, so one forbidding tray is enough to make the flag true.
                isDpxForbiddenTray = false;
                isSwitchForbiddenTray = false;
                InputTraysArray inputTraysArray = trayinfo.getInputTrays();
                if (null != inputTraysArray) {
                    for (InputTrays inputTrays : inputTraysArray) {
                        final TrayName tray = TrayName.fromString(inputTrays.getName());
                        trayStatus.put(tray, inputTrays);
                        // The forbidden values are nullable Booleans; null is treated as not
                        // forbidden.
                        Boolean isDpxForbidden = inputTrays.getDpxForbidden();
                        if (isDpxForbidden != null && isDpxForbidden.booleanValue()) {
                            isDpxForbiddenTray = true;
                        }
                        Boolean isSwitchForbide = inputTrays.getSwitchForbidden();
                        if (isSwitchForbide != null && isSwitchForbide.booleanValue()) {
                            isSwitchForbiddenTray = true;
                        }
                    }
                }

                Logger.d();
                return trayStatus;
            }
        }

        Logger.w();

        trayStatus.putAll(EMPTY_MAP);
        return trayStatus;
    }

    public boolean getIsDpxForbiddenTray() {
        synchronized (this) {
            return isDpxForbiddenTray;
        }
    }

    public boolean getIsSwitchForbiddenTray() {
        synchronized (this) {
            return isSwitchForbiddenTray;
        }
    }

    /**
     * Ignores null or empty input, then decodes the JSON and uses its "data" object as the new
     * tray body. Without a "data" entry the cached tray info is kept.
     */
    public void handleTrayEvent(String response) {
        if (TextUtils.isEmpty(response)) {
            return;
        }
        Map<String, Object> map = GenericJsonDecoder.decodeToMap(response);
        // Unchecked cast: "data" is expected to decode to a JSON object map.
        Map<String, Object> trayMap = (Map<String, Object>) map.get("data");

        if (trayMap == null) {
            return;
        }

        synchronized (this) {
            trayinfo = new GetTraysResponseBody(trayMap);
        }
    }

    public void setManualTrayStatus(PrinterInputTray inputTray) {
        synchronized (this) {
            manualInputTraysInfo = inputTray;
        }
    }

    public PrinterInputTray getManualTrayStatus() {
        synchronized (this) {
            return manualInputTraysInfo;
        }
    }

    /**
     * Converts a millimetre string to inches with one or two decimals, rounding half away from
     * zero. The value is first scaled to hundredths of a millimetre, then divided by 254
     * (hundredths of a millimetre per tenth of an inch) to get tenths, or by 25.4 via the times
     * ten step to get hundredths. Example with "297.0" and one digit: 29700, (29700+127)/254 =
     * 117, giving "11.7"; with two digits, (297000+127)/254 = 1169, giving "11.69". Null input
     * gives "0", any other digit_num gives an empty string, and a non-numeric string throws
     * NumberFormatException.
     */
    public static String convertMM2INCH(String size_mm, int digit_num) {
        StringBuilder inch_sb = new StringBuilder();
        int inch_val = 0;
        if (size_mm != null) {
            // The cast truncates toward zero, so fractions below a hundredth of a millimetre are
            // dropped before rounding.
            int calc_size = (int) (Float.parseFloat(size_mm) * 100.0);
            switch (digit_num) {
                case 1:
                    // Adding or subtracting half the divisor before integer division, which
                    // truncates toward zero, rounds to the nearest unit in both signs; zero takes
                    // the else branch and still yields 0.
                    if (calc_size > 0) {
                        inch_val = (calc_size + 127) / 254;
                    } else {
                        inch_val = (calc_size - 127) / 254;
                    }
                    inch_sb.append(inch_val);
                    // Pads so a decimal point can sit before the last digit, turning 0 into "0.0"
                    // and 5 into "0.5".
                    if (inch_sb.length() == 1) {
                        inch_sb.insert(0, "0");
                    }
                    inch_sb.insert(inch_sb.length() - 1, ".");
                    break;
                case 2:
                    if (calc_size > 0) {
                        inch_val = (calc_size * 10 + 127) / 254;
                    } else {
                        inch_val = (calc_size * 10 - 127) / 254;
                    }
                    inch_sb.append(inch_val);
                    // Pads to at least three digits so two decimals follow the point, for example
                    // 7 becomes "0.07" and 45 becomes "0.45".
                    if (inch_sb.length() == 1) {
                        inch_sb.insert(0, "00");
                    } else if (inch_sb.length() == 2) {
                        inch_sb.insert(0, "0");
                    }
                    inch_sb.insert(inch_sb.length() - 2, ".");
                    break;
                default:
                    break;
            }
        }
        else {
            inch_sb.append("0");
        }
        return new String(inch_sb);
    }

    /**
     * Formats a length held in tenths of a millimetre with one decimal, for example 2970 gives
     * "297.0" and 5 gives "0.5"; zero gives plain "0".
     */
    public static String convertMM(int size_mm) {
        StringBuilder mm_sb = new StringBuilder();
        if (size_mm != 0) {
            mm_sb.append(size_mm);
            if (mm_sb.length() == 1) {
                mm_sb.insert(0, "0");
            }
            mm_sb.insert(mm_sb.length() - 1, ".");
        }
        else {
            mm_sb.append("0");
        }

        return new String(mm_sb);
    }

    // set the valid paper kind list
    public void setSupportedPaperKindList(List<PaperKind> paperKindList) {
        // A null list leaves the previous list in place; otherwise the elements are copied into a
        // new list, so later changes to the caller's list do not affect the cached one.
        synchronized (this) {
            if (paperKindList != null) {
                supportPaperKindList = new ArrayList<PaperKind>();
                for(PaperKind val : paperKindList){
                    supportPaperKindList.add(val);
                }
            }
        }
    }

    // get the valid paper kind list
    public List<PaperKind> getSupportedPaperKindList() {
        // Returns a fresh copy so callers cannot alter the cached list; returns null, not an empty
        // list, when nothing was set or the stored list is empty.
        List<PaperKind> paperKindList = null;
        synchronized (this) {
            if (supportPaperKindList != null
                && !supportPaperKindList.isEmpty()) {
                paperKindList = new ArrayList<PaperKind>();
                for(PaperKind ps: supportPaperKindList){
                    paperKindList.add(ps);
                }
            }
        }

        return paperKindList;
    }
}
