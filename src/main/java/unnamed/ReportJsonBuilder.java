/*
 * Builds JSON payloads for analytics reports. buildCommonParams returns an envelope with fixed
 * platform and SDK tags, app, session and user identifiers, and a nested data object. That data
 * object holds OS, app, network and carrier fields, and the identify and property JSON stored in
 * ReportPreferences is merged into it. buildDeviceInfo returns a device description, but only for
 * device-type reports whose last upload time is missing or due. Both methods catch JSONException
 * and log it, so a caller gets a possibly partial object and never that exception.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportJsonBuilder {

    /**
     * Shared instance; the class keeps no state of its own, so one object serves every caller.
     */
    public static final ReportJsonBuilder INSTANCE = new ReportJsonBuilder();

    public final JSONObject buildCommonParams(ReportParams reportParams) {
        JSONObject jsonObject = new JSONObject();
        // A JSONException anywhere in this block stops filling and returns what was put so far;
        // for example, a failure inside the data section means the "data" key is never added.
        try {
            // 平台标识
            jsonObject.put("pl", "and");
            // sdk标识
            jsonObject.put("sdk", "sg-and");
            // SDK 版本
            jsonObject.put("sdkv", "1.0");
            // 是否为debug
            jsonObject.put("dbg", reportParams.debug ? 1 : 0);
            //Application Key
            jsonObject.put("ak", reportParams.appKey);
            //时区
            jsonObject.put("tz", DeviceUtils.getTimeZone());
            //统计会话标示 (SessionId)
            jsonObject.put("ss_id", reportParams.ssId);
            //Event  创建时间,单位ms
            jsonObject.put("ect", System.currentTimeMillis());
            //Custom User ID
            jsonObject.put("cuid", reportParams.cuid);
            //设备（操作系统）的唯一标识
            jsonObject.put("did", reportParams.did);
            //事件序号
            jsonObject.put("e_seq_id", reportParams.seqId + "");

            // These fields travel nested under "data", separate from the envelope keys, and are
            // the ones the stored extensions are merged into.
            JSONObject jsonData = new JSONObject();
            jsonData.put("os", "Android");
            //操作系统版本
            jsonData.put("ov", DeviceUtils.getOSVersion());
            //应用名称
            jsonData.put("an", reportParams.appName);
            //应用版本
            jsonData.put("vn", reportParams.appVersion);
            //渠道标识
            jsonData.put("cn", reportParams.channel);
            //用户手机网络类型
            jsonData.put("net", reportParams.networkHelper.getNetworkName() + "");
            //移动网络类型
            int networkType = reportParams.telephonyManager.getNetworkType();
            String mobileNetwork;

            // Only UMTS, GPRS and LTE get names; any other type is sent as its numeric constant in
            // text, so the unknown type 0 becomes "0".
            if (networkType == TelephonyManager.NETWORK_TYPE_UMTS) {
                mobileNetwork = "WCDMA";
            } else if (networkType == TelephonyManager.NETWORK_TYPE_GPRS) {
                mobileNetwork = "GPRS";
            } else if (networkType == TelephonyManager.NETWORK_TYPE_LTE) {
                mobileNetwork = "LTE";
            } else {
                mobileNetwork = networkType + "";
            }
            jsonData.put("mnet", mobileNetwork);
            //网络运营商
            String sim = reportParams.telephonyManager.getSimOperator();
            // A null or empty operator code is sent as an empty string, so the "cr" key is always
            // present.
            jsonData.put("cr", !TextUtils.isEmpty(sim) ? sim : "");

            //合并identify扩展参数
            String s = ReportPreferences.INSTANCE.preferences.getString("identify_pro", "{}");
            // The stored value defaults to "{}", so a missing preference merges an empty object,
            // while malformed JSON is logged and leaves jsonData as it was, because the assignment
            // happens only after parsing and merging succeed.
            try {
                JSONObject customProject = new JSONObject(s);
                jsonData = ReportUtils.mergeJson(jsonData, customProject);
            } catch (JSONException e) {
                ReportLog.error("com.example.analysis.stat.BuildJson", "公共参数添加identify扩展参数错误", e);
            }

            //合并property参数
            s = ReportPreferences.INSTANCE.preferences.getString("propertied", "{}");
            // Properties are merged after the identify extension, into the result of that first
            // merge.
            try {
                JSONObject properties = new JSONObject(s);
                jsonData = ReportUtils.mergeJson(jsonData, properties);
            } catch (JSONException e) {
                ReportLog.error("com.example.analysis.stat.BuildJson", "公共参数添加property参数错误", e);
            }

            // 私有数据
            jsonObject.put("data", jsonData);
        } catch (JSONException e) {
            ReportLog.error("com.example.analysis.stat.BuildJson", "组装公共参数错误", e);
        }
        return jsonObject;
    }

    /**
     * Returns null when the report type is not the device type or the upload is not yet due, so
     * callers must handle null.
     */
    public JSONObject buildDeviceInfo(ReportParams reportParams, Context context) {
        JSONObject jsonDevice = null;
        long lastUploadDeviceInfoTime;
        if (reportParams.type.equals(reportParams.deviceType)) {
            lastUploadDeviceInfoTime = ReportPreferences.INSTANCE.preferences.getLong("lastUploadDeviceInfoTime", -1L);
            // -1 is the default when no upload time has been stored, so a first run always builds
            // the device object.
            if (lastUploadDeviceInfoTime == -1 || ReportUtils.isUploadDue(lastUploadDeviceInfoTime)) {
                // "date" is in seconds, unlike "ect" in the common envelope, which is in
                // milliseconds; for example, 12,345 ms becomes 12 s.
                jsonDevice = new JSONObject();
                // If any put fails, the partly filled object is still returned rather than null,
                // and the did is saved only when every field was added.
                try {
                    //设备（操作系统）的唯一标识
                    jsonDevice.put("did", reportParams.did);
                    //平台
                    jsonDevice.put("pl", "and");
                    //手机厂商
                    jsonDevice.put("mkr", Build.BRAND);
                    // 手机型号
                    jsonDevice.put("dv", Build.MODEL);
                    // 分辨率
                    jsonDevice.put("rs", DeviceUtils.getResolution(context));
                    //IMEI
                    jsonDevice.put("imei", DeviceUtils.getIMEI(context));
                    //mac地址
                    jsonDevice.put("mac", DeviceUtils.getMacAddress(context));
                    //系统语言
                    jsonDevice.put("lang", DeviceUtils.getLanguage());
                    //时区
                    jsonDevice.put("tz", DeviceUtils.getTimeZone());
                    //数据产生日期 (自1970年1月1日 00:00:00 GMT以来的秒数)
                    jsonDevice.put("date", System.currentTimeMillis()/ 1000);

                    //保存device_id
                    ReportPreferences.INSTANCE.putString("did", reportParams.did);
                } catch (JSONException e) {
                    ReportLog.error("com.example.analysis.stat.BuildJson", "组装设备信息出错", e);
                }
            }
        }
        return jsonDevice;
    }
}
