package com.zallevex.util

/**
 * Returns the `""` string constant.
 * Returns an interned empty string.
 */
fun String.Companion.emptyString(): String = "".intern()

/**
 * Returns the `" "` separator constant.
 */
fun String.Companion.space(): String = " "
