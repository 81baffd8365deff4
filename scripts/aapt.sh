#!/usr/bin/env bash
# Build step (called by pom.xml in generate-sources): puts the unpacked AARs' classes in
# target/classes, compiles the app's and the libraries' resources with aapt2 into R classes and a
# resource table, and tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/generated-sources/r $T/aar-res $T/aars
res_args=() packages=()
for f in $T/aar-files/*.aar; do
  d=$T/aars/$(basename "$f" .aar)
  [ "$d" -nt "$f" ] || { rm -rf "$d"; unzip -qo "$f" -d "$d"; }
done
for aar in $T/aars/*/; do
  name=$(basename "$aar")
  [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d $T/classes
  for jar in "$aar"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d $T/classes; done
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    # aapt1 does not take three forms that newer AARs use; rewrite a copy.
    rm -rf "$T/aar-res/$name" && cp -r "$aar/res" "$T/aar-res/$name"
    find "$T/aar-res/$name" -name '*.xml' -path '*values*' -exec sed -i -E \
      -e 's#<id name="([^"]+)"/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"/>#<attr name="\1"/>#g' {} +
    find "$T/aar-res/$name" -name '*.xml' -path '*layout*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$T/aar-res/$name")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
# aapt2 (Debian's aapt package): the numeric ids in the code need types such as anim at 0x7f01,
# which aapt1 keeps for attr. Libraries' resources are compiled once, the app's each build.
flats=()
mkdir -p $T/flat
for dir in "${res_args[@]}"; do
  [ "$dir" = -S ] && continue
  flat=$T/flat/$(basename "$dir").zip
  [ -f "$flat" ] || aapt2 compile --dir "$dir" -o "$flat"
  flats+=("$flat")
done
rm -f $T/flat/app.zip && aapt2 compile --dir src/main/res -o $T/flat/app.zip
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
rm -f $T/resources.ap_
aapt2 link -o $T/resources.ap_ -I $FRAMEWORK --manifest src/main/AndroidManifest.xml --auto-add-overlay \
  --java $T/generated-sources/r --extra-packages "$extra" "${flats[@]}" -R $T/flat/app.zip 2>&1 | grep -v 'warn: generated id' || true
[ -f $T/resources.ap_ ]
mkdir -p $T/classes/com/android/tools
cat > $T/classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.neo.ssp
PROPS
# ButterKnife's R2: the app's R under the name its @BindView annotations use.
sed 's/^public final class R {/public final class R2 {/' $T/generated-sources/r/com/neo/ssp/R.java > $T/generated-sources/r/com/neo/ssp/R2.java
