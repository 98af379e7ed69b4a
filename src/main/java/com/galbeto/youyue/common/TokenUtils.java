package com.galbeto.youyue.common;

/**
 * The token refresh is DialogUtils.requestToken; TokenUtils.requestToken is another name for it.
 */
public class TokenUtils extends DialogUtils {
}
