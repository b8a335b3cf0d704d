#!/usr/bin/env bash
# Makes what Maven can't: unpacks the AndroidX and other AARs named in build/aars.txt (their classes
# into one jar, target/aar-classes.jar), links the app's resources with theirs through Debian's aapt
# (the R classes of the app and of each library package, and the resource file Robolectric loads),
# and lays out the sources that are in the build (all of src/main/java but the README's list).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f $FW ] || { apt-get update -qq && apt-get install -y -qq aapt android-framework-res >/dev/null; }

# 1. unpack the AARs
mkdir -p $T/prep
{
  echo '<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
  echo '<groupId>prep</groupId><artifactId>aars</artifactId><version>1</version><packaging>pom</packaging>'
  echo '<build><plugins><plugin><groupId>org.apache.maven.plugins</groupId><artifactId>maven-dependency-plugin</artifactId><version>3.6.1</version>'
  echo '<executions><execution><phase>generate-resources</phase><goals><goal>copy</goal></goals><configuration><outputDirectory>\${project.basedir}/../aar-files</outputDirectory><artifactItems>'
  grep -v '^#' build/aars.txt | while IFS=: read -r g a v scope; do
    echo "<artifactItem><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>aar</type><destFileName>$a.aar</destFileName></artifactItem>"
  done
  echo '</artifactItems></configuration></execution></executions></plugin></plugins></build></project>'
} > $T/prep/pom.xml
mvn -q -B -f $T/prep/pom.xml generate-resources
rm -rf $T/aar && for f in $T/aar-files/*.aar; do mkdir -p $T/aar/$(basename $f .aar) && unzip -qo $f -d $T/aar/$(basename $f .aar); done

# 2. one jar of their classes, and one of the test-only ones
TESTAARS=$(grep -v '^#' build/aars.txt | awk -F: '$4=="test"{print $2}')
rm -rf $T/aar-classes $T/aar-test-classes && mkdir -p $T/aar-classes $T/aar-test-classes
for d in $T/aar/*/; do
  n=$(basename "$d"); out=$T/aar-classes
  grep -qxF "$n" <<< "$TESTAARS" && out=$T/aar-test-classes
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $out
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $out; done
done
python3 build/jetify.py $T/aar-classes
(cd $T/aar-classes && jar cf ../aar-classes.jar .)
(cd $T/aar-test-classes && jar cf ../aar-test-classes.jar .)

# 3. their resources, rewritten for aapt 1, and the R classes
rm -rf $T/aar-res $T/generated-sources/r && mkdir -p $T/aar-res $T/generated-sources/r
RES=(-S src/main/res); PKGS=()
for d in $T/aar/*/; do
  n=$(basename "$d")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && PKGS+=("$pkg")
  [ -d "$d/res" ] || continue
  cp -r "$d/res" $T/aar-res/$n
  find $T/aar-res/$n -path '*values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr[^>]*name="android:[^"]*"[^>]*) format="[^"]*"#\1#g' \
    -e 's#(<attr[^>]*) format="[^"]*"([^>]*name="android:[^"]*")#\1\2#g' {} +
  RES+=(-S $T/aar-res/$n)
done
PKGS+=($(grep -v '^#' build/r-packages.txt))
EXTRA=$(printf '%s:' "${PKGS[@]}"); EXTRA=${EXTRA%:}
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${RES[@]}" -I $FW \
  -J $T/generated-sources/r --extra-packages "$EXTRA" -F $T/resources.ap_

# 4. what Robolectric loads
mkdir -p $T/test-config/com/android/tools
cat > $T/test-config/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.zennorio.xianjian.mi
P

# 5. the sources in the build: src/main/java but for the files and folders that README.md lists as not in it
rm -rf $T/src && mkdir -p $T/src
sed -n '/^## Not yet in the build/,/^## /p' README.md | sed -n 's/^- `\(src\/main\/java\/[^`]*\)`.*/\1/p' > $T/excluded.txt
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \)) | sed 's#^\./##' | while read -r f; do
  p=src/main/java/$f
  grep -qxF "$p" $T/excluded.txt && continue
  skip=; while read -r e; do case "$e" in */) [[ $p == $e* ]] && skip=1 && break;; esac; done < $T/excluded.txt
  [ -n "$skip" ] && continue
  mkdir -p "$T/src/$(dirname "$f")" && ln -s "$PWD/$p" "$T/src/$f"
done
