// Stand-in for Flutter's FlutterRenderer (the Flutter engine and its renderer are not served
// here): it hands out surface textures with ids and draws nothing.
package io.flutter.embedding.engine.renderer;

import android.graphics.SurfaceTexture;

import io.flutter.view.TextureRegistry;

import java.util.Map;
import java.util.TreeMap;

public class FlutterRenderer implements TextureRegistry {
    private long nextId;
    private final Map<Long, SurfaceTexture> textures = new TreeMap<>();

    @Override
    public SurfaceTextureEntry createSurfaceTexture() {
        final long id = nextId++;
        // Flutter's renderer also detaches a new texture from its GL context and registers it with
        // the engine so frames are drawn, while here it is only kept in the map.
        final SurfaceTexture texture = new SurfaceTexture(0);
        textures.put(id, texture);
        return new SurfaceTextureEntry() {
            @Override
            public SurfaceTexture surfaceTexture() {
                return texture;
            }

            @Override
            public long id() {
                return id;
            }

            @Override
            public void release() {
                textures.remove(id);
                texture.release();
            }
        };
    }

    /** The textures registered now, by id. */
    public Map<Long, SurfaceTexture> getTextures() {
        return textures;
    }
}
