#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied
# into target/aar, then has aapt make R and the resource table, and tells Robolectric where they are.
set -euo pipefail
target=${1:-target}
base=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$target/classes" "$target/aar-res" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
packages=()
resdirs=()
for aar in "$target"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar-x/$name"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -q -o "$jar" -d "$target/classes"
    done
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    rm -rf "$target/aar-res/$name"; cp -r "$dir/res" "$target/aar-res/$name"
    resdirs+=(-S "$target/aar-res/$name")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done
# AARs that only the tests use (androidx.test:monitor for Robolectric): classes only, for the tests.
for aar in "$target"/aar-test/*.aar; do
  [ -f "$target/aar/$(basename "$aar")" ] && continue
  unzip -q -o -p "$aar" classes.jar > "$target/test-aar.jar"
  unzip -q -o "$target/test-aar.jar" -x 'META-INF/*' -d "$target/test-classes" || [ $? -eq 11 ]
done
rm -f "$target/test-aar.jar"
extra=()
if [ -d "$base/stubs/res" ]; then
  extra+=(-S "$base/stubs/res")
  packages+=(com.scwang.smartrefresh.layout)
fi
assets=()
[ -d "$base/src/main/assets" ] && assets+=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${extra[@]}" "${resdirs[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$(cd "$target" && pwd)/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=com.elrilin.fairy
PROPS
