/*
 * Two enum values, IN_APP and CUSTOM, with no data or behavior.
 */
package com.zallevex.review

enum class ReviewMode {
    IN_APP, CUSTOM
}
