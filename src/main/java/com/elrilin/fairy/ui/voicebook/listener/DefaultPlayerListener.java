/*
 * Implements PlayerListener with no members, since the interface declares none.
 */
package com.elrilin.fairy.ui.voicebook.listener;

public class DefaultPlayerListener implements PlayerListener{
}
