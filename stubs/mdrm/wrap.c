/* Stand-in for the DRM server that protects files: wraps a plain file into the container for a user and writes its
   licence data (the rights and a nonce that makes the file's key its own). */
#include "container.h"

#include <openssl/rand.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

int main(int argc, char **argv) {
    if (argc != 9) {
        fprintf(stderr, "usage: mdrm-wrap PLAIN DRM LICENCE USER PASSWORD TYPE INFO RIGHTS\n");
        return 2;
    }
    long n;
    unsigned char *plain = read_file(argv[1], &n), nonce[16];
    if (!plain) { perror(argv[1]); return 1; }
    RAND_bytes(nonce, 16);
    char licence[80];
    int len = snprintf(licence, sizeof licence, "rights=%ld\nnonce=", strtol(argv[8], NULL, 10));
    for (int i = 0; i < 16; i++) len += sprintf(licence + len, "%02x", nonce[i]);
    len += sprintf(licence + len, "\n");
    FILE *f = fopen(argv[3], "wb");
    if (!f || fwrite(licence, 1, len, f) != (size_t) len || fclose(f) != 0) { perror(argv[3]); return 1; }
    unsigned char key[32];
    int hdrlen;
    derive_key((unsigned char *) licence, len, argv[4], (unsigned char *) argv[5], strlen(argv[5]), key);
    unsigned char *hdr = make_header(atoi(argv[6]), argv[7], &hdrlen);
    if (write_container(argv[2], hdr, hdrlen, key, plain, n) != 0) { perror(argv[2]); return 1; }
    return 0;
}
