/*
 * Message kinds; showSnackBar maps each to its own background drawable.
 */
package com.zallevex.view.topSnackBar

enum class SnackBarType {
    ERROR, INFO, WARNING
}
