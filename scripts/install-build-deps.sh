#!/bin/sh
# Installs the Debian packages the build needs (aapt, framework-res.apk for aapt -I).
# No-op when they are present. CI: run this before `mvn -B test` (the pom also runs it
# in the validate phase, so a plain `mvn -B test` as root works on a fresh machine).
set -e
need=""
[ -x /usr/bin/aapt ] || need="$need aapt"
[ -f /usr/share/android-framework-res/framework-res.apk ] || need="$need android-framework-res"
[ -z "$need" ] && exit 0
echo "install-build-deps: installing$need"
if [ "$(id -u)" != 0 ]; then
  echo "install-build-deps: not root; run: sudo apt-get install -y$need" >&2
  exit 1
fi
export DEBIAN_FRONTEND=noninteractive
# shellcheck disable=SC2086
apt-get install -y --no-install-recommends $need || {
  apt-get update && apt-get install -y --no-install-recommends $need
}
