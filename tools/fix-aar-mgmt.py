#!/usr/bin/env python3
"""Iteratively runs `mvn dependency:list` and grows the <!-- AAR_MGMT --> block of pom.xml:
 - strict-range conflicts ([x,x] pins inside AndroidX groups) -> manage the GA:aar to the highest version seen
 - AAR artifacts referenced from POMs without <type>aar</type> (Maven looks for .jar, 404) ->
   manage GA:jar as scope=system pointing at an empty placeholder jar
 - any GA only ever referenced as jar gets a top-level <type>aar</type> dependency."""
import re, subprocess, sys
POM='pom.xml'
def vkey(v):
    return [int(x) if x.isdigit() else x for x in re.split(r'[.-]', v)]
def cmp_max(vs):
    return sorted(vs, key=lambda v: [(0,x) if isinstance(x,int) else (-1,x) for x in vkey(v)])[-1]
def read(): return open(POM).read()
def mgmt_block(p): return re.search(r'<!-- AAR_MGMT_START -->(.*?)<!-- AAR_MGMT_END -->', p, re.S).group(1)
def add(line):
    p=read(); p=p.replace('      <!-- AAR_MGMT_END -->', '      '+line+'\n      <!-- AAR_MGMT_END -->'); open(POM,'w').write(p)
SYS='<scope>system</scope><systemPath>${project.basedir}/lib/aar-placeholder.jar</systemPath>'
for it in range(60):
    out=subprocess.run(['mvn','-B','-o' if '--offline' in sys.argv else '-B','dependency:list','-DoutputFile=target/deps.txt','-DexcludeTransitive=false'],capture_output=True,text=True).stdout
    p=read(); blk=mgmt_block(p)
    m=re.search(r'Could not resolve version conflict among \[(.*?)\] ->', out)
    if m:
        chains=m.group(1).split(', androidx') ; lasts=[]
        for c in re.split(r', (?=[\w.]+:[\w.-]+:\w+:)', m.group(1)):
            last=c.split(' -> ')[-1]
            g,a,t,v=last.split(':',3); v=v.strip('[]').split(',')[0]; lasts.append((g,a,t,v))
        g,a,t,_=lasts[0]; v=cmp_max([x[3] for x in lasts if x[:2]==(g,a)])
        tag='<type>aar</type>' if t=='aar' else ''
        print('conflict ->', g,a,t,v)
        add(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{tag}</dependency>')
        continue
    miss=re.findall(r'([\w.]+):([\w.-]+):jar:([\w.-]+)(?: \(absent\))?', ' '.join(l for l in out.splitlines() if 'ERROR' in l and ('Could not find artifact' in l or 'could not be resolved' in l or 'Failure to find' in l)))
    miss=[x for x in miss if x[1]!='prontoeasy' and (f'<artifactId>{x[1]}</artifactId>' not in blk or SYS not in blk.split(f'<artifactId>{x[1]}</artifactId>')[1].split('</dependency>')[0])]
    if miss:
        for g,a,v in dict.fromkeys(miss):
            print('jar-typed AAR ->', g,a,v)
            add(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{SYS}</dependency>')
        continue
    if 'BUILD SUCCESS' in out:
        deps=open('target/deps.txt').read()
        sysgas=re.findall(r'<groupId>([\w.]+)</groupId><artifactId>([\w.-]+)</artifactId><version>([\w.-]+)</version><scope>system', blk)
        missing=[(g,a,v) for g,a,v in sysgas if f'{g}:{a}:aar:' not in deps]
        if missing:
            for g,a,v in missing:
                print('only jar-referenced, adding aar dep ->', g,a,v)
                p=read(); p=p.replace('    <!-- AAR_DEPS_END -->', f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>aar</type></dependency>\n    <!-- AAR_DEPS_END -->'); open(POM,'w').write(p)
            continue
        print('OK after', it, 'iterations'); sys.exit(0)
    print(out[-3000:]); sys.exit(1)
