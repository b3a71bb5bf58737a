#!/usr/bin/env bash
# Unpacks the aars that Maven copied into target/aars: their classes into target/classes
# (target/test-classes for the test-only ones), their assets into target/assets, and a copy of
# their res normalised for aapt 1. Then links src/main/res with every aar's res, writes R.java
# for the app and each library package, and Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
TEST_AARS="monitor espresso-idling-resource"
# packages whose R.java the first commit holds
OWN_R=$(cd src/main/java && find androidx -name R.java -printf '%h\n' | tr / . | sort)

# the sources to compile: src/main/java and stubs/, less build/excluded-sources.txt
rm -rf "$T/build-src" && mkdir -p "$T/build-src" && cp -r src/main/java/. stubs/. "$T/build-src/"
grep -v "^#" build/excluded-sources.txt | while read -r p; do if [ -n "$p" ]; then rm -rf "$T/build-src/$p"; fi; done

rm -rf "$T/aar" "$T/assets" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/assets" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
res_args=(); packages=()
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
  out="$T/classes"
  for t in $TEST_AARS; do [[ $name == "$t"-[0-9]* ]] && out="$T/test-classes"; done
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$out" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA'
  done
  [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$T/assets/"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt 1 refuses three aapt2 forms
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"( */)?>#<item type="id" name="\1"/>#g' -e 's#<id name="([^"]*)" *>[^<]*</id>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:([^"]*)"#<attr name="android:\1"#g' \
      -e 's#<attr name="android:([^"]*)" format="[^"]*"#<attr name="android:\1"#g' {} +
    find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    grep -qx "$pkg" <<<"$OWN_R" || packages+=("$pkg")
  fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -A "$T/assets" -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$extra"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_merged_assets=$T/assets
android_resource_apk=$T/resources.ap_
android_custom_package=com.ixrivik.android
PROPS
