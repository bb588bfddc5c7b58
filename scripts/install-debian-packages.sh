#!/usr/bin/env bash
# Installs the Debian packages the build needs: aapt (makes R and the compiled resources) and
# android-framework-res (the framework-res.apk that aapt links against). Skips when both are there.
set -euo pipefail
if [ -x /usr/bin/aapt ] && [ -f /usr/share/android-framework-res/framework-res.apk ]; then
  exit 0
fi
SUDO=""
if [ "$(id -u)" != "0" ]; then SUDO="sudo"; fi
$SUDO apt-get update
DEBIAN_FRONTEND=noninteractive $SUDO apt-get install -y --no-install-recommends aapt android-framework-res
