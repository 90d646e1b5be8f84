#!/bin/sh
# Server replacement for tests and the start command: makes OUTDIR/stub-server.jks (self-signed key
# "stub" for every host in the hosts file beside this script, password changeit) and
# OUTDIR/stub-truststore.jks (its certificate) if they are missing. Usage: make-cert.sh OUTDIR
set -e
out="${1:?usage: make-cert.sh OUTDIR}"
here="$(cd "$(dirname "$0")" && pwd)"
mkdir -p "$out"

# runs keytool quietly, showing its output only when it fails
kt() {
    if ! msg="$(keytool "$@" 2>&1)"; then
        echo "$msg" >&2
        exit 1
    fi
}

if [ ! -f "$out/stub-server.jks" ]; then
    san="$(awk '!/^#/ && NF >= 2 { printf "dns:%s,", $2 }' "$here/hosts")ip:127.0.0.1"
    rm -f "$out/stub-truststore.jks"
    kt -genkeypair -noprompt -alias stub -keyalg RSA -keysize 2048 -validity 3650 \
        -dname "CN=stub-server" -ext "SAN=$san" \
        -keystore "$out/stub-server.jks" -storetype JKS -storepass changeit -keypass changeit
fi
if [ ! -f "$out/stub-truststore.jks" ]; then
    kt -exportcert -alias stub -keystore "$out/stub-server.jks" -storepass changeit -rfc -file "$out/stub-server.crt"
    kt -importcert -noprompt -alias stub -file "$out/stub-server.crt" \
        -keystore "$out/stub-truststore.jks" -storetype JKS -storepass changeit
fi
