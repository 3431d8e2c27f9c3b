#!/usr/bin/env bash
# Makes the TLS key of the server stand-in and a trust store that holds its certificate (build time).
set -e
out="$1"; mkdir -p "$out"
ks="$out/stub-server.jks"; ts="$out/stub-truststore.jks"
[ -f "$ks" ] && [ -f "$ts" ] && exit 0
rm -f "$ks" "$ts" "$out/stub-server.cer"
san="dns:api.takeout.example,dns:api.example,dns:wm.newapi.example,dns:server.example,dns:api.shop.example,dns:api.delivery.example,dns:localhost,ip:127.0.0.1"
keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=stub-server" \
  -ext "SAN=$san" -keystore "$ks" -storepass changeit -keypass changeit >/dev/null 2>&1
keytool -exportcert -alias stub -keystore "$ks" -storepass changeit -file "$out/stub-server.cer" >/dev/null 2>&1
keytool -importcert -noprompt -alias stub -file "$out/stub-server.cer" -keystore "$ts" -storepass changeit >/dev/null 2>&1
