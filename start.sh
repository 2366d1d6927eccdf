#!/usr/bin/env bash
# Starts the site stand-in (stubs/server) with a data folder (stubs/site unless one is given), then
# the app in a MicroEmulator window (240x320) that reaches the site through its proxy settings;
# the stand-in stops when the window closes. The phone's memory is target/phone: put files under
# target/phone/.microemulator/filesystem/c:/camera/ (and c:/music/, e:/DCIM/, ...).
set -eu
cd "$(dirname "$0")"
DATA=${1:-stubs/site}
PORT=${PORT:-8089}
mvn -q -B compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
mkdir -p target/phone/.microemulator/filesystem/c:/camera target/phone/.microemulator/filesystem/c:/music
java stubs/server/site/SiteServer.java "$DATA" target/uploads "$PORT" &
SITE=$!
trap 'kill $SITE' EXIT
java -Duser.home=target/phone -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort="$PORT" \
  -cp "target/classes:$(cat target/classpath.txt)" org.microemu.app.Main \
  --impl org.microemu.cldc.file.FileSystem --resizableDevice 240 320 it.seltevex.mtvuploader.app.MtvUploaderApp
