#!/usr/bin/env bash
# Run by Maven (pom.xml) before compiling: puts the classes of the AARs that the dependency plugin
# copied to target/aar and target/test-aar on the class path, makes R and the resource APK with
# Debian's aapt, and points Robolectric at them.
set -euo pipefail
top=$(cd "$(dirname "$0")" && pwd)
cd "$top/target"
mkdir -p classes test-classes/com/android/tools generated-sources/r
res=()
for aar in aar/*.aar test-aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && mkdir "$dir" && (cd "$dir" && jar xf "$top/target/$aar")
    case $aar in aar/*) out=classes ;; *) out=test-classes ;; esac
    if [ -f "$dir/classes.jar" ]; then (cd $out && jar xf "$top/target/$dir/classes.jar"); fi
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
done
support=asynclayoutinflater:compat:coordinatorlayout:coreui:coreutils:customview:drawerlayout:fragment
support=$support:graphics.drawable:loader:slidingpanelayout:swiperefreshlayout:v7.appcompat:v7.viewpager
aapt package -f -m --auto-add-overlay -M "$top/src/main/AndroidManifest.xml" -S "$top/src/main/res" "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "android.support.${support//:/:android.support.}" \
    -J generated-sources/r -F resources.ap_
cat > test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$top/target/resources.ap_
android_custom_package=vn.velnenor.cocgemcalculator
END
