// Device stand-in (tests only): an EGL context that holds no GL, since this host has no GPU.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
    public EGLContextImpl(long context) {
    }

    @Override
    public GL getGL() {
        // Null here; the real EGLContextImpl returns a GL object.
        return null;
    }
}
