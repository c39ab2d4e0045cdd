#!/usr/bin/env bash
# Prepares the AAR dependencies for a plain Maven build and runs Debian's aapt (v1).
#  1. unpacks every AAR listed in target/aar-{main,test}-classpath.txt (written by
#     maven-dependency-plugin:build-classpath, in pom order) to target/aar/<groupPath>/<artifactId>/<version>/
#  2. extracts each AAR's classes.jar and libs/*.jar into target/classes (main) or target/test-classes (test)
#  3. runs aapt over src/main/res + every main AAR's res/ and writes
#       target/generated-sources/r/**/R.java  (app package + every library package that has a non-empty R.txt)
#       target/resources.ap_                  (compiled resources + manifest; Robolectric loads it)
# args: <basedir> <local-repo> <framework-res.apk> [aapt]
set -euo pipefail
BASE=$1 REPO=$2 FRAMEWORK=$3 AAPT=${4:-aapt}
T=$BASE/target
extract() {  # extract <zip> <destdir>
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"
  else (cd "$2" && jar xf "$1"); fi
}
# Rewrites that make newer AAR resources acceptable to aapt v1 (same meaning as the original):
#  <id name="x"/>                       -> <item type="id" name="x"/>    (aapt v1: "Found tag id where item is expected")
#  <attr format="f" name="android:y"/>  -> <attr name="android:y"/>      (aapt v1: "Attribute "android:y" has already been defined")
#  <dimen name="x">30%</dimen>          -> <item type="dimen" format="fraction" ..> (aapt v1: "Fraction types not allowed")
#  <macro name="m">v</macro> + @macro/m  -> v substituted                 (aapt v1: "Found tag macro where item is expected")
#  ="@id/x" in layouts etc.             -> ="@+id/x"                      (aapt v1 rejects forward references to ids declared later)
fix_res() {
  [ -d "$1" ] || return 0
  find "$1" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' \
    -e 's#<dimen name="([^"]+)">([0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
  { find "$1" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r grep -lZ '="@id/' || true; } \
    | xargs -0 -r sed -i 's#="@id/#="@+id/#g'
  # <macro name="m">v</macro> (aapt2-only, material >= 1.7): substitute @macro/m by v, drop the definitions
  if grep -rqs '<macro name=' "$1"; then
    local sedf=$1/../macros.sed
    grep -rhs '<macro name=' "$1" | sed -E 's#.*<macro name="([^"]+)">(.*)</macro>.*#\1\t\2#' |
      while IFS=$'\t' read -r n v; do v=${v//\\/\\\\}; v=${v//&/\\&}; v=${v//|/\\|}; printf 's|@macro/%s\\b|%s|g\n' "$n" "$v"; done > "$sedf"
    for _ in 1 2; do
      { grep -rlZ '@macro/' "$1" || true; } | xargs -0 -r sed -i -E -f "$sedf"
    done
    find "$1" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i '/<macro name=/d'
  fi
}
RES_ARGS=(-S "$BASE/src/main/res")
LIBS=()
for scope in main test; do
  [ "$scope" = main ] && out=$T/classes || out=$T/test-classes
  mkdir -p "$out"
  IFS=: read -ra AARS <<< "$(cat "$T/aar-$scope-classpath.txt" 2>/dev/null || true)"
  for aar in "${AARS[@]}"; do
    [ -n "$aar" ] || continue
    rel=${aar#"$REPO"/}; dir=$T/aar/$(dirname "$rel")
    [ -f "$dir/AndroidManifest.xml" ] || { extract "$aar" "$dir"; fix_res "$dir/res"; }
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do [ -f "$j" ] && extract "$j" "$out"; done
    [ "$scope" = main ] || continue
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then RES_ARGS+=(-S "$dir/res"); fi
    # a library gets its own R class if its R.txt lists symbols
    if [ -s "$dir/R.txt" ]; then
      LIBS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)=$dir/R.txt")
    fi
  done
done
# MANIFEST.MF of the last extracted jar is irrelevant; drop it so target/classes stays clean
rm -f "$T/classes/META-INF/MANIFEST.MF"
INCLUDES=(-I "$FRAMEWORK")
OUT=$T/generated-sources/r
rm -rf "$OUT" "$T/r-txt"; mkdir -p "$OUT" "$T/r-txt"
echo "aapt.sh: aapt package: ${#RES_ARGS[@]} -S args, ${#INCLUDES[@]} -I args" >&2
"$AAPT" package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" "${RES_ARGS[@]}" -A "$BASE/src/main/assets" "${INCLUDES[@]}" \
  -J "$OUT" -F "$T/resources.ap_" --output-text-symbols "$T/r-txt" \
  2> >(grep -v '^ResourceType W' >&2)
# Library R classes, as the Android Gradle plugin makes them: each library package gets only the
# symbols of its own R.txt, with the ids aapt just assigned for the app (target/r-txt/R.txt).
# (aapt's --extra-packages would copy the app's full R into every package: ~80 MB of Java here.)
declare -A RTXT   # package -> R.txt files (two AARs may share a package: union of symbols)
for lib in "${LIBS[@]}"; do pkg=${lib%%=*}; [ -n "$pkg" ] && RTXT[$pkg]+=" ${lib#*=}"; done
for pkg in "${!RTXT[@]}"; do
  d=$OUT/${pkg//.//}; mkdir -p "$d"
  # shellcheck disable=SC2086
  sort -u ${RTXT[$pkg]} | sort -s -k2,2 | awk -v pkg="$pkg" '
    FNR == NR { v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); id[$2 " " $3] = v; next }
    { k = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v)
      if (k in id) v = id[k]; else stale++      # symbol of an older dependency version: keep its old value
      if ($2 != cls) { if (cls != "") print "  }"; cls = $2; print "  public static final class " cls " {" }
      print "    public static " $1 " " $3 " = " v ";" }
    BEGIN { print "/* generated by build/aapt.sh from the R.txt files of the AARs of this package */\npackage " pkg ";\n\npublic final class R {" }
    END { if (cls != "") print "  }"; print "}"
          if (stale) printf "aapt.sh: R of %s: %d symbols not in the app (from older dependency versions)\n", pkg, stale > "/dev/stderr" }' \
    "$T/r-txt/R.txt" - > "$d/R.java"
done
