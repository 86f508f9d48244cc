#!/usr/bin/env python3
"""Points the support-library names in material-dialogs 0.9.6.0 and its progress-bar library (built before
AndroidX) at their AndroidX classes: rewrites the constant pools of the given class files, and XML files in place.
usage: jetify.py FILE_OR_FOLDER..."""
import os, re, struct, sys

MAP = [
    ('android/support/v7/widget/RecyclerView', 'androidx/recyclerview/widget/RecyclerView'),
    ('android/support/v7/widget/LinearLayoutManager', 'androidx/recyclerview/widget/LinearLayoutManager'),
    ('android/support/v7/widget/GridLayoutManager', 'androidx/recyclerview/widget/GridLayoutManager'),
    ('android/support/v7/widget/', 'androidx/appcompat/widget/'),
    ('android/support/annotation/', 'androidx/annotation/'),
    ('android/support/v4/util/', 'androidx/collection/'),
    ('android/support/v4/', 'androidx/core/'),
]
MAP += [(a.replace('/', '.'), b.replace('/', '.')) for a, b in MAP]
PATTERN = re.compile('|'.join(re.escape(a) for a, _ in MAP).encode())
LOOKUP = {a.encode(): b.encode() for a, b in MAP}
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}

def rewrite_class(data):
    count = struct.unpack('>H', data[8:10])[0]
    out, pos, i = [data[:10]], 10, 1
    while i < count:
        tag = data[pos]
        if tag == 1:
            length = struct.unpack('>H', data[pos + 1:pos + 3])[0]
            text = PATTERN.sub(lambda m: LOOKUP[m.group(0)], data[pos + 3:pos + 3 + length])
            out.append(bytes([1]) + struct.pack('>H', len(text)) + text)
            pos += 3 + length
        else:
            out.append(data[pos:pos + 1 + SIZES[tag]])
            pos += 1 + SIZES[tag]
        i += 2 if tag in (5, 6) else 1
    out.append(data[pos:])
    return b''.join(out)

def rewrite(path):
    with open(path, 'rb') as f:
        data = f.read()
    new = rewrite_class(data) if path.endswith('.class') else PATTERN.sub(lambda m: LOOKUP[m.group(0)], data)
    if new != data:
        with open(path, 'wb') as f:
            f.write(new)

for arg in sys.argv[1:]:
    for root, _, names in (os.walk(arg) if os.path.isdir(arg) else [('', None, [arg])]):
        for name in names:
            if name.endswith(('.class', '.xml')):
                rewrite(os.path.join(root, name))
