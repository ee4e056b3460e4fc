#!/usr/bin/env python3
"""Fills a folder for the local download server (stubs/com/syderia/stubs/LocalServer.java) with a
small sample dictionary other than the built-in one, in the format of make_system_obj.py:

    <folder>/dics/Travel.zip        flat zip holding Travel.obj (title "Travel English To Persian")
    <folder>/images/Travel.png      its icon

The server builds dictionaries.json from the zips in dics/ (title = meta row 1).

Usage: tools/make_sample_dicts.py <folder> [Name [Title]]
"""
import os
import sys
import tempfile

sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
import make_system_obj  # noqa: E402

ENTRIES = [
    ("airport", "فرودگاه"),
    ("hotel", "هتل"),
    ("passport", "گذرنامه"),
    ("ticket", "بلیت"),
    ("train", "قطار"),
    ("travel", "سفر"),
]


def meta(title, subtitle):
    m = list(make_system_obj.META)
    m[0], m[1] = title, subtitle          # rows 1 and 2
    m[3], m[12] = "t_", "1"               # rows 4 (table prefix) and 13 (prefix length)
    return m


def make(folder, name="Travel", title="Travel English To Persian"):
    """Writes dics/<name>.zip and images/<name>.png under folder; returns the zip's path."""
    os.makedirs(os.path.join(folder, "dics"), exist_ok=True)
    os.makedirs(os.path.join(folder, "images"), exist_ok=True)
    icon = make_system_obj.png(rgb=(46, 125, 50))
    with open(os.path.join(folder, "images", name + ".png"), "wb") as f:
        f.write(icon)
    zip_path = os.path.join(folder, "dics", name + ".zip")
    with tempfile.TemporaryDirectory() as tmp:
        obj = os.path.join(tmp, name + ".obj")
        make_system_obj.build(obj, meta(title, name + " Dictionary"), ENTRIES, icon)
        make_system_obj.write_zip(obj, name + ".obj", zip_path)
    return zip_path


if __name__ == "__main__":
    if len(sys.argv) < 2:
        sys.exit(__doc__)
    print(make(*sys.argv[1:4]))
