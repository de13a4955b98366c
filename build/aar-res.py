"""Copies an AAR's res for Debian's aapt (v1): <id> tags become <item type="id">, a framework attr
loses its format, an attr named twice in one declare-styleable is kept once, and a layout's @id
references become @+id (aapt v1 takes no forward reference)."""
import re, shutil, sys
from pathlib import Path

src, dst = Path(sys.argv[1]), Path(sys.argv[2])
shutil.rmtree(dst, ignore_errors=True)
shutil.copytree(src, dst)
for f in dst.glob("values*/*.xml"):
    s = f.read_text(encoding="utf-8")
    s = re.sub(r"<id\s+name=", '<item type="id" name=', s)
    s = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', s)

    def dedupe(m):
        seen, out = set(), []
        for line in m.group(0).split("\n"):
            a = re.match(r'\s*<attr name="([^"]+)"\s*/>\s*$', line)
            if a and a.group(1) in seen:
                continue
            if a:
                seen.add(a.group(1))
            out.append(line)
        return "\n".join(out)

    s = re.sub(r"<declare-styleable.*?</declare-styleable>", dedupe, s, flags=re.S)
    f.write_text(s, encoding="utf-8")
for f in dst.glob("layout*/*.xml"):
    f.write_text(f.read_text(encoding="utf-8").replace('"@id/', '"@+id/'), encoding="utf-8")
