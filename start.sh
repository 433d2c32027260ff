#!/usr/bin/env bash
# Starts the program: the stand-ins from stubs/ that it needs, then the launcher activity under Robolectric,
# whose screen is drawn to target/screen.png.
set -e
cd "$(dirname "$0")"
mvn -q -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
echo "home screen drawn to target/screen.png"
