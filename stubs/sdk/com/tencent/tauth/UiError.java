// Stand-in for the QQ connect SDK's error value (com.tencent.tauth.UiError); the app only names the type.
package com.tencent.tauth;

/**
 * This class is empty. It has none of the SDK's error code, message and detail fields, and no
 * constructor that sets them.
 */
public class UiError {
}
