#!/usr/bin/env bash
# Android part of the Maven build, run in generate-sources with the build folder (target/) as $1:
# puts the classes of every unpacked AAR on the class path, links the app's resources with every
# AAR's res/ through Debian's aapt (R.java for the app and each AAR package, and the resources file
# that Robolectric loads), and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")"
target=$1
app=com.minevan.bubbles.skull.art.graphics.funny.background.zombies.creepy.scary.horror.hd.wallpapers

unpack_classes() {  # $1 = folder of the AARs that Maven copied, $2 = where their classes go
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    rm -rf "${aar%.aar}" && mkdir "${aar%.aar}" && (cd "${aar%.aar}" && jar xf "$aar")
    for jar in "${aar%.aar}"/classes.jar "${aar%.aar}"/libs/*.jar; do
      if [ -f "$jar" ]; then (cd "$2" && jar xf "$jar"); fi
    done
  done
}
unpack_classes "$target/aar" "$target/classes"
unpack_classes "$target/test-aar" "$target/test-classes"

res_args=() packages=()
for aar in "$target"/aar/*/; do
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml")")
  [ -d "$aar/res" ] && res_args+=(-S "$aar/res")
done
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"

config="$target/test-classes/com/android/tools"
mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=$app
PROPS
