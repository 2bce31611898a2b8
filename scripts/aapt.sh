#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes and resources), runs Debian's aapt to make R
# for the app, the common package and every library with resources, writes
# common.R2 (a copy of the app's R for ButterKnife) and Robolectric's test config.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar-unpacked" "$T/generated-sources/aapt"
mkdir -p "$T/aar-unpacked" "$T/classes" "$T/test-classes" "$T/generated-sources/aapt"
RES_ARGS=()
PKGS=com.honeywell.greenhouse.common
for scope in compile runtime test; do
  [ -d "$T/aar/$scope" ] || continue
  for aar in "$T/aar/$scope"/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$T/aar-unpacked/$name"
    unzip -qo "$aar" -d "$dir"
    out="$T/classes"; if [ "$scope" = test ]; then out="$T/test-classes"; fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out"; fi
    done
    if [ "$scope" = test ]; then continue; fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then RES_ARGS+=(-S "$dir/res"); fi
    if [ -s "$dir/R.txt" ]; then
      pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
      PKGS="$PKGS:$pkg"
    fi
  done
done
ASSETS=()
if [ -d src/main/assets ]; then ASSETS=(-A src/main/assets); fi
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" \
  "${ASSETS[@]}" -I "$FW" -J "$T/generated-sources/aapt" --extra-packages "$PKGS" -F "$T/resources.ap_"
R=$T/generated-sources/aapt/com/honeywell/greenhouse/cargo/R.java
mkdir -p "$T/generated-sources/aapt/com/honeywell/greenhouse/common"
sed -e 's/^package com\.honeywell\.greenhouse\.cargo;/package com.honeywell.greenhouse.common;/' \
    -e 's/public final class R {/public final class R2 {/' "$R" \
    > "$T/generated-sources/aapt/com/honeywell/greenhouse/common/R2.java"
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(cd "$T" && pwd)/resources.ap_
android_custom_package=com.honeywell.greenhouse.cargo
PROPS
