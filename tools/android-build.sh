#!/usr/bin/env bash
# Unpacks the AARs (classes onto target/classes, res into aapt's input), builds the resource apk and the R classes
# of the AAR packages and of the app's packages that have no R file, writes Robolectric's test_config.properties,
# and builds the native stand-ins in stubs/. The SDK stand-in's assets go into the resource apk.
set -euo pipefail
t=target; rm -rf $t/aar-x $t/generated-sources/r; mkdir -p $t/aar-x $t/classes $t/generated-sources/r $t/native
res=(-S src/main/res)
for a in $t/aar/*.aar; do n=$(basename $a .aar); mkdir -p $t/aar-x/$n; unzip -q -o $a -d $t/aar-x/$n
  [ -f $t/aar-x/$n/classes.jar ] && unzip -q -o $t/aar-x/$n/classes.jar -d $t/classes -x 'META-INF/*'
  if [ -d $t/aar-x/$n/res ]; then res+=(-S $t/aar-x/$n/res)
    find $t/aar-x/$n/res -path '*values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +; fi; done
pkgs=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $t/aar-x/*/AndroidManifest.xml | sort -u)
own="com.dalrinex.fss"  # the app's packages that have no R file in the tree
for p in $pkgs $own; do
  aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A stubs/sodk/assets \
    -I /usr/share/android-framework-res/framework-res.apk --custom-package $p -J $t/generated-sources/r -F $t/resources.ap_ ; done
mkdir -p $t/test-classes/com/android/tools
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.dalrinex.m.wrapsody\n' \
  "$PWD/$t/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > $t/test-classes/com/android/tools/test_config.properties
for b in stubs/*/build.sh; do [ -f "$b" ] && bash "$b" "$PWD/$t/native"; done
exit 0
