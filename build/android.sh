#!/usr/bin/env bash
# Called by the pom's antrun step with two lists of AAR paths (compile scope, test scope). Unpacks
# each AAR under target/aar/<group>_<artifact>, puts its classes.jar into target/classes or
# target/test-classes, then has Debian's aapt make R and the resource APK that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
unpack() { # $1: AAR paths, $2: folder for their classes
    for aar in $1; do
        version=$(dirname "$aar"); artifact=$(dirname "$version")
        dir=target/aar/$(basename "$(dirname "$artifact")")_$(basename "$artifact")
        unzip -q -o "$aar" -d "$dir"
        if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d "$2"; fi
    done
}
mkdir -p target/aar target/classes target/test-classes/com/android/tools target/generated-sources/r
unpack "$1" target/classes
unpack "${2:-}" target/test-classes
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res -S target/aar/support_appcompat-v7/res -S target/aar/support_support-compat/res \
    -S target/aar/support_coordinatorlayout/res \
    --extra-packages android.support.v7.appcompat:android.support.compat:android.support.coordinatorlayout \
    -J target/generated-sources/r -F target/resources.ap_
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/target/resources.ap_
android_custom_package=com.lanvilia
PROPS
