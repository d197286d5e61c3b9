#!/usr/bin/env python3
"""Recomputes the pom's list of first-commit files that do not compile yet.

Run `mvn -q generate-sources dependency:build-classpath -Dmdep.outputFile=target/cp.txt` first.
It compiles src/main/java (with stubs/ and the generated R classes) over and over, each time without the
files that had errors, until the rest compiles; the files left out are written between the
`excludes:begin` / `excludes:end` markers of pom.xml. `--check` only prints the list; `--errors TEXT` compiles
all files at once and prints the errors of those whose path holds TEXT (what each still lacks).
"""
import os, re, subprocess, sys, tempfile

ROOT = os.path.dirname(os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
MAIN = os.path.join(ROOT, 'src/main/java')


def java_files(top):
    for d, _, names in os.walk(top):
        for n in names:
            if n.endswith('.java'):
                yield os.path.join(d, n)


def compile_errors(files, classpath):
    out = tempfile.mkdtemp()
    with tempfile.NamedTemporaryFile('w', suffix='.args', delete=False) as args:
        args.write('\n'.join('"%s"' % f for f in files))
    empty = tempfile.mkdtemp()
    r = subprocess.run(['javac', '-proc:none', '-nowarn', '-XDshould-stop.ifError=FLOW', '-Xmaxerrs', '100000', '-encoding', 'UTF-8',
                        '--release', '17', '-d', out, '-sourcepath', empty, '-cp', classpath, '@' + args.name],
                       capture_output=True, text=True)
    return {os.path.abspath(m) for m in re.findall(r'^(/\S+\.java):\d+: error', r.stderr, re.M)}, r.stderr


def main():
    classpath = open(os.path.join(ROOT, 'target/cp.txt')).read().strip() + ':' + os.path.join(ROOT, 'target/classes')
    always = list(java_files(os.path.join(ROOT, 'stubs'))) + list(java_files(os.path.join(ROOT, 'target/generated-sources/r')))
    included = sorted(java_files(MAIN))
    if '--errors' in sys.argv:
        want = sys.argv[sys.argv.index('--errors') + 1]
        log = compile_errors(always + included, classpath)[1]
        blocks = re.split(r'(?m)^(?=/\S+\.java:\d+: error)', log)
        print(''.join(b for b in blocks if want in b.split(':', 1)[0]))
        return
    while True:
        bad, log = compile_errors(always + included, classpath)
        outside = [f for f in bad if not f.startswith(MAIN)]
        if outside and '--check' in sys.argv:
            print('warning: these files outside src/main/java do not compile: ' + ', '.join(outside), file=sys.stderr)
            always = [f for f in always if f not in bad]
            continue
        if outside:
            sys.stderr.write(log)
            sys.exit('errors outside src/main/java: ' + ', '.join(outside))
        if not bad:
            break
        included = [f for f in included if f not in bad]
    excluded = sorted(os.path.relpath(f, MAIN) for f in java_files(MAIN) if f not in set(included))
    print('%d compile, %d excluded' % (len(included), len(excluded)), file=sys.stderr)
    if '--check' in sys.argv:
        print('\n'.join(excluded))
        return
    pom = os.path.join(ROOT, 'pom.xml')
    text = open(pom).read()
    block = ''.join('            <exclude>%s</exclude>\n' % e for e in excluded)
    text = re.sub(r'(<!-- excludes:begin -->\n).*?(\s*<!-- excludes:end -->)', lambda m: m.group(1) + block.rstrip('\n') + m.group(2),
                  text, flags=re.S)
    open(pom, 'w').write(text)


if __name__ == '__main__':
    main()
