#!/usr/bin/env bash
# Runs Debian's aapt (v1) over the app's res/ plus every AAR's res/ and writes:
#   target/generated-sources/r/**/R.java        (app package + every library package)
#   target/resources.ap_                        (binary resources for Robolectric)
#   target/generated-test-resources/robolectric/com/android/tools/test_config.properties
# and unpacks every AAR into target/aar/{main,test}/<group/path/artifactId/version>/.
# Called by exec-maven-plugin in generate-sources, after maven-dependency-plugin:build-classpath
# (initialize) listed the AARs in dependency order.
# Args: basedir target aar-dir app-package local-maven-repo jar-tool [extra-packages a:b]
set -euo pipefail
basedir=$1 target=$2 aardir=$3 app_package=$4 local_repo=$5 jar_tool=$6 own_extra=${7:-}

# Unpack every AAR listed by dependency:build-classpath (REPO/group/path/artifactId/version/x.aar)
# into $aardir/<scope>/group/path/artifactId/version/ (plexus-archiver has no 'aar' unarchiver,
# so maven-dependency-plugin:unpack cannot do it). Echoes the unpacked dirs in list order.
unpack_list() {
  local scope=$1 list=$2 skip=${3:-/dev/null} entry rel dir aar entries=()
  [ -s "$list" ] || return 0
  IFS=: read -r -a entries < "$list" || true   # the list has no trailing newline
  for entry in "${entries[@]}"; do
    rel=${entry#REPO/}
    if grep -qxF "$aardir/main/$(dirname "$rel")" "$skip"; then continue; fi   # already a main AAR
    aar=$local_repo/$rel
    dir=$aardir/$scope/$(dirname "$rel")
    if [ ! -f "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
      rm -rf "$dir" && mkdir -p "$dir"
      (cd "$dir" && "$jar_tool" xf "$aar")
      touch "$dir/.unpacked"
    fi
    echo "$dir"
  done
}
unpack_list main "$aardir/main-aars.txt" > "$aardir/main-dirs.txt"
unpack_list test "$aardir/test-aars.txt" "$aardir/main-dirs.txt" > "$aardir/test-dirs.txt"
mapfile -t main_dirs < "$aardir/main-dirs.txt"

framework_res=/usr/share/android-framework-res/framework-res.apk
aapt_bin=$(command -v aapt || true)
if [ -z "$aapt_bin" ] || [ ! -f "$framework_res" ]; then
  echo "aapt or $framework_res missing: run build-tools/install-apt-deps.sh (apt packages aapt android-framework-res)" >&2
  exit 1
fi

manifest=$basedir/src/main/AndroidManifest.xml
gen=$target/generated-sources/r
apk=$target/resources.ap_
cfgdir=$target/generated-test-resources/robolectric/com/android/tools

# -S order = precedence (first wins): the app first, then the AARs in Maven's
# dependency order (a library before the libraries it depends on).
res_args=(-S "$basedir/src/main/res")
packages=()
for dir in "${main_dirs[@]}"; do
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  pkg=$(tr '\n' ' ' < "$dir/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
  if [ -n "$pkg" ] && [ "$pkg" != "$app_package" ]; then packages+=("$pkg"); fi
done
# stand-ins that read their own R (e.g. com.zbar.lib) have no AAR: their packages come as an argument
IFS=: read -r -a own <<< "$own_extra" || true
packages+=("${own[@]}")
extra=$(printf '%s\n' "${packages[@]}" | awk 'NF && !seen[$0]++' | paste -sd: -)

asset_args=()
[ -d "$basedir/src/main/assets" ] && asset_args=(-A "$basedir/src/main/assets")

cmd=("$aapt_bin" package -f -m --auto-add-overlay --no-version-vectors
  -M "$manifest"
  -I "$framework_res"
  "${res_args[@]}" "${asset_args[@]}"
  --extra-packages "$extra"
  -J "$gen"
  -F "$apk")

# Up to date? (same command, and no input newer than the last .ap_)
stamp=$target/aapt-command.txt
if [ -f "$apk" ] && [ -f "$stamp" ] && [ "$(cat "$stamp")" = "${cmd[*]}" ] \
   && [ -z "$(find "$manifest" "$basedir/src/main/res" "$aardir/main-aars.txt" \
              ${asset_args[1]:+"${asset_args[1]}"} -newer "$apk" -print -quit)" ]; then
  :   # resources up to date
else
  rm -rf "$gen" "$apk"
  mkdir -p "$gen"
  "${cmd[@]}"
  printf '%s' "${cmd[*]}" > "$stamp"
fi

mkdir -p "$cfgdir"
cat > "$cfgdir/test_config.properties" <<PROPS
android_resource_apk=$apk
android_merged_manifest=$manifest
android_merged_assets=$basedir/src/main/assets
android_custom_package=$app_package
PROPS
