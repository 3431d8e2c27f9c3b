/*
 * Empty base class of DatabaseAccess; it declares no members.
 */
package com.tortavan.waimai.app.db;

public class BaseAccess
{
}
