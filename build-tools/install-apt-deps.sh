#!/usr/bin/env bash
# Installs the Debian packages the Maven build needs, only when they are missing.
#   aapt                  -> /usr/bin/aapt (Android Asset Packaging Tool v1)
#   android-framework-res -> /usr/share/android-framework-res/framework-res.apk (android.jar's resources, API 29)
set -euo pipefail
need=()
command -v aapt >/dev/null 2>&1 || need+=(aapt)
[ -f /usr/share/android-framework-res/framework-res.apk ] || need+=(android-framework-res)
if [ ${#need[@]} -gt 0 ]; then
  SUDO=; [ "$(id -u)" -eq 0 ] || SUDO=sudo
  $SUDO apt-get update -qq
  DEBIAN_FRONTEND=noninteractive $SUDO apt-get install -y -qq --no-install-recommends "${need[@]}"
fi
aapt version
