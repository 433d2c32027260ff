#!/usr/bin/env bash
# Starts the program: the stand-ins from stubs/ that it needs, then the launcher activity under Robolectric,
# whose screen is drawn to target/screen.png.
set -e
cd "$(dirname "$0")"
# The store server stand-in on a free loopback port; store.url points the app at it.
mkdir -p target
# A file left by an earlier start must not pass the wait below.
rm -f target/store-server.out
java stubs/java/stubs/StoreServer.java 0 > target/store-server.out &
server=$!
trap 'kill $server' EXIT
until [ -s target/store-server.out ]; do kill -0 $server; sleep 0.2; done
store_url=$(head -1 target/store-server.out)
echo "store server stand-in at $store_url"
mvn -q -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dstore.url="$store_url"
echo "home screen drawn to target/screen.png"
