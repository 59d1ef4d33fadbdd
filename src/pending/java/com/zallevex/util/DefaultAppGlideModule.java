package com.zallevex.util;

import com.bumptech.glide.o.a;

/**
 * Adds nothing to its superclass; all behaviour is inherited from it.
 */
public class DefaultAppGlideModule extends a {}
