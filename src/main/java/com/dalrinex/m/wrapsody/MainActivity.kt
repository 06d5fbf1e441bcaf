/*
 * Bridges a Flutter app to Android through two method channels. The system channel answers
 * requests for the device ID, storage path, launch link, app type and screen-security setup. The
 * document channel opens DRM or plain documents and toggles the screen watermark. Handlers are
 * installed in configureFlutterEngine, and the URI the activity was started with is held in
 * launchUri until Dart fetches it once. URIs that arrive later are pushed to Dart at once over the
 * system channel, so systemChannel must be set up before a new intent arrives. The build-time
 * APP_MODE decides which document service constructor is used.
 */
package com.dalrinex.m.wrapsody

import android.content.Context
import android.content.Intent
import android.media.MediaDrm
import android.media.UnsupportedSchemeException
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Base64
import android.util.Log

import com.dalrinex.fss.DalrinexSmartScreen
import com.dalrinex.fss.config.FMGData
import com.dalrinex.fss.config.FSSProcessCallback
import com.dalrinex.fss.config.DalrinexSmartScreenConfig
import com.dalrinex.fss.exception.FSSException

import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.GeneratedPluginRegistrant

import java.util.HashMap
import java.util.UUID

class MainActivity: FlutterActivity() {

    /**
     * Assigned in configureFlutterEngine; onNewIntent also uses it to push URIs to Dart.
     */
    private lateinit var systemChannel: MethodChannel
    /**
     * Launch URI from onCreate, held until the first GetLaunchUri call takes it and resets it to
     * null.
     */
    private var launchUri: Uri? = null
    private val contentSchemeHandler = ContentSchemeHandler()

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)

        GeneratedPluginRegistrant.registerWith(flutterEngine)

        systemChannel = MethodChannel(flutterEngine.dartExecutor, ChannelName.System.value)
        // Each branch must answer result exactly once: branches that reply themselves return
        // early, while GetLaunchUri and RegisterFSSConfig fall through to the shared
        // success(funcResult) at the end.
        systemChannel.setMethodCallHandler {call, result ->
            var funcResult: Any? = null
            if (call.method == SystemMethodName.GetDeviceId.value) {
                // UUID built from two fixed longs under the name WIDEVINE_UUID; MediaDrm throws
                // UnsupportedSchemeException when the device lacks that scheme, and that is sent
                // to Dart as an error.
                val WIDEVINE_UUID = UUID(-1301668207276963122L, -6645017420763422227L)
                var wvDrm: MediaDrm? = null

                try {
                    wvDrm = MediaDrm(WIDEVINE_UUID)
                } catch (e: UnsupportedSchemeException) {
                    result.error(SystemMethodName.GetDeviceId.value, e.toString(), null)
                    return@setMethodCallHandler
                }

                try {
                    val widevineId = wvDrm!!.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID)
                    // The unique ID bytes go back to Dart as a single-line Base64 string.
                    result.success(Base64.encodeToString(widevineId, Base64.NO_WRAP))
                } finally {
                    // The MediaDrm session is released after the reply, or when reading the ID fails.
                    wvDrm?.release()
                }
                return@setMethodCallHandler
            }
            else if (call.method == SystemMethodName.GetExternalStorageRootPath.value) {
                // Any state other than fully mounted, read-only included, is reported as
                // MEDIA_NOT_MOUNTED.
                if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
                    result.error("MEDIA_NOT_MOUNTED", null, null)
                }
                else {
                    val externalDir = Environment.getExternalStorageDirectory().absolutePath
                    result.success(externalDir)
                }
                return@setMethodCallHandler
            }
            else if (call.method == SystemMethodName.GetLaunchUri.value) {
                if (launchUri != null) {
                    // This local Uri named result shadows the channel reply inside the block; the
                    // string reaches Dart through funcResult.
                    var result: Uri? = null

                    // content URIs are converted by ContentSchemeHandler, and any other scheme is
                    // passed on unchanged.
                    if (launchUri!!.scheme == "content") {
                        result = contentSchemeHandler.contentSchemeToFileScheme(launchUri!!, applicationContext)
                    }
                    else {
                        result = launchUri
                    }

                    // Clearing makes the URI one-shot: the first call after launch gets its
                    // string, and a second call gets null.
                    launchUri = null
                    result?.let {
                        funcResult = it.toString()
                    }
                }
            }
            else if (call.method == SystemMethodName.RegisterFSSConfig.value) {
                // The arguments must be a map holding these four keys with these exact types, or
                // the casts throw before the try below.
                val arguments = call.arguments as HashMap<*, *>
                val policy = arguments["policy"] as String
                val userInfo = arguments["userInfo"] as String
                val licenseCert = arguments["licenseCert"] as String
                val isEnabled = arguments["isEnabled"] as Boolean

                try {
                    registerFSSConfig(policy, userInfo, licenseCert, isEnabled)
                }
                catch (e: Exception) {
                    result.error("registerFSSConfig", e.toString(), null)
                    return@setMethodCallHandler
                }
            }
            else if (call.method == SystemMethodName.GetAppType.value) {
                result.success(BuildConfig.APP_MODE)

                return@setMethodCallHandler
            }
            else {
                result.notImplemented()
                return@setMethodCallHandler
            }
            // Reached only by GetLaunchUri and a successful RegisterFSSConfig; funcResult is null
            // unless a launch URI was taken and converted.
            result.success(funcResult)
        }

        val channel = MethodChannel(flutterEngine.dartExecutor, ChannelName.Document.value)
        // Every known method is answered with success(null) once its work is started, so Dart
        // learns nothing of whether a document actually opened.
        channel.setMethodCallHandler { call, result ->
            if (call.method == DocumentMethodName.OpenDRMDocument.value) {
                val arguments = call.arguments as HashMap<*, *>
                val userId = arguments["userId"] as String
                val password = arguments["password"] as String
                val deviceId = arguments["deviceId"] as String
                val filePath = arguments["filePath"] as String
                val licenseData = arguments["licenseData"] as ByteArray
                val toBeSigned = arguments["toBeSigned"] as ByteArray
                val privateKey = arguments["privateKey"] as ByteArray
                val licenseCert = arguments["licenseCert"] as ByteArray
                val currentFileName = arguments["currentFileName"] as String
                val originFileName = arguments["originFileName"] as String
                val isEditingEnabled = arguments["isEditingEnabled"] as Boolean
                val isWatermarkEnabled = arguments["isWatermarkEnabled"] as Boolean
                val isPreventScreenCapture = arguments["isPreventScreenCapture"] as Boolean
                val enableExtract = arguments["enableExtract"] as Boolean
                val enableSecureExtract = arguments["enableSecureExtract"] as Boolean
                val securityDomainId = arguments["securityDomainId"] as String

                openDRMDocument(context, userId, password, deviceId, filePath, licenseData, toBeSigned, privateKey, licenseCert, currentFileName, originFileName, isEditingEnabled, isWatermarkEnabled, isPreventScreenCapture, enableExtract, enableSecureExtract, securityDomainId)
            }
            else if (call.method == DocumentMethodName.OpenNormalDocument.value) {
                val arguments = call.arguments as HashMap<*, *>
                val filePath = arguments["filePath"] as String
                val isWatermarkEnabled = arguments["isWatermarkEnabled"] as Boolean
                openNormalDocument(context, filePath, isWatermarkEnabled)
            }
            else if (call.method == DocumentMethodName.ShowScreenWatermark.value) {
                // this is the activity, since the lambda is not an object expression.
                DalrinexSmartScreen.getInstance().showWatermark(this)
            }
            else if (call.method == DocumentMethodName.HideScreenWatermark.value) {
                DalrinexSmartScreen.getInstance().hideWatermark(this)
            }
            else {
                result.notImplemented()
                return@setMethodCallHandler
            }

            result.success(null)
        }
    }

    private fun openDRMDocument(context: Context, userId: String, password: String, deviceId: String, filePath: String, licenseData: ByteArray, toBeSigned: ByteArray, privateKey: ByteArray, licenseCert: ByteArray, currentFileName: String, originFileName: String, isEditingEnabled: Boolean, isWatermarkEnabled: Boolean, isPreventScreenCapture: Boolean, enableExtract: Boolean, enableSecureExtract: Boolean, securityDomainId: String) {
        var documentService: DocumentService

        // In original mode the full argument set goes to DocumentServiceImpl; in online mode the
        // no-argument constructor is used and every argument is dropped; any other mode returns
        // without opening anything.
        if (BuildConfig.APP_MODE == AppMode.original.value) {
            documentService = DocumentServiceImpl(context, userId, password, deviceId, filePath, licenseData, toBeSigned, privateKey, licenseCert, currentFileName, originFileName, isEditingEnabled, isWatermarkEnabled, isPreventScreenCapture, enableExtract, enableSecureExtract, securityDomainId)
        }
        else if (BuildConfig.APP_MODE == AppMode.online.value) {
            documentService = DocumentServiceImpl()
        }
        else {
            return
        }
        documentService.openDRMDocument()
    }

    private fun openNormalDocument(context: Context, filePath: String, isWatermarkEnabled: Boolean) {
        // Same mode split as openDRMDocument, except that an unknown mode simply does nothing.
        if (BuildConfig.APP_MODE == AppMode.original.value) {
            DocumentServiceImpl(context, filePath, isWatermarkEnabled).openNormalDocument()
        }
        else if (BuildConfig.APP_MODE == AppMode.online.value) {
            DocumentServiceImpl().openNormalDocument()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the creating intent is stored here; intents that arrive later are handled by
        // onNewIntent instead.
        launchUri = this.intent.data
        Log.d("launchUri", launchUri.toString())
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        var fileUri = intent.data
        val strExtra = intent.extras?.toString()
        if (fileUri != null) {
            // Converted the same way as in GetLaunchUri, then sent to Dart at once rather than
            // stored in launchUri.
            if (fileUri.scheme == "content") {
                fileUri = contentSchemeHandler.contentSchemeToFileScheme(fileUri, applicationContext)
            }

            systemChannel.invokeMethod(SystemMethodName.SetUri.value, fileUri.toString())
        }
    }

    /**
     * Maps the registration state and isEnabled onto one library call: registered and enabled
     * updates the config, registered and disabled unregisters, unregistered and enabled registers,
     * and unregistered and disabled does nothing. All callbacks are empty, so the outcome is
     * neither logged nor passed back.
     */
    fun registerFSSConfig(policy: String, userInfo: String, licenseCert: String, isEnabled: Boolean) {
        val fmgData = FMGData(policy, userInfo, licenseCert)
        // Only fmgData carries values; the other settings are passed as null or false.
        val config = DalrinexSmartScreenConfig(null, null, null, false, false, false, fmgData)

        if (DalrinexSmartScreen.getInstance().isRegister()) {
            if (isEnabled) {
                DalrinexSmartScreen.getInstance().update(config, object: FSSProcessCallback {
                    override fun onSuccess() {
                    }

                    override fun onError(fssException: FSSException) {
                    }
                })
            }
            else {
                DalrinexSmartScreen.getInstance().unRegister(object: FSSProcessCallback {
                    override fun onSuccess() {
                    }

                    override fun onError(fssException: FSSException) {
                    }
                })
            }
        }
        else {
            if (isEnabled) {
                DalrinexSmartScreen.getInstance().register(application, config, this, object: FSSProcessCallback {
                    override fun onSuccess() {
                    }

                    override fun onError(fssException: FSSException) {
                    }
                })
            }
        }
    }
}
