#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks each AAR that Maven copied to target/aars, puts its
# classes.jar into target/classes, runs aapt over src/main/res and the AARs' res to make the R classes and the
# resource apk, and writes the config through which Robolectric reads the apk, manifest and assets.
# Usage: build-resources.sh <aapt> <framework-res.apk>
set -e
t=target
mkdir -p $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
res="-S src/main/res"; pkgs=""
for a in $t/aars/*.aar; do
  d=${a%.aar}; rm -rf $d; mkdir -p $d
  (cd $d && jar xf ../$(basename $a))
  if [ -f $d/classes.jar ]; then (cd $t/classes && jar xf ../../$d/classes.jar); fi
  if [ -d $d/res ]; then res="$res -S $d/res"; fi
  if [ -s $d/R.txt ]; then pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"; fi
done
assets=""; if [ -d src/main/assets ]; then assets="-A src/main/assets"; fi
"$1" package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $res $assets -I "$2" \
  -J $t/generated-sources/r -F $t/resources.ap_ --extra-packages "${pkgs#:}"
b=$(pwd)
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_merged_assets=%s\nandroid_custom_package=com.ohm.beauty.camera\n' \
  "$b/src/main/AndroidManifest.xml" "$b/$t/resources.ap_" "$b/src/main/assets" > $t/test-classes/com/android/tools/test_config.properties
