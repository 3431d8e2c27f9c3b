package com.baidu.android.account.cache;
