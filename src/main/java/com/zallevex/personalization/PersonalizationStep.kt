/*
 * Two enum values, FIRST then SECOND, with no data or behavior.
 */
package com.zallevex.personalization

enum class PersonalizationStep { FIRST, SECOND }
