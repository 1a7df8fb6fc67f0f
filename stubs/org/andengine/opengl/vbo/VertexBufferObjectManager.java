// Stand-in for AndEngine (org.andengine), which can't be had here: only the members the game calls, no GL drawing.
package org.andengine.opengl.vbo;

/**
 * Holds the vertex buffers of what is drawn; the stand-in draws nothing, so it holds none.
 */
public class VertexBufferObjectManager {
}
