#!/usr/bin/env bash
# Starts the app in Robolectric with the stand-ins and plays the steps of the file given (or stdin) through
# stubs/launcher/standin/Launcher.java. Run from the project's root: bash stubs/launcher/start.sh steps.txt
set -euo pipefail
steps=$(realpath "${1:--}" 2>/dev/null || echo -); [ "${1:--}" = - ] && steps=-
mvn -q test-compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=test >&2
exec java -Drobolectric.usePreinstrumentedJars=false --add-opens java.base/java.io=ALL-UNNAMED \
  -Djava.library.path=target/native -Dsteps="$steps" -cp target/test-classes:target/classes:$(cat target/cp.txt) \
  org.junit.runner.JUnitCore standin.Launcher
