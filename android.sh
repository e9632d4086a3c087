#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that Maven copied and puts their classes on the
# class path, makes R with Debian's aapt, and the greenDAO classes from src/main/greendao/AppSchema.java.
set -euo pipefail
t=target
res=() pkgs=()
for aar in $t/aars/*/*.aar $t/test-aars/*/*.aar; do
  d=${aar%.aar}
  [ -d "$d" ] || unzip -qo "$aar" -d "$d"
  case $aar in $t/test-aars/*) out=$t/test-classes ;; *) out=$t/classes ;; esac
  mkdir -p $out
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qn "$j" -d $out; done
  if [ $out = $t/classes ] && [ -d "$d/res" ]; then
    # aapt1 knows no <id name="x"/> shorthand
    sed -i 's/<id name="\([^"]*\)"[^>]*\/>/<item type="id" name="\1"\/>/g' "$d"/res/values*/*.xml 2>/dev/null || true
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
mkdir -p $t/generated-sources/r $t/generated-sources/greendao $t/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" \
  -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res[@]}" -J $t/generated-sources/r -F $t/resources.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.nornerix.microbanking\n' \
  "$PWD/$t/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > $t/test-classes/com/android/tools/test_config.properties
java -cp "$t/greendao-generator/*" src/main/greendao/AppSchema.java $t/generated-sources/greendao >/dev/null
