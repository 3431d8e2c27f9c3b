/*
 * Turns a raw response string into whatever object an implementation returns.
 */
package com.tortavan.waimai.app.net;

public interface ParseHandler {
    Object handle(String responseStr);
}
