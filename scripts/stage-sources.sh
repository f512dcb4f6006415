#!/bin/bash
# Copies src/main/java into <build dir>/staged-java, less the first-commit files still listed in not-built/*.txt
# (one path a line, relative to src/main/java; a path ending in / stands for a folder). kotlinc and javac
# compile the staged copy. With all=true (mvn -Dall=true) the lists are ignored: the whole tree is compiled,
# to see every error at once; with=P03,P04 (mvn -Dwith=P03,P04) ignores just those parts' lists, to see
# every error of a part against what is built.
# usage: stage-sources.sh <basedir> <build dir> <all> [with]
set -euo pipefail
BASE=$1 T=$2 ALL=${3:-false} WITH=${4:-}
OUT=$T/staged-java
rm -rf "$OUT"; mkdir -p "$(dirname "$OUT")"
cp -a "$BASE/src/main/java" "$OUT"
n=0
if [ "$ALL" != "true" ]; then
  while read -r p; do
    [ -n "$p" ] || continue
    rm -rf "${OUT:?}/$p"; n=$((n+1))
  done < <(for f in "$BASE"/not-built/*.txt; do
      [ -f "$f" ] || continue
      case ",$WITH," in *",$(basename "$f" .txt),"*) continue;; esac
      cat "$f"
    done | sed -e 's/#.*//' -e 's/[[:space:]]*$//' | grep -v '^$' || true)
fi
# stubs/: small stand-ins for outside code that no reachable registry serves (see README); after the lists,
# which may leave out a first-commit folder of the same package
# (stubs/server is the stand-in backend, a program of its own: not part of the app)
[ -d "$BASE/stubs" ] && cp -a "$BASE/stubs/." "$OUT/" && rm -rf "${OUT:?}/server"
echo "stage-sources: $(find "$OUT" -name '*.kt' -o -name '*.java' | wc -l) source files staged ($n paths left out)"
