package ru.talneren.superdom.core.image

import com.zhihu.matisse.engine.ImageEngine

/**
 * The image engine handed to Matisse. Glide is the app's image loader; the picker the Matisse
 * stand-in opens draws its own thumbnails (stubs/lib/com/zhihu/matisse).
 */
class Glide4Engine : ImageEngine
