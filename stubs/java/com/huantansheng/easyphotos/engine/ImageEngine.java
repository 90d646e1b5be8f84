// Stand-in for EasyPhotos (not served by any registry): only what the app calls.
// The type of the picture loader the app hands to EasyPhotos.createAlbum (the app's GlideEngine).
// The stand-in's album is the system picker, which draws its own thumbnails, so nothing is called on it.
package com.huantansheng.easyphotos.engine;

public interface ImageEngine {
}
