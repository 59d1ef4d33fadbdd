package com.zallevex.model;

/**
 * Referred to only as a field type of settings.fragments.SecuritySettings, which no code reads;
 * no caller uses any member.
 */
public class LoginInfo {
}
