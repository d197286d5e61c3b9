#!/bin/bash
# Runs in generate-sources (maven-antrun-plugin), after dependency:copy-dependencies put every .aar in
# target/aar-files (test-scope ones in target/test-aar-files). Needs: bash, unzip, sed, aapt (Debian packages).
# 0. unzips each AAR; its classes.jar (+ libs/*.jar) is unzipped into target/classes (test AARs: target/test-classes)
# 1. patches AAR value files that aapt v1 cannot read (aapt2-only syntax, attrs newer than framework-res API 29)
# 2. runs aapt v1 once over the app res and assets + every AAR res dir, writing R.java for the app package,
#    for every AAR package that has an R.txt, and for the extra app package names in $EXTRA_APP_PACKAGES.
set -eu
T=target
AARS=$T/aars

# 0. unzip each AAR (copied by dependency:copy-dependencies) into target/aars/<group.artifact>/ and its
#    classes into the class output folder: target/classes is on the compile and test class paths.
unpack() { # $1 = folder of .aar files, $2 = where to unzip them, $3 = class output folder
  [ -d "$1" ] || return 0
  mkdir -p "$3"
  for f in "$1"/*.aar; do
    n=$(basename "$f" .aar); d=$2/$n
    if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
      rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
      for j in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$j" ]; then unzip -q -o "$j" -d "$3"; fi
      done
    fi
  done
}
unpack $T/aar-files $AARS $T/classes
unpack $T/test-aar-files $T/test-aars $T/test-classes
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
EXTRA_APP_PACKAGES=${EXTRA_APP_PACKAGES:-com.welretix.app:com.welretix.pptczd}

find $AARS -path '*/res/values*' -name '*.xml' | while read -r f; do
  sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' \
    -e 's#<attr name="android:lStar"[[:space:]]*/>#<attr name="android_lStar" format="float"/>#g' \
    "$f"
done

S=""
PKGS="$EXTRA_APP_PACKAGES"
for d in $AARS/*; do
  [ -d "$d/res" ] && S="$S -S $d/res"
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && PKGS="$PKGS:$p"
  fi
done

mkdir -p $T/generated-sources/r
rm -f $T/resources.ap_
rc=0
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -I "$FRAMEWORK" \
  -J $T/generated-sources/r \
  -S src/main/res $S \
  -A src/main/assets \
  --extra-packages "$PKGS" \
  -F $T/resources.ap_ > $T/aapt.log 2>&1 || rc=$?
grep -v '^ResourceType W' $T/aapt.log >&2 || true
[ $rc -eq 0 ] && [ -f $T/resources.ap_ ] || { echo "aapt failed (rc=$rc), see $T/aapt.log" >&2; exit 1; }
