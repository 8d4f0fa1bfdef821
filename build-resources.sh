#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that build-classpath listed, runs Debian's aapt
# over the app's and the AARs' resources, and writes the R classes, the resource apk (assets inside)
# and the test_config.properties through which Robolectric reads them.
set -eu
T=target
GEN=$T/generated-sources/r
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_PACKAGE=com.elrotia.numbers.wrist.hands.display.visible.clockes.always
rm -rf "$T/aars" "$GEN"
mkdir -p "$T/aars" "$GEN" "$T/classes" "$T/test-classes/com/android/tools"

# Lists one AAR a line; the plugin's file ends without a newline.
aars() { tr ':' '\n' < "$1"; echo; }

unpack() { # aar, directory for its classes
    local dir=$T/aars/$(basename "$1" .aar)
    unzip -qo "$1" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        # unzip answers 1 for an empty jar (sdp-android's), with nothing to unpack.
        [ ! -f "$jar" ] || unzip -qo "$jar" -d "$2" >/dev/null 2>&1 || [ $? -eq 1 ]
    done
}

res_args=() packages=()
while read -r aar; do
    [ -n "$aar" ] || continue
    unpack "$aar" "$T/classes"
    dir=$T/aars/$(basename "$aar" .aar)
    if [ -d "$dir/res" ]; then
        # aapt v1 takes ids in values only as <item type="id">, and API 29 has no android:lStar.
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i \
            -e 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' \
            -e '/<attr name="android:lStar"\s*\/>/d' {} +
        res_args+=(-S "$dir/res")
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    # An R only for packages whose classes read their own R; src/main/java holds savedstate's.
    if [ "$pkg" != androidx.lifecycle.viewmodel.savedstate ] && [ -f "$dir/classes.jar" ] \
        && unzip -p "$dir/classes.jar" 2>/dev/null | grep -aq "${pkg//.//}/R\\$"; then
        packages+=("$pkg")
    fi
done < <(aars "$T/aars-runtime.txt")

# Test-only AARs (androidx.test) that Robolectric needs on the test classpath.
while read -r aar; do
    [ -n "$aar" ] && ! grep -qF "$aar" "$T/aars-runtime.txt" && unpack "$aar" "$T/test-classes"
done < <(aars "$T/aars-test.txt")

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f --auto-add-overlay -m -J "$GEN" -M src/main/AndroidManifest.xml -S src/main/res \
    "${res_args[@]}" -A src/main/assets -I "$FRAMEWORK" --extra-packages "$extra" \
    -F "$T/resources.ap_"

# Library code reads ColorStateListItem_android_lStar; it takes the index of the lStar entry.
find "$GEN" -name R.java -exec perl -0pi -e \
    's/(public static (final )?int ColorStateListItem_lStar\s*=\s*(\d+);)/$1\n        public static final int ColorStateListItem_android_lStar = $3;/' {} +

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$APP_PACKAGE
PROPS
