#!/usr/bin/env python3
"""Runs aapt over the app's resources and those of every unpacked AAR (target/aar/*), writing R
for the app and for each library package, and target/resources.ap_ for Robolectric."""
import glob, os, re, subprocess, sys

framework = sys.argv[1]
os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), ".."))
args = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res"]
packages = []
for aar in sorted(glob.glob("target/aar/*")):
    if os.path.isdir(aar + "/res") and os.listdir(aar + "/res"):
        args += ["-S", aar + "/res"]
    manifest = aar + "/AndroidManifest.xml"
    if os.path.exists(manifest):
        m = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
        if m and m.group(1) not in packages:
            packages.append(m.group(1))
args += ["-A", "src/main/assets", "-I", framework, "--extra-packages", ":".join(packages),
         "-J", "target/generated-sources/r", "-F", "target/resources.ap_"]
sys.exit(subprocess.call(args))
