#!/bin/bash
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin has copied every
# AAR dependency to target/aar/<scope>/<groupId>.<artifactId>-<version>.aar:
#  1. unpacks each AAR; its classes.jar (and libs/*.jar) go into target/classes (test-scope
#     AARs into target/test-classes), where javac and surefire find them;
#  2. runs aapt over src/main/res plus every AAR's res/: it writes target/app.ap_ (the resource
#     package Robolectric loads) and R.java for the app, for net.solroto.applibrary and for every
#     library package whose classes use their own R;
#  3. writes com/android/tools/test_config.properties, where Robolectric 4.18 looks for the
#     app's manifest and resource package.
set -euo pipefail
base=$1        # ${project.basedir}
target=$2      # ${project.build.directory}
framework=${AAPT_FRAMEWORK:-/usr/share/android-framework-res/framework-res.apk}

exploded=$target/aar-exploded
gen=$target/generated-sources/r
rm -rf "$exploded" "$gen"
mkdir -p "$exploded" "$gen" "$target/classes" "$target/test-classes"

res_dirs=(-S "$base/src/main/res")
packages=(net.solroto.applibrary)
for scope_dir in "$target"/aar/*/; do
  scope=$(basename "$scope_dir")
  if [ "$scope" = test ]; then out=$target/test-classes; else out=$target/classes; fi
  for aar in "$scope_dir"*.aar; do
    d=$exploded/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qq -o "$jar" -d "$out"
    done
    [ "$scope" = test ] && continue
    [ -d "$d/res" ] && res_dirs+=(-S "$d/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
    # AARs ship no R class: generate one where the library's code refers to it
    if [ -f "$d/classes.jar" ] && unzip -p "$d/classes.jar" | grep -ac "${pkg//.//}/R\\$" >/dev/null; then
      packages+=("$pkg")
    fi
  done
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
echo "aapt: R.java for the app and for: $extra"

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")

aapt package -f --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -I "$framework" \
  "${res_dirs[@]}" "${assets[@]}" \
  --extra-packages "$extra" \
  -m -J "$gen" \
  -F "$target/app.ap_"

config=$target/test-classes/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/app.ap_
android_custom_package=com.solroto.weiguan
PROPS

rm -rf "$target/aar"   # a staging copy only: copy-dependencies refills it on every build
