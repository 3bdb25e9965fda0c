// Stand-in for libGDX Files: internal (packaged asset) file handles.
package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;

public interface Files {
    FileHandle internal(String path);
}
