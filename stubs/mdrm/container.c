/* Stand-in for the DRM engine's file format (closed, not served): reading and writing the container, keys, AES-GCM. */
#include "container.h"

#include <openssl/evp.h>
#include <openssl/rand.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define MAGIC "DLXMDRM1"

unsigned char *read_file(const char *path, long *n) {
    FILE *f = fopen(path, "rb");
    if (!f) return NULL;
    fseek(f, 0, SEEK_END);
    *n = ftell(f);
    rewind(f);
    unsigned char *buf = malloc(*n + 1);
    if (fread(buf, 1, *n, f) != (size_t) *n) { free(buf); buf = NULL; }
    fclose(f);
    return buf;
}

static unsigned long be32(const unsigned char *p) {
    return (unsigned long) p[0] << 24 | p[1] << 16 | p[2] << 8 | p[3];
}

static void put32(unsigned char *p, unsigned long v) {
    p[0] = v >> 24; p[1] = v >> 16; p[2] = v >> 8; p[3] = v;
}

int parse_header(const unsigned char *buf, long n, struct header *h) {
    if (n < 48 || memcmp(buf, MAGIC, 8) != 0) return -1;
    unsigned long infolen = be32(buf + 12);
    if (infolen > (unsigned long) n - 48) return -1;
    unsigned char md[32];
    EVP_Digest(buf, 16 + infolen, md, NULL, EVP_sha256(), NULL);
    if (memcmp(md, buf + 16 + infolen, 32) != 0) return -1;
    h->type = (int) be32(buf + 8);
    h->info = malloc(infolen + 1);
    memcpy(h->info, buf + 16, infolen);
    h->info[infolen] = 0;
    memcpy(h->md, md, 32);
    h->len = 48 + (int) infolen;
    return 0;
}

unsigned char *make_header(int type, const char *info, int *len) {
    int infolen = strlen(info);
    *len = 48 + infolen;
    unsigned char *hdr = malloc(*len);
    memcpy(hdr, MAGIC, 8);
    put32(hdr + 8, type);
    put32(hdr + 12, infolen);
    memcpy(hdr + 16, info, infolen);
    EVP_Digest(hdr, 16 + infolen, hdr + 16 + infolen, NULL, EVP_sha256(), NULL);
    return hdr;
}

void sha256_parts(unsigned char out[32], int count, const unsigned char **parts, const int *lens) {
    EVP_MD_CTX *c = EVP_MD_CTX_new();
    EVP_DigestInit_ex(c, EVP_sha256(), NULL);
    for (int i = 0; i < count; i++) {
        EVP_DigestUpdate(c, parts[i], lens[i]);
        EVP_DigestUpdate(c, "", 1);
    }
    EVP_DigestFinal_ex(c, out, NULL);
    EVP_MD_CTX_free(c);
}

void derive_key(const unsigned char *licence, int licencelen, const char *user, const unsigned char *pw, int pwlen,
                unsigned char key[32]) {
    const unsigned char *parts[] = {licence, (const unsigned char *) user, pw};
    int lens[] = {licencelen, (int) strlen(user), pwlen};
    sha256_parts(key, 3, parts, lens);
}

static unsigned char *gcm(int enc, const unsigned char key[32], const unsigned char *aad, int aadlen,
                          const unsigned char *in, long n, long *outlen) {
    if (!enc && n < 28) return NULL;
    long body = enc ? n : n - 28;
    unsigned char *out = malloc(body + 29), *iv = enc ? out : (unsigned char *) in;
    unsigned char *src = (unsigned char *) in + (enc ? 0 : 12), *dst = out + (enc ? 12 : 0);
    unsigned char *tag = enc ? out + 12 + body : (unsigned char *) in + 12 + body;
    if (enc) RAND_bytes(iv, 12);
    EVP_CIPHER_CTX *c = EVP_CIPHER_CTX_new();
    int len, ok = EVP_CipherInit_ex(c, EVP_aes_256_gcm(), NULL, key, iv, enc);
    if (aadlen) ok = ok && EVP_CipherUpdate(c, NULL, &len, aad, aadlen);
    ok = ok && EVP_CipherUpdate(c, dst, &len, src, body);
    if (!enc) ok = ok && EVP_CIPHER_CTX_ctrl(c, EVP_CTRL_GCM_SET_TAG, 16, tag);
    ok = ok && EVP_CipherFinal_ex(c, dst + len, &len) > 0;
    if (enc) ok = ok && EVP_CIPHER_CTX_ctrl(c, EVP_CTRL_GCM_GET_TAG, 16, tag);
    EVP_CIPHER_CTX_free(c);
    if (!ok) { free(out); return NULL; }
    *outlen = enc ? body + 28 : body;
    return out;
}

unsigned char *seal(const unsigned char key[32], const unsigned char *aad, int aadlen, const unsigned char *in, long n,
                    long *outlen) {
    return gcm(1, key, aad, aadlen, in, n, outlen);
}

unsigned char *unseal(const unsigned char key[32], const unsigned char *aad, int aadlen, const unsigned char *in, long n,
                      long *outlen) {
    return gcm(0, key, aad, aadlen, in, n, outlen);
}

int write_container(const char *path, const unsigned char *hdr, int hdrlen, const unsigned char key[32],
                    const unsigned char *plain, long n) {
    long bodylen;
    unsigned char *body = seal(key, hdr, hdrlen, plain, n, &bodylen);
    FILE *f = fopen(path, "wb");
    int ok = f && fwrite(hdr, 1, hdrlen, f) == (size_t) hdrlen && fwrite(body, 1, bodylen, f) == (size_t) bodylen;
    if (f && fclose(f) != 0) ok = 0;
    free(body);
    return ok ? 0 : -1;
}
