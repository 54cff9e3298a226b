#!/bin/bash
# Unpacks the AARs that Maven copied into target/aar (and target/test-aar), puts their classes.jar
# on the class path (target/classes, target/test-classes), then makes every R class
# (ad.manager.R, com.cococlean.tools.R, com.qq.e.R and each library's R) and the resource table
# (.ap_) in one aapt run: the app's res first, then each AAR's res.
# Usage: aapt.sh <target dir> <generated sources dir> <.ap_ file>
set -e
target=$1 gen=$2 apk=$3
unpack() { # $1: folder of .aar files, $2: where their classes go
  mkdir -p "$2"
  for f in "$1"/*.aar; do
    d=${f%.aar}
    [ -d "$d" ] || { mkdir -p "$d"; (cd "$d" && jar xf "$f"); }
    [ -f "$d/classes.jar" ] && (cd "$2" && jar xf "$d/classes.jar" && rm -rf META-INF)
  done
}
unpack "$target/aar" "$target/classes"
unpack "$target/test-aar" "$target/test-classes"
mkdir -p "$gen"
args=(-S src/main/res)
pkgs=com.cococlean.tools:com.qq.e
for d in "$target"/aar/*/; do
  [ -d "$d/res" ] && args+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  [ -n "$p" ] && pkgs="$pkgs:$p"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${args[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F "$apk" --extra-packages "$pkgs"
