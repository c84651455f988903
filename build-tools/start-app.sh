#!/usr/bin/env bash
# Starts the app as a user starts it: the backend replacement (stubs/server) as its own process,
# then the manifest's launcher activity under Robolectric (AppLauncher) with the JVM proxy setting
# pointing at the backend. Prints the screen reached and the texts it shows.
#   bash build-tools/start-app.sh [PORT]
set -euo pipefail
cd "$(dirname "$0")/.."
port=${1:-8099}
bash build-tools/install-apt-deps.sh >/dev/null
mvn -B -ntp -q test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
java -cp "target/test-classes:$(cat target/classpath.txt)" backend.BackendServer "$port" &
backend=$!
trap 'kill $backend' EXIT
sleep 1
mvn -B -ntp surefire:test -Dtest=AppLauncher -Dhttp.proxyPort="$port" | grep -v '^\[' || true
