#!/usr/bin/env bash
# Unpacks AARs copied by maven-dependency-plugin, puts their classes on the classpath,
# runs aapt over app + library res, and generates R.java for the library packages.
set -euo pipefail
BASE="${1:?basedir}"
T="$BASE/target"
FW="${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}"
command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW not found: apt-get install android-framework-res" >&2; exit 1; }
X="$T/aar-x"; GEN="$T/generated-sources/aapt"
rm -rf "$X" "$GEN"; mkdir -p "$X" "$GEN" "$T/classes" "$T/test-classes"
# Packages whose R.java is checked in (must not be generated/compiled).
SKIP_PKGS=" com.mirolin.stickers com.melvera.cookiecutter androidx.cardview androidx.navigation.common "
RES_ARGS=(); RES_DIRS=(); PKGS=()
for aar in "$T"/aar/all/*.aar; do
  name=$(basename "$aar" .aar)
  d="$X/$name"; mkdir -p "$d"; (cd "$d" && jar xf "$aar")
  if [ -f "$T/aar/main/$name.aar" ]; then dest="$T/classes"; main=1; else dest="$T/test-classes"; main=0; fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && (cd "$dest" && jar xf "$j")
  done
  [ $main = 1 ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # an R class is needed for every library that has resources or references some (R.txt non-empty)
  if [ -s "$d/R.txt" ] || { [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; }; then
    case "$SKIP_PKGS" in *" $pkg "*) ;; *) PKGS+=("$pkg");; esac
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt 10 / API 29 framework has no android:lStar (androidx.core >= 1.7)
    # aapt2-only syntax that aapt 1 rejects:
    #  <id name="x"/>  ->  <item name="x" type="id"/>
    #  <attr format="dimension" name="android:translationX"/> twice (constraintlayout) -> drop format on android: attrs
    #  <dimen name="x">30%</dimen> (material) -> <item name="x" type="dimen">30%</item>
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i \
      -e '/<attr name="android:lStar"\/>/d' \
      -e 's#<id name="\([^"]*\)"\s*/>#<item name="\1" type="id"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
      -e 's#<dimen name="\([^"]*\)">\([0-9.]*%p\?\)</dimen>#<item name="\1" type="dimen">\2</item>#g' {} +
    # framework-res.apk is API 29: drop res dirs for API 30+ (they reference newer android: resources)
    find "$d/res" -mindepth 1 -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)' -exec rm -rf {} +
    # aapt 1 rejects forward references "@id/x" (x declared later with @+id): use "@+id/x"
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    RES_ARGS+=(-S "$d/res"); RES_DIRS+=("$d/res")
  fi
done
rm -f "$T/classes/META-INF/MANIFEST.MF" "$T/test-classes/META-INF/MANIFEST.MF"
# The checked-in R classes keep their ids: pin them in a public.xml beside a copy of the app's res.
rm -rf "$T/res"; cp -r "$BASE/src/main/res" "$T/res"
python3 "$BASE/gen-public.py" "$T/res/values/public.xml" $(find "$BASE/src/main/java" -name R.java) -- \
  "$T/res" "${RES_DIRS[@]}"
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" -I "$FW" \
  -S "$T/res" "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -J "$GEN" --extra-packages "$EXTRA" \
  -F "$T/resources.ap_"
# Drop generated R for packages whose R.java is checked in.
for p in $SKIP_PKGS; do rm -rf "$GEN/${p//.//}/R.java"; done
# Removed android:lStar from ColorStateListItem above; androidx.core reads this field: alias it to app:lStar.
for r in $(grep -rl 'ColorStateListItem_lStar' "$GEN"); do
  sed -i 's/^\(\s*\)public static final int ColorStateListItem_lStar *= *\([0-9]*\);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/' "$r"
done
echo "aapt: wrote $T/resources.ap_ ($(stat -c %s "$T/resources.ap_") bytes); R packages: $EXTRA"
