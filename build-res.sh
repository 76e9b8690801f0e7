#!/bin/sh
# Unzips every AAR (classes into target/classes), then one aapt call makes target/app.ap_ and all R classes.
set -e
T=target
mkdir -p $T/x $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
S=""; P=""
for j in $T/aar/*.jar; do unzip -qo $j -d $T/classes -x 'META-INF/*'; done
for a in $T/aar/*.aar; do
  n=$(basename $a .aar); d=$T/x/$n
  rm -rf $d; mkdir -p $d; unzip -qo $a -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $T/classes -x 'META-INF/*'
  if [ -d $d/res ] && [ -n "$(ls $d/res)" ]; then
    S="$S -S $d/res"; P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
  fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets $S \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/app.ap_ --extra-packages "${P#:}"
B=$(pwd)
printf 'android_resource_apk=%s/target/app.ap_\nandroid_merged_manifest=%s/src/main/AndroidManifest.xml\nandroid_merged_assets=%s/src/main/assets\nandroid_custom_package=com.pridedex.ifasting\n' "$B" "$B" "$B" > $T/test-classes/com/android/tools/test_config.properties
