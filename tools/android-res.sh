#!/usr/bin/env bash
# Does, for a plain Maven build, the Android steps that the Android Gradle plugin would do:
#  1. unpacks the AARs that maven-dependency-plugin copied to target/aar/main and target/aar/test;
#  2. puts each AAR's classes.jar and libs/*.jar on the class path: main AARs into target/classes,
#     test AARs into target/test-classes (the compilers and Surefire read those directories);
#  3. rewrites the few aapt2-only constructs in library resources that aapt v1 rejects;
#  4. runs aapt v1 once: R.java for the app package and every library package that has resources
#     (target/generated-sources/r), and the compiled resources for Robolectric (target/resources.ap_);
#  5. writes com/android/tools/test_config.properties, which Robolectric reads from the class path.
# Usage: android-res.sh BASEDIR
# androidx.cardview gets no R: src/main/java/androidx/cardview/R.java is checked in, and
# res/values/public.xml pins its colour, dimen and style ids. The binding classes read some ids
# through talneren.ru.smartservice.R and butterknife.R, so aapt writes those two R classes too.
set -euo pipefail

base=$(cd "${1:?usage: android-res.sh BASEDIR}" && pwd)
skip_r=androidx.cardview
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
t=$base/target
manifest=$base/src/main/AndroidManifest.xml

command -v aapt >/dev/null || { echo "android-res.sh: aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "android-res.sh: $framework not found: apt-get install android-framework-res" >&2; exit 1; }

# unzip is quicker; the JDK's jar tool is the fallback where unzip is not installed.
extract() {
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else mkdir -p "$2" && (cd "$2" && jar xf "$1"); fi
}

rm -rf "$t/aars" "$t/generated-sources/r"
# The AAR classes share target/classes with the app's. Dagger skips a MembersInjector that a
# previous build left compiled there, and javac's recompilation then drops it: start the app's
# classes and kapt's output afresh.
rm -rf "$t/classes/ru" "$t/generated-sources/kapt" "$t/kaptStubs"
mkdir -p "$t/aars" "$t/generated-sources/r" "$t/classes" "$t/test-classes/com/android/tools"

res_args=()
packages=()
for scope in main test; do
  dest=$t/classes
  [ "$scope" = test ] && dest=$t/test-classes
  for aar in "$t/aar/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    dir=$t/aars/$(basename "$aar" .aar)
    extract "$aar" "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then extract "$jar" "$dest"; fi
    done
    [ "$scope" = test ] && continue
    if [ -d "$dir/res" ]; then
      # aapt2 accepts, aapt v1 does not: <id name="x"/>, a format on a redeclared android: attr,
      # and @id/x pointing at an id that a later file declares with @+id/x.
      { grep -rlE --include='*.xml' '<id name=|<attr format="[^"]*" name="android:|<attr name="android:[^"]*" format=' "$dir/res" || true; } \
        | xargs -r sed -i -E \
          -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' \
          -e 's#<id name="([^"]*)"></id>#<item type="id" name="\1"/>#g' \
          -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
          -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
      find "$dir/res" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r sed -i 's#"@id/#"@+id/#g'
      res_args+=(-S "$dir/res")
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    if [ -s "$dir/R.txt" ] && [ -n "$pkg" ] && [[ ":$skip_r:" != *":$pkg:"* ]]; then
      packages+=("$pkg")
    fi
  done
done

app_res=()
if [ -d "$base/src/main/res" ]; then app_res+=(-S "$base/src/main/res"); fi
packages+=(talneren.ru.smartservice butterknife)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$manifest" "${app_res[@]}" "${res_args[@]}" \
  -I "$framework" \
  -J "$t/generated-sources/r" \
  -F "$t/resources.ap_" \
  ${extra:+--extra-packages "$extra"}

# aapt writes a Javadoc comment for every field; without them the sources are a fifth the size.
find "$t/generated-sources/r" -name R.java -print0 | xargs -0 perl -0777 -pi -e 's#/\*.*?\*/##gs; s/\n\s*\n/\n/g'

app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n 1)
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$manifest
android_resource_apk=$t/resources.ap_
android_custom_package=$app_pkg
EOF
echo "android-res.sh: $(( ${#res_args[@]} / 2 )) library res dirs, R for $app_pkg + ${#packages[@]} library packages"
