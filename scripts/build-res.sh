#!/usr/bin/env bash
# Builds Android resources for a plain-Maven project with Debian's aapt (v1).
# Usage: build-res.sh <project.basedir> <file with ':'-separated list of .aar paths, in overlay order> [build dir]
# Produces:
#   target/generated-sources/aapt-r/**/R.java   (app R from aapt + one R per AAR package, from its R.txt)
#   target/classes/**                          (classes.jar + libs/*.jar of every AAR, unpacked)
#   target/app-res.ap_                       (binary resource APK: resources.arsc + compiled xml + assets)
#   target/test-classes/com/android/tools/test_config.properties  (Robolectric build-system API)
set -euo pipefail
BASE=$(cd "$1" && pwd); AARLIST=$2
T=${3:-$BASE/target}
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
command -v "$AAPT" >/dev/null || { echo "aapt not found: run scripts/setup-apt.sh (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$FW" ] || { echo "missing $FW: apt-get install android-framework-res" >&2; exit 1; }

rm -rf "$T/aars" "$T/generated-sources/aapt-r" "$T/merged-assets"
mkdir -p "$T/aars" "$T/generated-sources/aapt-r" "$T/merged-assets" "$T/classes" "$T/test-classes/com/android/tools"

APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)
RES_ARGS=(-S "$BASE/src/main/res")
if [ -d "$BASE/src/main/assets" ]; then cp -r "$BASE/src/main/assets/." "$T/merged-assets/"; fi
LIBR=()
IFS=':' read -r -a AARS < "$AARLIST" || true
for aar in "${AARS[@]}"; do
  [ -n "$aar" ] || continue
  name=$(basename "$aar" .aar)
  d="$T/aars/$name"
  mkdir -p "$d"
  unzip -q -o "$aar" -d "$d"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ]; then LIBR+=("$pkg=$d/R.txt"); fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    python3 "$BASE/scripts/fix-aar-res.py" "$d/res"
    RES_ARGS+=(-S "$d/res")
  fi
  if [ -d "$d/assets" ]; then cp -r "$d/assets/." "$T/merged-assets/"; fi
  # library bytecode -> target/classes (on compile + test classpath)
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$T/classes"; fi
  done
done
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FW" \
  "${RES_ARGS[@]}" \
  -A "$T/merged-assets" \
  -J "$T/generated-sources/aapt-r" \
  --output-text-symbols "$T" \
  -F "$T/app-res.ap_"
# Library R classes. (aapt --extra-packages p1:p2:... also works, but writes the *full* R table into
# every package: ~3 MB of source per package, 140 MB for this app, ~50 s of aapt+javac.
# Instead: only the symbols each AAR lists in its R.txt, with the app's final IDs.)
python3 "$BASE/scripts/gen-lib-r.py" "$T/R.txt" "$T/generated-sources/aapt-r" "${LIBR[@]}"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/app-res.ap_
android_custom_package=$APP_PKG
PROPS
echo "build-res: ${#AARS[@]} AARs, $(( ${#RES_ARGS[@]} / 2 )) res dirs, $(find "$T/generated-sources/aapt-r" -name R.java | wc -l) R classes"
