/*
 * Stores and reads the library's local data on top of FSSFileUtil: per-user policy and user-info
 * files under POLICY, per-domain usage and file logs under LOG, and a URLTable.log index keyed by
 * domainCode. Each method first calls checkInitialized, builds the path from the config or log
 * object, creates any missing directory one level at a time, then hands the text to writeFile or
 * readFile, so stored content goes through its encryption. Missing directories, failed deletions
 * and JSON errors surface as FSSInternalException.
 */
package com.dalrinex.fss;

import com.dalrinex.fss.config.DalrinexSmartScreenConfig;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FSSLocalDataSource {

    /**
     * The singleton is built when this class is first loaded, and the constructor copies
     * FSSFileUtil's paths at that moment, so FSSFileUtil.init has to have run before this class is
     * first touched for the paths to be set.
     */
    private static FSSLocalDataSource instance = new FSSLocalDataSource();

    String savedPolicyFilePath;
    String savedLogFilePath;

    static FSSLocalDataSource getInstance() {
        return instance;
    }

    FSSLocalDataSource() {
        savedPolicyFilePath = FSSFileUtil.getInstance().savedPolicyFilePath;
        savedLogFilePath = FSSFileUtil.getInstance().savedLogFilePath;

    }

    void updateFMGPolicy(DalrinexSmartScreenConfig config, String policyData) throws FSSInternalException {
        FSSFileUtil.getInstance().checkInitialized();
        // dsdCode and userId are joined with an underscore, for example "D1" and "u7" give
        // POLICY/D1_u7.policy; a later update for the same pair overwrites it.
        String policyPath = savedPolicyFilePath + "/" + config.getDsdCode() + "_" + config.getUserId() + ".policy";
        File policyDir = new File(savedPolicyFilePath);
        if (!policyDir.exists()) {
            // Only the POLICY directory itself is made here; its parent root comes from
            // FSSFileUtil.init.
            if (!policyDir.mkdir()) {
                throw new FSSInternalException(FSSType.Storage, FSSExceptionCode.StorageMakeRequiredDirectoryFail, "updateFMGPolicy", null);
            }
        }
        FSSFileUtil.getInstance().writeFile(policyPath, policyData);
    }

    String getPolicyData(DalrinexSmartScreenConfig config) throws FSSInternalException {
        FSSFileUtil.getInstance().checkInitialized();
        String policyPath = savedPolicyFilePath + "/" + config.getDsdCode() + "_" + config.getUserId() + ".policy";
        String policyJson = FSSFileUtil.getInstance().readFile(policyPath);
        // readFile returns null only for a missing file, reported here as ReadFileIsNotExist;
        // empty or unreadable files have already thrown inside readFile.
        if (policyJson == null) {
            throw new FSSInternalException(FSSType.FSSFileUtil, FSSExceptionCode.ReadFileIsNotExist, policyPath, null);
        }
        return policyJson;
    }

    void updateFMGUserInfo(DalrinexSmartScreenConfig config, String userInfoData) throws FSSInternalException {
        FSSFileUtil.getInstance().checkInitialized();
        // User info shares the POLICY directory with the policy file and is told apart by the
        // _USERINFO suffix, so "D1" and "u7" give D1_u7_USERINFO.policy.
        String userInfoPath = savedPolicyFilePath + "/" + config.getDsdCode() + "_" + config.getUserId() + "_USERINFO.policy";
        File policyDir = new File(savedPolicyFilePath);
        if (!policyDir.exists()) {
            if (!policyDir.mkdir()) {
                throw new FSSInternalException(FSSType.Storage, FSSExceptionCode.StorageMakeRequiredDirectoryFail, "updateFMGUserInfo", null);
            }
        }
        FSSFileUtil.getInstance().writeFile(userInfoPath, userInfoData);
    }

    FMGUserInfo getFMGUserInfo(DalrinexSmartScreenConfig config) throws FSSInternalException {
        FSSFileUtil.getInstance().checkInitialized();
        String userInfoPath = savedPolicyFilePath + "/" + config.getDsdCode() + "_" + config.getUserId() + "_USERINFO.policy";
        String userInfoJson = FSSFileUtil.getInstance().readFile(userInfoPath);
        if (userInfoJson == null) {
            throw new FSSInternalException(FSSType.FSSFileUtil, FSSExceptionCode.ReadFileIsNotExist, userInfoPath, null);
        }
        return FMGUserInfo.fromJson(userInfoJson);
    }

    void saveUsageLog(FSSUsageLog usageLog) throws FSSInternalException {
        FSSFileUtil.getInstance().checkInitialized();
        // LOG is created before the domain subdirectory because mkdir makes one level only; a
        // failure at either level names that directory in the exception.
        File logDir = new File(savedLogFilePath);
        if (!logDir.exists()) {
            if (!logDir.mkdir()) {
                throw new FSSInternalException(FSSType.Storage, FSSExceptionCode.StorageMakeRequiredDirectoryFail, "saveUsageLog: " + logDir.getPath(), null);
            }
        }

        String domainLogDirPath = savedLogFilePath + "/" + usageLog.domainCode;
        File domainLogDir = new File(domainLogDirPath);
        if (!domainLogDir.exists()) {
            if (!domainLogDir.mkdir()) {
                throw new FSSInternalException(FSSType.Storage, FSSExceptionCode.StorageMakeRequiredDirectoryFail, "saveUsageLog: " + domainLogDir.getPath(), null);
            }
        }
        String logData = usageLog.toJson().toString();
        String logFileName;
        // One file per transaction, LOG/<domainCode>/<transId>_<DocumentLog value>.log, so the
        // same transId overwrites its earlier usage log; getUsageLog finds these by the type value
        // in the name.
        logFileName = domainLogDirPath + "/" + usageLog.transId + "_" + FSSLogType.DocumentLog.getValue() + ".log";
        FSSFileUtil.getInstance().writeFile(logFileName, logData);
    }

    void saveFileLog(FSSFileLog fileLog) throws FSSInternalException {
        FSSFileUtil.getInstance().checkInitialized();
        File logDir = new File(savedLogFilePath);
        if (!logDir.exists()) {
            if (!logDir.mkdir()) {
                throw new FSSInternalException(FSSType.Storage, FSSExceptionCode.StorageMakeRequiredDirectoryFail, "saveFileLog: " + logDir.getPath(), null);
            }
        }

        String domainLogDirPath = savedLogFilePath + "/" + fileLog.domainCode;
        File domainLogDir = new File(domainLogDirPath);
        if (!domainLogDir.exists()) {
            if (!domainLogDir.mkdir()) {
                throw new FSSInternalException(FSSType.Storage, FSSExceptionCode.StorageMakeRequiredDirectoryFail, "saveFileLog: " + domainLogDir.getPath(), null);
            }
        }
        String logData = fileLog.toJson().toString();
        String logFileName;
        // Same layout as saveUsageLog but tagged with the FileLog value, so both kinds share one
        // domain directory and can be read or deleted separately.
        logFileName = domainLogDirPath + "/" + fileLog.transId + "_" + FSSLogType.FileLog.getValue() + ".log";
        FSSFileUtil.getInstance().writeFile(logFileName, logData);
    }

    void updateLogURLTable(FSSLogURLInfo fileLog) throws FSSInternalException {
        FSSFileUtil.getInstance().checkInitialized();
        File logDir = new File(savedLogFilePath);
        if (!logDir.exists()) {
            if (!logDir.mkdir()) {
                throw new FSSInternalException(FSSType.Storage, FSSExceptionCode.StorageMakeRequiredDirectoryFail, "updateLogURLTable: " + logDir.getPath(), null);
            }
        }

        String logURLTablePath;
        logURLTablePath = savedLogFilePath + "/URLTable.log";
        // Read, change, write: the whole table is loaded, the first entry with the same domainCode
        // is dropped, the new entry is appended at the end and the full table is written back, so
        // entries stay one per domainCode if they were before.
        ArrayList<FSSLogURLInfo> logURLs = getLogURLTable();
        if (!logURLs.isEmpty()) {
            for (FSSLogURLInfo log : logURLs) {
                // Matching uses equals on the domainCode. An entry with the same domainCode
                // is replaced; a null domainCode reads as "null".
                if ((log.domainCode + "").equals(fileLog.domainCode + "")) {
                    // Removing inside the for-each works only because the loop breaks right after;
                    // iterating further would raise ConcurrentModificationException.
                    logURLs.remove(log);
                    break;
                }
            }
        }
        logURLs.add(fileLog);

        JSONArray logURLsJson = new JSONArray();
        for (FSSLogURLInfo logURL : logURLs) {
            logURLsJson.put(logURL.toJson());
        }

        try {
            // The stored shape is {"URLTable":[...]} with each entry from FSSLogURLInfo.toJson,
            // the same key getLogURLTable reads back.
            JSONObject body = new JSONObject();
            body.put("URLTable", logURLsJson);
            String logURLsData = body.toString();
            FSSFileUtil.getInstance().writeFile(logURLTablePath, logURLsData);
        } catch (JSONException e) {
            throw new FSSInternalException(FSSType.Data, FSSExceptionCode.SaveURLTableJsonParsingException, "updateLogURLTable", e);
        }
    }

    ArrayList<FSSLogURLInfo> getLogURLTable() throws FSSInternalException {
        FSSFileUtil.getInstance().checkInitialized();
        ArrayList<FSSLogURLInfo> logURLs = new ArrayList<>();
        File logDir = new File(savedLogFilePath);
        // A missing LOG directory or table file both give an empty list rather than null, so
        // updateLogURLTable can add to it directly; text without a URLTable array raises
        // getURLTableJsonParsingException.
        if (!logDir.exists()) {
            FSSInternalLog.d(getClass().getName() + "/getLogURLTable", logDir.getAbsolutePath() + " is Not Exist");
            return logURLs;
        }
        String logURLTablePath = savedLogFilePath + "/URLTable.log";
        String logURLTableData = FSSFileUtil.getInstance().readFile(logURLTablePath);
        if (logURLTableData == null) {
            FSSInternalLog.d(getClass().getName() + "/getLogURLTable", logURLTablePath + "Data is Empty");
            return logURLs;
        }

        try {
            JSONObject body = new JSONObject(logURLTableData);
            JSONArray logURLsJson = body.getJSONArray("URLTable");
            for (int i = 0; i < logURLsJson.length(); i++) {
                logURLs.add(FSSLogURLInfo.fromJsonObject(logURLsJson.getJSONObject(i)));
            }
            return logURLs;
        } catch (JSONException e) {
            throw new FSSInternalException(FSSType.Data, FSSExceptionCode.getURLTableJsonParsingException, "getLogURLTable", e);
        }
    }


    public void deleteURLInfo(FSSLogURLInfo fileLog) throws FSSInternalException {
        FSSFileUtil.getInstance().checkInitialized();
        String logURLTablePath;
        logURLTablePath = savedLogFilePath + "/URLTable.log";
        ArrayList<FSSLogURLInfo> logURLs = getLogURLTable();
        ArrayList<FSSLogURLInfo> updatedlogURLs = new ArrayList<>();
        // Keeps every entry whose domainCode differs, so all entries for that domainCode go, and
        // the table is rewritten even when nothing matched.
        for (FSSLogURLInfo log : logURLs) {
            if (!log.domainCode.equals(fileLog.domainCode)) {
                updatedlogURLs.add(log);
            }
        }
        JSONArray logURLsJson = new JSONArray();
        for (FSSLogURLInfo logURL : updatedlogURLs) {
            logURLsJson.put(logURL.toJson());
        }

        try {
            JSONObject body = new JSONObject();
            body.put("URLTable", logURLsJson);
            String  logURLsData = body.toString();
            FSSFileUtil.getInstance().writeFile(logURLTablePath, logURLsData);
        } catch (JSONException e) {
            throw new FSSInternalException(FSSType.Data, FSSExceptionCode.DeleteURLInfoJsonParsingException, "deleteURLInfo", e);
        }
    }

    /**
     * Deletes only the files in the domain directory whose names contain the given type value, so
     * the other type's logs survive, then removes the directory once empty; an already empty
     * directory is removed at once and a missing one is ignored.
     */
    void deleteSentLog(FSSLogURLInfo domainCodeInfo, FSSLogType logType) throws FSSInternalException{
        FSSFileUtil.getInstance().checkInitialized();
        String logPath = savedLogFilePath + "/" + domainCodeInfo.domainCode;
        File logDir = new File(logPath);
        if (logDir.exists()){
            File[] files = logDir.listFiles();
            if (files == null || files.length == 0){
                if(!logDir.delete()){
                    throw new FSSInternalException(FSSType.Storage, FSSExceptionCode.StorageDeleteFileTaskFailed, logDir.getAbsolutePath(), null);
                }
            } else {
                for (File file : files) {
                    if (file.getName().contains(logType.getValue())){
                        if (!file.delete()){
                            throw new FSSInternalException(FSSType.Storage, FSSExceptionCode.StorageDeleteFileTaskFailed, file.getAbsolutePath(), null);
                        }
                    }
                }
                // The listing is taken again after deleting, so the directory is removed only when
                // no file of any type remains.
                files = logDir.listFiles();
                if (files == null || files.length == 0){
                    if(!logDir.delete()){
                        throw new FSSInternalException(FSSType.Storage, FSSExceptionCode.StorageDeleteFileTaskFailed, logDir.getAbsolutePath(), null);
                    }
                }
            }
        }
    }

    ArrayList<FSSUsageLog> getUsageLog(FSSLogURLInfo domainCodeInfo) throws FSSInternalException{
        FSSFileUtil.getInstance().checkInitialized();
        String logPath = savedLogFilePath + "/" + domainCodeInfo.domainCode;
        File logDir = new File(logPath);
        // Returns null, not an empty list, both when the domain directory is missing and when it
        // holds no usage log, so callers must check for null.
        if (! logDir.exists()){
            FSSInternalLog.d(getClass().getName() + "/getUsageLog", logDir.getAbsolutePath() + " is Not Exist");
            return null;
        }
        // Files are chosen by the DocumentLog value anywhere in the name, matching what
        // saveUsageLog writes; File.list gives no fixed order.
        String[] fileNames = logDir.list((dir, filename) ->
                filename.contains(FSSLogType.DocumentLog.getValue()));
        if (fileNames == null || fileNames.length == 0) {
            FSSInternalLog.d(getClass().getName() + "/getUsageLog", logDir.getAbsolutePath() + "Directiry is Empty");
            return null;
        }
        ArrayList<FSSUsageLog> result = new ArrayList<>();
        for (String name : fileNames){
            // Each file is decrypted by readFile and parsed by FSSUsageLog.fromJson; an empty or
            // unreadable file makes readFile throw, ending the whole call.
            result.add(FSSUsageLog.fromJson(FSSFileUtil.getInstance().readFile(logPath + "/" + name)));
        }
        return result;
    }

    ArrayList<FSSFileLog> getFileLog(FSSLogURLInfo domainCodeInfo) throws FSSInternalException {
        FSSFileUtil.getInstance().checkInitialized();
        String logPath = savedLogFilePath + "/" + domainCodeInfo.domainCode;
        File logDir = new File(logPath);
        if (! logDir.exists()){
            FSSInternalLog.d(getClass().getName() + "/getFileLog", logDir.getAbsolutePath() + " is Not Exist");

            return null;
        }
        // Same rules as getUsageLog, filtered on the FileLog value that saveFileLog puts in the
        // names.
        String[] fileNames = logDir.list((dir, filename) ->
                filename.contains(FSSLogType.FileLog.getValue()));
        if (fileNames == null || fileNames.length == 0) {
            FSSInternalLog.d(getClass().getName() + "/getFileLog", logDir.getAbsolutePath() + "Directory is Empty");
            return null;
        }
        ArrayList<FSSFileLog> result = new ArrayList<>();
        for (String name : fileNames){
            result.add(FSSFileLog.fromJson(FSSFileUtil.getInstance().readFile(logPath + "/" + name)));
        }
        return result;
    }
}
