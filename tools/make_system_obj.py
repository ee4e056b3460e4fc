#!/usr/bin/env python3
"""Builds the built-in dictionary System.obj (English to Persian sample) and zips it flat as
src/main/assets/img.dat, in the format PersianDictionary reads.

meta(img BLOB, param TEXT) is read by row order (0 icon, 1 title, 2 subtitle, ... 15 html).
English words live in tables prefix + first prefixLength letters + suffix (w_bo for "book"),
with columns m (headword, lowercase) and w (meaning). Every table name the lookup can compute from
letters (Latin letters up to prefixLength, or a Persian letter's 1-based number) exists, empty where
no word has it, so an unknown word gives an empty result.

Usage: tools/make_system_obj.py [assets-dir]
"""
import itertools
import os
import sqlite3
import struct
import sys
import tempfile
import zipfile
import zlib

PREFIX, SUFFIX, PREFIX_LENGTH = "w_", "", 2

ENTRIES = [
    ("apple", "سیب"),
    ("big", "بزرگ"),
    ("book", "کتاب"),
    ("city", "شهر"),
    ("day", "روز"),
    ("eat", "خوردن"),
    ("friend", "دوست"),
    ("go", "رفتن"),
    ("good", "خوب"),
    ("good morning", "صبح بخیر"),
    ("house", "خانه"),
    ("love", "عشق، دوست داشتن"),
    ("night", "شب"),
    ("read", "خواندن"),
    ("school", "مدرسه"),
    ("small", "کوچک"),
    ("sun", "خورشید"),
    ("teacher", "معلم"),
    ("tree", "درخت"),
    ("water", "آب"),
    ("write", "نوشتن"),
]

META = [
    "Basic English To Persian Dictionary",  # 1 title
    "System Dictionary",                    # 2 subtitle (identity key)
    "yes",                                  # 3 Persian first letters index the tables
    PREFIX,                                 # 4 table prefix
    SUFFIX,                                 # 5 table suffix
    "s,es,ing,ed",                          # 6 trailing markers
    "~",                                    # 7 stem suffixes
    "\u064a:\u06cc#\u0643:\u06a9",          # 8 prefix rules
    "ies:y",                                # 9 suffix rules
    "\u064a:\u06cc#\u0643:\u06a9",          # 10 char mappings
    "",                                     # 11 table-name replacements
    "no",                                   # 12 map results through LinkBuilder
    str(PREFIX_LENGTH),                     # 13 prefix length
    "us",                                   # 14 language (TTS)
    "no",                                   # 15 html
]


def png(size=48, rgb=(33, 150, 243)):
    """A plain square icon with a white border."""
    rows = b""
    for y in range(size):
        row = b"\x00"
        for x in range(size):
            edge = x < 3 or y < 3 or x >= size - 3 or y >= size - 3
            row += bytes((255, 255, 255) if edge else rgb)
        rows += row

    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data))

    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", size, size, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(rows, 9)) + chunk(b"IEND", b""))


def build(path, meta=META, entries=ENTRIES, icon=None):
    """Writes one dictionary file; meta[3], meta[4] and meta[12] give its table prefix, suffix and
    prefix length (tools/make_sample_dicts.py builds other dictionaries with it)."""
    prefix, suffix, prefix_length = meta[3], meta[4], int(meta[12])
    db = sqlite3.connect(path)
    db.execute("PRAGMA page_size = 512")
    db.execute("CREATE TABLE meta (img BLOB, param TEXT)")
    db.execute("INSERT INTO meta (img, param) VALUES (?, ?)", (icon or png(), ""))
    for param in meta:
        db.execute("INSERT INTO meta (img, param) VALUES (NULL, ?)", (param,))
    keys = [str(i) for i in range(1, 34)] if "yes" in meta[2] else []
    for n in range(1, prefix_length + 1):
        keys += ["".join(p) for p in itertools.product("abcdefghijklmnopqrstuvwxyz", repeat=n)]
    for key in keys:
        db.execute("CREATE TABLE %s (m TEXT, w TEXT)" % (prefix + key + suffix))
    for m, w in entries:
        table = prefix + m[:prefix_length] + suffix
        db.execute("CREATE TABLE IF NOT EXISTS %s (m TEXT, w TEXT)" % table)
        db.execute("INSERT INTO %s (m, w) VALUES (?, ?)" % table, (m, w))
    db.commit()
    db.close()


def write_zip(obj, name, zip_path):
    """Zips one dictionary file flat (no folders), as AppCore.unzip expects."""
    info = zipfile.ZipInfo(name, date_time=(2016, 1, 1, 0, 0, 0))
    info.compress_type = zipfile.ZIP_DEFLATED
    with zipfile.ZipFile(zip_path, "w") as z, open(obj, "rb") as f:
        z.writestr(info, f.read())


def main():
    root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
    assets = sys.argv[1] if len(sys.argv) > 1 else os.path.join(root, "src", "main", "assets")
    os.makedirs(assets, exist_ok=True)
    with tempfile.TemporaryDirectory() as tmp:
        obj = os.path.join(tmp, "System.obj")
        build(obj)
        write_zip(obj, "System.obj", os.path.join(assets, "img.dat"))


if __name__ == "__main__":
    main()
