#!/bin/bash
# Links src/main/res (with the AARs' resources) by Debian's aapt into target/resources.ap_,
# writes R for the app's packages and each AAR's package into the source copy, splits
# hyh.ph.bn.R into the top-level R$id, R$layout, ... classes that decompiled files import,
# and points Robolectric (binary resources) at the result through test_config.properties.
set -e
top=$1 aars=$2 target=$3 src=$4
framework=/usr/share/android-framework-res/framework-res.apk
gen=$target/r-gen
rm -rf "$gen"; mkdir -p "$gen" "$target/test-config/com/android/tools"
packages=com.ytjsapp.android:quickadapter:udesk.udeskasr:cn.udesk
res=(-S "$top/src/main/res")
for dir in "$aars"/*/; do
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && packages=$packages:$pkg
done
assets=()
[ -d "$top/src/main/assets" ] && assets=(-A "$top/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors --min-sdk-version 21 \
  -M "$top/src/main/AndroidManifest.xml" -I "$framework" "${res[@]}" "${assets[@]}" \
  --extra-packages "$packages" -J "$gen" -F "$target/resources.ap_"
# hyh.ph.bn: R.x.y stays (through RBase's nested classes), R$x.y are top-level classes
bn=$gen/hyh/ph/bn
sed 's/^public final class R {/public class RBase {/' "$bn/R.java" > "$bn/RBase.java"
awk -v dir="$bn" '
  /^    public static final class [a-zA-Z_]+ \{/ { name=$5; file=dir "/R$" name ".java";
      print "package hyh.ph.bn;\n\npublic final class R$" name " {" > file; next }
  file && /^    \}/ { print "}" > file; close(file); file=""; next }
  file { print > file }' "$bn/R.java"
printf 'package hyh.ph.bn;\n\npublic final class R extends RBase {\n}\n' > "$bn/R.java"
# R$anim, R$array, R$drawable, R$mipmap are given (first commit) with their numbers: keep those
for given in "$top"/src/main/java/hyh/ph/bn/R\$*.java; do rm -f "$bn/$(basename "$given")"; done
cp -r "$gen"/. "$src"/
cat > "$target/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_assets=$top/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=hyh.ph.bn
PROPS
