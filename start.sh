#!/usr/bin/env bash
# Builds the game, starts the banner stand-in (stubs/) on 127.0.0.1 and the game in
# MicroEmulator's window. Needs a display: under Xvfb, set DISPLAY first.
set -e
cd "$(dirname "$0")"
mvn -q -B -DskipTests package dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
PORT=${BANNER_PORT:-8090}
java -cp target/classes stubs.BannerServer "$PORT" &
STUB=$!
trap 'kill $STUB 2>/dev/null' EXIT
mkdir -p target/home
java -Duser.home="$PWD/target/home" -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort="$PORT" \
    -cp "target/classes:$(cat target/classpath.txt)" \
    org.microemu.app.Main --appclassloader system --rms file --quit "$@" p.AlienInvasion
