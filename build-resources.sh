#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources). Maven puts no AAR on a class path, so this
# unpacks the AARs that maven-dependency-plugin copied to target/aar: their classes go to
# target/classes (test-only AARs to target/test-classes), and their res/ folders go to one aapt
# run with the app's own res/ and assets/. aapt writes R.java for the app and each library package
# and the resource APK that Robolectric loads through com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")"
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar/unpacked" "$T/generated-sources/r"
mkdir -p "$T/aar/unpacked" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
res=()
packages=()
for aar in "$T"/aar/all/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$T/aar/unpacked/$name"
    unzip -qo "$aar" -d "$dir"
    out="$T/test-classes"
    [ -f "$T/aar/main/$name.aar" ] && out="$T/classes"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qqo "$jar" -d "$out"
    done
    if [ "$out" = "$T/classes" ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        # aapt v1 rejects <id name="x"/> in values files.
        find "$dir/res" -path '*/values*' -name '*.xml' \
            -exec sed -i 's|<id name="\([^"]*\)"[ ]*/>|<item type="id" name="\1"/>|g' {} +
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
    -I "$FRAMEWORK" -J "$T/generated-sources/r" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=red.bkb.joingrpforwp
PROPS
