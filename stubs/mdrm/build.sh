#!/usr/bin/env bash
# Builds the DRM library stand-in (libdalrinex_mdrm.so) and the file-protecting command (mdrm-wrap) into $1.
set -euo pipefail
cd "$(dirname "$0")"
jdk=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
gcc -O2 -Wall -shared -fPIC -I"$jdk/include" -I"$jdk/include/linux" native.c container.c -o "$1/libdalrinex_mdrm.so" -lcrypto
gcc -O2 -Wall wrap.c container.c -o "$1/mdrm-wrap" -lcrypto
