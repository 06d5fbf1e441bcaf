/* Stand-in for the DRM native library dalrinex_mdrm (closed, not served): the functions of Native.kt that the app calls. */
#define OPENSSL_SUPPRESS_DEPRECATED /* RC4, which the obfuscation format of wrapsody.crypto.Obfuscator uses */
#include "container.h"

#include <jni.h>
#include <openssl/evp.h>
#include <openssl/pem.h>
#include <openssl/rand.h>
#include <openssl/rc4.h>
#include <openssl/x509.h>
#include <openssl/x509v3.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

#define J(name) JNICALL Java_com_dalrinex_m_mdrm_1library_1flutter_Native_##name
#define CLIP "DLXCLIP:"

/* Whatever a handle stands for: an opened DRM file (plaintext, key, header; dest once reopened for saving), a
   decoded header, a certificate or rights. Handles are 1-based slots; -1 is failure. */
struct obj {
    struct header h;
    unsigned char *hdr, *data, key[32];
    long len, cap, pos;
    char *dest;
    X509 *cert;
    long rights;
};

static struct obj *slots[1024];

static void release(struct obj *o) {
    free(o->h.info); free(o->hdr); free(o->data); free(o->dest); X509_free(o->cert); free(o);
}

static jlong put(struct obj *o) {
    for (int i = 0; i < 1024; i++)
        if (!slots[i]) { slots[i] = o; return i + 1; }
    release(o);
    return -1;
}

static struct obj *get(jlong h) {
    return h >= 1 && h <= 1024 ? slots[h - 1] : NULL;
}

static void drop(jlong h) {
    struct obj *o = get(h);
    if (o) { release(o); slots[h - 1] = NULL; }
}

static unsigned char *bytes(JNIEnv *e, jbyteArray a, int *n) {
    *n = (*e)->GetArrayLength(e, a);
    unsigned char *b = malloc(*n + 1);
    (*e)->GetByteArrayRegion(e, a, 0, *n, (jbyte *) b);
    b[*n] = 0;
    return b;
}

static jbyteArray jbytes(JNIEnv *e, const void *b, long n) {
    jbyteArray a = (*e)->NewByteArray(e, n);
    (*e)->SetByteArrayRegion(e, a, 0, n, (const jbyte *) b);
    return a;
}

static char *str(JNIEnv *e, jstring s) {
    const char *c = (*e)->GetStringUTFChars(e, s, NULL);
    char *copy = strdup(c);
    (*e)->ReleaseStringUTFChars(e, s, c);
    return copy;
}

static char *b64(const unsigned char *in, int n) {
    char *out = malloc(4 * ((n + 2) / 3) + 1);
    EVP_EncodeBlock((unsigned char *) out, in, n);
    return out;
}

static unsigned char *unb64(const char *in, int n, int *outlen) {
    unsigned char *out = malloc(3 * n / 4 + 1);
    int len = n % 4 ? -1 : EVP_DecodeBlock(out, (const unsigned char *) in, n);
    if (len < 0) { free(out); return NULL; }
    for (; n > 0 && in[n - 1] == '='; n--) len--;
    *outlen = len;
    return out;
}

/* The key from the device id, and from the password where one is given. */
static void device_key(JNIEnv *e, jbyteArray deviceId, jstring password, unsigned char key[32]) {
    int lens[2];
    char *pw = password ? str(e, password) : NULL;
    const unsigned char *parts[2] = {bytes(e, deviceId, &lens[0]), (unsigned char *) pw};
    if (pw) lens[1] = strlen(pw);
    sha256_parts(key, pw ? 2 : 1, parts, lens);
    free((void *) parts[0]); free(pw);
}

static jbyteArray seal_array(JNIEnv *e, const unsigned char key[32], jbyteArray plain) {
    int n;
    long outlen;
    unsigned char *in = bytes(e, plain, &n), *out = seal(key, NULL, 0, in, n, &outlen);
    jbyteArray a = jbytes(e, out, outlen);
    free(in); free(out);
    return a;
}

/* Opens a DRM file for its plaintext with the key from licence data, user id and password; -1 when any is wrong. */
static jlong open_drm(JNIEnv *e, jstring path, jbyteArray license, jstring user, jbyteArray password) {
    char *p = str(e, path), *u = str(e, user);
    int ln, pn;
    unsigned char *lic = bytes(e, license, &ln), *pw = bytes(e, password, &pn);
    long n;
    unsigned char *buf = read_file(p, &n);
    struct obj *o = calloc(1, sizeof *o);
    jlong h = -1;
    if (buf && parse_header(buf, n, &o->h) == 0) {
        derive_key(lic, ln, u, pw, pn, o->key);
        o->data = unseal(o->key, buf, o->h.len, buf + o->h.len, n - o->h.len, &o->len);
        o->cap = o->len;
        o->hdr = malloc(o->h.len);
        memcpy(o->hdr, buf, o->h.len);
    }
    if (o->data) h = put(o);
    else release(o);
    free(p); free(u); free(lic); free(pw); free(buf);
    return h;
}

JNIEXPORT jlong J(openDRMFile)(JNIEnv *e, jobject self, jstring path, jbyteArray license, jbyteArray toBeSigned,
                               jbyteArray privateKey, jbyteArray licenseCert, jstring userId, jbyteArray deviceId,
                               jbyteArray password, jstring mode) {
    return open_drm(e, path, license, userId, password);
}

/* The new content starts empty; reOpenDRMFile names where close writes it. */
JNIEXPORT jlong J(openDRMFileForSave)(JNIEnv *e, jobject self, jstring path, jbyteArray license,
                                      jbyteArray toBeSigned, jbyteArray privateKey, jbyteArray licenseCert,
                                      jstring userId, jbyteArray deviceId, jbyteArray password, jstring mode) {
    jlong h = open_drm(e, path, license, userId, password);
    if (h != -1) get(h)->len = 0;
    return h;
}

JNIEXPORT jlong J(reOpenDRMFile)(JNIEnv *e, jobject self, jstring path, jlong h, jlong code) {
    struct obj *o = get(h);
    if (!o) return -1;
    free(o->dest);
    o->dest = str(e, path);
    return h;
}

JNIEXPORT jint J(writeByteToDRMFile)(JNIEnv *e, jobject self, jlong h, jbyteArray data, jlong count) {
    struct obj *o = get(h);
    if (!o || !o->dest) return -1;
    if (o->pos + count > o->cap) {
        o->cap = (o->pos + count) * 2;
        o->data = realloc(o->data, o->cap);
    }
    if (o->pos > o->len) memset(o->data + o->len, 0, o->pos - o->len);
    (*e)->GetByteArrayRegion(e, data, 0, count, (jbyte *) o->data + o->pos);
    o->pos += count;
    if (o->pos > o->len) o->len = o->pos;
    return count;
}

JNIEXPORT jint J(length)(JNIEnv *e, jobject self, jlong h) {
    struct obj *o = get(h);
    return o ? o->len : -1;
}

JNIEXPORT jint J(read)(JNIEnv *e, jobject self, jlong h, jbyteArray buf, jint off, jint len) {
    struct obj *o = get(h);
    if (!o) return -1;
    long n = o->pos < o->len ? o->len - o->pos : 0;
    if (n > len) n = len;
    (*e)->SetByteArrayRegion(e, buf, off, n, (const jbyte *) o->data + o->pos);
    o->pos += n;
    return n;
}

JNIEXPORT jlong J(seek)(JNIEnv *e, jobject self, jlong h, jlong pos) {
    struct obj *o = get(h);
    if (!o) return -1;
    return o->pos = pos;
}

/* A file reopened for saving is written out as a new container. */
JNIEXPORT void J(close)(JNIEnv *e, jobject self, jlong h) {
    struct obj *o = get(h);
    if (o && o->dest) write_container(o->dest, o->hdr, o->h.len, o->key, o->data, o->len);
    drop(h);
}

JNIEXPORT jlong J(decodeDRMHeader)(JNIEnv *e, jobject self, jstring path) {
    char *p = str(e, path);
    long n;
    unsigned char *buf = read_file(p, &n);
    struct obj *o = calloc(1, sizeof *o);
    free(p);
    if (!buf || parse_header(buf, n, &o->h) != 0) { free(buf); release(o); return -1; }
    free(buf);
    return put(o);
}

JNIEXPORT void J(releaseDRMHeader)(JNIEnv *e, jobject self, jlong h) { drop(h); }

JNIEXPORT jint J(getDRMHeaderLength)(JNIEnv *e, jobject self, jlong h) {
    struct obj *o = get(h);
    return o ? o->h.len : -1;
}

JNIEXPORT jint J(getDRMHeaderType)(JNIEnv *e, jobject self, jlong h) {
    struct obj *o = get(h);
    return o && o->h.info ? o->h.type : -1;
}

JNIEXPORT jstring J(getDRMHeaderInfo)(JNIEnv *e, jobject self, jlong h) {
    struct obj *o = get(h);
    return o && o->h.info ? (*e)->NewStringUTF(e, o->h.info) : NULL;
}

JNIEXPORT jbyteArray J(getDRMHeaderMD)(JNIEnv *e, jobject self, jlong h) {
    struct obj *o = get(h);
    return jbytes(e, o ? o->h.md : NULL, o && o->h.info ? 32 : 0);
}

/* Rights live in the licence data as a line "rights=<bits>"; hasRights grants when all required bits are there. */
JNIEXPORT jlong J(loadRights)(JNIEnv *e, jobject self, jbyteArray license, jbyteArray toBeSigned,
                              jbyteArray licenseCert, jbyteArray deviceId) {
    int n;
    char *lic = (char *) bytes(e, license, &n), *line = strstr(lic, "rights=");
    struct obj *o = line ? calloc(1, sizeof *o) : NULL;
    if (o) o->rights = strtol(line + 7, NULL, 10);
    free(lic);
    return o ? put(o) : -1;
}

JNIEXPORT jlong J(hasRights)(JNIEnv *e, jobject self, jlong h, jlong required) {
    struct obj *o = get(h);
    return o && (o->rights & required) == required ? 0 : 1;
}

JNIEXPORT void J(releaseRights)(JNIEnv *e, jobject self, jlong h) { drop(h); }

static jlong cert_handle(const unsigned char *b, long n) {
    const unsigned char *p = b;
    X509 *x = d2i_X509(NULL, &p, n);
    if (!x) {
        BIO *bio = BIO_new_mem_buf(b, n);
        x = PEM_read_bio_X509(bio, NULL, NULL, NULL);
        BIO_free(bio);
    }
    if (!x) return -1;
    struct obj *o = calloc(1, sizeof *o);
    o->cert = x;
    return put(o);
}

JNIEXPORT jlong J(decodePlainCertificate)(JNIEnv *e, jobject self, jbyteArray cert) {
    int n;
    unsigned char *b = bytes(e, cert, &n);
    jlong h = cert_handle(b, n);
    free(b);
    return h;
}

/* Certificates are kept enciphered with a key from the device id (protectCertificate). */
JNIEXPORT jlong J(decodeCertificate)(JNIEnv *e, jobject self, jbyteArray cert, jbyteArray deviceId) {
    unsigned char key[32];
    int n;
    long plainlen;
    device_key(e, deviceId, NULL, key);
    unsigned char *b = bytes(e, cert, &n), *plain = unseal(key, NULL, 0, b, n, &plainlen);
    jlong h = plain ? cert_handle(plain, plainlen) : -1;
    free(b); free(plain);
    return h;
}

JNIEXPORT jbyteArray J(protectCertificate)(JNIEnv *e, jobject self, jbyteArray plain, jbyteArray deviceId) {
    unsigned char key[32];
    device_key(e, deviceId, NULL, key);
    return seal_array(e, key, plain);
}

/* Empty when the device id is wrong (the plugin answers only non-null). */
JNIEXPORT jbyteArray J(decryptCertificate)(JNIEnv *e, jobject self, jbyteArray crypted, jbyteArray deviceId) {
    unsigned char key[32];
    int n;
    long plainlen = 0;
    device_key(e, deviceId, NULL, key);
    unsigned char *b = bytes(e, crypted, &n), *plain = unseal(key, NULL, 0, b, n, &plainlen);
    jbyteArray a = jbytes(e, plain, plainlen);
    free(b); free(plain);
    return a;
}

/* The key comes from device id and password; passwordIv is not used. */
JNIEXPORT jbyteArray J(protectPrivateKey)(JNIEnv *e, jobject self, jbyteArray plain, jbyteArray deviceId,
                                          jbyteArray passwordIv, jstring password) {
    unsigned char key[32];
    device_key(e, deviceId, password, key);
    return seal_array(e, key, plain);
}

JNIEXPORT jbyteArray J(getEncoded)(JNIEnv *e, jobject self, jlong h) {
    struct obj *o = get(h);
    unsigned char *der = NULL;
    int n = o && o->cert ? i2d_X509(o->cert, &der) : 0;
    jbyteArray a = jbytes(e, der, n);
    OPENSSL_free(der);
    return a;
}

JNIEXPORT jbyteArray J(getSubjectkeyId)(JNIEnv *e, jobject self, jlong h) {
    struct obj *o = get(h);
    const ASN1_OCTET_STRING *id = o && o->cert ? X509_get0_subject_key_id(o->cert) : NULL;
    return jbytes(e, id ? ASN1_STRING_get0_data(id) : NULL, id ? ASN1_STRING_length(id) : 0);
}

/* SHA-256 of the certificate's DER form. */
JNIEXPORT jbyteArray J(getDigest)(JNIEnv *e, jobject self, jlong h) {
    struct obj *o = get(h);
    unsigned char md[32];
    unsigned int n;
    return o && o->cert && X509_digest(o->cert, EVP_sha256(), md, &n) ? jbytes(e, md, n) : NULL;
}

/* 1 when the CA issued and signed the certificate. */
JNIEXPORT jint J(verifyCertificate)(JNIEnv *e, jobject self, jlong h, jlong caH) {
    struct obj *o = get(h), *ca = get(caH);
    if (!o || !o->cert || !ca || !ca->cert) return -1;
    return X509_check_issued(ca->cert, o->cert) == X509_V_OK && X509_verify(o->cert, X509_get0_pubkey(ca->cert)) == 1;
}

/* 0 when the certificate is valid now and still `days` days from now. */
JNIEXPORT jint J(checkValidityCertificate)(JNIEnv *e, jobject self, jlong h, jlong days) {
    struct obj *o = get(h);
    if (!o || !o->cert) return -1;
    time_t now = time(NULL), until = now + days * 86400;
    return X509_cmp_time(X509_get0_notBefore(o->cert), &now) < 0
           && X509_cmp_time(X509_get0_notAfter(o->cert), &until) > 0 ? 0 : 1;
}

JNIEXPORT void J(releaseCertificate)(JNIEnv *e, jobject self, jlong h) { drop(h); }

JNIEXPORT jbyteArray J(sha1)(JNIEnv *e, jobject self, jbyteArray data, jlong length) {
    unsigned char *b = malloc(length + 1), md[20];
    (*e)->GetByteArrayRegion(e, data, 0, length, (jbyte *) b);
    EVP_Digest(b, length, md, NULL, EVP_sha1(), NULL);
    free(b);
    return jbytes(e, md, 20);
}

/* The obfuscation format of wrapsody.crypto.Obfuscator: Base64 of an 8-byte key id ("////" + ...), then Base64 of
   RC4 under MD5 of a string made from the id. */
static unsigned char *obf_rc4(unsigned long id, const unsigned char *in, int n) {
    char s[48];
    int len = snprintf(s, 40, "+%02lx+5322ee59776141a3+", id);
    unsigned char key[16], *out = malloc(n + 1);
    memset(s + len, 0, 8);
    EVP_Digest(s, len + 8, key, NULL, EVP_md5(), NULL);
    RC4_KEY k;
    RC4_set_key(&k, 16, key);
    RC4(&k, n, in, out);
    return out;
}

JNIEXPORT jbyteArray J(encodeObfuscate)(JNIEnv *e, jobject self, jbyteArray data) {
    unsigned char r;
    RAND_bytes(&r, 1);
    unsigned char id = 1 + r % 253, shkey[8] = {0xff, 0xff, 0xff, 0xff, 0xff - id, 0xff, 0xff, 0xff};
    int n;
    unsigned char *in = bytes(e, data, &n), *ct = obf_rc4(id, in, n);
    char *a = b64(shkey, 8), *b = b64(ct, n);
    jbyteArray out = (*e)->NewByteArray(e, 12 + strlen(b));
    (*e)->SetByteArrayRegion(e, out, 0, 12, (jbyte *) a);
    (*e)->SetByteArrayRegion(e, out, 12, strlen(b), (jbyte *) b);
    free(in); free(ct); free(a); free(b);
    return out;
}

JNIEXPORT jbyteArray J(decodeObfuscate)(JNIEnv *e, jobject self, jbyteArray data) {
    int n, shlen = 0, ctlen = 0;
    char *in = (char *) bytes(e, data, &n);
    unsigned char *shkey = n >= 12 ? unb64(in, 12, &shlen) : NULL, *ct = NULL, *pt = NULL;
    if (shlen == 8 && (ct = unb64(in + 12, n - 12, &ctlen))) {
        unsigned long id = 0xffffffffUL - (shkey[4] | shkey[5] << 8 | shkey[6] << 16 | (unsigned long) shkey[7] << 24);
        pt = obf_rc4(id, ct, ctlen);
    }
    jbyteArray out = jbytes(e, pt, pt ? ctlen : 0);
    free(in); free(shkey); free(ct); free(pt);
    return out;
}

/* Clipboard text: CLIP + Base64 of AES-GCM under a key from the security domain and device ids. */
static void clip_key(JNIEnv *e, jstring domain, jstring device, unsigned char key[32]) {
    char *a = str(e, domain), *b = str(e, device);
    const unsigned char *parts[] = {(unsigned char *) a, (unsigned char *) b};
    int lens[] = {(int) strlen(a), (int) strlen(b)};
    sha256_parts(key, 2, parts, lens);
    free(a); free(b);
}

JNIEXPORT jboolean J(isEncryptedText)(JNIEnv *e, jobject self, jstring text) {
    char *t = str(e, text);
    jboolean yes = strncmp(t, CLIP, strlen(CLIP)) == 0;
    free(t);
    return yes;
}

JNIEXPORT jstring J(encryptClipboard)(JNIEnv *e, jobject self, jstring text, jstring domain, jstring device) {
    unsigned char key[32];
    long n;
    clip_key(e, domain, device, key);
    char *t = str(e, text), *b;
    unsigned char *sealed = seal(key, NULL, 0, (unsigned char *) t, strlen(t), &n);
    b = b64(sealed, n);
    char *out = malloc(strlen(CLIP) + strlen(b) + 1);
    strcat(strcpy(out, CLIP), b);
    jstring s = (*e)->NewStringUTF(e, out);
    free(t); free(sealed); free(b); free(out);
    return s;
}

JNIEXPORT jstring J(decryptClipboard)(JNIEnv *e, jobject self, jstring text, jstring domain, jstring device) {
    unsigned char key[32], *sealed, *plain = NULL;
    int n;
    long plainlen;
    clip_key(e, domain, device, key);
    char *t = str(e, text);
    if ((sealed = unb64(t + strlen(CLIP), strlen(t) - strlen(CLIP), &n)))
        plain = unseal(key, NULL, 0, sealed, n, &plainlen);
    if (plain) plain[plainlen] = 0;
    jstring s = plain ? (*e)->NewStringUTF(e, (char *) plain) : NULL;
    free(t); free(sealed); free(plain);
    return s;
}
