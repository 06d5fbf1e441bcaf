/* Stand-in for the DRM engine's file format (closed, not served): the container that libdalrinex_mdrm and mdrm-wrap share. */
#ifndef MDRM_CONTAINER_H
#define MDRM_CONTAINER_H

/* A DRM file: "DLXMDRM1", type (u32 BE), info length (u32 BE), info text, SHA-256 of all that (the header digest),
   then the body: AES-256-GCM of the plaintext (iv 12 | ciphertext | tag 16) with the whole header as AAD. */
struct header {
    int type;
    char *info;            /* NUL-terminated copy */
    unsigned char md[32];
    int len;               /* header bytes, digest included */
};

unsigned char *read_file(const char *path, long *n);
/* 0 when buf starts with a header whose digest holds, else -1. */
int parse_header(const unsigned char *buf, long n, struct header *h);
unsigned char *make_header(int type, const char *info, int *len);
/* The body key: SHA-256 of licence data, user id and password. */
void derive_key(const unsigned char *licence, int licencelen, const char *user, const unsigned char *pw, int pwlen,
                unsigned char key[32]);
/* SHA-256 of the parts, each followed by a 0 byte. */
void sha256_parts(unsigned char out[32], int count, const unsigned char **parts, const int *lens);
/* AES-256-GCM: seal gives iv | ciphertext | tag; unseal gives NULL when the key or data are wrong. */
unsigned char *seal(const unsigned char key[32], const unsigned char *aad, int aadlen, const unsigned char *in, long n,
                    long *outlen);
unsigned char *unseal(const unsigned char key[32], const unsigned char *aad, int aadlen, const unsigned char *in, long n,
                      long *outlen);
int write_container(const char *path, const unsigned char *hdr, int hdrlen, const unsigned char key[32],
                    const unsigned char *plain, long n);

#endif
