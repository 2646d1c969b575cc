/*
 * Declares an empty interface, so implementing it adds no methods.
 */
package com.elrilin.fairy.ui.voicebook.listener;

public interface PlayerListener {
}
