package ru.talneren.superdom.core.image

import com.zhihu.matisse.MimeType
import com.zhihu.matisse.filter.Filter

/**
 * Lets only images through to the picker.
 */
class MatisseImagesFilter : Filter() {
    override fun constraintTypes(): Set<MimeType> = MimeType.ofImage()
}
