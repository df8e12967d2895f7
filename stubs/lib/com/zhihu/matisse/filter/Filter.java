/*
 * Matisse's Filter also judges each item; here only constraintTypes remains.
 */
package com.zhihu.matisse.filter;

import com.zhihu.matisse.MimeType;

import java.util.Set;

/** Part of the Matisse stand-in: a filter names the MIME types it lets through. */
public abstract class Filter {
    public abstract Set<MimeType> constraintTypes();
}
