#!/usr/bin/env bash
# Prepares an Android app for a plain Maven build (no Gradle, no Android SDK):
#  1. unpacks every AAR that maven-dependency-plugin copied to target/aar
#     (classes.jar and libs/*.jar go into target/classes, so kotlinc, javac and surefire see them);
#  2. runs aapt v1 over the app's res/ and every AAR's res/: R.java for the app, for each extra
#     package and for each AAR package, plus target/resources.ap_ (the resource apk);
#  3. compiles the R classes into target/classes;
#  4. writes com/android/tools/test_config.properties into target/test-classes for Robolectric.
# Usage: android-res.sh <basedir> <framework jar/apk for -I> <extra R packages, ':'-separated> <R packages not to generate, ':'-separated> [build dir]
set -euo pipefail
BASE=$(cd "$1" && pwd); FRAMEWORK=$2; EXTRA_PKGS=${3:-}; SKIP_PKGS=${4:-}
T=${5:-$BASE/target}; AARS=$T/aar; EXP=$T/aar-exploded; GEN=$T/generated-sources/r
ASSETS=$T/merged-assets; MANIFEST=$BASE/src/main/AndroidManifest.xml
rm -rf "$EXP" "$GEN" "$ASSETS" "$T/r-classes"; mkdir -p "$EXP" "$GEN" "$ASSETS" "$T/classes" "$T/test-classes/com/android/tools" "$T/r-classes"
# target/aar is filled afresh by each build: drop it when done so that a version change leaves no stale AAR
trap 'rm -rf "$AARS"' EXIT
res_args=(); pkgs=()
[ -d "$BASE/src/main/assets" ] && cp -r "$BASE/src/main/assets/." "$ASSETS/"
shopt -s nullglob
for aar in "$AARS"/*.aar; do
  d=$EXP/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qq -o "$j" -d "$T/classes" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*' >/dev/null
  done
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$ASSETS/"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt v1 fixes for AARs built with aapt2: <id name=".."/> -> <item type="id" ../>, and no
    # format on a framework attribute named inside a declare-styleable (aapt v1 calls that a redefinition),
    # a percentage in <dimen> (aapt v1 wants it as <item type="dimen" format="fraction">)
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' \
      -e 's#<dimen name="([^"]+)">([-0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
    # aapt2 accepts a reference to an id declared further down a layout; aapt v1 wants "@+id/"
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
[ -n "$EXTRA_PKGS" ] && IFS=: read -r -a extra <<< "$EXTRA_PKGS" && pkgs+=("${extra[@]}")
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
# unique, without the app's own package and without the packages whose R is kept by hand
skip=":$SKIP_PKGS:$app_pkg:"
pkg_list=$(printf '%s\n' "${pkgs[@]}" | sort -u | while read -r p; do [ -n "$p" ] && [[ "$skip" != *":$p:"* ]] && echo "$p"; done | paste -sd: -)
app_res=(); [ -d "$BASE/src/main/res" ] && app_res=(-S "$BASE/src/main/res")
set -x
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" "${app_res[@]}" "${res_args[@]}" -A "$ASSETS" \
  -I "$FRAMEWORK" -J "$GEN" ${pkg_list:+--extra-packages "$pkg_list"} \
  -F "$T/resources.ap_"
set +x
find "$GEN" -name R.java > "$T/r-sources.txt"
javac -nowarn -encoding UTF-8 -d "$T/classes" @"$T/r-sources.txt"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$MANIFEST
android_merged_assets=$ASSETS
android_custom_package=$app_pkg
PROPS
echo "android-res: $(wc -l < "$T/r-sources.txt") R classes, $(( ${#res_args[@]} / 2 )) AAR res dirs"
