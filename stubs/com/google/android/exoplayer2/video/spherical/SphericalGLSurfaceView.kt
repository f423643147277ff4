// Stand-in for ExoPlayer 2's SphericalGLSurfaceView: only the members this app calls; nothing is rendered.
package com.google.android.exoplayer2.video.spherical

import android.content.Context
import android.graphics.SurfaceTexture
import android.opengl.GLSurfaceView

class SphericalGLSurfaceView(context: Context) : GLSurfaceView(context) {
    companion object {
        /** Receives the new video surface texture: nothing renders it here. */
        @JvmStatic fun b(view: SphericalGLSurfaceView, surfaceTexture: SurfaceTexture) {}
    }
}
