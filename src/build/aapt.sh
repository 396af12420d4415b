#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied (target/aar/{main,test}), merges their
# classes into target/classes (test-only ones into target/test-classes), then runs aapt over the
# app's resources and every AAR's resources: R.java for each package and target/resources.ap_.
# Last, writes the test_config.properties through which Robolectric finds manifest and resources.
set -euo pipefail
target=$1
framework=$2
root=$(pwd)
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r"

res_args=()
packages=()
for scope in main test; do
  [ -d "$target/aar/$scope" ] || continue
  if [ "$scope" = main ]; then out=$target/classes; else out=$target/test-classes; fi
  for aar in "$target/aar/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    dir=${aar%.aar}
    rm -rf "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$out" -x 'META-INF/*'
    done
    if [ "$scope" = main ] && [ -d "$dir/res" ]; then
      res_args+=(-S "$dir/res")
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
      [ -n "$pkg" ] && packages+=("$pkg")
    fi
  done
done

# mclibrary is built into the app: its code reads its own R, the same ids
packages+=(com.jalrevel.mclibrary)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$root/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$root/src/main/res" "${res_args[@]}" \
  ${extra:+--extra-packages "$extra"} \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"

# R is all that is wanted: the app's own Manifest.java is in its sources
find "$target/generated-sources/r" -name Manifest.java -delete

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.jalrevel.ysyy
PROPS
