#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied, puts their classes on the class path and
# runs Debian's aapt over the app's and the libraries' resources: R for com.zennora.mall and every
# package whose R the code or a library reads, plus the resource apk (with the app's assets) that
# Robolectric reads.
set -euo pipefail
target=$1
framework=$2
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r"
unpack() { # aar, folder its classes go to
  local dir="${1%.aar}"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -qo "$1" -d "$dir"
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
  done
  return 0
}
for aar in "$target"/aar/*.aar; do unpack "$aar" "$target/classes"; done
for aar in "$target"/aar-test/*.aar; do unpack "$aar" "$target/test-classes"; done
for aar in "$target"/aar-classes/*.aar; do unpack "$aar" "$target/classes"; done
packages=com.jaltabex.framework:com.jaltabex.goods:com.jaltabex.store_chart:com.jaltabex.user
res=(-S src/main/res)
[ -d stubs/res ] && res+=(-S stubs/res)
[ -d src/main/assets ] && res+=(-A src/main/assets)
for dir in "$target"/aar/*/; do
  if [ -s "$dir/R.txt" ] || [ -d "$dir/res" ]; then
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
  fi
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" \
  -I "$framework" -J "$target/generated-sources/r" --extra-packages "$packages" \
  -F "$target/resources.ap_"
