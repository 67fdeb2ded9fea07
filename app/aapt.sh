#!/bin/sh
# Makes R.java for the app's package and for each library that has resources, and the resource apk
# that Robolectric loads, in one run of Debian's aapt. Arguments: the unpacked AARs, the project root,
# the build directory.
set -e
aar=$1; root=$2; out=$3
res="-S $root/src/main/res"; pkgs=com.yalantis.ucrop
for d in "$aar"/*/; do
  [ -d "$d/res" ] || continue
  res="$res -S $d/res"
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
# assets: SealView's font fonts/hwls.TTF is a copy of a font this machine has (DejaVu Serif)
rm -rf "$out/assets"; mkdir -p "$out/assets/fonts"
cp /usr/share/fonts/truetype/dejavu/DejaVuSerif.ttf "$out/assets/fonts/hwls.TTF"
assets="-A $out/assets"
rm -rf "$out/generated-sources/r"; mkdir -p "$out/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$root/src/main/AndroidManifest.xml" $res $assets \
  -I /usr/share/android-framework-res/framework-res.apk -J "$out/generated-sources/r" -F "$out/resources.ap_" \
  --custom-package com.example.administrator.stuparentapp --extra-packages "$pkgs"
