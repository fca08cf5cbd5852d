#!/usr/bin/env bash
# Unpacks every AAR that maven-dependency-plugin copied into target/aars and links the app's
# resources with theirs: writes R for the app and for each library package (final ids) and the resource
# apk that Robolectric reads, then unpacks each AAR's classes.jar into target/classes.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
gen=$target/generated-sources/r
mkdir -p "$gen" "$target/classes"
res_args=()
packages=()
for file in "$target"/aars/*.aar; do
  aar=${file%.aar}
  rm -rf "$aar" && mkdir -p "$aar" && unzip -qo "$file" -d "$aar"
  if [ -d "$aar/res" ]; then
    # aapt 1 rejects <id name="..."/> in library values files.
    { grep -rlE "<id name=" "$aar/res" --include="*.xml" || true; } | xargs -r sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g'
    res_args+=(-S "$aar/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages+=("$pkg")
  if [ -f "$aar/classes.jar" ]; then
    (cd "$target/classes" && unzip -qo "../../$aar/classes.jar")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" -F "$target/resources.ap_" \
  --extra-packages "$extra"
