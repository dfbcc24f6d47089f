#!/bin/sh
# Unpacks the AAR dependencies into the classes folder and compiles src/main/res with Debian's aapt
# into R (for the app and each library package) and the resource file that Robolectric reads.
# $1 aar folder, $2 classes folder, $3 project folder, $4 build folder
set -e
A="$1"; C="$2"; B="$3"; T="$4"
cd "$A"; mkdir -p "$C"
S=""; P=""
for f in *.aar; do
  d=${f%.aar}; rm -rf "$d"; mkdir "$d"; (cd "$d" && unzip -q "../$f")
  [ -f "$d/classes.jar" ] && (cd "$C" && unzip -q -o "$A/$d/classes.jar")
  [ -d "$d/res" ] && S="$S -S $A/$d/res"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  P="$P:$p"
done
mkdir -p "$T/generated-sources/r" "$T/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -J "$T/generated-sources/r" -M "$B/src/main/AndroidManifest.xml" \
  -S "$B/src/main/res" $S $([ -d "$B/src/main/assets" ] && echo "-A $B/src/main/assets") -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "${P#:}" -F "$T/resources.ap_"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.belriro.sasamobileapp\n' \
  "$B/src/main/AndroidManifest.xml" "$T/resources.ap_" > "$T/test-classes/com/android/tools/test_config.properties"
