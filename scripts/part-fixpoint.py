#!/usr/bin/env python3
"""Rewrites not-built/<part>.txt to the part's files that do not compile yet (a developer tool, not run by the build).

usage: python3 scripts/part-fixpoint.py P03 [P04 ...] [--build-dir target-p03]

Starts from every file of the named parts in the build, compiles (Maven, offline, the other parts' lists as
they stand), puts each of the named parts' files that has an error back on its list, and repeats until the
build passes. An error in a file of another part stops it with the list as it was: that file is broken by
this part's work and is to be mended first. Folders whose files are all left out are listed as folders.
"""
import os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, "src", "main", "java")
ERR = re.compile(r"^\[ERROR\] (?:\S*/)?staged-java/(\S+?\.(?:kt|java))[:\s]")


def parts():
    out = {}
    for line in open(os.path.join(ROOT, "scripts", "parts.txt")):
        f = line.split()
        if f:
            out[f[0]] = f[1:]
    return out


def match(path, glob):
    if glob.endswith("/**"):
        return path.startswith(glob[:-2])
    if glob.endswith("/*"):
        return os.path.dirname(path) == glob[:-2]
    return path == glob


def part_files(globs):
    out = []
    for r, _, fs in os.walk(SRC):
        for f in fs:
            p = os.path.relpath(os.path.join(r, f), SRC)
            if globs is None or any(match(p, g) for g in globs):
                out.append(p)
    return sorted(out)


def compress(excluded):
    """Folders all of whose files (of any part) are excluded are named once, as 'folder/'."""
    ex = set(excluded)
    dirs = {}
    for p in part_files(None):
        d = os.path.dirname(p)
        while d:
            dirs.setdefault(d, []).append(p)
            d = os.path.dirname(d)
    full = sorted((d for d, fs in dirs.items() if all(f in ex for f in fs)), key=len)
    chosen = []
    for d in full:
        if not any(d.startswith(c + "/") or d == c for c in chosen):
            chosen.append(d)
    out = [c + "/" for c in chosen]
    out += [p for p in sorted(ex) if not any(p.startswith(c + "/") for c in chosen)]
    return sorted(out)


def write(name, lines):
    with open(os.path.join(ROOT, "not-built", name + ".txt"), "w") as f:
        f.write("".join(l + "\n" for l in lines))


def main():
    args = sys.argv[1:]
    build_dir = os.path.join(ROOT, "target")
    if "--build-dir" in args:
        i = args.index("--build-dir")
        build_dir = os.path.abspath(args[i + 1])
        del args[i:i + 2]
    table = parts()
    names = [a.upper() for a in args]
    owned = {n: part_files(table[n]) for n in names}
    owner = {p: n for n, fs in owned.items() for p in fs}
    saved = {}
    for n in names:
        path = os.path.join(ROOT, "not-built", n + ".txt")
        saved[n] = open(path).read() if os.path.exists(path) else ""
    excluded = {n: set() for n in names}
    for it in range(1, 60):
        for n in names:
            write(n, compress(excluded[n]))
        log = subprocess.run(["mvn", "-B", "-o", "compile", "-Dbuild.dir=" + build_dir], cwd=ROOT,
                             capture_output=True, text=True).stdout
        if "BUILD SUCCESS" in log:
            print("iteration %d: build passes" % it)
            for n in names:
                print("%s: %d of %d files left out" % (n, len(excluded[n]), len(owned[n])))
            return 0
        bad = sorted({m.group(1) for m in map(ERR.match, log.splitlines()) if m})
        table_owner = lambda p: next((n for n, g in table.items() if any(match(p, x) for x in g)), None)
        new_files = [p for p in bad if p not in owner and table_owner(p) is None]
        if new_files:   # new files outside every part's folders: left out on not-built/_new.txt, said here
            print("left out on not-built/_new.txt (new files, outside every part):", " ".join(new_files))
            path = os.path.join(ROOT, "not-built", "_new.txt")
            old = set(open(path).read().split()) if os.path.exists(path) else set()
            with open(path, "w") as f:
                f.write("".join(l + "\n" for l in sorted(old | set(new_files))))
            bad = [p for p in bad if p not in new_files]
        foreign = [p for p in bad if p not in owner]
        if not bad and new_files:
            continue
        if foreign or not bad:
            for n in names:
                with open(os.path.join(ROOT, "not-built", n + ".txt"), "w") as f:
                    f.write(saved[n])
            print("stopped: errors outside %s (lists restored):" % ",".join(names))
            print("\n".join(l for l in log.splitlines() if l.startswith("[ERROR]"))[:20000] if foreign else log[-5000:])
            return 1
        for p in bad:
            excluded[owner[p]].add(p)
        print("iteration %d: %d more files left out" % (it, len(bad)), flush=True)
    return 1


if __name__ == "__main__":
    sys.exit(main())
