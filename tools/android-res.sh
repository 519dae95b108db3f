#!/bin/sh
# Run by Maven (generate-sources) from the project root.
# 1. Unpacks each AAR that maven-dependency-plugin copied to target/aar/main (compile scope)
#    and target/aar/test (test scope) and puts its classes.jar on the class path:
#    main -> target/classes, test -> target/test-classes.
# 2. Unpacks each apklib (compile scope, also in target/aar/main) and copies its src/ to
#    target/generated-sources/apklib, a source root of the build.
# 3. Compiles src/main/res + the AARs' and apklibs' res/ with aapt (v1) into target/resources.ap_ and
#    R.java (app package + the AAR and apklib packages that ship res/) under target/generated-sources/r;
#    src/main/assets (if any) goes into the same .ap_.
set -eu
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
RES="-S src/main/res"
PKGS=""
for scope in main test; do
  out=$T/classes; [ "$scope" = test ] && out=$T/test-classes
  mkdir -p "$out"
  for aar in "$T"/aar/$scope/*.aar; do
    [ -f "$aar" ] || continue
    dir=${aar%.aar}
    rm -rf "$dir"; unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out"
    if [ "$scope" = main ] && [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
      RES="$RES -S $dir/res"
      PKGS="$PKGS${PKGS:+:}$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
    fi
  done
done
rm -rf $T/generated-sources/apklib; mkdir -p $T/generated-sources/apklib
for apklib in "$T"/aar/main/*.apklib; do
  [ -f "$apklib" ] || continue
  dir=${apklib%.apklib}
  rm -rf "$dir"; unzip -qo "$apklib" -d "$dir"
  [ -d "$dir/src" ] && cp -R "$dir/src/." $T/generated-sources/apklib/
  if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
    RES="$RES -S $dir/res"
    PKGS="$PKGS${PKGS:+:}$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
  fi
done
ASSETS=""; [ -d src/main/assets ] && ASSETS="-A src/main/assets"
mkdir -p $T/generated-sources/r
# shellcheck disable=SC2086
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $RES $ASSETS \
  -I "$FRAMEWORK" -J $T/generated-sources/r -F $T/resources.ap_ \
  ${PKGS:+--extra-packages "$PKGS"}
