/*
 * Empty interface with no members, marked @Deprecated; none of the beans shown here implement it.
 */
package com.ixrelia.beautyapp.bean.listmodule;

@Deprecated
public interface NotObfuscateInterface {
}
