#!/usr/bin/env bash
# The Android build steps Maven has no plugin for, run by pom.xml after maven-dependency-plugin copied the AARs
# into target/aar: unpacks each, puts the AARs' classes where kotlinc, javac and surefire see them, and runs Debian's aapt to
# make R (for the app, com.ixtafen.glibrary.common and each AAR's package) and the resource apk Robolectric loads.
set -euo pipefail
target=$PWD/target
# The first commit holds R$string for these; a generated R would clash with it.
held=" androidx.loader androidx.viewpager androidx.vectordrawable androidx.vectordrawable.animated androidx.legacy.coreutils "
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
res=() packages=com.ixtafen.glibrary.common
for file in "$target"/aar/*.aar; do
  aar=${file%.aar}
  mkdir -p "$aar"
  (cd "$aar" && jar xf "$file" classes.jar res AndroidManifest.xml)
  (cd "$target/classes" && jar xf "$aar/classes.jar")
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml")
  if [ -d "$aar/res" ]; then
    res+=(-S "$aar/res")
    [[ $held == *" $package "* ]] || packages=$packages:$package
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
  -F "$target/resources.ap_" --extra-packages "$packages"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.talriren.by.graphics.perfect.draw
EOF
