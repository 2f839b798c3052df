#!/usr/bin/env bash
# Called by Maven (generate-sources): copies src/main/java into target/sources/main,
# leaving out every file named by build/pending.txt (the first commit's files that are not
# in the build yet). Lines of pending.txt are rsync patterns relative to src/main/java
# ('**' crosses folders); '#' starts a comment; a '# group:' line names the reason for the
# lines below it.
set -euo pipefail
BASEDIR=${1:?basedir}
TARGET=${2:?target dir}
PENDING=${3:-$BASEDIR/build/pending.txt}
OUT=$TARGET/sources/main
mkdir -p "$OUT"
patterns=$(mktemp)
grep -v '^[[:space:]]*#' "$PENDING" | sed '/^[[:space:]]*$/d' > "$patterns"
rsync -a --delete --delete-excluded --exclude-from="$patterns" "$BASEDIR/src/main/java/" "$OUT/"
rm -f "$patterns"
echo "sources.sh: $(find "$OUT" -type f | wc -l) source files in the build, $(find "$BASEDIR/src/main/java" -type f | wc -l) in src/main/java"
