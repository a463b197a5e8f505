#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): unpacks the AARs that Maven copied to target/aar/files, joins their
# classes.jar files into target/aar/classes.jar for the class paths, and runs Debian's aapt over the app's resources and
# those of the AARs that carry some, making the R classes and target/resources.ap_ that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")"
aar=target/aar
rm -rf "$aar/x" "$aar/classes" && mkdir -p "$aar/x" "$aar/classes"
res_args=() packages=()
for f in "$aar"/files/*.aar; do
  n=$(basename "$f" .aar)
  mkdir -p "$aar/x/$n" && (cd "$aar/x/$n" && jar xf "../../files/$n.aar")
  [ -f "$aar/x/$n/classes.jar" ] && (cd "$aar/classes" && jar xf "../x/$n/classes.jar")
  if [ -d "$aar/x/$n/res" ] && [ -n "$(ls -A "$aar/x/$n/res")" ]; then
    res_args+=(-S "$aar/x/$n/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/x/$n/AndroidManifest.xml" | head -n 1)")
  fi
done
rm -rf "$aar/classes/META-INF" && jar cf "$aar/classes.jar" -C "$aar/classes" .
gen=target/generated-sources/r && mkdir -p "$gen"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -F target/resources.ap_
