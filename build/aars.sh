#!/bin/bash
# Unpacks each AAR copied to $1 into $2/<name>/ (classes.jar, libs, res, manifest) and puts
# all their classes into $3, the libs module's class folder.
set -e
from=$1 to=$2 classes=$3
mkdir -p "$to" "$classes"
for aar in "$from"/*.aar; do
  name=$(basename "$aar" .aar)
  rm -rf "$to/$name"; mkdir -p "$to/$name"
  unzip -qo "$aar" classes.jar 'libs/*.jar' 'res/*' AndroidManifest.xml -d "$to/$name" 2>/dev/null || true
  # what aapt2 writes and Debian's aapt (aapt1) reads otherwise: <id/>, and formats on android: attrs
  find "$to/$name" -path '*/res/values*' -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
    -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
  find "$to/$name" -path '*/res/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
  for jar in "$to/$name"/classes.jar "$to/$name"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -x "META-INF/MANIFEST.MF" -d "$classes" >/dev/null 2>&1
  done
done
exit 0
