#!/usr/bin/env bash
# Extract AARs listed in target/aar.classpath (written by dependency:build-classpath, includeTypes=aar),
# put their classes on target/classes, copy the sources that are in the build to target/build-src,
# pin the app's resource ids to R.java (tools/gen-public.py), then run aapt over app res + every AAR res.
# AARs are extracted again only when the list changes, aapt runs again only when an input changed.
set -euo pipefail
cd "$(dirname "$0")/.."
APP_PKG=${APP_PKG:-it.lornero.prontoeasy}
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
T=target; AARDIR=$T/aar; GEN=$T/generated-sources/aapt; IDRES=$T/generated-res
RJAVA=src/main/java/${APP_PKG//.//}/R.java
# sources: everything under src/main/java but the files listed in tools/not-in-build.txt
rm -rf $T/build-src; mkdir -p $T/build-src $T/classes
(cd src/main/java && find . -type f | sed 's|^\./||' | sort) \
  | grep -vxFf <(grep -v '^#' tools/not-in-build.txt | sed '/^$/d') > $T/build-src.list || true
tar -C src/main/java -cf - -T $T/build-src.list | tar -C $T/build-src -xf -
if ! cmp -s "$T/aar.classpath" "$T/aar.extracted"; then
  rm -rf "$AARDIR" "$T/aar-classes" "$T/resources.ap_" $T/aar-compat-res; mkdir -p "$AARDIR" "$T/aar-classes"
  IFS=: read -ra AARS < "$T/aar.classpath" || true
  for f in "${AARS[@]}"; do
    d="$AARDIR/$(basename "$f" .aar)"
    unzip -qo "$f" -d "$d"
    # classes.jar (+ libs/*.jar) -> target/aar-classes, copied to target/classes for every compile
    for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/aar-classes"; done
  done
  python3 tools/aar-res-fix.py "$FRAMEWORK" "$AARDIR"/*/res
  cp "$T/aar.classpath" "$T/aar.extracted"
fi
cp -r "$T/aar-classes/." "$T/classes/"
# kapt's class path: the jars' classes (android-all and kotlin-stdlib are given to it whole)
if ! cmp -s "$T/jars.classpath" "$T/jars.extracted"; then
  rm -rf "$T/kapt-classes"; mkdir -p "$T/kapt-classes"
  tr ':' '\n' < "$T/jars.classpath" | grep -v '/android-all-\|/kotlin-stdlib-[0-9]' | while read -r j; do
    [ -f "$j" ] && unzip -qo "$j" -d "$T/kapt-classes" -x 'META-INF/versions/*' 2>/dev/null || true
  done
  cp "$T/jars.classpath" "$T/jars.extracted"
fi
if [ ! -f "$T/resources.ap_" ] || [ -n "$(find src/main/res src/main/AndroidManifest.xml "$RJAVA" -newer "$T/resources.ap_" | head -1)" ]; then
  rm -rf "$GEN" "$IDRES"; mkdir -p "$GEN"
  RES=(); PKGS=()
  for d in "$AARDIR"/*; do
    [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES+=(-S "$d/res")
    pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$pkg" ] && PKGS+=("$pkg")
  done
  python3 tools/gen-public.py "$RJAVA" src/main/res "$IDRES/values"
  EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
  ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
  aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res -S "$IDRES" "${RES[@]}" -S $T/aar-compat-res "${ASSETS[@]}" \
    -I "$FRAMEWORK" --extra-packages "$EXTRA" \
    -J "$GEN" -F "$T/resources.ap_.tmp" ${AAPT_EXTRA:-} 2>&1 | grep -v '^nothing matches overlay' || true
  [ -f "$T/resources.ap_.tmp" ] || { echo "aapt failed" >&2; exit 1; }
  mv "$T/resources.ap_.tmp" "$T/resources.ap_"
  # the app keeps a hand-written R.java with pinned ids: drop aapt's copy
  rm -f "$GEN/${APP_PKG//.//}/R.java"
  # each library's R keeps only its R.txt symbols
  python3 tools/lib-r.py "$GEN" "$APP_PKG" "$AARDIR"/*
fi
# Robolectric (no AGP): point it at the binary resources
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=$APP_PKG
PROPS
