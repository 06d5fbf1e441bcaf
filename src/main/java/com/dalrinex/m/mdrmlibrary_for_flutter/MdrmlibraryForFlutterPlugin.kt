/*
 * Bridges a Flutter method channel to the Native DRM library, turning each named call from Dart
 * into one or more Native calls and sending the outcome back through the Result. onMethodCall
 * reads a map of arguments, casts each entry to the type it expects, and creates a fresh Native()
 * object for every Native call it makes. Native handles are managed in two ways. Some branches
 * decode, use and release a handle before they reply. Others, such as
 * decodeCertificate/releaseCertificate and loadRights/releaseRights, hand the handle to Dart,
 * which must send the matching release call later. Any exception thrown inside a branch is
 * reported as a "DRM" error instead of crashing the channel.
 */
package com.dalrinex.m.mdrmlibrary_for_flutter

import android.util.Base64
import com.dalrinex.m.mdrm_library_flutter.Native
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import io.flutter.plugin.common.PluginRegistry
import java.net.InetAddress
import java.net.NetworkInterface
import java.util.Collections
import java.util.UUID

class MdrmlibraryForFlutterPlugin: FlutterPlugin, MethodCallHandler {
  /// The MethodChannel that will the communication between Flutter and native Android
  ///
  /// This local reference serves to register the plugin with the Flutter Engine and unregister it
  /// when the Flutter Engine is detached from the Activity
  private lateinit var channel : MethodChannel

  /**
   * The channel name must match the one Dart uses and the one in registerWith, or calls never
   * reach this handler.
   */
  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    channel = MethodChannel(flutterPluginBinding.flutterEngine.dartExecutor, "com.dalrinex.m.mDRMLibrary")
    channel.setMethodCallHandler(this)
  }

  /**
   * Walks interfaces and their addresses in the order the platform lists them and returns the
   * first non-loopback address of the requested family. It returns "" when none matches or when
   * enumeration throws.
   */
  fun getIPAddress(useIPv4: Boolean): String {
    try {
      
      val interfaces: List<NetworkInterface> =
        Collections.list(NetworkInterface.getNetworkInterfaces())
      interfaces.forEach { intf ->
        val addrs: List<InetAddress> = Collections.list(intf.getInetAddresses())
        addrs.forEach { addr ->
          if (!addr.isLoopbackAddress()) {
            val sAddr = addr.getHostAddress()
            // A textual IPv4 address never contains ':', so a colon is enough to mark an address
            // as IPv6.
            val isIPv4 = sAddr.indexOf(':') < 0
            if (useIPv4) {
              if (isIPv4) return sAddr
            } else {
              if (!isIPv4) {
                val delim = sAddr.indexOf('%') // drop IPv6 scope suffix
                // For example, "fe80::1a2b%wlan0" has '%' at index 10 and becomes "FE80::1A2B". An
                // address with no '%' is only uppercased.
                return if (delim < 0) sAddr.uppercase() else sAddr.substring(0, delim)
                    .uppercase()
              }
            }
          }
        }
      }
    } catch (ex: Exception) {
      // The exception is only printed, and control falls through to the empty-string return.
      print(ex)}

    return ""
  }

  /**
   * Each branch casts call.arguments to a map and casts entries by key. A missing or mistyped
   * entry throws, and the catch at the end of this method turns that into result.error.
   */
  override fun onMethodCall(call: MethodCall, result: Result) {

    try {
      when (call.method) {
          "getDeviceId" -> {
              // A new random UUID is produced on every call, so the Dart side must store it if it
              // needs a stable device id.
              val unique = UUID.randomUUID().toString()
              result.success(unique)
          }
          "encodePrivateKey" -> {

              val args = call.arguments as HashMap<String, Any>
              val privateKey = args.get("privateKey") as ByteArray
              val deviceId = args.get("deviceId") as String
              val password = args.get("password") as String

              // The device id is sent as UTF-8 bytes and a fixed literal is the third argument.
              // The password stays a String here, while openDRMFile receives it as bytes.
              val encodedKey = Native().protectPrivateKey(
                  privateKey,
                  deviceId.toByteArray(Charsets.UTF_8),
                  "DO NOT USE".toByteArray(Charsets.UTF_8),
                  password
              )

              result.success(encodedKey)
          }
          "secureEncodeCertificate" -> {
              val args = call.arguments as HashMap<String, Any>

              val certificate = args.get("certificate") as ByteArray
              val deviceId = args.get("deviceId") as String

              val encodedCertificate = Native().protectCertificate(certificate, deviceId.toByteArray(Charsets.UTF_8))

              result.success(encodedCertificate)
          }

          "secureDecodeCertificate" -> {
              val args = call.arguments as HashMap<String, Any>
              val certificate = args.get("certificate") as ByteArray
              val deviceId = args.get("deviceId") as String
              val decodedCert = Native().decodeCertificate(certificate, deviceId.toByteArray(Charsets.UTF_8))
              result.success(decodedCert)
          }

          "decryptCertificate" -> {
              val args = call.arguments as HashMap<String, Any>
              val certificate = args.get("certificate") as ByteArray
              val deviceId = args.get("deviceId") as String
              // A null result from Native becomes a null reply. Otherwise the bytes go back as a
              // Base64 string with no line breaks.
              val decryptedCert = Native().decryptCertificate(certificate, deviceId.toByteArray(Charsets.UTF_8))
              if (decryptedCert != null) {
                  result.success(Base64.encodeToString(decryptedCert, Base64.NO_WRAP))
              } else {
                  result.success(null)
              }
          }
          "getEncodedCertData" -> {
              val args = call.arguments as HashMap<String, Any>
              val certData = args.get("certData") as ByteArray
              val deviceId = args.get("deviceId") as String
              // A value of -1 marks a failed decode. Otherwise the handle is released right after
              // getEncoded and before replying, so it is not held past this call.
              val decodedCert = Native().decodeCertificate(certData, deviceId.toByteArray(Charsets.UTF_8))

              if (decodedCert.toInt() != -1) {
                  val encoded = Native().getEncoded(decodedCert)
                  Native().releaseCertificate(decodedCert)
                  result.success(encoded)
              } else {
                  result.success(null)
              }
          }

          "getSubjectKeyId" -> {
              val args = call.arguments as HashMap<String, Any>
              val encodedData = args.get("encodedData") as ByteArray
              val deviceId = args.get("deviceId") as String
              // Follows the same decode, read, release order as getEncodedCertData, but reads the
              // subject key id instead.
              val decodedCert = Native().decodeCertificate(encodedData, deviceId.toByteArray(Charsets.UTF_8))

              if (decodedCert.toInt() != -1) {
                  val subjectKeyId = Native().getSubjectkeyId(decodedCert)
                  Native().releaseCertificate(decodedCert)
                  result.success(subjectKeyId)
              } else {
                  result.success(null)
              }
          }

          "digestMessage" -> {

              val args = call.arguments as HashMap<String, Any>
              // The digest is read first, and the certificate handle is released afterwards only
              // when it is not -1.
              val cert = Native().decodePlainCertificate(args.get("message") as ByteArray)
              val digest = Native().getDigest(cert)
              if (cert.toInt() != -1) {
                  Native().releaseCertificate(cert)
              }
              result.success(digest)
          }

          "decodeObfuscator" -> {
              val args = call.arguments as HashMap<String, Any>
              val rawData = args.get("rawData") as String
              // Only strings containing "////" go through the native decoder. Any other string,
              // for example "abc", is echoed back unchanged.
              if (rawData.contains("////")) {
                  val obfuductMessage = String(Native().decodeObfuscate(rawData.toByteArray(Charsets.UTF_8)), Charsets.UTF_8)
                  result.success(obfuductMessage)
              } else {
                  result.success(rawData)
              }
          }

          "encodeObfuscator" -> {
              val args = call.arguments as HashMap<String, Any>
              val rawData = args.get("rawData") as String
              // Encoding runs on every input, with no marker check, and the result bytes are read
              // back as UTF-8 text.
              val obfuductMessage = String(Native().encodeObfuscate(rawData.toByteArray(Charsets.UTF_8)), Charsets.UTF_8)
              result.success(obfuductMessage)
          }

          "sha1" -> {
              val args = call.arguments as HashMap<String, Any>
              val rawData = args.get("rawData") as String
              val bytes = rawData.toByteArray(Charsets.UTF_8)
              // The byte count is passed as a Long next to the buffer it describes.
              val buffer = Native().sha1(bytes, bytes.size.toLong())
              // "%02x" prints each byte unsigned, so bytes 0x0A and 0xFF become "0aff".
              result.success(buffer.joinToString("") { "%02x".format(it) })
          }

          "getIpAddress" -> {

              // Always asks for IPv4, so Dart receives "" when the device has only IPv6 or
              // loopback addresses.
              val ipAddress = getIPAddress(true)

              result.success(ipAddress)
          }

          "getDRMHeaderInfo" -> {
              val args = call.arguments as HashMap<String, Any>
              // A handle of -1 means the header could not be decoded. Otherwise it is released
              // once the info has been read.
              val drmFileStream = Native().decodeDRMHeader(args.get("filePath") as String)

              if (drmFileStream.toInt() == -1) {
                  result.success(null)
              } else {
                  val drmInfo = Native().getDRMHeaderInfo(drmFileStream)
                  Native().releaseDRMHeader(drmFileStream)
                  result.success(drmInfo)
              }

          }

          "getDRMHeaderType" -> {
              val args = call.arguments as HashMap<String, Any>
              val drmFileStream = Native().decodeDRMHeader(args.get("filePath") as String)

              if (drmFileStream.toInt() == -1) {
                  // On failure the -1 sentinel itself is sent back as the header type, so Dart can
                  // test for the same value.
                  result.success(-1)
              } else {
                  val headerType = Native().getDRMHeaderType(drmFileStream)
                  Native().releaseDRMHeader(drmFileStream)
                  result.success(headerType)
              }
          }

          "getHeaderMDInfo" -> {
              val args = call.arguments as HashMap<String, Any>
              val drmFileStream = Native().decodeDRMHeader(args.get("filePath") as String)

              if (drmFileStream.toInt() == -1) {
                  result.success(null)
              } else {
                  // The header digest bytes reach Dart as a single-line Base64 string.
                  val headerSignature = Base64.encodeToString(Native().getDRMHeaderMD(drmFileStream), Base64.NO_WRAP)
                  Native().releaseDRMHeader(drmFileStream)
                  result.success(headerSignature)
              }
          }

          "verifyCertificate" -> {
              val args = call.arguments as HashMap<String, Any>
              var caCert = args.get("caCert")
              // Flutter's standard codec delivers a Dart int as Int when it fits in 32 bits and as
              // Long otherwise, so both are widened to Long. Any other type fails the cast.
              caCert = if (caCert is Int) caCert.toLong() else caCert as Long
              var cert1 = args.get("deviceCert")
              cert1 = if (cert1 is Int) cert1.toLong() else cert1 as Long
              var cert2 = args.get("licenseCert")
              cert2 = if (cert2 is Int) cert2.toLong() else cert2 as Long

              // both checks always run before the results are combined
              val deviceVerified = Native().verifyCertificate(cert1, caCert)
              val licenseVerified = Native().verifyCertificate(cert2, caCert)

              // The reply is true only when both verifications return exactly 1.
              result.success(deviceVerified == 1 && licenseVerified == 1)
          }

          "validateCertDuration" -> {
              val args = call.arguments as HashMap<String, Any>
              var cert1 = args.get("certificate")
              cert1 = if (cert1 is Int) cert1.toLong() else cert1 as Long
              val duration = args.get("duration") as Int
              // A return of 0 counts as valid. duration is cast to Int, so a value beyond 32 bits
              // arrives as Long and throws.
              val verified = Native().checkValidityCertificate(cert1, duration.toLong()) == 0

              result.success(verified)
          }

          "decodeCertificate" -> {

              val args = call.arguments as HashMap<String, Any>

              // The raw handle goes back to Dart, which then owns it and must send
              // releaseCertificate with it.
              val certPtr = Native().decodePlainCertificate(args.get("certificate") as ByteArray)

              result.success(certPtr)
          }

          "releaseCertificate" -> {

              val args = call.arguments as HashMap<String, Any>
              var certHandle = args.get("decodedCert")
              // Accepts the handle as either Int or Long, matching how the codec may encode the
              // value returned by decodeCertificate.
              certHandle = if (certHandle is Int) certHandle.toLong() else certHandle as Long

              Native().releaseCertificate(certHandle)

              result.success(null)
          }

          "loadRights" -> {

              val args = call.arguments as HashMap<String, Any>

              // Unlike the other branches, deviceId here is expected to already be a byte array.
              // The returned rights handle must later be passed to releaseRights.
              val rights = Native().loadRights(args.get("license") as ByteArray,
                  args.get("toBeSigned") as ByteArray,
                  args.get("licenseCert") as ByteArray,
                  args.get("deviceId") as ByteArray)

              result.success(rights)

          }

          "releaseRights" -> {
              val args = call.arguments as HashMap<String, Any>
              var rights = args.get("rights")
              // Unlike the certificate handles, a missing or non-integer value becomes 0L instead
              // of throwing.
              rights = if (rights is Int) rights.toLong() else if (rights is Long) rights else 0L

              Native().releaseRights(rights)

              result.success(null)
          }

          "getOriginalFileSize" -> {

              val args = call.arguments as HashMap<String, Any>

              val filePath = args.get("filePath") as String
              val license = args.get("licenseData") as ByteArray
              val toBeSigned = args.get("toBeSigned") as ByteArray
              val privateKey = args.get("privateKey") as ByteArray
              val devCert = args.get("licenseCert") as ByteArray
              val userID = args.get("userId") as String
              val deviceID = args.get("deviceId") as String
              val password = args.get("password") as String

              // The file is opened in "rb" mode with the license material, and the device id and
              // password are converted to UTF-8 bytes. The stream is closed once its length is
              // read.
              val drmFileStream = Native().openDRMFile(filePath, license, toBeSigned, privateKey, devCert, userID, deviceID.toByteArray(Charsets.UTF_8), password.toByteArray(Charsets.UTF_8), "rb")

              if (drmFileStream.toInt() == -1) {
                  result.success(null)
              } else {
                  val length = Native().length(drmFileStream)
                  Native().close(drmFileStream)
                  result.success(length)
              }
          }

          "hasRights" -> {
              val args = call.arguments as HashMap<String, Any>
              var rights = args.get("rights")
              rights = if (rights is Int) rights.toLong() else if (rights is Long) rights else 0L

              var required = args.get("required")
              required =
                  if (required is Int) required.toLong() else if (required is Long) required else 0L

              // The native check returns 0 when the required rights are present, which maps to
              // true.
              val hasRights = Native().hasRights(rights, required).toInt() == 0
              result.success(hasRights)
          }

          "decodeDocument" -> {

              val args = call.arguments as HashMap<String, Any>

              val filePath = args.get("filePath") as String
              val license = args.get("licenseData") as ByteArray
              val toBeSigned = args.get("toBeSigned") as ByteArray
              val privateKey = args.get("privateKey") as ByteArray
              val devCert = args.get("licenseCert") as ByteArray
              val userID = args.get("userId") as String
              val deviceID = args.get("deviceId") as String
              val password = args.get("password") as String

              // Uses the same open call and arguments as getOriginalFileSize, but reads the whole
              // content.
              val drmFileStream = Native().openDRMFile(filePath, license, toBeSigned, privateKey, devCert, userID, deviceID.toByteArray(Charsets.UTF_8), password.toByteArray(Charsets.UTF_8), "rb")

              if (drmFileStream.toInt() == -1) {
                  result.success(null)
              } else {
                  val length = Native().length(drmFileStream)
                  // The buffer is sized from the reported length and filled from offset 0, so the
                  // whole decrypted document is held in memory before the stream is closed.
                  val buffer = ByteArray(length)
                  Native().read(drmFileStream, buffer, 0, length)
                  Native().close(drmFileStream)
                  result.success(buffer)
              }

          }

          else -> {
              // Method names not listed above are reported as not implemented, not as errors.
              result.notImplemented()
          }
      }
    } catch (e: Exception) {
        // The error code is always "DRM", the message is the exception's message, and the
        // exception itself is the details.
        result.error("DRM", e.message, e)
    }
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Clearing the handler stops dispatch to this instance once the engine detaches.
        channel.setMethodCallHandler(null)
  }


  /**
   * Registration path for the older plugin API. It builds its own channel and a new plugin
   * instance, so that instance's channel field is never assigned.
   */
  companion object {
    @JvmStatic
    fun registerWith(registrar: PluginRegistry.Registrar) {
      val channel = MethodChannel(registrar.messenger(), "com.dalrinex.m.mDRMLibrary")
      channel.setMethodCallHandler(MdrmlibraryForFlutterPlugin())
    }
  }
}
