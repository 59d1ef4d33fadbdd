/*
 * Contract for objects that can be switched between locked and unlocked.
 */
package com.zallevex.util;

public interface Lockable {

    void lock();

    void unlock();
}
