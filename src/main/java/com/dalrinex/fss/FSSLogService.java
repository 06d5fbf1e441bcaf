package com.dalrinex.fss;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps the capture logs per domain in local storage and sends them to each domain's log server.
 * A log stays stored until its server has answered 200. Saving and sending run one at a time on a
 * worker thread.
 */
class FSSLogService {
    private volatile FSSLogPolicy policy;
    private final ExecutorService logExecutor = Executors.newFixedThreadPool(1);

    /**
     * The log URL is kept per domain, so logs stored under an earlier domain still go to that
     * domain's server. Logs left from earlier runs are sent at once.
     */
    void update(FSSLogPolicy newPolicy) throws FSSInternalException {
        policy = newPolicy;
        if (!TextUtils.isEmpty(newPolicy.logUrl)) {
            FSSLocalDataSource.getInstance().updateLogURLTable(new FSSLogURLInfo(newPolicy.domainCode, newPolicy.logUrl, newPolicy.logVersion));
        }
        logExecutor.execute(this::sendSavedLogs);
    }

    /**
     * Stores a usage log and the image (JPEG at the policy's quality, 100 when not given), as the
     * policy asks, under one transId; then sends what is stored. Does nothing once unregistered.
     */
    void sendScreenCaptureLog(Bitmap bitmap) {
        FSSLogPolicy logPolicy = policy;
        if (logPolicy == null) {
            return;
        }
        logExecutor.execute(() -> {
            String transId = UUID.randomUUID().toString();
            try {
                if (logPolicy.isSendUsageLog) {
                    FSSLocalDataSource.getInstance().saveUsageLog(
                            new FSSUsageLog(logPolicy.domainCode, transId, logPolicy.userId, "ScreenCapture", FSSUtil.getCurrentTime()));
                }
                if (logPolicy.isSendImageFileLog) {
                    int quality = TextUtils.isEmpty(logPolicy.logImageQuality) ? 100 : Integer.parseInt(logPolicy.logImageQuality);
                    ByteArrayOutputStream image = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, image);
                    FSSLocalDataSource.getInstance().saveFileLog(
                            new FSSFileLog(logPolicy.domainCode, transId, Base64.encodeToString(image.toByteArray(), Base64.NO_WRAP)));
                }
            } catch (FSSInternalException e) {
                e.leaveInternalLog();
            }
            sendSavedLogs();
        });
    }

    void unRegister() {
        policy = null;
    }

    private void sendSavedLogs() {
        FSSLocalDataSource dataSource = FSSLocalDataSource.getInstance();
        try {
            for (FSSLogURLInfo urlInfo : dataSource.getLogURLTable()) {
                ArrayList<FSSUsageLog> usageLogs = dataSource.getUsageLog(urlInfo);
                if (usageLogs != null) {
                    JSONArray body = new JSONArray();
                    for (FSSUsageLog usageLog : usageLogs) {
                        body.put(usageLog.toJson());
                    }
                    sendLog(urlInfo, FSSLogType.DocumentLog, body);
                }
                ArrayList<FSSFileLog> fileLogs = dataSource.getFileLog(urlInfo);
                if (fileLogs != null) {
                    JSONArray body = new JSONArray();
                    for (FSSFileLog fileLog : fileLogs) {
                        body.put(fileLog.toJson());
                    }
                    sendLog(urlInfo, FSSLogType.FileLog, body);
                }
            }
        } catch (FSSInternalException e) {
            e.leaveInternalLog();
        }
    }

    /**
     * Posts {"version","encType","lang","langTag","msg"} as JSON, msg being the encrypted FSSLog;
     * the sent logs of this type are deleted only on a 200 answer.
     */
    private void sendLog(FSSLogURLInfo urlInfo, FSSLogType logType, JSONArray body) throws FSSInternalException {
        FSSLog log = new FSSLog(logType, urlInfo.version, body);
        FSSLogAPI api = new FSSLogAPI(null, -1, null, null, FSSCryptoUtil.encrypt(log.toJson().toString().getBytes(StandardCharsets.UTF_8)));
        JSONObject request = new JSONObject();
        try {
            request.put("version", api.version);
            request.put("encType", api.encType);
            request.put("lang", api.lang);
            request.put("langTag", api.langTag);
            request.put("msg", api.msg);
        } catch (JSONException e) {
            throw new FSSInternalException(FSSType.Data, FSSExceptionCode.FSSLogJsonParsingException, "FSSLogService.sendLog", e);
        }

        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(urlInfo.url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request.toString().getBytes(StandardCharsets.UTF_8));
            }
            int responseCode = connection.getResponseCode();
            connection.disconnect();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                FSSLocalDataSource.getInstance().deleteSentLog(urlInfo, logType);
            } else {
                FSSInternalLog.e("FSSLogService", logType.getValue() + " is not taken by " + urlInfo.url + ": " + responseCode);
            }
        } catch (IOException e) {
            FSSInternalLog.e("FSSLogService", logType.getValue() + " is not sent to " + urlInfo.url + ": " + e.getMessage());
        }
    }
}
