/*
 * Lets a component be asked to reload its content through a single method.
 */
package com.zallevex.callback;

public interface Refreshable {

    void refresh();

}
