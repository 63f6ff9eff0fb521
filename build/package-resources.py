#!/usr/bin/env python3
"""Compiles src/main/res with Debian's aapt into target/ymyqk.ap_, at the ids that R.java gives.

R.java numbers the types from 0x01 (drawable) up, as a build with no attr type does, and
res/values/public.xml pins each resource to that id. aapt always makes attr the type 0x01, so it
is handed public ids one type higher, and the types of the apk it writes are then moved down by
one, the empty attr type going last: the resource table, the manifest and the layouts alike."""
import re
import shutil
import struct
import subprocess
import sys
import zipfile

FRAMEWORK_RES = sys.argv[1] if len(sys.argv) > 1 else "/usr/share/android-framework-res/framework-res.apk"
APK = "target/ymyqk.ap_"
REFERENCE, ATTRIBUTE = 1, 2


def u16(buf, off):
    return struct.unpack_from("<H", buf, off)[0]


def u32(buf, off):
    return struct.unpack_from("<I", buf, off)[0]


def move_type(type_id, type_count):
    return type_count if type_id == 1 else type_id - 1


def move_ref(buf, off, type_count):
    ref = u32(buf, off)
    if ref >> 24 == 0x7F:
        type_id = move_type((ref >> 16) & 0xFF, type_count)
        struct.pack_into("<I", buf, off, (ref & 0xFF00FFFF) | type_id << 16)


def move_value(buf, off, type_count):
    """off: a Res_value (size, res0, dataType, data)."""
    if buf[off + 3] in (REFERENCE, ATTRIBUTE):
        move_ref(buf, off + 4, type_count)


def fix_table(buf):
    package = u16(buf, 2)  # the global string pool follows the table header
    package += u32(buf, package + 4)
    type_strings = package + u32(buf, package + 268)
    type_count = u32(buf, type_strings + 8)
    offsets = type_strings + u16(buf, type_strings + 2)
    names = [u32(buf, offsets + 4 * i) for i in range(type_count)]
    struct.pack_into("<%dI" % type_count, buf, offsets, *(names[1:] + names[:1]))
    chunk, end = package + u16(buf, package + 2), package + u32(buf, package + 4)
    while chunk < end:
        kind = u16(buf, chunk)
        if kind in (0x0201, 0x0202):  # type, type spec
            buf[chunk + 8] = move_type(buf[chunk + 8], type_count)
        if kind == 0x0201:
            entries = chunk + u32(buf, chunk + 16)
            for i in range(u32(buf, chunk + 12)):
                offset = u32(buf, chunk + u16(buf, chunk + 2) + 4 * i)
                if offset == 0xFFFFFFFF:
                    continue
                entry = entries + offset
                values = entry + u16(buf, entry)
                if u16(buf, entry + 2) & 1:  # a bag: parent, then name/value pairs
                    move_ref(buf, entry + 8, type_count)
                    for j in range(u32(buf, entry + 12)):
                        move_ref(buf, values + 12 * j, type_count)
                        move_value(buf, values + 12 * j + 4, type_count)
                else:
                    move_value(buf, values, type_count)
        chunk += u32(buf, chunk + 4)
    return type_count


def fix_xml(buf, type_count):
    chunk = u16(buf, 2)
    while chunk < len(buf):
        if u16(buf, chunk) == 0x0102:  # start element: its attributes' typed values
            ext = chunk + u16(buf, chunk + 2)
            first, size, count = struct.unpack_from("<3H", buf, ext + 8)
            for i in range(count):
                move_value(buf, ext + first + size * i + 12, type_count)
        chunk += u32(buf, chunk + 4)


def main():
    shutil.rmtree("target/res", ignore_errors=True)
    shutil.copytree("src/main/res", "target/res")
    public = "target/res/values/public.xml"
    with open(public) as f:
        text = f.read()
    with open(public, "w") as f:
        f.write(re.sub(r"0x7f([0-9a-f]{2})", lambda m: "0x7f%02x" % (int(m.group(1), 16) + 1), text))
    subprocess.run(["aapt", "package", "-f", "-M", "src/main/AndroidManifest.xml", "-S", "target/res",
                    "-A", "src/main/assets", "-I", FRAMEWORK_RES, "-F", APK + ".aapt"], check=True)
    with zipfile.ZipFile(APK + ".aapt") as src:
        files = [(info, bytearray(src.read(info))) for info in src.infolist()]
    type_count = fix_table(next(data for info, data in files if info.filename == "resources.arsc"))
    for info, data in files:
        if info.filename.endswith(".xml"):
            fix_xml(data, type_count)
    with zipfile.ZipFile(APK, "w") as out:
        for info, data in files:
            out.writestr(info, bytes(data))


if __name__ == "__main__":
    main()
