#!/usr/bin/env python3
"""Unpacks the AARs, runs Debian's aapt 1 over the app's and the AARs' resources and writes the R classes,
the resources apk and Robolectric's test_config.properties.

Usage: resources.py <project dir> <build dir>   (run by exec-maven-plugin in generate-sources)
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "org.galvovo.browser.beta"
APP_R_PACKAGES = [APP_PACKAGE, "org.chromium.chrome", "gen.base_module"]

project, build = sys.argv[1], sys.argv[2]
classes = os.path.join(build, "classes")
test_classes = os.path.join(build, "test-classes")
work = os.path.join(build, "aapt")
gen_r = os.path.join(build, "generated-sources", "r")


def read_paths(name):
    path = os.path.join(build, name)
    if not os.path.exists(path):
        return []
    return [p for p in open(path).read().strip().split(os.pathsep) if p]


def unpack(aar, dest, out):
    """Unpacks an AAR into dest (once) and its classes into out."""
    stamp = os.path.join(dest, ".stamp")
    if not os.path.exists(stamp) or os.path.getmtime(stamp) < os.path.getmtime(aar):
        shutil.rmtree(dest, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(dest)
        fix_res(os.path.join(dest, "res"))
        open(stamp, "w").close()
    for jar in [os.path.join(dest, "classes.jar")] + glob.glob(os.path.join(dest, "libs", "*.jar")):
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                for entry in z.namelist():
                    if entry.endswith(".class") and not entry.startswith("META-INF/"):
                        z.extract(entry, out)


def fix_res(res):
    """Rewrites what aapt 1 (API 29) can't read in newer library resources."""
    if not os.path.isdir(res):
        return
    for d in os.listdir(res):
        m = re.search(r"-v(\d+)(-|$)", d)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(os.path.join(res, d))
    for f in glob.glob(os.path.join(res, "values*", "*.xml")):
        text = open(f, encoding="utf-8").read()
        new = re.sub(r"<id\s+name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
        new = re.sub(r"<attr\b[^>]*name=\"android:[^>]*>",
                     lambda m: re.sub(r"\s+format=\"[^\"]*\"", "", m.group(0)), new)
        if new != text:
            open(f, "w", encoding="utf-8").write(new)


TYPE_TAGS = {"string": "string", "dimen": "dimen", "color": "color", "style": "style", "attr": "attr",
             "bool": "bool", "integer": "integer", "array": "array", "string-array": "array",
             "integer-array": "array", "plurals": "plurals", "fraction": "fraction", "drawable": "drawable"}


def scan(res_dirs):
    """Returns ({type: first resource name}, set of ids) over all resource dirs."""
    types, ids = {}, set()
    for res in res_dirs:
        for d in sorted(os.listdir(res)):
            folder = os.path.join(res, d)
            if not os.path.isdir(folder):
                continue
            kind = d.split("-")[0]
            for f in sorted(os.listdir(folder)):
                path = os.path.join(folder, f)
                if kind != "values":
                    types.setdefault(kind, f.split(".")[0])
                if not f.endswith(".xml"):
                    continue
                text = open(path, encoding="utf-8", errors="replace").read()
                ids.update(re.findall(r"@\+?id/([A-Za-z0-9_.]+)", text))
                if kind != "values":
                    continue
                for tag, name, rest in re.findall(r"<([a-z-]+)\s+name=\"([^\"]+)\"([^>]*)>", text):
                    if tag == "item":
                        t = re.search(r"type=\"([a-z]+)\"", rest)
                        if t:
                            types.setdefault(t.group(1), name)
                            if t.group(1) == "id":
                                ids.add(name)
                    elif tag in TYPE_TAGS and not name.startswith("android:"):
                        types.setdefault(TYPE_TAGS[tag], name)
    ids.discard("")
    if ids:
        types.setdefault("id", sorted(ids)[0])
    return types, ids


def main():
    os.makedirs(classes, exist_ok=True)
    os.makedirs(test_classes, exist_ok=True)
    main_aars = read_paths("aars-main.txt")
    test_aars = [a for a in read_paths("aars-test.txt") if a not in main_aars]
    lib_res, lib_packages = [], []
    for aar, out in [(a, classes) for a in main_aars] + [(a, test_classes) for a in test_aars]:
        dest = os.path.join(work, "aars", os.path.basename(aar)[:-4])
        unpack(aar, dest, out)
        if out is classes:
            res = os.path.join(dest, "res")
            if os.path.isdir(res) and os.listdir(res):
                lib_res.append(res)
            manifest = open(os.path.join(dest, "AndroidManifest.xml"), encoding="utf-8").read()
            lib_packages.append(re.search(r"package=\"([^\"]+)\"", manifest).group(1))

    # The app's resources plus the ids declared up front and the pinned resource types.
    app_res = os.path.join(work, "res")
    shutil.rmtree(app_res, ignore_errors=True)
    shutil.copytree(os.path.join(project, "src", "main", "res"), app_res)
    types, ids = scan([app_res] + lib_res)
    public = open(os.path.join(app_res, "values", "public.xml"), encoding="utf-8").read()
    pinned = {t: int(i[4:6], 16) for t, i in re.findall(r"type=\"([a-z]+)\"[^>]*id=\"(0x[0-9a-f]+)\"", public)}
    next_type = max(pinned.values()) + 1
    pins = []
    for t in sorted(types):
        if t not in pinned:
            pins.append('<public type="%s" name="%s" id="0x7f%02x0000"/>' % (t, types[t], next_type))
            next_type += 1
    with open(os.path.join(app_res, "values", "zz_generated.xml"), "w", encoding="utf-8") as f:
        f.write("<resources>\n")
        f.writelines('<item type="id" name="%s"/>\n' % i for i in sorted(ids))
        f.writelines(p + "\n" for p in pins)
        f.write("</resources>\n")

    manifest = os.path.join(project, "src", "main", "AndroidManifest.xml")
    java_out = os.path.join(work, "java")
    shutil.rmtree(java_out, ignore_errors=True)
    os.makedirs(java_out)
    packages = [p for p in dict.fromkeys(lib_packages + APP_R_PACKAGES[1:]) if p != APP_PACKAGE]
    apk = os.path.join(build, "resources.ap_")
    cmd = ["aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors", "-M", manifest,
           "-I", FRAMEWORK, "-S", app_res]
    for res in lib_res:
        cmd += ["-S", res]
    assets = os.path.join(project, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-m", "-J", java_out, "--extra-packages", ":".join(packages),
            "--output-text-symbols", work, "-F", apk]
    subprocess.run(cmd, check=True)

    # The app's R classes are a source root; the libraries' R classes are compiled here.
    shutil.rmtree(gen_r, ignore_errors=True)
    lib_sources = []
    for path in glob.glob(os.path.join(java_out, "**", "R.java"), recursive=True):
        package = os.path.relpath(os.path.dirname(path), java_out).replace(os.sep, ".")
        if package in APP_R_PACKAGES:
            dest = os.path.join(gen_r, os.path.relpath(path, java_out))
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            shutil.copy(path, dest)
        else:
            lib_sources.append(path)
    symbols = os.path.join(work, "R.txt")
    stamp = os.path.join(work, "lib-r.stamp")
    if lib_sources and (not os.path.exists(stamp) or open(stamp).read() != open(symbols).read()):
        subprocess.run(["javac", "-nowarn", "-encoding", "UTF-8", "-d", classes] + lib_sources, check=True)
        shutil.copy(symbols, stamp)

    config = os.path.join(test_classes, "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
                % (manifest, apk, APP_PACKAGE))


main()
