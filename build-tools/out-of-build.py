#!/usr/bin/env python3
# Finds the largest set of first-commit files that compiles (kotlinc, then javac), and writes it as
# build-tools/out-of-build.txt. Run from the project root after `mvn -B install -DskipTests` (R classes):
#   python3 build-tools/out-of-build.py          start from all files
#   python3 build-tools/out-of-build.py --keep   start from the present list (faster)
import os, re, subprocess, sys, shutil
ROOT=os.path.abspath(os.path.join(os.path.dirname(__file__),'..')); SRC=ROOT+'/src/main/java'
def classpath(pom, scope):
    subprocess.run(['mvn','-B','-q','-f',pom,'dependency:build-classpath','-Dmdep.outputFile=/tmp/oob-cp.txt',
                    '-Dmdep.includeScope='+scope],check=True)
    return open('/tmp/oob-cp.txt').read().strip()
CP=classpath(ROOT+'/app/pom.xml','compile')
KPOM='/tmp/oob-kotlinc.xml'
open(KPOM,'w').write('<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>k</artifactId><version>1</version>'
    '<dependencies><dependency><groupId>org.jetbrains.kotlin</groupId><artifactId>kotlin-compiler-embeddable</artifactId>'
    '<version>2.2.21</version></dependency></dependencies></project>')
KCP=classpath(KPOM,'runtime')
LOMBOK=[p for p in CP.split(':') if 'lombok' in p][0]
RDIR=ROOT+'/app/target/generated-sources/r'
def files(d, ext):
    out=[]
    for dp,_,fs in os.walk(d):
        for f in fs:
            if f.endswith(ext): out.append(os.path.relpath(os.path.join(dp,f),d))
    return sorted(out)
# stubs/ shares the list: a stand-in that needs a project class stays out with it
STUBS=ROOT+'/stubs'
where={f:SRC for f in files(SRC,('.java','.kt'))}
where.update({f:STUBS for f in (files(STUBS,('.java','.kt')) if os.path.isdir(STUBS) else [])})
allf=sorted(where)
stubs=[]
rfiles=[RDIR+'/'+f for f in files(RDIR,'.java')]
# Kept out from the start: NoOpConsumer.2.java and NoOpConsumer.kt repeat zalsavel.NoOpConsumer, which NoOpConsumer.java
# builds (else javac's "duplicate class" error drops the copy that compiles together with the one that does not);
# SubscribeV2LandingPageFragment.kt, ImpressionRefreshRunnable.java and RunnableBaseAction.java
# call what no file has (BaseSubscribeV2Fragment, ImpressionDispatcher.refreshItems, BaseAction), and nothing makes them.
ALWAYS_OUT={'zalsavel/NoOpConsumer.2.java','zalsavel/NoOpConsumer.kt',
            'com/zalsavel/mangarock/android/screens_v3/subscribe/landing/page/SubscribeV2LandingPageFragment.kt',
            'zalsavel/ImpressionRefreshRunnable.java','zalsavel/RunnableBaseAction.java'}
excl=set(ALWAYS_OUT)
if len(sys.argv)>1 and sys.argv[1]=='--keep':
    excl=ALWAYS_OUT|set(l.strip().replace('??','$$') for l in open(ROOT+'/build-tools/out-of-build.txt') if l.strip() and not l.startswith('#'))
W='/tmp/fp'
# A file that imports a dropped class, or names one of its own package, cannot compile either: drop it at once
# (the compilers confirm the rest, round by round).
def code(f):
    t=open(where[f]+'/'+f,encoding='utf-8',errors='replace').read()
    return re.sub(r'/\*.*?\*/|//[^\n]*|"(?:\\.|[^"\\\n])*"',' ',t,flags=re.S)
INFO={}
for f in allf:
    t=code(f); m=re.search(r'^\s*package\s+([\w.]+)',t,re.M)
    INFO[f]=(m.group(1) if m else '', os.path.basename(f).split('.')[0],
             set(re.findall(r'^\s*import\s+([\w.*]+)',t,re.M)), set(re.findall(r'(?<![\w.$])[A-Z]\w*',t))-set(re.findall(r'\b(?:class|interface|enum|object)\s+([A-Z]\w*)',t)))
def propagate(excl):
    added=set()
    while True:
        decl={}
        for f in allf: decl.setdefault((INFO[f][0],INFO[f][1]),[]).append(f)
        gone={k for k,fs in decl.items() if all(x in excl for x in fs)}
        gone_names={n for _,n in gone}
        more=set()
        for g in allf:
            if g in excl: continue
            pkg,_,imps,toks=INFO[g]
            for n in toks & gone_names:
                own=[i for i in imps if i.endswith('.'+n)]
                srcs=[i.rsplit('.',1)[0] for i in own] if own else [pkg]+[i[:-2] for i in imps if i.endswith('.*')]
                if any((q,n) in gone for q in srcs) and not any((q,n) in decl and (q,n) not in gone for q in srcs):
                    more.add(g); break
        if not more: return added
        excl|=more; added|=more
def relerr(path):
    path=os.path.realpath(path)
    for d in (SRC,STUBS):
        if path.startswith(d+'/'): return os.path.relpath(path,d)
    return None
propagate(excl)
rnd=0
kotlin_needed=True
while True:
    rnd+=1
    inc=[f for f in allf if f not in excl]
    kts=[f for f in inc if f.endswith('.kt')]
    javas=[f for f in inc if f.endswith('.java')]
    shutil.rmtree(W+'/j',ignore_errors=True); os.makedirs(W+'/j'); os.makedirs(W+'/k',exist_ok=True)
    new=set()
    stub_err=set()
    if kts and kotlin_needed:
        shutil.rmtree(W+'/k',ignore_errors=True); os.makedirs(W+'/k')
        with open(W+'/kargs','w') as a:
            a.write('-d\n'+W+'/k\n-cp\n'+CP+'\n-jvm-target\n17\n-Xnullability-annotations=@android.annotation:ignore\n-no-stdlib\n-no-reflect\n-nowarn\n')
            for f in kts+javas: a.write(where[f]+'/'+f+'\n')
            for f in stubs+rfiles: a.write(f+'\n')
        r=subprocess.run(['java','-Xmx6g','-cp',KCP,'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler','@'+W+'/kargs'],capture_output=True,text=True,cwd=ROOT)
        for m in re.finditer(r'^(?:e: (?:file://)?)?(\S+\.(?:kt|java)):\d+:\d+:? (?:error)?',r.stdout+r.stderr,re.M):
            rel=relerr(os.path.join(ROOT,m.group(1)) if not m.group(1).startswith('/') else m.group(1))
            if rel: new.add(rel)
            else: stub_err.add(m.group(1))
        if r.returncode!=0 and not new:
            print((r.stdout+r.stderr)[-3000:]); sys.exit(1)
        if new:
            print(f'round {rnd}: kotlin errors in {len(new)} files'); excl|=new; propagate(excl); continue
    with open(W+'/jargs','w') as a:
        a.write('-d\n'+W+'/j\n-cp\n'+CP+':'+W+'/k\n-processorpath\n'+LOMBOK+'\n-encoding\nUTF-8\n--release\n17\n-nowarn\n-Xmaxerrs\n100000\n-XDshould-stop.ifError=FLOW\n-implicit:none\n')
        for f in javas: a.write(where[f]+'/'+f+'\n')
        for f in stubs+rfiles: a.write(f+'\n')
    r=subprocess.run(['javac','-J-Xmx6g','@'+W+'/jargs'],capture_output=True,text=True)
    out=r.stdout+r.stderr
    for m in re.finditer(r'^(/\S+\.java):\d+: error',out,re.M):
        rel=relerr(m.group(1))
        if rel: new.add(rel)
        else: stub_err.add(m.group(1))
    if stub_err:
        print('errors outside src/main/java:',sorted(stub_err)[:20]); print(out[-3000:]); sys.exit(1)
    if r.returncode!=0 and not new:
        print(out[-3000:]); sys.exit(1)
    print(f'round {rnd}: java errors in {len(new)} files; included {len(inc)-len(new)}')
    if not new: break
    excl|=new
    new|=propagate(excl)
    # kotlinc again only when a Kotlin file names a class whose file was just dropped
    names={os.path.basename(f).split('.')[0] for f in new}
    kotlin_needed=any(re.search(r'\b('+'|'.join(map(re.escape,names))+r')\b',open(where[k]+'/'+k,encoding='utf-8',errors='replace').read())
                      for k in kts if k not in excl)
with open(ROOT+'/build-tools/out-of-build.txt','w') as o:
    o.write('# Files (under src/main/java, or stubs/ where a stand-in needs a project class) kept out of the build:\n# they do not compile yet.\n# The list only shrinks. Ant reads it and folds "$$" to "$": "??" stands for "$$" in a name.\n')
    for f in sorted(excl): o.write(f.replace('$$','??')+'\n')
print('excluded',len(excl),'of',len(allf))
