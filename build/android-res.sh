#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes on the class path and links the
# resources with Debian's aapt into R classes and a resource package for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/gen && mkdir -p $T/aar $T/gen $T/classes $T/test-classes/com/android/tools
unpack() { # aar-folder classes-folder
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    d=$T/aar/$(basename "$aar" .aar)
    mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -e "$jar" ] && unzip -qo "$jar" -d "$2" -x 'META-INF/*' || [ $? -le 11 ]
    done
  done
}
unpack $T/aars $T/classes
python3 build/jetify.py $T/classes/com/afollestad $T/classes/me/zhanghai $T/aar/core-0.9.6.0/res
unpack $T/test-aars $T/test-classes
res=() pkgs=()
for d in $T/aar/*/; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
# The R class that the code names for the data-binding library, a stand-in here, with ids from this project's resources
pkgs+=(androidx.databinding.library)
extra=$(IFS=:; echo "${pkgs[*]}")
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  "${assets[@]}" -I $FRAMEWORK -J $T/gen -F $T/resources.ap_ ${extra:+--extra-packages $extra}
pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$pkg
PROPS
