#!/usr/bin/env bash
# Builds the resources with Debian's aapt: R classes for the app, the boilerplate and every library,
# the resources apk, and the test_config.properties through which Robolectric finds them.
set -euo pipefail
cd "$(dirname "$0")"
libs=../libs/target/unpacked
out=target/generated-sources/r
mkdir -p "$out" target/test-classes/com/android/tools
res=(-S src/main/res)
packages=com.dravevex.boilerplate
for d in "$libs"/*/; do
  manifest="$d/AndroidManifest.xml"
  [ -f "$manifest" ] || continue
  packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)"
  # androidx res clashes with the support library's attributes; their R classes still come out right.
  case "$(basename "$d")" in androidx.*) ;; *) [ -d "$d/res" ] && res+=(-S "$d/res") ;; esac
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$out" -F target/resources.ap_ \
  --extra-packages "$packages"
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.zenranix.haloustadz
PROPS
