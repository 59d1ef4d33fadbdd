/*
 * Empty Glide module that inherits every default from AppGlideModule.
 */
package com.zallevex.util;

import com.bumptech.glide.module.AppGlideModule;

public class DefaultAppGlideModule extends AppGlideModule {}
