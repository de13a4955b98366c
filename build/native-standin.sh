#!/usr/bin/env bash
# Native library stand-in: the scanner fragments load ZBar's JNI library by a hidden name, whose run-time
# value is "" (System.mapLibraryName("") is "lib.so"). The ZBar classes are Java stand-ins (stubs/), so the
# library needs no symbols: an empty shared object, built with gcc into target/native (the tests'
# java.library.path). Without gcc the loading fails as it does without the real library.
set -euo pipefail
T=$1
mkdir -p "$T/native"
if [ ! -f "$T/native/lib.so" ] && command -v gcc >/dev/null; then
  echo 'int zbar_standin;' | gcc -shared -fPIC -x c - -o "$T/native/lib.so"
fi
