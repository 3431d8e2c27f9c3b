package com.baidu.android.account;

/**
 * Shared by the SDK's screens through BaseActivity. They read none of its names yet.
 */
public interface Constants {
}
