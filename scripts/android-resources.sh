#!/bin/sh
# Unpacks the AARs that Maven copied into target/aar: their classes go where javac and the tests
# see them, and their res/ go to aapt, which makes R for the app and for each library.
set -e
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/aar/main $T/aar/test $T/unpacked $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/tmp
res=""
packages=""
for scope in main test; do
    out=$T/classes
    [ $scope = test ] && out=$T/test-classes
    for aar in $T/aar/$scope/*.aar; do
        [ -e "$aar" ] || continue
        dir=$T/unpacked/$(basename "$aar" .aar)
        rm -rf "$dir"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -e "$jar" ] || continue
            unzip -q -o "$jar" -d $out
        done
        if [ $scope = main ] && [ -d "$dir/res" ]; then
            res="$res -S $dir/res"
            packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
        fi
    done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res $res \
    --extra-packages "${packages#:}" -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPERTIES
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=app.belrorio.videobhajans
PROPERTIES
