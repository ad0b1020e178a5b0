#!/usr/bin/env python3
"""Shrinks the library R classes that aapt1 writes for --extra-packages: aapt1 gives every package
the whole resource table (3 MB of source each); a library needs only the symbols of its AAR's
R.txt, as AGP does. usage: lib-r.py <aapt gen dir> <app package> <aar dir>..."""
import glob, os, re, sys
gen, app_pkg, aars = sys.argv[1], sys.argv[2], sys.argv[3:]
files = [f for f in glob.glob(os.path.join(gen, '**', 'R.java'), recursive=True)]
full = open(files[0], encoding='utf-8').read()
values = {}
for cls in re.finditer(r'public static final class (\w+) \{(.*?)\n    \}', full, re.S):
    rtype, body = cls.group(1), cls.group(2)
    for name, val in re.findall(r'public static final int (\w+)\s*=\s*(\w+);', body):
        values[(rtype, name)] = ('int', val)
    for name, val in re.findall(r'public static final int\[\] (\w+) = \{(.*?)\};', body, re.S):
        values[(rtype, name)] = ('int[]', ' '.join(val.split()))
symbols = {}
for d in aars:
    man = os.path.join(d, 'AndroidManifest.xml')
    rtxt = os.path.join(d, 'R.txt')
    if not (os.path.exists(man) and os.path.exists(rtxt)):
        continue
    pkg = re.search(r'package="([^"]+)"', open(man, encoding='utf-8').read())
    if not pkg:
        continue
    for line in open(rtxt, encoding='utf-8'):
        parts = line.split()
        if len(parts) >= 3:
            symbols.setdefault(pkg.group(1), set()).add((parts[1], parts[2]))
for f in files:
    pkg = re.search(r'^package ([\w.]+);', open(f, encoding='utf-8').read(), re.M).group(1)
    if pkg == app_pkg:
        continue
    bytype = {}
    for (rtype, name) in sorted(symbols.get(pkg, ())):
        if (rtype, name) in values:
            bytype.setdefault(rtype, []).append((name,) + values[(rtype, name)])
    out = ['package %s;' % pkg, '', 'public final class R {']
    for rtype in sorted(bytype):
        out.append('    public static final class %s {' % rtype)
        for name, kind, val in bytype[rtype]:
            if kind == 'int':
                out.append('        public static final int %s=%s;' % (name, val))
            else:
                out.append('        public static final int[] %s = { %s };' % (name, val))
        out.append('    }')
    out.append('}')
    open(f, 'w', encoding='utf-8').write('\n'.join(out) + '\n')
