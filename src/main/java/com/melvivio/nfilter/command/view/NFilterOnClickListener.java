package com.melvivio.nfilter.command.view;

/**
 * Receives what the keypad reports on every key, focus move, done and close.
 */
public interface NFilterOnClickListener {

	public void onNFilterClick(NFilterTO to);
}
