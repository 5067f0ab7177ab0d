# Unpacks the AARs into target/classes and links all resources with Debian's aapt.
set -e
T=target; rm -rf $T/aar $T/gen $T/assets; mkdir -p $T/aar $T/gen $T/assets $T/classes $T/test-classes/com/android/tools
cp -r src/main/assets/. $T/assets/ 2>/dev/null || true
S=(-S src/main/res); P=()
for f in $T/aars/*.aar; do
  d=$T/aar/$(basename $f .aar); unzip -qo $f -d $d
  for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -d $T/classes; done
  [ -d $d/assets ] && cp -r $d/assets/. $T/assets/
  if [ -d $d/res ] && [ -n "$(ls $d/res)" ]; then
    # aapt v1 refuses <id name=>, a format on android: attrs in styleables, and forward @id/ refs.
    find $d/res -name '*.xml' -exec sed -i -E 's/<id name=/<item type="id" name=/g; s/(<attr) format="[^"]*" (name="android:)/\1 \2/; s/(<attr name="android:[^"]*") format="[^"]*"/\1/; s/"@id\//"@+id\//g' {} +
    S+=(-S $d/res); P+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1))
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${S[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages $(IFS=:; echo "${P[*]}") \
  -A $T/assets -J $T/gen -F $T/resources.ap_
javac -nowarn -encoding UTF-8 -d $T/classes $(find $T/gen -name R.java)
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=bizhi.iwkgo.draw\n' \
  "$PWD/$T/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > $T/test-classes/com/android/tools/test_config.properties
