#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources). Does what the Android
# Gradle plugin would do for a unit-test build:
#   1. unpacks every AAR (ordered as Maven resolved them) under $AAR_DIR/{main,test}/NN-<name>/
#   2. puts each AAR's classes.jar + libs/*.jar content into target/classes (main AARs)
#      or target/test-classes (test-only AARs such as androidx.test:monitor)
#   3. runs aapt once: R.java for the app and for every library package (same ids as the
#      resource table), and the resource APK (.ap_) that Robolectric loads.
# Inputs come as environment variables (see pom.xml). Nothing here is machine-specific.
set -euo pipefail

: "${AAR_MAIN:=}" "${AAR_TEST:=}"
AAPT=${AAPT:-aapt}

unpack() { # zip dest
  mkdir -p "$2"
  if command -v unzip >/dev/null 2>&1; then
    unzip -q -o "$1" -d "$2"
  else
    (cd "$2" && "${JAR:-jar}" xf "$1")
  fi
}

res_args=()
packages=()

# $1 = path list (Maven path separator ':'), $2 = scope dir name, $3 = where classes go
process() {
  local list=$1 scope=$2 classes=$3 aar dir pkg jar i=0
  [ -n "$list" ] || return 0
  IFS=':' read -r -a aars <<<"$list"
  for aar in "${aars[@]}"; do
    [ -n "$aar" ] || continue
    # numbered: keeps Maven's order visible and separates equal artifactIds
    # (android.arch.core:runtime and android.arch.lifecycle:runtime are both runtime-1.1.1.aar)
    i=$((i + 1))
    dir="$AAR_DIR/$scope/$(printf '%02d' "$i")-$(basename "$aar" .aar)"
    unpack "$aar" "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unpack "$jar" "$classes"; fi
    done
    if [ "$scope" = main ]; then
      if [ -d "$dir/res" ]; then res_args+=(-S "$dir/res"); fi
      # the library's own R class is needed unless its R.txt is empty (then its code has no R refs)
      if [ -s "$dir/R.txt" ] || [ ! -e "$dir/R.txt" ]; then
        pkg=$(tr '\n\r\t' '   ' <"$dir/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*[[:space:]]package="\([^"]*\)".*/\1/p')
        if [ -n "$pkg" ]; then packages+=("$pkg"); fi
      fi
    fi
  done
  return 0
}

rm -rf "$AAR_DIR"
process "$AAR_MAIN" main "$CLASSES_DIR"
process "$AAR_TEST" test "$TEST_CLASSES_DIR"
rm -f "$CLASSES_DIR/META-INF/MANIFEST.MF" "$TEST_CLASSES_DIR/META-INF/MANIFEST.MF"

extra_args=()
if [ "${#packages[@]}" -gt 0 ]; then
  extra_args=(--extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)")
fi
asset_args=()
if [ -d "$ASSETS_DIR" ]; then asset_args=(-A "$ASSETS_DIR"); fi

mkdir -p "$R_DIR" "$(dirname "$RES_APK")"
cmd=("$AAPT" package -f -m --auto-add-overlay
     -M "$MANIFEST"
     -S "$RES_DIR" "${res_args[@]}"
     "${asset_args[@]}"
     -I "$FRAMEWORK_RES"
     "${extra_args[@]}"
     -J "$R_DIR"
     -F "$RES_APK")
echo "[android-resources] ${cmd[*]}"
"${cmd[@]}"
