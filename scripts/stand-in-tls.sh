#!/usr/bin/env bash
# Makes the files that let the server stand-in answer the app's https://*.example addresses on this
# machine: a hosts file pointing every name at 127.0.0.1, a self-signed certificate naming them all
# (server.p12) and a trust store holding it (trust.p12). Usage: stand-in-tls.sh <dir> <password> "<hosts>"
# Kept when already made, so a server started with the old certificate keeps matching the trust store.
set -euo pipefail
dir=$1; pass=$2; hosts=$3
mkdir -p "$dir" "$(dirname "$dir")/tmp"
echo "127.0.0.1 localhost $hosts" > "$dir/hosts"
[ -f "$dir/server.p12" ] && [ -f "$dir/trust.p12" ] && exit 0
rm -f "$dir/server.p12" "$dir/trust.p12" "$dir/server.cer"
san=$(for h in $hosts; do printf 'dns:%s,' "$h"; done)
keytool -genkeypair -noprompt -alias stubserver -keyalg RSA -keysize 2048 -validity 3650 \
  -dname "CN=app.fundhub.example" -ext "SAN=${san}dns:localhost" \
  -storetype PKCS12 -keystore "$dir/server.p12" -storepass "$pass" -keypass "$pass"
keytool -exportcert -noprompt -alias stubserver -keystore "$dir/server.p12" -storepass "$pass" -file "$dir/server.cer"
keytool -importcert -noprompt -alias stubserver -file "$dir/server.cer" \
  -storetype PKCS12 -keystore "$dir/trust.p12" -storepass "$pass"
