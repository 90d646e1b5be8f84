#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AAR dependencies (their classes into the
# class folders, their resources for aapt), runs Debian's aapt to make R and the resource APK that
# Robolectric reads, writes Robolectric's test_config.properties, and makes the server
# replacement's certificate.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/r

split() { tr ':' '\n' < "$1" | grep -v '^$' || true; }
main=$(split $T/aars-main.txt)
test_only=$(comm -13 <(echo "$main" | sort) <(split $T/aars-test.txt | sort))

unpack() { # aar, class folder
  local d=$T/aar/$(basename "$1" .aar)
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$1" -d "$d"
    # aapt v1 does not know <id name="x"/> in values
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} + 2>/dev/null || true
    touch "$d/.done"
  fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -x 'META-INF/*' -d "$2" 2>/dev/null || true
  done
  true
}

res_args=(); pkgs=()
for a in $main; do
  unpack "$a" $T/classes
  d=$T/aar/$(basename "$a" .aar)
  pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res_args+=(-S "$d/res")
done
for a in $test_only; do unpack "$a" $T/test-classes; done

app_res=(); [ -d src/main/res ] && app_res=(-S src/main/res)
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${app_res[@]}" "${res_args[@]}" \
  -I $FW -J $T/generated-sources/r ${extra:+--extra-packages "$extra"} "${assets[@]}" -F $T/resources.ap_

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOT
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(cd $T && pwd)/resources.ap_
android_custom_package=com.sydavan.yunkufang
EOT

[ -f stubs/server/make-cert.sh ] && bash stubs/server/make-cert.sh $T
true
