#!/usr/bin/env bash
# Build step run by pom.xml (phase initialize). Unpacks the AARs that Maven copied into
# target/aar/{main,test}: their classes into target/classes or target/test-classes, their resources
# beside them. Then Debian's aapt compiles the app's and the AARs' resources in one run: the R
# classes of the AAR packages (the app keeps its committed R.java) and target/resources.ap_, the
# resource apk that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")"
t=target
rm -rf $t/aar/x $t/generated-sources/r
mkdir -p $t/aar/x $t/classes $t/test-classes $t/generated-sources/r
res=() packages=()
for scope in main test; do
    out=$t/classes
    [ $scope = test ] && out=$t/test-classes
    for aar in $t/aar/$scope/*.aar; do
        d=$t/aar/x/$(basename "$aar" .aar)
        unzip -qo "$aar" -d "$d"
        for jar in "$d"/classes.jar "$d"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d $out
        done
        if [ $scope = main ] && [ -d "$d/res" ]; then
            res+=(-S "$d/res")
            [ -s "$d/R.txt" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
        fi
    done
done
# aapt1 wants <item type="id"> for ids, and its framework (API 29) has no android:lStar.
find $t/aar/x -path '*/res/values*' -name '*.xml' -exec sed -i \
    -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' -e '/android:lStar/d' {} +
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -J $t/generated-sources/r -F $t/resources.ap_
rm $t/generated-sources/r/com/example/dailyplanner/R.java
# androidx.core still reads the index of the dropped attribute.
sed -i 's#^\(\s*\)public static final int ColorStateListItem_lStar = .*#&\n\1public static final int ColorStateListItem_android_lStar = 4;#' \
    $t/generated-sources/r/androidx/core/R.java
