package com.zhihu.matisse.engine;

/**
 * Part of the Matisse stand-in: the image loader Matisse's gallery screen draws its thumbnails
 * with. The stand-in's system picker draws its own, so the engine is only handed over.
 */
public interface ImageEngine {
}
